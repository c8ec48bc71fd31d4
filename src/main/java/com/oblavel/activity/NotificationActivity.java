/*
 * Loads one of three kinds of club item lists from the REST service and shows them in a list, and
 * tapping an item opens NotificationDetails with that item's fields. onCreate reads the club id,
 * page kind and title from the launching intent, then starts AsyncNotification. That task fetches
 * and parses off the UI thread into the shared notificationList field. Its onPostExecute then runs
 * on the UI thread and builds the adapter from that field, so the list is read only after the
 * background work has ended.
 */
package com.oblavel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.NotificationAdapter;
import com.oblavel.dto.Notification;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class NotificationActivity extends Activity {
    ImageView backImageView;

    RecyclerView recyclerView;
    String clubId = "0";
    /**
     * Page kind from the intent, compared case-insensitively, so "notification", "rules" and
     * "Offers" from NotificationMainActivity each select a branch in doInBackground; it also
     * decides whether an offer code is passed on.
     */
    String page = "0";
    String title = "0";
    TextView name;
    /**
     * Written by the background task and read by onPostExecute and by each item click; it keeps
     * its earlier value, null at first, when the request or parsing throws.
     */
    List<Notification> notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // The launching intent must carry the clubId, page and title extras, since getExtras is
        // used directly.
        Bundle extras = this.getIntent().getExtras();
        clubId = extras.getString("clubId");
        page = extras.getString("page");
        title = extras.getString("title");

        recyclerView = findViewById(R.id.recyclerView);
        name = findViewById(R.id.name);
        name.setText(title);
        backImageView = findViewById(R.id.image_viewBack);

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The club id becomes params[0] in doInBackground; the page kind is read from the field
        // instead.
        new AsyncNotification().execute(clubId);
    }

    protected class AsyncNotification extends AsyncTask<String, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(String... params) {

            RestAPI restAPI = new RestAPI();
            try {
                // Each branch calls a different endpoint but parses the same "Value" array into
                // Notification objects; a page value matching no branch leaves the list untouched.
                if (page.equalsIgnoreCase("notification")) {
                    JSONArray jsonArray = restAPI.GetNotificationsDetails(params[0]).getJSONArray("Value");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Notification>>() {
                    }.getType();
                    // The array is turned back into JSON text so Gson can map it through the
                    // generic List type token, e.g. a two-element array gives a two-item list.
                    notificationList = gson.fromJson(String.valueOf(jsonArray), type);
                } else if (page.equalsIgnoreCase("Rules")) {
                    JSONArray jsonArray = restAPI.GetRulesandEttiquetteDetails(params[0]).getJSONArray("Value");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Notification>>() {
                    }.getType();
                    notificationList = gson.fromJson(String.valueOf(jsonArray), type);
                } else if (page.equalsIgnoreCase("Offers")) {
                    JSONArray jsonArray = restAPI.GetOfferDetails(params[0]).getJSONArray("Value");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Notification>>() {
                    }.getType();
                    notificationList = gson.fromJson(String.valueOf(jsonArray), type);
                }

            } catch (Exception e) {
                // Any network, JSON or Gson failure is only logged; onPostExecute still runs and
                // binds whatever notificationList holds.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(NotificationActivity.this);
            progressDialog.setMessage("Loading..");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(NotificationActivity.this);
            recyclerView.setLayoutManager(layoutManager);
            List<Notification> items = notificationList;
            String str = page;
            NotificationAdapter.OnItemClickListener l = new NotificationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(NotificationActivity.this, NotificationDetails.class);

                    // Fields are read from notificationList by adapter position at click time, so
                    // the position indexes the same list the adapter was built with.
                    intent.putExtra("attachment", notificationList.get(position).Attachments);
                    intent.putExtra("header", notificationList.get(position).ShortDescriptin);
                    intent.putExtra("title", notificationList.get(position).LongDescription);
                    intent.putExtra("startdate", notificationList.get(position).StartDate);
                    intent.putExtra("enddate", notificationList.get(position).EndDate);
                    // Only the Offers page carries a real offer code; the others send an empty
                    // string, which NotificationDetails takes as "show the header without a code".
                    if (page.equalsIgnoreCase("Offers")) {
                        intent.putExtra("offercode", notificationList.get(position).OfferCode);
                    } else {
                        intent.putExtra("offercode", "");
                    }
                    startActivity(intent);

                }
            };
            NotificationAdapter adapter = new NotificationAdapter(items, NotificationActivity.this, str, l);
            recyclerView.setAdapter(adapter);

        }
    }
}

/*
 * onCreate finds the views, sets the item listener and then starts the load. The load runs only
 * when a network is connected: GetEvents fetches the list in the background and, when it is done,
 * fills the ListView through CustomAdapter. The events field is shared. GetEvents replaces it on
 * completion, and the click listener sends it whole, with the tapped position, to the details
 * screen.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.data.Eventfields;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The club's events (GetClubEvent for prefs "clubid"). Tapping one opens
 * EventDetailsListActivity on that event, with the whole list to swipe through.
 */
public class Event extends AppCompatActivity {

    ListView listView;
    TextView emptyText;
    ProgressDialog pd;
    ConnectionDetector cd;
    /**
     * Replaced as a whole in onPostExecute. The click listener reads it at tap time, so it always
     * sends the list currently shown.
     */
    ArrayList<Eventfields> events = new ArrayList<Eventfields>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_event);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Events");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Initializer();
        InitializeListener();
        SetData();
    }

    public void Initializer() {
        listView = (ListView) findViewById(R.id.event_list);
        emptyText = (TextView) findViewById(R.id.event_empty);
        cd = new ConnectionDetector(getApplicationContext());
    }

    public void InitializeListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Event.this, EventDetailsListActivity.class);
                // Passes the whole list, not one event, so the details screen can page through it
                // starting from pos.
                intent.putExtra("mylist", events);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    public void SetData() {
        if (cd.isConnectingToInternet()) {
            // A missing clubid sends an empty string to GetClubEvent.
            String clubId = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");
            new GetEvents().execute(clubId);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            // Offline, no adapter is ever set, so the list shows nothing and only the empty text
            // explains it.
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the "Value" rows into Eventfields; the keys are its field names.
     */
    protected class GetEvents extends AsyncTask<String, Void, String> {

        /**
         * Empty by default, so a failed request leaves an empty list for onPostExecute to show.
         */
        ArrayList<Eventfields> result = new ArrayList<Eventfields>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses it, on
            // success and on error alike.
            pd = new ProgressDialog(Event.this);
            pd.setMessage("Loading.. please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            RestAPI api = new RestAPI();
            // Any failure, whether the network, a missing "Value" key or a Gson mismatch, lands in
            // the catch and returns "error".
            try {
                JSONObject jsonObject = api.GetClubEvent(params[0]);
                JSONArray jsonArray = jsonObject.getJSONArray("Value");
                result = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Eventfields>>() {
                }.getType());
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            // Runs on the UI thread after the background work, so the dialog and views can be
            // touched here.
            pd.dismiss();
            if (status.equals("error")) {
                Toast.makeText(getApplicationContext(), "Not Connected to Server", Toast.LENGTH_SHORT).show();
            }
            // On error, result is still the initial empty list, so the toast is followed by the
            // empty state.
            events = result;
            if (events.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // A new adapter is set on each load, built over the same list that the click
                // listener sends on.
                listView.setAdapter(new CustomAdapter(Event.this, events));
            }
        }
    }
}

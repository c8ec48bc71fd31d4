/*
 * Lists the club's outlets by store name in a recycler view. onCreate hands posList to the adapter
 * and, when a connection is detected, starts CallPOSApi. Its worker thread fetches cms_getPOS and
 * parses the Value array into POSDto objects. onPostExecute then runs on the main thread, copies
 * the store names into that same posList and notifies the adapter. The progress dialog is shown
 * before the request and dismissed after it, whatever the outcome.
 */
package com.oblavel.univercellclub.tabebook;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.dto.POSDto;
import com.oblavel.univercellclub.Adapter.POSListAdapter;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The club's outlets (cms_getPOS) by store name; tapping one opens TableBookActivity for it.
 */
public class POSListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Passed to the adapter in onCreate; onPostExecute clears and refills this same list and then
     * notifies the adapter.
     */
    List<String> posList = new ArrayList<>();
    POSListAdapter posListAdapter;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Table Booking");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = findViewById(R.id.pos_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        posListAdapter = new POSListAdapter(posList, this);
        recyclerView.setAdapter(posListAdapter);

        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            new CallPOSApi().execute();
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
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

    public class CallPOSApi extends AsyncTask<String, Void, String> {

        List<POSDto> itemsList = new ArrayList<>();
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(POSListActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject getResult = new RestAPI().cms_getPOS();
                // getBoolean throws when the key is missing or not a boolean, which sends the
                // reply to the catch below.
                if (getResult.getBoolean("Successful")) {
                    itemsList = new Gson().fromJson(String.valueOf(getResult.getJSONArray("Value")),
                            new TypeToken<List<POSDto>>() {
                            }.getType());
                    return "success";
                }
                // A reply whose Successful flag is false returns its Value as text. onPostExecute
                // treats every status other than "success" alike, so this text is never shown.
                return "" + getResult.opt("Value");
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure ends here, including a null reply, a missing key or a Gson parse
                // error.
                return "server";
            }
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            // Dismissed before the branches so the dialog closes on both success and failure.
            pd.dismiss();
            if (status.equals("success")) {
                posList.clear();
                for (POSDto posDto : itemsList) {
                    posList.add(posDto.getStoreName());
                }
                posListAdapter.notifyDataSetChanged();
                // A successful reply with an empty Value array leaves the list empty and says so.
                if (posList.isEmpty()) {
                    Toast.makeText(POSListActivity.this, "POS list not found", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(POSListActivity.this, "Not Connected to Server", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

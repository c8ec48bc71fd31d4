/*
 * Lets the user pick a club outlet in a spinner and shows that outlet's table numbers in a grid.
 * onCreate registers the spinner listener first and then runs CallPOSApi. When that task fills the
 * spinner and sets a selection, the listener starts CallTableApi with the chosen outlet's store
 * id. posDtoList holds the outlets at the same indices as the spinner's names, which lets the
 * listener map a position back to a store id. Each task shows its own non-cancellable progress
 * dialog and reports failures by toast.
 */
package com.oblavel.univercellclub.tabebook;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.dto.MenuTable;
import com.oblavel.dto.POSDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The tables of a club outlet. The outlets come from cms_getPOS; the one named in the "data" extra
 * (POSListActivity) is chosen first, otherwise the first one. Choosing an outlet lists its tables
 * (cms_getTableForBilling).
 */
public class TableBookActivity extends AppCompatActivity {

    Spinner posSpinner;
    GridView tableGridView;
    TextView emptyTextView;
    ConnectionDetector cd;
    /**
     * Stays empty when the extra is absent; the outlet loop then normally matches nothing and
     * position 0 is selected.
     */
    String data = "";
    /**
     * Replaced as a whole by CallPOSApi on success, so index i always matches spinner position i.
     */
    List<POSDto> posDtoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_book);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Table Booking");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent().getStringExtra("data") != null) {
            data = getIntent().getStringExtra("data");
        }
        posSpinner = findViewById(R.id.table_book_pos);
        tableGridView = findViewById(R.id.table_book_grid);
        emptyTextView = findViewById(R.id.table_book_empty);

        posSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes posDtoList, which is valid because the spinner's names were
                // built from that list in the same order. Every selection starts a new
                // CallTableApi, and each one resets the grid when it finishes.
                new CallTableApi().execute(posDtoList.get(position).getStoreid());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            new CallPOSApi().execute();
        } else {
            // Without a connection the spinner stays empty, so no table request is ever made.
            Toast.makeText(this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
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
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        /**
         * status ends as "success", "server", or the raw reply or parse message that falls to the
         * default branch.
         */
        String status = "", result = "", error = "";
        ProgressDialog pd;
        List<POSDto> itemsList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(TableBookActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                getResult = api.cms_getPOS();
                result = "" + getResult;
                // The check looks for "true" anywhere in the reply's text, not at a given key.
                // optJSONArray then makes sure Value is an array before getJSONArray reads it. A
                // null reply becomes "null" here and fails the test.
                if (result.contains("true") && getResult.optJSONArray("Value") != null) {
                    JSONArray res_array = getResult.getJSONArray("Value");
                    try {
                        itemsList = new Gson().fromJson(String.valueOf(res_array), new TypeToken<List<POSDto>>() {
                        }.getType());
                        status = "success";
                    } catch (Throwable e) {
                        // Throwable is caught, so Gson errors as well as exceptions become the
                        // status text. That text matches no case, and the default toast shows the
                        // raw reply instead.
                        status = "" + e.getMessage();
                    }
                } else {
                    // The status becomes the raw reply text, which the default branch shows.
                    status = result;
                }
            } catch (Exception ex) {
                // Any exception from the request or from reading the reply; its message is shown
                // as "failed: …".
                status = "server";
                error = ex.getMessage();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            // Switches on the field status rather than the parameter s; both hold the same value
            // because doInBackground returns status.
            switch (status) {
                case "success":
                    if (itemsList.size() > 0) {
                        posDtoList = itemsList;
                        List<String> names = new ArrayList<>();
                        int selected = 0;
                        for (int i = 0; i < posDtoList.size(); i++) {
                            names.add(posDtoList.get(i).getStoreName());
                            // If several outlets share the name, the last one wins. getStoreName()
                            // must not be null here.
                            if (posDtoList.get(i).getStoreName().equals(data)) {
                                selected = i;
                            }
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(TableBookActivity.this,
                                android.R.layout.simple_spinner_item, names);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        posSpinner.setAdapter(adapter);
                        // Setting an adapter and a selection makes the spinner report a selection,
                        // which starts CallTableApi for this outlet.
                        posSpinner.setSelection(selected);
                    } else {
                        // An empty result leaves the previous spinner contents and posDtoList
                        // unchanged.
                        Toast.makeText(TableBookActivity.this, "POS list not found", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "server":
                    Toast.makeText(TableBookActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(TableBookActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Parameter: the store id of the outlet.
     */
    public class CallTableApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        ProgressDialog pd;
        List<MenuTable> itemsList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(TableBookActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The connection is checked on every table request, because this task runs on each
                // spinner change, possibly long after onCreate's check. It also reassigns the
                // activity's cd field.
                cd = new ConnectionDetector(TableBookActivity.this);
                if (cd.isConnectingToInternet()) {
                    getResult = api.cms_getTableForBilling(params[0]);
                    result = "" + getResult;
                    // Unlike CallPOSApi, nothing checks that Value is an array; getJSONArray
                    // throws when it is not, and the catch turns that into "server".
                    if (result.contains("true")) {
                        JSONArray res_array = getResult.getJSONArray("Value");
                        try {
                            itemsList = new Gson().fromJson(String.valueOf(res_array), new TypeToken<List<MenuTable>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            status = "" + e.getMessage();
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception ex) {
                status = "server";
                error = ex.getMessage();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            // tables stays empty on every failure branch. An error therefore clears the grid and
            // shows the empty view, just as an outlet with no tables does.
            List<String> tables = new ArrayList<>();
            switch (status) {
                case "success":
                    for (MenuTable menuTable : itemsList) {
                        tables.add(menuTable.getTableNumber());
                    }
                    break;
                case "internet":
                    Toast.makeText(TableBookActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                    break;
                case "server":
                    Toast.makeText(TableBookActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(TableBookActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                    break;
            }
            // A new adapter each time, so the previous outlet's tables never stay on screen.
            tableGridView.setAdapter(new ArrayAdapter<>(TableBookActivity.this, android.R.layout.simple_list_item_1, tables));
            emptyTextView.setVisibility(tables.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Runs the menu start screen: it resets the menu selections held in the DataSource singleton,
 * empties the local menu-order table, and loads the list of POS outlets from the server so the
 * user can choose one before the menu list opens. CallPOSApi sends the request in doInBackground
 * on a worker thread. Its onPostExecute, on the UI thread, fills posDtoList and the parallel name
 * list posList that the POS tile's dialog shows. The dialog maps a tapped row back to posDtoList
 * by index, so both lists must be rebuilt together and in the same order. CallTableApi and
 * CallStewardApi follow the same status-string steps for tables and stewards, taking an id in
 * params[0] and storing their results in DataSource.
 */
package com.oblavel.activity.menu;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.MenuSteward;
import com.oblavel.dto.MenuTable;
import com.oblavel.dto.POSDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.NewDashboard;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuMainActivity extends AppCompatActivity {
    ImageView backImageView;
    LinearLayout scanLinearLayout, posLinearLayout, ordersLinearLayout;
    //Simple Connection Manager to check whether network available
    ConnectionDetector cd;
    // flag for Internet connection status
    Boolean isInternetPresent = false;
    /**
     * Local database helper; here it is used only to clear menu orders when the screen opens.
     */
    DatabaseHelper db;
    /**
     * Display names of the POS entries, index-aligned with posDtoList and filled only by a
     * successful CallPOSApi.
     */
    List<String> posList = new ArrayList<>();
    /**
     * POS records from the last successful load. The same instance is also published as
     * DataSource.posDtoList, so it is cleared and refilled in place rather than replaced.
     */
    List<POSDto> posDtoList = new ArrayList<>();
    /**
     * Copied from DataSource in onCreate; onBackPressed opens MenuDashboardActivity when it is 1
     * and NewDashboard for any other value.
     */
    int key = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_main);
        //Hide action bar
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws NullPointerException at once if the activity has no support action
        // bar.
        Objects.requireNonNull(actionBar).hide();

        cd = new ConnectionDetector(this);
        // This first connectivity check decides whether CallPOSApi starts at all; each task checks
        // again on its worker thread.
        isInternetPresent = cd.isConnectingToInternet();
        db = new DatabaseHelper(this);

        backImageView = findViewById(R.id.image_viewBack);
        scanLinearLayout = findViewById(R.id.linear_layoutScan);
        posLinearLayout = findViewById(R.id.linear_layoutPOS);
        ordersLinearLayout = findViewById(R.id.linear_layoutOrders);

        key = DataSource.getInstance().key;
        // Clears the POS selection and the cached lists in the DataSource singleton so nothing
        // from an earlier visit remains; they are set again only by the POS dialog and the tasks'
        // onPostExecute.
        DataSource.getInstance().posDto = null;
        DataSource.getInstance().menuTableList = null;
        DataSource.getInstance().menuStewardList = null;
        DataSource.getInstance().posDtoList = null;

        //Deleting all Menu Orders Data
        if (db.getMenuOrderCount() > 0)
            db.truncateMenuOrders();

        // Each tile starts a new activity without finishing this one.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Starting New activity
                startActivity(new Intent(MenuMainActivity.this, NewDashboard.class));
            }
        });

        scanLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Starting New activity
                startActivity(new Intent(MenuMainActivity.this, QrCodeScannerActivity.class));
            }
        });

        ordersLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Starting New activity
                startActivity(new Intent(MenuMainActivity.this, OrderListActivity.class));
            }
        });

        posLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty posList means the POS load has not finished, has failed, or returned no
                // entries, so only a toast is shown.
                if (posList.size() > 0) {
                    // setItems takes an array, so the names are copied in order; for posList [A,
                    // B], strings is [A, B] and tapping row 1 picks posDtoList.get(1).
                    final String[] strings = new String[posList.size()];

                    for (int i = 0; i < posList.size(); i++) {
                        strings[i] = posList.get(i);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(MenuMainActivity.this);

                    builder.setTitle("Select POS");
                    builder.setItems(strings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            POSDto posDto = null;

                            // The match is by the tapped index, since posList is built in the
                            // same order as posDtoList.
                            if (i < posDtoList.size()) {
                                posDto = posDtoList.get(i);
                            }

                            // posDto can only stay null if posDtoList has no entry at that index.
                            if (posDto != null) {
                                // The chosen POS reaches MenuListActivity through the DataSource
                                // singleton, not through intent extras.
                                DataSource.getInstance().posDto = posDto;
                                startActivity(new Intent(MenuMainActivity.this, MenuListActivity.class));
                            } else {
                                Toast.makeText(MenuMainActivity.this, "POS list not found", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    builder.create().show();
                } else {
                    Toast.makeText(MenuMainActivity.this, "POS List not loaded", Toast.LENGTH_SHORT).show();
                }


            }
        });

        if (isInternetPresent) {
            // The request runs asynchronously; until onPostExecute fills posList, tapping the POS
            // tile shows the not-loaded toast.
            new CallPOSApi().execute();
        } else {
            Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so this activity is not finished and the chosen
        // dashboard is started on top of it.
        if (key == 1) {
            //Starting New activity
            startActivity(new Intent(MenuMainActivity.this, MenuDashboardActivity.class));
        } else {
            //Starting New activity
            startActivity(new Intent(MenuMainActivity.this, NewDashboard.class));
        }

    }

    /**
     * Async task for calling the POS api and checking its status
     * doInBackground() - It executes the API
     * onPostExecute() - It fills the POS list or shows a toast according to the status
     **/
    public class CallPOSApi extends AsyncTask<String, Void, String> {

        /**
         * getResult holds the parsed response, result its text form, status the outcome key that
         * onPostExecute switches on, and error the exception message for the server case.
         */
        JSONObject getResult = null;
        //Instantiating Rest API Call to interact with web-server
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        /**
         * Created in onPreExecute and made non-cancelable, so every branch of onPostExecute has to
         * dismiss it.
         */
        ProgressDialog pd;

        /**
         * Replaced by the Gson result on success; otherwise it stays an empty list.
         */
        List<POSDto> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {

            try {
                // Re-checks connectivity on the worker thread and overwrites the activity's cd and
                // isInternetPresent fields.
                cd = new ConnectionDetector(MenuMainActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.cms_getPOS();
                    // Concatenation turns a null response into the text "null", which contains no
                    // "true", so the && below short-circuits before getResult is dereferenced and
                    // the status becomes "null".
                    result = "" + getResult;
                    // Success is detected by "true" appearing anywhere in the serialized response
                    // together with a "Value" array. Any other response text becomes the status
                    // and is shown by the default branch.
                    if (result.contains("true") && getResult.optJSONArray("Value") != null) {
                        JSONArray res_array = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            // The JSON array is turned back into text and mapped by Gson onto
                            // POSDto objects. If parsing throws, status holds the exception
                            // message, and the default branch in onPostExecute then shows the raw
                            // response kept in result.
                            itemsList = gson.fromJson(String.valueOf(res_array), new TypeToken<List<POSDto>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }

                    } else {
                        status = result;
                    }

                } else {
                    // "internet" means the connection dropped between onCreate and this background
                    // check.
                    status = "internet";
                }
            } catch (Exception ex) {
                // Any exception from the API call or JSON access ends here; its message is kept in
                // error for the "failed:" toast.
                status = "server";
                error = ex.getMessage();
            }
            // The returned value is status itself, so onPostExecute's message and the switch key
            // are the same string.
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MenuMainActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            if (!message.equals("")) {
                // Outcomes are success, internet, server, or anything else, which covers both
                // non-success response text and a Gson exception message.
                switch (status) {
                    case "success":
                        // Refilled in place because DataSource.posDtoList points at this same list
                        // instance.
                        posDtoList.clear();
                        posDtoList.addAll(itemsList);
                        DataSource.getInstance().posDtoList = posDtoList;
                        if (posDtoList.size() > 0) {
                            // posList is rebuilt only when entries arrived, with getStoreName
                            // giving each row label in posDtoList order; an empty result leaves
                            // posList unchanged.
                            posList.clear();

                            for (int i = 0; i < posDtoList.size(); i++) {
                                posList.add(posDtoList.get(i).getStoreName());
                            }
                        } else {
                            Toast.makeText(MenuMainActivity.this, "POS list not found", Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(MenuMainActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MenuMainActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MenuMainActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(MenuMainActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Async task for calling the billing table api and checking its status
     * doInBackground() - It executes the API
     * onPostExecute() - It stores the table list or shows a toast according to the status
     **/
    public class CallTableApi extends AsyncTask<String, Void, String> {

        JSONObject getResult = null;
        //Instantiating Rest API Call to interact with web-server
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        ProgressDialog pd;

        List<MenuTable> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {

            try {
                cd = new ConnectionDetector(MenuMainActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // params[0] must be passed to execute; calling execute() with no arguments
                    // throws ArrayIndexOutOfBoundsException, which the outer catch turns into the
                    // "server" status.
                    getResult = api.cms_getTableForBilling(params[0]);
                    result = "" + getResult;
                    // Only "true" in the text is tested here; if the response then has no "Value"
                    // array, getJSONArray throws JSONException and the outer catch reports
                    // "server".
                    if (result.contains("true")) {
                        JSONArray res_array = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            itemsList = gson.fromJson(String.valueOf(res_array), new TypeToken<List<MenuTable>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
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
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MenuMainActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            if (!message.equals("")) {
                switch (status) {
                    case "success":

                        // An empty result is not stored, so DataSource.menuTableList keeps the
                        // null set in onCreate.
                        if (itemsList.size() > 0) {

                            DataSource.getInstance().menuTableList = itemsList;
                        } else {
                            Toast.makeText(MenuMainActivity.this, "Table list not found", Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(MenuMainActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MenuMainActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MenuMainActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(MenuMainActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Async task for calling the steward api and checking its status
     * doInBackground() - It executes the API
     * onPostExecute() - It stores the steward list or shows a toast according to the status
     **/
    public class CallStewardApi extends AsyncTask<String, Void, String> {

        JSONObject getResult = null;
        //Instantiating Rest API Call to interact with web-server
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        ProgressDialog pd;

        List<MenuSteward> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {

            try {
                cd = new ConnectionDetector(MenuMainActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // Same params[0] requirement and status handling as CallTableApi, applied to
                    // the POS user list.
                    getResult = api.cms_POSUserDetails(params[0]);
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray res_array = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            itemsList = gson.fromJson(String.valueOf(res_array), new TypeToken<List<MenuSteward>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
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
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MenuMainActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            if (!message.equals("")) {
                switch (status) {
                    case "success":

                        if (itemsList.size() > 0) {
                            // Only a non-empty steward list replaces the null left in DataSource
                            // by onCreate.
                            DataSource.getInstance().menuStewardList = itemsList;
                        } else {
                            Toast.makeText(MenuMainActivity.this, "Steward list not found", Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(MenuMainActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MenuMainActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MenuMainActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(MenuMainActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

}

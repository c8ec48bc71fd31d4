/*
 * Shows an admin dashboard with two tiles: one opens POS configuration, and the other lets the
 * admin pick a POS from a dialog and opens that store's order list. The POS list comes from the
 * CallPOSApi background task, which is started from onCreate and from onResume when the stored
 * connectivity flag is true. On success its onPostExecute refills posDtoList and the matching
 * posList of store names, and the orders tile reads both lists. Back press opens a logout
 * confirmation, which clears static account fields, sets the "login" preference to false and
 * restarts MainActivity in a fresh task.
 */
package com.oblavel.activity.posadmin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.activity.menu.OrderListActivity;
import com.oblavel.dto.POSDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdminPOSDashboardActivity extends AppCompatActivity {
    /**
     * Opened as "MyPrefs" in onCreate; it is used only at logout, to write the "login" flag.
     */
    SharedPreferences sharedpreferences;
    LinearLayout ordersLinearLayout, configLinearLayout;
    ConnectionDetector cd;
    /**
     * First set in onCreate, then overwritten by each CallPOSApi run, so onResume acts on
     * whichever check stored a value last.
     */
    Boolean isInternetPresent = false;
    /**
     * Store names shown in the picker dialog; entry i names posDtoList entry i, because
     * onPostExecute builds this list from posDtoList in order.
     */
    List<String> posList=new ArrayList<>();
    /**
     * Full POS records from the last successful fetch; the store id of the tapped entry goes to
     * OrderListActivity.
     */
    List<POSDto> posDtoList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_posdashboard);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException here if the theme gives no action bar, instead of failing
        // later on hide().
        Objects.requireNonNull(actionBar); actionBar.hide();
        ordersLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutOrders);
        configLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutConfig);
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        configLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdminPOSDashboardActivity.this, POSConfigarationActivity.class));
            }
        });

        ordersLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list means no fetch has yet returned names, so a toast replaces an
                // empty dialog.
                if (posList.size()>0) {
                    // setItems needs an array, so the names are copied in order; for example,
                    // posList ["A","B"] gives a two-element array where tapping "B" yields which =
                    // 1.
                    final String strings[] = new String[posList.size()];
                    for (int s = 0; s < posList.size(); s++) {
                        strings[s] = posList.get(s);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(AdminPOSDashboardActivity.this);
                    builder.setTitle("Select POS");
                    builder.setItems(strings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            POSDto pos=null;
                            // The match is by the tapped index, since posList is built in the
                            // same order as posDtoList.
                            if (which<posDtoList.size()){
                                pos=posDtoList.get(which);
                            }

                            if (pos!=null){
                                // Passes key 1 and the chosen record's store id as extras to the
                                // order list screen.
                                startActivity(new Intent(AdminPOSDashboardActivity.this,
                                        OrderListActivity.class)
                                        .putExtra("key",1)
                                        .putExtra("storeId",pos.getStoreid()));
                            }else {
                                Toast.makeText(AdminPOSDashboardActivity.this,"POS list not found",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.create().show();
                }else {
                    Toast.makeText(AdminPOSDashboardActivity.this,"POS List not loaded",Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The fetch runs only if the connectivity check above succeeded; otherwise the lists stay
        // empty and the orders tile shows "POS List not loaded".
        if (isInternetPresent) {
            new CallPOSApi().execute();
        }
        else {
            Toast.makeText(AdminPOSDashboardActivity.this, "Internet not available",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by the logout dialog; the activity only closes if the user confirms.
        alertTwoButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInternetPresent) {
            // Refetches on every resume, so returning from the configuration screen reloads the
            // list.
            new CallPOSApi().execute();
        }
        else {
            Toast.makeText(AdminPOSDashboardActivity.this, "Internet not available",
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the POS list off the main thread. Its fields carry the response, status text and
     * parsed items from doInBackground to onPostExecute, and the returned status picks the
     * onPostExecute branch.
     */
    public class CallPOSApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        List<POSDto> itemsList =new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminPOSDashboardActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The spinner cannot be dismissed by the user, so each onPostExecute branch calls
            // pd.dismiss() itself.
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Connectivity is checked again when the task runs, and the outer flag is updated,
                // which onResume reads later.
                cd = new ConnectionDetector(AdminPOSDashboardActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.cms_getPOS();
                    // A null response becomes the text "null", which fails the success test below
                    // and ends as status "null", shown as "Error: null".
                    result = "" + getResult;
                    // Success means the serialized response contains "true" and carries a "Value"
                    // array to parse.
                    if (result.contains("true") && getResult.optJSONArray("Value") != null) {
                        JSONArray data = getResult.getJSONArray("Value");

                        try {
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type so that Gson maps each
                            // array element to a POSDto; an empty array gives an empty list.
                            itemsList = gson.fromJson(String.valueOf(data), new TypeToken<List<POSDto>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }

                    } else {
                        // The full response text becomes the status, which again falls to the
                        // default branch.
                        status = "" + result;
                    }

                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // Any exception from the network call ends here, and its message is shown as
                // "failed: ...".
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            if (!aVoid.equals("")) {
                switch (status) {
                    case "success":
                            // The records are replaced on every success, even when the new list is
                            // empty.
                            posDtoList.clear();
                            posDtoList.addAll(itemsList);

                            // posList is rebuilt only for a non-empty result. With an empty result
                            // it keeps the old names while posDtoList is empty, so a tap then
                            // fails the which < size check and shows "POS list not found".
                            if (posDtoList.size()>0){
                                posList.clear();
                                for (int p=0;p<posDtoList.size();p++){
                                    posList.add(posDtoList.get(p).getStoreName());
                                }
                            }else{
                                Toast.makeText(AdminPOSDashboardActivity.this,"POS list not found"
                                        ,Toast.LENGTH_SHORT).show();
                            }

                        pd.dismiss();
                        break;

                    case "server":
                        Toast.makeText(AdminPOSDashboardActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(AdminPOSDashboardActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(AdminPOSDashboardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminPOSDashboardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Asks before logging out. Only the positive button changes state; Cancel leaves the user on
     * the dashboard.
     */
    private void alertTwoButtons() {
        new android.app.AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to logout?")

                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears three static string fields to empty, so later readers in this
                        // process see them as unset.
                        JSONParser.AccountNo="";
                        MainUtility.pass="";
                        MainUtility.ircacde="";
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("login",false);
                        // apply() writes in the background without blocking the click handler.
                        editor.apply();
                        Intent intent = new Intent(AdminPOSDashboardActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // back from MainActivity cannot return to this dashboard.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}

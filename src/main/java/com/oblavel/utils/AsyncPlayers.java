/*
 * Fetches the players of one booking and lists their names in an alert dialog. onPreExecute shows
 * a progress dialog. doInBackground checks the connection, calls getbookedplayerlist with the
 * first parameter, parses the Value array into GolfbookDetails with Gson and records the outcome
 * in status. onPostExecute dismisses the progress dialog and branches on status to show either the
 * names or a toast. The context must be able to host dialogs, because both dialogs are built from
 * it.
 */
package com.oblavel.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.data.GolfbookDetails;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.RestAPI;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the players of a tee-time booking (getbookedplayerlist) and shows their names in a dialog.
 * Parameters are the booking id and the id of the tapped view.
 */
public class AsyncPlayers extends AsyncTask<String, Void, String> {

    Context context;
    JSONObject getResult = null;
    RestAPI api = new RestAPI();
    ProgressDialog pd;
    /**
     * Ends as "success", "internet", "server", or a parse message or raw reply that falls to the
     * default branch.
     */
    String status = "";
    String result = "";
    String error = "";
    List<GolfbookDetails> list = new ArrayList<>();

    public AsyncPlayers(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(context);
        pd.setMessage("Loading...");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.show();
        pd.setCancelable(false);
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            ConnectionDetector cd = new ConnectionDetector(context);
            if (cd.isConnectingToInternet()) {
                getResult = api.getbookedplayerlist(params[0]);
                // result starts as "", so this yields the reply's text, or "null" when the call
                // returned null, which then fails the contains check.
                result += getResult;
                // Looks for "true" anywhere in the reply text rather than at a given key.
                if (result.contains("true")) {
                    JSONArray jsonArray = getResult.getJSONArray("Value");
                    try {
                        list = new Gson().fromJson(String.valueOf(jsonArray), new TypeToken<List<GolfbookDetails>>() {
                        }.getType());
                        status = "success";
                    } catch (Throwable e) {
                        // Throwable is caught, so Gson errors also land here. The message matches
                        // no case, and the default toast then shows the raw reply.
                        status = "" + e.getMessage();
                    }
                } else {
                    status = result;
                }
            } else {
                status = "internet";
            }
        } catch (Exception e) {
            status = "server";
            // Also reached when Value is missing or not an array, since getJSONArray throws.
            error = e.getMessage();
        }
        return status;
    }

    @Override
    protected void onPostExecute(String msg) {
        super.onPostExecute(msg);
        pd.dismiss();
        // Switches on the field status, which equals the returned msg.
        switch (status) {
            case "success":
                if (list.size() > 0) {
                    String[] names = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        names[i] = list.get(i).getPlayerName();
                    }
                    // A null item listener means the rows only display the names.
                    new AlertDialog.Builder(context)
                            .setTitle("Players")
                            .setItems(names, null)
                            .setPositiveButton("OK", null)
                            .show();
                } else {
                    Toast.makeText(context, "No players found", Toast.LENGTH_SHORT).show();
                }
                break;
            case "internet":
                Toast.makeText(context, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                break;
            case "server":
                Toast.makeText(context, "failed: " + error, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, "Error: " + result, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

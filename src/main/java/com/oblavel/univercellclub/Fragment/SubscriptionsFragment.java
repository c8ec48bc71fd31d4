/*
 * Loads the logged-in member's subscriptions into a list. If the member id text is not empty,
 * onCreateView starts CallApi. Its background step checks connectivity, calls
 * GetMemberSubscription, and on a response containing "true" parses Value.Table into
 * SubscriptionsDto objects with Gson. The outcome is carried in the status string ("success",
 * "internet", "server" or raw text), which onPostExecute uses to dismiss the dialog and either
 * fill the RecyclerView or show a toast.
 */
package com.oblavel.univercellclub.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.SubscriptionsAdapter;
import com.oblavel.dto.SubscriptionsDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscriptionsFragment extends Fragment {
    Context c;
    RecyclerView recyclerView;
    ConnectionDetector cd;
    boolean isInternetPresent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here for the toast shown when there is no member id.
        c = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_subscription, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // String concatenation turns a null id into the text "null", so the emptiness check only
        // stops an empty id.
        String MemberId = "" + JSONParser.MemberId;
        if (!MemberId.isEmpty()) {
            new CallApi().execute(MemberId);
        } else {
            Toast.makeText(c, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    /**
     * Fields written in doInBackground are read in onPostExecute on the main thread.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        /** Progress Dialog Object */
        ProgressDialog pd;

        JSONObject getResult = null;

        RestAPI api = new RestAPI();

        /** Result status */
        String status = "";

        /** The result. */
        String result = "";

        /** The full error. */
        String error = "";

        /**
         * Starts empty, so a successful response with no rows leads to the "Data is not available"
         * toast.
         */
        List<SubscriptionsDto> itemsList = new ArrayList<SubscriptionsDto>();

        @Override
        protected String doInBackground(String... params) {

            try {

                // cd and isInternetPresent are fields of the enclosing fragment and are written
                // from the background thread.
                cd = new ConnectionDetector(getActivity());

                // Check if Internet present
                isInternetPresent = cd.isConnectingToInternet();
                if (!isInternetPresent) {
                    status = "internet";
                } else {

                    getResult = api.GetMemberSubscription(params[0]);
                    // A null response becomes "null", which fails the "true" test. Status then
                    // becomes "null" and ends in the default branch.
                    result = ""+ getResult;
                    // Matches "true" anywhere in the response text, not in one particular field.
                    if(result.contains("true")) {

                        // A missing Value object throws JSONException, which the outer catch turns
                        // into a "server" status.
                        JSONObject value = getResult.getJSONObject("Value");
                        try {

                            Gson gson = new Gson();
                            try {
                                // A failure to parse Table is logged and reported as a "server"
                                // status with its message.
                                itemsList = gson.fromJson(String.valueOf(value.getJSONArray("Table")),
                                        new TypeToken<List<SubscriptionsDto>>(){}.getType());
                            } catch (Throwable tx) {
                                tx.printStackTrace();
                                error = tx.getMessage();
                                status = "server";
                                return status;
                            }

                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            // Any other failure stores its message as the status, which reaches
                            // the default branch; an empty message makes the status empty.
                            status = "" + e.getMessage();
                        }
                    } else {
                        // A response without "true" becomes the status itself, so onPostExecute
                        // shows it through the default branch.
                        status = result;
                    }
                }
            } catch (Exception e) {

                error = e.getMessage();
                status = "server";
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Once non-cancelable, the dialog can only be closed by the dismiss calls in
            // onPostExecute.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            /** Result status is not empty. */
            if (!s.equals("")) {

                /**
                 * Switch case to handle the different result statuses.
                 * */
                switch (status) {
                    case "success":
                        try {
                            pd.dismiss();
                            if (itemsList.size() > 0) {

                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                // The layout manager is attached only on success, so the list has
                                // none until data arrives.
                                recyclerView.setLayoutManager(layoutManager);

                                SubscriptionsAdapter customAdapter = new SubscriptionsAdapter(itemsList, getActivity());
                                recyclerView.setAdapter(customAdapter);
                                customAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity(), "Data is not available", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable tx) { tx.printStackTrace(); }
                        break;
                    case "internet":
                        Toast.makeText(getActivity(), "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(getActivity(), "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    // Shows the raw response text held in result, not the status, for both
                    // server-reported failures and parse failures.
                    default:
                        Toast.makeText(getActivity(), "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(getActivity(), "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

}

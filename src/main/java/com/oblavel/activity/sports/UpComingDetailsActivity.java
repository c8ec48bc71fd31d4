/*
 * Shows one booking handed over from another screen. It takes the selected CoachingClass from the
 * DataSource singleton, or from saved state after recreation, and writes its booking reference and
 * holes count into the header. It then starts CallApi with the reference to load the booking's
 * players. CallApi checks connectivity and fetches on a background thread, turns the response's
 * "Value" array into MemberDto objects, and on the UI thread either fills the RecyclerView with a
 * PlayersListAdapter or shows a toast for the outcome. The coachingClass field keeps the booking
 * so it can be saved when the activity is recreated.
 */
package com.oblavel.activity.sports;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.PlayersListAdapter;
import com.oblavel.dto.CoachingClass;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.MemberDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpComingDetailsActivity extends AppCompatActivity {

    ConnectionDetector cd;
    /**
     * Written both by onCreate and by CallApi's worker thread; only the worker's value decides
     * whether the request is made.
     */
    private boolean isInternetPresent = false;

    TextView courseTextView,holesTextView;
    ImageView backImageView;

    RecyclerView recyclerView;

    LinearLayout holesLinearLayout;
    /**
     * Booking shown on this screen; it stays null when nothing was handed over, and that null is
     * then written to the saved state.
     */
    CoachingClass coachingClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Any failure during setup, including a null holes value below, is only printed; the steps
        // after the failing one do not run, so the back listener may never be set.
        try {
            setContentView(R.layout.activity_up_coming_details);

            ActionBar actionBar = getSupportActionBar();
            // The title is set and the bar is hidden right away; requireNonNull throws if the
            // theme provides no action bar, which ends in the catch below.
            Objects.requireNonNull(actionBar).setTitle("Player Details");
            getSupportActionBar().hide();

            courseTextView = findViewById(R.id.text_viewBooking);
            holesTextView = findViewById(R.id.text_viewHoles);
            backImageView = findViewById(R.id.image_viewBack);
            recyclerView = findViewById(R.id.recycler_view);
            holesLinearLayout = findViewById(R.id.linear_layoutHoles);

            cd = new ConnectionDetector(this);

            // get Internet status
            isInternetPresent = cd.isConnectingToInternet();

            DataSource dataSource = DataSource.getInstance();
            // A recreated screen puts its saved booking back into the hand-off.
            if (savedInstanceState != null) {
                dataSource.coachingClass = (CoachingClass) savedInstanceState.getSerializable("coachingClass");
            }

            if (dataSource.coachingClass != null) {
                coachingClass = dataSource.coachingClass;

                courseTextView.setText(coachingClass.getBookingRefNo());
                String refNo = coachingClass.getBookingRefNo();

                // call API
                CallApi callApi = new CallApi();
                // The call runs asynchronously, so the holes row below is set before the player
                // list arrives.
                callApi.execute(refNo);

                // Hides the holes row for "0" or an empty string; "0" is compared first, so a null
                // holes value throws before isEmpty is reached.
                if (coachingClass.getHoles().equals("0") || coachingClass.getHoles().isEmpty())
                    holesLinearLayout.setVisibility(View.GONE);
                else {
                    holesLinearLayout.setVisibility(View.VISIBLE);
                    holesTextView.setText(coachingClass.getHoles());
                }

                // The selection is consumed once, so a later launch without a new selection (or a
                // saved one) shows no booking and makes no call.
                dataSource.coachingClass = null;
            }

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the booking under the same key that onCreate reads, so a recreated screen can
        // reload its players after the singleton was cleared.
        outState.putSerializable("coachingClass", coachingClass);
    }

    /**
     * Loads players for the booking reference given as its only parameter; results, status and
     * error are kept in fields so onPostExecute can read what doInBackground set.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        ProgressDialog pd;
        String status = "";
        String result = "";
        String error = "";

        List<MemberDto> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {

            try {

                // Rechecks connectivity on the worker thread and overwrites the activity's
                // detector and flag.
                cd = new ConnectionDetector(UpComingDetailsActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {

                    getResult = api.getcoachplayerlist(strings[0]);
                    result = "" + getResult;
                    // Success is decided by the text "true" appearing anywhere in the serialized
                    // response; otherwise the whole response text becomes the status and lands in
                    // the default branch.
                    if (result.contains("true")) {

                        // A missing "Value" array throws a JSONException, which the outer catch
                        // reports as "server".
                        JSONArray personalJSON = getResult.getJSONArray("Value");

                        try {

                            itemsList = new Gson().fromJson(String.valueOf(personalJSON), new TypeToken<List<MemberDto>>() {
                            }.getType());
                            status = "success";

                        } catch (Throwable e) {

                            // A Gson failure puts its message in status, which then falls to the
                            // default branch showing the raw response.
                            status = "" + e.getMessage();

                        }

                    } else {
                        status = result;
                    }

                } else {
                    status = "internet";
                }


            } catch (Exception ex) {
                // error keeps the exception message for the "failed:" toast.
                status = "server";
                error = ex.getMessage();
            }

            return status;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            pd = new ProgressDialog(UpComingDetailsActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The dialog cannot be dismissed by the user while loading; each outcome in
            // onPostExecute dismisses it.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // Status is empty only if the response serialized to an empty string.
            if (response.equals("")) {
                Toast.makeText(UpComingDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
                return;
            }

            switch (status) {

                case "success":

                    // An empty list keeps whatever adapter was set before and only shows a toast.
                    if (itemsList.size() > 0) {

                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(UpComingDetailsActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        PlayersListAdapter adapter = new PlayersListAdapter(itemsList, UpComingDetailsActivity.this, false);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(UpComingDetailsActivity.this, "No members found", Toast.LENGTH_SHORT).show();
                    }

                    pd.dismiss();
                    break;

                case "internet":
                    Toast.makeText(UpComingDetailsActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    break;

                case "server":
                    Toast.makeText(UpComingDetailsActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    break;

                default:
                    Toast.makeText(UpComingDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    break;

            }

        }


    }//end of CallApi

}//end of class

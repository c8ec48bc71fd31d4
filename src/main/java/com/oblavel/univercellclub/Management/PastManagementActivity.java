/*
 * Fetches the past presidents text from the server and shows it one name per line, with a progress
 * bar visible until the background task ends. onCreate shows the progress bar and starts
 * GetPastList. Its doInBackground leaves in str the "pastPresident" text of the last entry, or "0"
 * when offline, and stores any exception text in exp. onPostExecute hides the progress bar and
 * then chooses between an error toast, the text, or a no-internet toast.
 */
package com.oblavel.univercellclub.Management;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.Models.ManagementData;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import org.json.JSONArray;
import org.json.JSONObject;

public class PastManagementActivity extends AppCompatActivity {
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    ProgressBar progress;
    TextView pastText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_management);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Past Presidents");
        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home and closes the screen in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progress = (ProgressBar) findViewById(R.id.progress);
        pastText = (TextView) findViewById(R.id.past);
        // Visible from here until onPostExecute, which hides it on every outcome.
        progress.setVisibility(View.VISIBLE);
        new GetPastList().execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
    /**
     * Background task that loads the comma separated list of past presidents.
     * */
    protected class GetPastList extends AsyncTask<String, String, String> {
        /**
         * str ends as "0" when offline, otherwise as the fetched text or ""; exp holds the
         * exception text, if any.
         */
        String str="";
        String exp="";

        protected String doInBackground(String... args) {
            RestAPI restAPI = new RestAPI();
            try {
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                if(isInternetPresent) {

                    // A missing "Successful" key throws here, so the catch sets exp and the error
                    // toast follows.
                    JSONObject jSon = restAPI.GetPastPresidents("18");
                    boolean Success = jSon.getBoolean("Successful");
                    if(Success) {
                        str = "";
                        JSONArray ja = jSon.getJSONArray("Value");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject commentObj = ja.getJSONObject(i);
                            ManagementData singleSetter = new ManagementData();
                                // Each entry overwrites str, so only the last entry's
                                // "pastPresident" is kept. With an empty array, str stays "" and
                                // nothing is displayed. A last entry without the key gives "", so
                                // nothing and no toast is shown.
                                str=commentObj.optString("pastPresident").toString();
                        }
                    }
                }
                else{
                    str="0";
                }
            } catch (Exception e) {
                e.printStackTrace();
                exp = e.toString();
            }
            return str;
        }

        /**
         * Hides the progress bar and shows one name per line.
         * * **/
        protected void onPostExecute(final String file_url){
            super.onPostExecute(file_url);
            progress.setVisibility(View.GONE);
            // Unlike the other loaders, errors are checked first, so a failure after str was
            // filled shows the toast and not the text.
            if(!exp.equals("")) {
                Toast.makeText(PastManagementActivity.this, "Could not load past presidents", Toast.LENGTH_SHORT).show();
            }
            else if((!str.equals("")) && !(str.equals("0"))) {
                    // Each comma becomes a line break; for example, "A,B,C" shows as three lines,
                    // and "A, B" leaves a leading space on the second line.
                    str=str.replace(",","\n");
                    pastText.setText(str+"");
            }
            else if(str.equals("0")){
                // Reached only when the connectivity check failed and no exception occurred.
                Toast.makeText(PastManagementActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }

    }
}

/*
 * Runs the splash screen: once permissions are granted, it either refreshes the club data from the
 * server or, when offline, falls back to an existing local database before opening MainActivity.
 * onCreate calls setvalues directly when every permission is already granted; otherwise setvalues
 * runs later from onRequestPermissionsResult. When online, setvalues fills fields with the device
 * model and manufacturer, app id, account number and club code, then starts GetClubDetails.
 * GetClubDetails reads those fields on a worker thread, rebuilds the "irca" database and opens
 * MainActivity with mode 0. When offline, isDBpresent checks the stored database version, and
 * animation opens MainActivity with mode 1 after a delay.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.data.ClubDetails;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Animationn extends AppCompatActivity {
    ProgressBar progressBar;
    IMessages messages;
    Animation anim;
    ImageView splash;
    TimerTask timerTask;
    /**
     * Delay in milliseconds before animation() opens MainActivity in offline mode, so 3000 gives a
     * 3 second splash.
     */
    private static int SPLASH_TIME_OUT = 3000;
    DatabaseHelper databaseHelper;
   SQLiteDatabase data;
    ConnectionDetector connectionDetector;
    SharedPreferences sharedpreferences;
    String errorMessage="";
    Context contex;
    Boolean isInternetPresent=false;
    Boolean update=false;
    /**
     * Receives the local database's version in isDBpresent.
     */
    int version ;String sqliteVersion="";
     String deviceName = "";
     String deviceMan="";
     /**
      * Holds the app-set ID delivered by the success listener in setvalues, and is empty if
      * getting the client throws.
      */
     String imei="";
    /**
     * Kept so the background task can block on the same ID request with Tasks.await, since the
     * listener may not have run before the fetch starts.
     */
    Task<AppSetIdInfo> idTask;
    int versionName=0;
    /**
     * Stays 0 when DatabaseHelper reports "0"; otherwise it is parsed in setvalues.
     */
    int appid=0;
    String sharedu = "";

    String accNo = "";
    String clubcode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.anima);

            ActionBar actionBar = getSupportActionBar();
            // requireNonNull throws if the theme has no action bar; the catch below then swallows
            // it, and neither the permission check nor setvalues runs.
            Objects.requireNonNull(actionBar).hide();
            // When a permission is missing, a request is issued and false is returned, so
            // setvalues runs later from onRequestPermissionsResult instead.
            if (checkAndRequestPermissions()) {
                setvalues();
            }
        }catch(Throwable e){e.printStackTrace();}
    }

    public void setvalues(){
        try {

            try {
                AppSetIdClient client = AppSet.getClient(getApplicationContext());
                // The request completes asynchronously, so imei may still be empty when
                // GetClubDetails starts; that is why the task itself is stored in idTask.
                Task<AppSetIdInfo> task =client.getAppSetIdInfo();
                idTask = task;
                task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
                    @Override
                    public void onSuccess(AppSetIdInfo appSetIdInfo) {
                        int scope = appSetIdInfo.getScope();
                        imei = appSetIdInfo.getId();
                    }
                });
            }
            catch(Exception e){
                // If the exception comes before the assignment above, idTask stays null and the
                // fetch sends an empty id.
                imei ="";
            }

             contex = this;

            deviceName = Build.MODEL;
            deviceMan = Build.MANUFACTURER;
            progressBar = findViewById(R.id.progressBar_sp);
            messages = new Messages(this);
            messages.saveClubDetails(null);

            connectionDetector = new ConnectionDetector(getApplicationContext());
            isInternetPresent = connectionDetector.isConnectingToInternet();
            if (isInternetPresent) {
                try {
                    sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    PackageManager manager = contex.getPackageManager();
                    versionName=manager.getPackageInfo(contex.getPackageName(), 0).versionCode;

                    sharedu = sharedpreferences.getString(
                            "lastNameKey", "");

                    databaseHelper=new DatabaseHelper(contex);

                    String clubString=databaseHelper.getAppid();

                    // Any value other than "0" must have an integer after a '-', e.g. "club-12"
                    // gives appid 12; a value with no '-' throws, and the catch below shows a
                    // toast and skips the fetch.
                    if (!clubString.equals("0")) {

                        appid = Integer.parseInt(clubString.split("-")[1]);
                    }

                    // stored value has the form "<clubcode>.<accNo>"
                    if(!sharedu.equals("")) {
                        // split takes a regex, so the dot is escaped; "C01.455" gives clubcode
                        // "C01" and accNo "455". A stored value without a dot throws, which skips
                        // the fetch.
                        String[] splitter = sharedu.split("\\.");

                        accNo = splitter[1];
                        clubcode  = splitter[0];

                    }
                    // The old helper is dropped. GetClubDetails creates a new
                    // one after the fetch.
                    databaseHelper=null;
                    // Must start after the fields above are set, because doInBackground reads
                    // deviceName, deviceMan, appid, accNo, clubcode and idTask.
                    new GetClubDetails().execute();
                }
                catch(Throwable e){
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "ERROR " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                // Offline: the app can proceed only from a previously stored database.
                isDBpresent();
            }


        }
        catch(Throwable e){e.printStackTrace();}
    }

    /**
     * Returns true when all permissions in appPermissions are granted, and also when the check
     * itself throws; returns false after requesting the missing ones.
     */
    public boolean checkAndRequestPermissions() {

        try{
            List<String> listPermissionsNeeded = new ArrayList<>();
            for (String p : appPermissions) {
                int result = ContextCompat.checkSelfPermission(this, p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                // The request code 1000 is what onRequestPermissionsResult matches on.
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1000);
                return false;
            }
        } catch(Throwable e){e.printStackTrace();}
        return true;
    }

    /**
     * Initialized during construction, so it is set before onCreate calls
     * checkAndRequestPermissions.
     */
    String[] appPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            try

            {
                Map<String, Integer> perms = new HashMap<>();

                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == 0) {

                        perms.put(permissions[i], grantResults[i]);
                    }
                }
                // Runs whatever the user chose; a denied permission does not stop the start-up
                // flow.
                setvalues();
            }
            catch(Throwable e){e.printStackTrace();}
        }
    }

    /**
     * Runs on a worker thread, fetches club details from the server, replaces the local database
     * with them, then on the main thread either opens MainActivity or shows why it cannot.
     */
    private class GetClubDetails extends AsyncTask<String,String, ArrayList<IrcaClubData>> {
        /**
         * If the response has no "Value" array, jarray+"" is the string "null" and Gson returns
         * null, which onPostExecute treats like an empty list.
         */
        List<ClubDetails> clubdetails=new ArrayList<ClubDetails>();

        @Override
        protected ArrayList<IrcaClubData> doInBackground(String... strings) {
            ArrayList<IrcaClubData> arrayList = null;
            JSONParser parser = new JSONParser();
            RestAPI restAPI = new RestAPI();
            JSONObject jobj;
            try {
                String id = "";
                try {
                    if (idTask != null) {
                        // Blocks this worker thread until the ID request finishes; any failure
                        // leaves id empty and the request still goes out.
                        id = Tasks.await(idTask).getId();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // appid is passed in both the third and the sixth argument positions.
                jobj = restAPI.GetClubDetails(deviceName+"-"+deviceMan, id, appid,accNo,clubcode,appid, "eclub","Android");
                JSONArray jarray = jobj.optJSONArray("Value");
                Gson gson=new Gson();
                clubdetails= gson.fromJson(jarray+"", new TypeToken<List<ClubDetails>>(){}.getType());
                 // Parsed from the same response object as clubdetails, so both lists come from a
                 // single request.
                 arrayList = parser.parseDepartment(jobj);
                // drop the local database; it is rebuilt from the server response
                getApplicationContext().deleteDatabase("irca");
                databaseHelper = new DatabaseHelper(getApplicationContext());
                databaseHelper.insert(arrayList);
            } catch (Exception e) {
                errorMessage =e.toString();
                e.printStackTrace();
            }
            return arrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<IrcaClubData> arrayList)
        {
            super.onPostExecute(arrayList);
            Intent intent;

            try {
                // A null list means the request or parseDepartment failed, because arrayList is
                // only assigned when parseDepartment returns.
                if (arrayList != null) {
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                    // An empty or missing list keeps the user on this screen; MainActivity is
                    // opened only with loaded club details.
                    if(clubdetails==null || clubdetails.size()==0)
                    {
                        Toast.makeText(Animationn.this,"Club details are not loaded, Please reopen application",Toast.LENGTH_SHORT).show();
                    }
                    else {

                        messages.saveClubDetails(clubdetails);

                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("mode", 0);
                        // Clearing the task means Back from MainActivity does not return to this
                        // splash screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                } else {

                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Not Connected to Server/Internet slow", Toast.LENGTH_LONG).show();

                }
           }
            catch (Throwable e){e.printStackTrace();
                Toast.makeText(contex,""+e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }
            catch (Throwable e){e.printStackTrace();}

        }
    }

    /**
     * Lets an offline start continue only when the "irca" database file exists; in every other
     * case it shows a no-internet toast.
     */
    private void isDBpresent() {

        try {
            File file= getApplicationContext().getDatabasePath(
                    "irca");
            boolean exists = (file.exists());
            if (exists) {
                databaseHelper = new DatabaseHelper(getApplicationContext());
                // The helper is opened only to read the version and is closed right after.
                data = databaseHelper.getWritableDatabase();
                version = data.getVersion();
                databaseHelper.close();
                // Offline start proceeds when the stored club database is there (version 2 or
                // later, as MainActivity checks it).
                if (version >= 2) {
                    animation();

                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection ", Toast.LENGTH_SHORT).show();

                }
            }
            else
            {
                Toast.makeText(getApplicationContext(), "No internet connection ", Toast.LENGTH_SHORT).show();

            }
        }
        catch (Throwable e){e.printStackTrace();}
    }

    private void animation()
    {
        try {
            // The Handler binds to the looper of the calling thread, the main thread here, so
            // run() can touch the progress bar.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("mode",1);
                    // finish() only marks the activity to close, so startActivity still launches
                    // MainActivity afterwards.
                    finish();
                    startActivity(intent);
                }
            }, SPLASH_TIME_OUT);
        }
        catch (Throwable e){e.printStackTrace();}
    }

}

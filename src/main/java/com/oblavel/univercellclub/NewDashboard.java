/*
 * Main screen after login. It hosts fragments in frame_container, switched by a bottom navigation
 * bar. It registers a sync account with hourly sync, reads the stored login and the per-club
 * feature flags, and opens the affiliated-club screens through a path that checks permissions,
 * then uses local rows or a background fetch, then loads Newmapfrag. onCreate must fill the flag
 * fields before the navigation and menu handlers read them. homeMenu is only set once
 * onCreateOptionsMenu has run. Back shows a logout dialog whose buttons depend on the stored
 * registration and multi-club flags.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.SyncRequest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblavel.data.Mapgetter;
import com.oblavel.univercellclub.Fragment.MoreFragment;
import com.oblavel.univercellclub.Utility.WSCallerVersionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * As a WSCallerVersionListener, the activity takes a version-check result in onGetResponse and can
 * raise a dialog from it.
 */
public class NewDashboard extends AppCompatActivity implements WSCallerVersionListener {

    /**
     * ACCOUNT and ACCOUNT_TYPE together identify the sync Account, and AUTHORITY names the
     * provider the sync requests in onCreate are bound to; all three must match the sync adapter's
     * registration for requests to reach it.
     */
    public static final String ACCOUNT = "sync.user@account.example";
    public static final String AUTHORITY = "com.example.android.datasync.provider";
    public static final String ACCOUNT_TYPE = "eClub.com";
    /**
     * Holds the last result of addAccountExplicitly, which is false when the account already
     * exists, so it is false on every launch after the first successful one.
     */
    public static boolean accountCreated =false;
    private static final int REQUEST_LOCATION = 200;
    private static final int REQUEST_CAMERA = 200;
    private ActionBar toolbar;
    SharedPreferences sharedpreferences;
    BottomNavigationView navigation;
    /**
     * Saved by onCreateOptionsMenu; the navigation listener, the options handler,
     * loadingaffiliation and onPostExecute all reach map_icon through it.
     */
    Menu homeMenu;
    Account mAccount;
    ContentResolver mResolver;
    /**
     * Shared with AsyncAffliatedclubs: created and shown in onPreExecute, dismissed on both
     * outcomes of onPostExecute.
     */
    ProgressDialog pd;
    ImageView logout ,changepassword;
    TextView mname;

    ConnectionDetector cd;
    /**
     * These ten fields are overwritten for each JSON row in doInBackground, so after a fetch they
     * hold only the last row's values.
     */
    String Clubname = "";
    String Pincode = "";
    String Phoneno = "";
    String Country = "";
    String State = "";
    String City = "";
    String Clubaddress = "";
    String Lattitude = "";
    String Longitude = "";
    String Clubcode = "";
    /**
     * Stored "lastNameKey"; the text before its first dot is the club code given to getAppdetails,
     * e.g. "abc.john" gives "abc", and a name with no dot skips the lookup.
     */
    String sharedu = "";
    String clubid = "";
    /**
     * Feature flags loaded per club in onCreate; isProfile and isAffliated are tested with
     * case-sensitive equals against "True", so "true" counts as off.
     */
    String ispayavailable = "";
    String isroomavailable = "";
    String isReceipt = "";
    String isAffliated = "";
    String isWebsiteAvailable = "";
    String isProfile = "";
    /**
     * Starts as "false" while the other flags start empty, and keeps that value only when no login
     * name is stored.
     */
    String isAdv= "false";
    String isMviBooking = "";
    String CommitteeUrl = "";
    /**
     * "CdeKey" value, passed to the profile fragment as "username" and blanked on logout.
     */
    String sharecdd= "";
    /**
     * "IsMultiClub" and "Registerkey" are compared ignoring case with "true" to pick which logout
     * dialog Back shows.
     */
    String sharemulticlb = "";
    String shareregister = "";

    DatabaseHelper db = null;

    Boolean isInternetPresent = false;
    private static final int REQUEST_CALL_PHONE = 200;

    /**
     * Both permissions must be granted before checkAndRequestPermissions lets the affiliation
     * screen open.
     */
    String[] appPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE};
    boolean isForceUpdate=true;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            Fragment fragment ;
            switch (item.getItemId()) {
                // Home reloads only when Dashboard_fragment isn't already shown, so repeated taps
                // add no back stack entries; the map icon is hidden because only the affiliation
                // screens use it.
                case R.id.home:

                    if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Dashboard_fragment)) {
                        homeMenu.findItem(R.id.map_icon).setVisible(false);
                        fragment  = new Dashboard_fragment();
                        loadFragment(fragment);
                    }
                    return true;
                case R.id.navigation_profile:
                    if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Myprofilefrag)) {

                            homeMenu.findItem(R.id.map_icon).setVisible(false);
                            // A flag of anything but exactly "True" shows the toast and leaves the
                            // current fragment in place.
                            if(isProfile.equals("True")) {

                                Bundle bundle = new Bundle();
                                bundle.putString("username", sharecdd);

                                fragment = new Myprofilefrag();
                                fragment.setArguments(bundle);
                                loadFragment(fragment);
                            }else {
                                Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_LONG).show();

                            }





                    }
                    return true;
                // Unlike the other tabs, this one has no check for the current fragment, so each
                // tap adds a fresh MoreFragment and a back stack entry.
                case R.id.navigation_share:
                    homeMenu.findItem(R.id.map_icon).setVisible(false);
                    fragment  = new MoreFragment();
                    loadFragment(fragment);


                    return true;
                case R.id.navigation_affliation:

                    // When a permission is missing, the system request is started and nothing
                    // loads now; onRequestPermissionsResult later calls loadingaffiliation.
                    if(checkAndRequestPermissions()) {

                        if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Newmapfrag)) {
                            // The icon shows the view a tap switches to: map_view while the
                            // Newmapfrag list is shown, view_list once MapsActivity is shown.
                            homeMenu.findItem(R.id.map_icon).setVisible(true);
                            homeMenu.findItem(R.id.map_icon).setIcon(R.drawable.map_view);
                            loadingaffiliation();

                        }
                    }
                    return true;
            }
            // Unmatched item ids also return true, so every tap marks its item as selected.
            return true;
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, since window features can't be
        // requested once content is added.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.activity_new_dashboard);
        toolbar = getSupportActionBar();
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        toolbar.setTitle("eClub");
        toolbar.hide();

        // permitAll turns off thread-policy checks, so disk or network work on the main thread,
        // such as the database reads below, isn't rejected.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        // Runs on each launch; the returned Account is the same whether or not it was newly added,
        // so the sync setup below always has an account.
        mAccount = CreateSyncAccount(this);
        mResolver = getContentResolver();

        Bundle params = new Bundle();
        if (Build.VERSION.SDK_INT >= 19) {
            SyncRequest request = new SyncRequest.Builder()
                    // Hourly periodic sync with a 20 minute flex time
                    .syncPeriodic(60 * 60, 20 * 60)
                    .setSyncAdapter(mAccount, AUTHORITY)
                    .setExtras(params)
                    .build();
            ContentResolver.requestSync(request);
            // setSyncAutomatically lets the system run syncs for this account and authority on its
            // own; the older path below uses a fixed 3600-second period with no flex window.
            ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);

        } else {
            ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
            ContentResolver.addPeriodicSync(mAccount, AUTHORITY, params, 3600);
        }

        // The four keys read here are the state left by login; an absent key reads as "", so later
        // equalsIgnoreCase checks simply fail.
        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        sharedu = sharedpreferences.getString("lastNameKey", "");
        sharecdd = sharedpreferences.getString("CdeKey", "");
        sharemulticlb = sharedpreferences.getString("IsMultiClub", "");
        shareregister = sharedpreferences.getString("Registerkey", "");

        db = new DatabaseHelper(NewDashboard.this);
        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // With no stored name the flags keep their defaults, so the profile and affiliation tabs
        // show "Under Construction".
        if (!sharedu.equals("")) {

            if (sharedpreferences.contains("lastNameKey")) {

                // getAppdetails may commit a new "clubid", so it must run before clubid is read;
                // commit is synchronous, so the read on the next lines already sees it.
                if (sharedu.contains(".")) {

                    String[] splitchar = sharedu.split("\\.");
                    getAppdetails(splitchar[0]);
                }

            }

            clubid = sharedpreferences.getString("clubid", "");
            // Each flag comes from the local database row for this club id; an unknown id returns
            // whatever DatabaseHelper yields for no row.
            ispayavailable = db.getpayment(clubid);
            isroomavailable = db.getroombooking(clubid);
            isReceipt = db.geteceiptin(clubid);
            isAffliated = db.getAffliated(clubid);
            isWebsiteAvailable = db.getWebsites(clubid);
            isProfile = db.getisProfile(clubid);
            isAdv = db.getisAdvertisment(clubid);
            isMviBooking = db.getMvibooking(clubid);

        }
        setActionBarColor(Color.parseColor("#C72127"));

        // The dashboard is the first fragment, added through loadFragment and so also placed on
        // the back stack.
        Fragment fragment = new Dashboard_fragment();
        loadFragment(fragment);


    }

    @Override
    public void onGetResponse(boolean result) {

        Log.e("ResultAPPMAIN", String.valueOf(result));


        // Only a true result shows the prompt; false just logs.
        if (result) {
            showUpdateDialog();
        }
    }

    public void showUpdateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Eclub");
        alertDialogBuilder
                .setMessage("Eclub Application Update is Available.")
                .setCancelable(false)
                .setPositiveButton("Update Now",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                                dialog.cancel();
                            }
                        });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();



    }

    /**
     * Each call replaces the container and pushes a back stack entry; since onBackPressed never
     * pops, entries are removed only through popFragment or replaceFragment with false.
     */
    private void loadFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();


    }

    /**
     * Returns true only when every entry of appPermissions is granted; otherwise it requests just
     * the missing ones under code 1000 and returns false, e.g. location granted and phone denied
     * requests only CALL_PHONE.
     */
    public boolean checkAndRequestPermissions() {


        List<String> listPermissionsNeeded = new ArrayList<>();


        for (String p : appPermissions) {
            int result = ContextCompat.checkSelfPermission( this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {

            ActivityCompat.requestPermissions( this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1000);
            return false;
        }


        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Saving the menu is what makes map_icon reachable from the other handlers.
        homeMenu = menu;
        homeMenu.findItem(R.id.map_icon).setIcon(R.drawable.map_view);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toggles between the two affiliation views: from Newmapfrag it loads MapsActivity as a
        // fragment, and from any other fragment it goes through loadingaffiliation back to the
        // list.
        if (id == R.id.map_icon) {
            homeMenu.findItem(R.id.map_icon).setVisible(true);

            if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Newmapfrag)) {
                homeMenu.findItem(R.id.map_icon).setIcon(R.drawable.map_view);
                loadingaffiliation();
            } else {
                homeMenu.findItem(R.id.map_icon).setIcon(R.drawable.view_list);
                Fragment fragment = new MapsActivity();
                loadFragment(fragment);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Club id "1" always opens DashboardMyclub, without checking the affiliation flag. For other
     * clubs the flag must be exactly "True". Existing local rows (AffiliatedClubcount above 0) show the
     * map fragment with no network call; otherwise the list is fetched when online, and when
     * offline the map icon is hidden.
     */
    void loadingaffiliation() {
        SharedPreferences prefs;
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String clubId = prefs.getString("clubid", "");
        // The club id is read from preferences here, not from the clubid field, so a value
        // committed after onCreate is used.
        if (clubId.equals("1")) {
            Intent in = new Intent(NewDashboard.this, DashboardMyclub.class);
            startActivity(in);
        } else {

            if (isAffliated.equals("True")) {
                db = new DatabaseHelper(NewDashboard.this);
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                if (db.AffiliatedClubcount() > 0) {

                    Fragment fragment = new Newmapfrag();
                    loadFragment(fragment);

                } else {
                    if (isInternetPresent) {
                        // A new task is built each time because an AsyncTask instance can only be
                        // executed once.
                        new NewDashboard.AsyncAffliatedclubs().execute();
                    } else {
                        homeMenu.findItem(R.id.map_icon).setVisible(false);
                        Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the affiliated club list off the main thread. An exception during the fetch or parse
     * is printed and null is returned; onPostExecute then stores nothing and shows no map. The
     * returned string is "" otherwise.
     */
    protected class AsyncAffliatedclubs extends AsyncTask<String, Void, String> {

        /**
         * Filled in doInBackground and read in onPostExecute, which AsyncTask runs only after the
         * background step has returned.
         */
        ArrayList<Mapgetter> mapgetterList;

        /**
         * Only marks success: it stays null if the call or the Value/Table lookup throws, and
         * becomes "" once the Table array is found.
         */
        String masterStoreArrayList = null;
        Long storeInsertCount = null;

        public AsyncAffliatedclubs() {
            mapgetterList = new ArrayList<Mapgetter>();
        }

        @Override
        protected String doInBackground(String... params) {


            RestAPI getStores = new RestAPI();
            try {

                JSONObject jsonObj1 = getStores.GetAffliatedClubList();

                JSONObject getResultList = jsonObj1.getJSONObject("Value");

                JSONArray getArray = getResultList.getJSONArray("Table");

                // getJSONObject and getJSONArray throw on a missing key, so reaching this line
                // means both Value and Table were present.
                masterStoreArrayList = "";

                // Each row becomes one Mapgetter; optString gives "" for an absent key, so missing
                // fields are stored as empty strings rather than failing the row.
                for (int i = 0; i < getArray.length(); i++) {
                    JSONObject json = getArray.getJSONObject(i);


                    Clubname = json.optString("AffiliationClubName").toString();
                    Pincode = json.optString("PinCode").toString();
                    Phoneno = json.optString("PhoneNumber").toString();
                    Country = json.optString("Country").toString();
                    State = json.optString("State").toString();
                    City = json.optString("City").toString();
                    Clubaddress = json.optString("ClubAddress").toString();
                    Lattitude = json.optString("Lattitude").toString();
                    Longitude = json.optString("Longitude").toString();
                    Clubcode = json.optString("AffiliationClubCode").toString();


                    Mapgetter mapgetter = new Mapgetter();
                    mapgetter.setCity(City);
                    mapgetter.setClubname(Clubname);
                    mapgetter.setPincode(Pincode);
                    mapgetter.setPhoneno(Phoneno);
                    mapgetter.setCountry(Country);
                    mapgetter.setState(State);
                    mapgetter.setClubaddress(Clubaddress);
                    mapgetter.setLattitudeg(Lattitude);
                    mapgetter.setLongitudeg(Longitude);
                    mapgetter.setClubcode(Clubcode);

                    mapgetterList.add(mapgetter);
                }

            } catch (Exception e) {
                e.printStackTrace();
                masterStoreArrayList = null;
            }

            return masterStoreArrayList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(NewDashboard.this);
            pd.show();
            pd.setCancelable(false);
            pd.setMessage("Please wait loading ....");
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The map icon is hidden on both success and failure.
            homeMenu.findItem(R.id.map_icon).setVisible(false);
            if (result == null) {
                if (pd != null) {
                    pd.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Unable to load affiliated clubs", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only on success; an empty Table still gets here with an empty list and loads
            // the map fragment.
            db.addclubs(mapgetterList);

            Newmapfrag fragment = new Newmapfrag();
            loadFragment(fragment);

            if (pd != null) {
                pd.dismiss();
            }

        }
    }

    /**
     * The Account has a null password and no user data; addAccountExplicitly returns false when it
     * already exists, and the same Account object is returned in either case.
     */
    public static Account CreateSyncAccount(Context context) {
        // Create the account type and default account
        Account newAccount = new Account(ACCOUNT, ACCOUNT_TYPE);
        // Get an instance of the Android account manager
        AccountManager accountManager =
                (AccountManager) context.getSystemService(ACCOUNT_SERVICE);

        accountCreated = accountManager.addAccountExplicitly(newAccount, null, null);
        return newAccount;
    }

    /**
     * Turning title display off and then on again leaves the title shown on the new background.
     */
    public void setActionBarColor(int color) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Pops synchronously and returns true only when the back stack has an entry; on an empty stack
     * it returns false and changes nothing.
     */
    public boolean popFragment() {
        boolean isPop = false;
        getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            isPop = true;
            getSupportFragmentManager().popBackStackImmediate();
        }
        return isPop;
    }

    /**
     * With false, POP_BACK_STACK_INCLUSIVE and a null name clear the whole back stack first, so
     * the new fragment becomes the root; executePendingTransactions makes the replace complete
     * before the call returns.
     */
    public void replaceFragment(Fragment fragment, boolean addtobackstack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addtobackstack) {
            fragmentTransaction.addToBackStack(null);
        } else {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * super is never called, so Back never pops fragments or closes the activity. The register
     * flag is checked first: a user with both flags set to "true" gets alertButtons with a Switch
     * Account button.
     */
    @Override
    public void onBackPressed() {
        if (shareregister.equalsIgnoreCase("true")) {
            alertButtons();
        } else if (sharemulticlb.equalsIgnoreCase("true")) {
            alertThreeButtons();
        } else {
            alertTwoButtons();
        }
    }

    /**
     * Asks for high-accuracy location with a 10000 ms interval and a 5000 ms fastest interval;
     * setAlwaysShow(true) shows the settings dialog without a "never" choice.
     */
    public void displayLocationSettingsRequest() {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {


            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // The resolution dialog reports back under request code 100.
                            status.startResolutionForResult(NewDashboard.this, 100);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied and cannot be fixed here,
                        // so no dialog is shown.
                        break;
                }
            }
        });
    }

    /**
     * Looks up the club whose Club_code is the given text, with LIKE and so ignoring case: "abc" matches "ABC" but
     * not "ABCD". The matching row sets the MainUtility values and the stored "clubid". Nothing is
     * read when the database version is below 2.
     */
    private void getAppdetails(String a) {
        String storeid = a;

        DatabaseHelper helper = new DatabaseHelper(getApplicationContext());
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            int version = db.getVersion();

            if (version >= 2) {
                // If several clubs match, each row commits its own clubid, and the MainUtility
                // values end up holding the last row's data.
                String query = "SELECT Clubid,Club_Name,Ip,Imageurl,isAdvertisment  FROM  irca_club  WHERE Club_code like ?";
                Cursor cur = db.rawQuery(query, new String[]{storeid});

                if (cur != null) {
                    try {
                    while (cur.moveToNext()) {

                        String Clubid = cur.getString(cur.getColumnIndex("Clubid"));
                        MainUtility.clubNAME = cur.getString(cur.getColumnIndex("Club_Name"));
                        MainUtility.MAINURL = cur.getString(cur.getColumnIndex("Ip"));
                        MainUtility.imageURL = cur.getString(cur.getColumnIndex("Imageurl"));
                        MainUtility.isAdvertisment = cur.getString(cur.getColumnIndex("isAdvertisment"));


                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // The Ip column is copied into both MAINURL and myurlip.
                        MainUtility.myurlip = cur.getString(cur.getColumnIndex("Ip"));
                        editor.putString("clubid", cur.getString(cur.getColumnIndex("Clubid")));
                        editor.commit();
                    }
                    } finally {
                        cur.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the lookup, including one opening the database, is shown as a
            // toast with the exception message, and onCreate goes on with whatever clubid is
            // stored.
            String ss = e.getMessage().toString();
            Toast.makeText(getApplicationContext(), "" + ss, Toast.LENGTH_SHORT).show();
        } finally {
            // The helper is closed on every path, after the cursor's own finally has closed the
            // cursor.
            helper.close();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the code 1000 used by checkAndRequestPermissions is handled; loadingaffiliation
        // then runs whether the permissions were granted or denied.
        if (requestCode == 1000) {

            Map<String, Integer> perms = new HashMap<>();

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)

                    perms.put(permissions[i], grantResults[i]);

            }

            loadingaffiliation();

        }

    }

    /**
     * Shown for registered users. Logout clears the session; Add Account opens registration with
     * "addaccount" set to "true"; the negative button switches club when multi-club is set and
     * otherwise just closes.
     */
    private void alertButtons() {

        String NeutralMsgText = "";
        if(sharemulticlb.equalsIgnoreCase("true")){
            NeutralMsgText = "Switch Account";
        }else {
            NeutralMsgText = "Cancel";

        }
        new android.app.AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setNeutralButton("Logout", new DialogInterface.OnClickListener() {
                    // Logout blanks the static credentials and commits "login" as false
                    // synchronously; other stored keys such as "lastNameKey" and "clubid" are
                    // kept. NEW_TASK with CLEAR_TASK then removes every activity in the task
                    // before MainActivity starts.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        JSONParser.AccountNo="";
                        MainUtility.pass="";
                        MainUtility.ircacde="";
                        sharecdd = "";
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("login", false);
                        editor.commit();

                        Intent mainIntent = new Intent(NewDashboard.this, MainActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                        finish();
                    }
                })
                .setPositiveButton("Add Account", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent mainIntentss = new Intent(NewDashboard.this, Memberregisterclub.class);
                        mainIntentss.putExtra("addaccount","true");
                        startActivity(mainIntentss);
                    }
                })
                        .setNegativeButton(NeutralMsgText, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (sharemulticlb.equalsIgnoreCase("true")) {
                                    // ClubnameActivity starts and this activity finishes, so
                                    // choosing a club builds a new dashboard instead of returning
                                    // to this one.
                                    Intent in = new Intent(NewDashboard.this, ClubnameActivity.class);
                                    startActivity(in);
                                    finish();
                                }else{
                                    dialog.cancel();
                                }

                            }
                        })
                .show();


    }
    /**
     * Shown when neither the register flag nor the multi-club flag is "true"; it offers only
     * Logout, with the same clearing steps as the other dialogs, and Cancel.
     */
    private void alertTwoButtons() {

        new android.app.AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        JSONParser.AccountNo="";
                        MainUtility.pass="";
                        MainUtility.ircacde="";
                        sharecdd = "";
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("login", false);
                        editor.commit();

                        Intent mainIntent = new Intent(NewDashboard.this, MainActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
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
    /**
     * Called only when the multi-club flag is "true", and that field never changes in this class,
     * so the negative button here is always "Switch Account".
     */
    private void alertThreeButtons() {

        String NeutralButton = "";
        if(sharemulticlb.equalsIgnoreCase("true")){
            NeutralButton = "Switch Account";
        }else {
            NeutralButton = "Cancel";

        }

        new android.app.AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setNeutralButton("Logout", new DialogInterface.OnClickListener() {
                    // Same logout sequence as the other two dialogs: clear the static values,
                    // commit "login" as false, then restart at MainActivity in a fresh task.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        JSONParser.AccountNo="";
                        MainUtility.pass="";
                        MainUtility.ircacde="";
                        sharecdd = "";
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("login", false);
                        editor.commit();

                        Intent mainIntent = new Intent(NewDashboard.this, MainActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                        finish();
                    }
                })
                .setPositiveButton("Add Account", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Opens registration in add-account mode on top of the dashboard, without
                        // finishing it.
                        Intent mainIntentss = new Intent(NewDashboard.this, Memberregisterclub.class);
                        mainIntentss.putExtra("addaccount","true");
                        startActivity(mainIntentss);
                    }
                })
                .setNegativeButton(NeutralButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (sharemulticlb.equalsIgnoreCase("true")) {
                            Intent in = new Intent(NewDashboard.this, ClubnameActivity.class);
                            startActivity(in);
                            finish();
                        }else{
                            dialog.cancel();
                        }
                    }
                })
                .show();


    }
}

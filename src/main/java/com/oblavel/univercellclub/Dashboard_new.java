/*
 * Builds the member dashboard screen of a club app: it wires tiles and bottom-bar buttons to other
 * screens, and shows or hides them by club id and by feature flags read from a local database. On
 * creation it registers a sync account with a periodic sync, marks the session as logged in, and
 * starts a background logo download that falls back to a cached Base64 copy or a placeholder.
 * Several AsyncTask inner classes call RestAPI, fill local tables or the static memberPayment
 * list, and then open the next screen. All tasks share the one progress dialog field `pd`: each
 * creates it in onPreExecute and dismisses it in onPostExecute. Most branching reads the "clubid"
 * and "lastNameKey" values from the "MyPrefs" preferences.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SyncRequest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblavel.FloatingActionButton.FloatingActionButton;
import com.oblavel.data.Mapgetter;
import com.oblavel.data.Textviewchange;
import com.oblavel.data.Webgetter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields hold view references, feature flags loaded once in onCreate, and scratch
 * values written by the background tasks; static fields keep their values across instances of the
 * screen.
 */
public class Dashboard_new extends AppCompatActivity{
    /**
     * Filled by getAddrByWeb, which replaces this list on each call; being static, the last result
     * is shared by every instance.
     */
    static List<Address> res;
    static double longitude, latitude;
    /**
     * Bottom-bar handler: only the affiliation item is handled, setting the toolbar title and
     * returning true so the item shows as selected; any other item returns false and stays
     * unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Switches on the clicked menu item's resource id; an id with no case falls through to
            // the false return below.
            switch (item.getItemId()) {
                case R.id.navigation_affliation:
                    toolbar.setTitle("Shop");
                    return true;
            }
            return false;
        }
    };
    private ActionBar toolbar;
    TextView pagename, mname, affclb;
    FloatingActionButton check;
    ProgressDialog pd;
    LinearLayout billingInfo,monthlyState;
    RelativeLayout billingInfo1;
    LinearLayout partyHall;
    TextView txt, txt_paybill,appname;
    ImageView logout, changepassword;
    RelativeLayout kotBot, payBill, roomBook, offers,mvibooking;
    LinearLayout events, dashboard_sub;
    /**
     * Holds the Base64 logo string read back from the image preferences in
     * IntialData.onPostExecute; an empty value there selects the placeholder icon.
     */
    String image = "";
    TextView textroom;
    String latstring, longstr;
    String links, modules;
    /**
     * sharedpreferences points at "MyPrefs" (login and club keys); sharedpreferencesImage points
     * at the CLUBIMAGE file that caches the logo under the "Image" key.
     */
    SharedPreferences sharedpreferences, sharedpreferencesImage;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    LinearLayout img_abtus, img_myvlub, img_profile, img_share, img_helpl;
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
    String base64image;
    Bitmap bitmap, decodedBitmap;
    ImageView logo;
    View view;
    BottomNavigationView navigation;
    /**
     * Name of the preferences file that keeps the Base64-encoded logo between launches.
     */
    public static final String CLUBIMAGE = "clubimage";
    LinearLayout layoutOne, layoutTwo;

    public static final String AUTHORITY = "com.example.android.datasync.provider";
    public static final String ACCOUNT = "syncaccount@sync.example";
    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult matches them, and its
     * switch acts only on REQUEST_CAMERA.
     */
    private static final int REQUEST_CAMERA = 200;
    private static final int REQUEST_CALL_PHONE = 201;
    private static final int REQUEST_LOCATION = 202;
    // Account type
    public static final String ACCOUNT_TYPE = "eClub.com";
    // Instance fields
    Account mAccount;
    ContentResolver mResolver;
    /**
     * Set by CreateSyncAccount to the result of addAccountExplicitly: true only when the account
     * was newly added, false when it already existed or could not be added.
     */
    public static boolean accountCreated;

    ByteArrayOutputStream bytes;

    private SimpleDateFormat dateFormatter, dateFormatter1;
    int imagecheck = 0;
    /**
     * Running logo task. It is set only in onCreate, so on a fresh instance it is still null when
     * the MODE check reads it.
     */
    IntialData loadLogo = null;
    /**
     * Each payment record appends eight entries in a fixed order: account number, email, member
     * name, mobile, residential address, city, pin code, member id. Readers index by that order.
     * This class clears the list before each payment lookup. The list is static, so it
     * outlives this activity.
     */
    public static List<String> memberPayment = new ArrayList<String>();
    /**
     * Static mode flag read in onCreate; a value of 1 makes the logo download conditional on a
     * non-empty image URL.
     */
    public static int MODE;
    /**
     * Feature flags from DatabaseHelper, compared as strings such as "True"; they stay at these
     * defaults when no user key is stored, which hides the offers and movie tiles and makes most
     * tiles show "Under Construction".
     */
    String ispayavailable = "", isAdv = "false", isroomavailable = "", isReceipt = "", isAffliated = "", isWebsiteAvailable = "", isProfile = "";
    DatabaseHelper db = null;
    /**
     * Values copied from "MyPrefs" in onCreate; sharemulticlb and shareregister decide which
     * logout dialog appears, and sharedu is reused for other values later.
     */
    String sharedu = "", sharecdd = "", sharemulticlb = "", shareregister = "";
    String isMviBooking = "";
    LinearLayout layoutFour;
    /**
     * Outer instance needed to build StubProvider.DatabaseUser objects with the sp.new syntax used
     * below.
     */
    StubProvider sp = new StubProvider();
    String sharedislogin = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dashboard_new);

        // offers must be found before intview runs, because intview attaches its click listener.
        offers = (RelativeLayout) findViewById(R.id.offers);
        mvibooking =(RelativeLayout) findViewById(R.id.Mviticket);

        intview();
        // Set StrictMode policies
        if (Build.VERSION.SDK_INT > 9) {
            // permitAll lifts every thread check, so disk and network access on the main thread
            // are not flagged or penalised.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        logout = (ImageView) findViewById(R.id.logout);
        logout.setImageResource(R.drawable.switchacc);
        // Create the sync account

        mAccount = CreateSyncAccount(this);

        // Get the content resolver for your app
        mResolver = getContentResolver();

        Bundle settingsBundle = new Bundle();

        // SyncRequest is available from API 19
        if (Build.VERSION.SDK_INT >= 19) {
            // Asks for a sync every 60 * 60 = 3600 seconds with a flex window of 60 * 20 = 1200
            // seconds, so the system may run it up to 20 minutes early in each hour.
            SyncRequest request = new SyncRequest.Builder().
                    syncPeriodic(60 * 60, 60 * 20).
                    setSyncAdapter(mAccount, AUTHORITY).
                    setExtras(settingsBundle).build();
            ContentResolver.requestSync(request);
            ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
        } else {
            // Older platforms have no SyncRequest, so the hourly periodic sync is registered
            // directly, with no flex window.
            ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);
            ContentResolver.addPeriodicSync(
                    mAccount,
                    AUTHORITY,
                    settingsBundle, 60L * 60);
        }


        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();

        // commit writes synchronously, so the logged-in flag is on disk before the rest of setup
        // continues.
        editor.putString("islogedin", "true");
        editor.commit();

        // Read once here; several click handlers re-read "lastNameKey" from preferences instead of
        // trusting sharedu, which is overwritten below.
        sharedu = sharedpreferences.getString("lastNameKey", "");
        sharecdd =  sharedpreferences.getString("CdeKey", "");
        sharemulticlb =  sharedpreferences.getString("IsMultiClub", "");
        shareregister =  sharedpreferences.getString("Registerkey", "");

        // The same switch-account icon is already set above, so this branch leaves the icon
        // unchanged for either flag value.
        if(sharemulticlb.equalsIgnoreCase("true")){
            logout.setImageResource(R.drawable.switchacc);
        }

        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);
        logo = (ImageView) findViewById(R.id.imageView_logo);

        // On a fresh instance loadLogo is null, so the test reduces to MODE: with MODE 1 the
        // download starts only for a non-empty MainUtility.imageURL; with any other MODE it always
        // starts, and IntialData falls back to the cache or placeholder if the fetch fails.
        if (MODE == 1 || loadLogo != null) {
            if (!MainUtility.imageURL.equals("") && loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }
        } else {
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL, "2");
        }

        // Loaded from the app's assets; only the page title below uses it, in bold.
        Typeface Regular = Typeface.createFromAsset(getAssets(), "font/Kabel Book BT_0.ttf");
        logo = (ImageView) findViewById(R.id.imageView_logo);

        billingInfo = (LinearLayout) findViewById(R.id.billinginfo);
        monthlyState = (LinearLayout) findViewById(R.id.monthlystate);
        events = (LinearLayout) findViewById(R.id.events);
        roomBook = (RelativeLayout) findViewById(R.id.roombook);
        partyHall = (LinearLayout) findViewById(R.id.party_hall);
        textroom = (TextView) findViewById(R.id.roomb);

        txt_paybill = (TextView) findViewById(R.id.txt_paybill);

        String clb = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");

        // Club id 62 gets different captions on the room-booking and pay-bill tiles; only the text
        // changes, not the click targets.
        if(clb.equals("62")){
            textroom.setText("Condominium Billing");
            txt_paybill.setText("Recharge");
        }
        kotBot =  ((RelativeLayout) findViewById(R.id.kotbot));
        payBill = ((RelativeLayout) findViewById(R.id.paybill));
        check = (FloatingActionButton) findViewById(R.id.fab_siginstatus);
        // Hidden by default; only club id 45 makes it visible further down.
        check.setVisibility(View.GONE);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard_new.this, Webviee.class);
                startActivity(intent);
            }
        });


        pagename = (TextView) findViewById(R.id.name);
        mname = (TextView) findViewById(R.id.memname);
        changepassword = (ImageView) findViewById(R.id.imageView);

        txt = (TextView) findViewById(R.id.myprofile);
        txt.setText("KOT / BOT");

        pagename.setTypeface(Regular, Typeface.BOLD);

        db = new DatabaseHelper(Dashboard_new.this);

        // Flags are loaded only when a user key exists; each one is looked up by the "clubid"
        // preference, not by the stored user key.
        if (!sharedu.equals(""))
        {
            String clubid = sharedpreferences.getString("clubid", "");
            // From here sharedu holds the club id rather than the user key, until a click handler
            // reloads it.
            sharedu=clubid;

            ispayavailable = db.getpayment(clubid);
            isroomavailable = db.getroombooking(clubid);
            isReceipt =   db.geteceiptin(clubid);
            isAffliated =  db.getAffliated(clubid);
            isWebsiteAvailable = db.getWebsites(clubid);
            isProfile = db.getisProfile(clubid);
            isAdv = db.getisAdvertisment(clubid);
            isMviBooking = db.getMvibooking(clubid);
        }

        // Any value other than "false", ignoring case, shows the offers tile.
        if(isAdv.equalsIgnoreCase("false"))
        {
            offers.setVisibility(View.GONE);
        }
        else
        {
            offers.setVisibility(View.VISIBLE);
        }

        // Only "true", ignoring case, shows the movie booking tile; the empty default hides it.
        if(isMviBooking.equalsIgnoreCase("true"))
        {
            mvibooking.setVisibility(View.VISIBLE);
        }
        else{
            mvibooking.setVisibility(View.GONE);
        }
        String MemberName = JSONParser.MemberName;
        // The name is lower-cased before titleize, so "JOHN SMITH" and "john smith" end up the
        // same; a null JSONParser.MemberName would throw here.
        mname.setText("Welcome, " + Textviewchange.titleize(MemberName.toLowerCase()));

        String clubid = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");

        // The sign-in button is shown only for club 45; club 1 hides it again in the next check.
        if (clubid.equals("45")) {
            check.setVisibility(View.VISIBLE);
        }

        // Caption of the KOT/BOT tile: club 1 gets "Tee Time Booking"; otherwise, when the website
        // flag is "True", clubs 54 and 62 get their own captions and all others "Club Website";
        // without the flag it stays "KOT / BOT".
        if (clubid.equals("1")) {
            check.setVisibility(View.GONE);
            txt.setText("Tee Time Booking");
        }else {
            if (isWebsiteAvailable.equals("True")) {

                if (clubid.equals("54")) {
                    txt.setText("Riverside Club Website");

                } else {

                    if (clubid.equals("62")) {
                        txt.setText("Club Information");
                    } else {
                        txt.setText("Club Website");
                    }
                }
            } else {
                txt.setText("KOT / BOT");
            }
        }

        changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard_new.this, Changepassword.class);
                startActivity(intent);
            }
        });
        billingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard_new.this, DashboardBillingInfo.class);
                // The account number comes from the "ac_no" preference, defaulting to "0" when
                // unset; "Item" 0 is passed as a fixed value.
                intent.putExtra("accNO", getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).
                        getString("ac_no", "0"));
                intent.putExtra("Item", 0);
                startActivity(intent);
            }
        });

        mvibooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Expects "lastNameKey" to contain at least one dot; the part after the first dot
                // is taken as the member id.
                String data = sharedpreferences.getString("lastNameKey", "");
                String[] sepclubid = data.split("\\.");
                String id = sepclubid[1];
                sp.new DatabaseUser(Dashboard_new.this);
                Intent intent = new Intent(Dashboard_new.this, MviList.class);
                startActivity(intent);
            }
        });

        events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard_new.this, Event.class);
                startActivity(intent);
            }
        });

        monthlyState.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Calendar.MONTH is zero-based, so March gives 2 and the extra is sent as "3"; the
                // year is sent as text, such as "2024".
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                sharedu = sharedpreferences.getString("lastNameKey", "");
                // The part before the first dot picks the bill screen: a prefix of "scg", ignoring
                // case, opens the alternate monthly bill activity.
                String ClubIdData_sp[] = sharedu.split("\\.");
                String clubid = ClubIdData_sp[0];
                if (clubid.equalsIgnoreCase("scg")) {
                    Intent intent = new Intent(Dashboard_new.this, M_Monthlybill_newGC.class);
                    intent.putExtra("_monthString", "" + month);
                    intent.putExtra("_localYear", "" + year);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(Dashboard_new.this, MonthlybillprintActivity.class);
                    intent.putExtra("_monthString", "" + month);
                    intent.putExtra("_localYear", "" + year);
                    startActivity(intent);

                }

            }
        });


        roomBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked on every click. Club 54 opens its own room screen; club
                // 64 opens a web page with the room-booking module; others open the standard
                // screen only when the room flag is "True".
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                // check for Internet status
                if (isInternetPresent) {
                    String clubid = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");
                    if (clubid.equals("54")) {
                        Intent intent = new Intent(Dashboard_new.this, MainActivityRoomnsci.class);
                        startActivity(intent);
                    } else {
                        clubid = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");
                        if (clubid.equals("64")) {
                            Intent intent = new Intent(Dashboard_new.this, Myclub.class);
                            intent.putExtra("webpage", "page");
                            intent.putExtra("module", "Room Booking");
                            intent.putExtra("weblink", "http://roombooking.example/club-system/index.php");
                            startActivity(intent);
                        } else {
                            if (isroomavailable.equals("True")) {
                                Intent intent = new Intent(Dashboard_new.this, MainActivityRoom.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same routing as the room-booking tile, so both tiles reach the same screens for a given
        // club.
        partyHall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                // check for Internet status
                if (isInternetPresent) {
                    String clubid = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");
                    if (clubid.equals("54")) {
                        Intent intent = new Intent(Dashboard_new.this, MainActivityRoomnsci.class);
                        startActivity(intent);
                    } else {
                        clubid = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");
                        if (clubid.equals("64")) {
                            Intent intent = new Intent(Dashboard_new.this, Myclub.class);
                            intent.putExtra("webpage", "page");
                            intent.putExtra("module", "Room Booking");
                            intent.putExtra("weblink", "http://roombooking.example/club-system/index.php");
                            startActivity(intent);
                        } else {
                            if (isroomavailable.equals("True")) {
                                Intent intent = new Intent(Dashboard_new.this, MainActivityRoom.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        kotBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When websites are enabled and the club is not 1, links already stored locally
                // open the club website list at once; otherwise Asynscwebsite downloads and stores
                // them and then opens the same list.
                if (isWebsiteAvailable.equals("True") && !getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("1")) {
                    if(db.Websitecount() > 0)
                    {
                        Intent intent = new Intent(Dashboard_new.this, Myclubnew.class);
                        startActivity(intent);
                    }
                    else
                    {
                        new Asynscwebsite().execute();
                    }
                } else {
                    String clubid = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");
                    if (clubid.equals("1")) {
                        Intent intent = new Intent(Dashboard_new.this, Myclub.class);
                        intent.putExtra("webpage", "TeeTime");
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        payBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();

                // check for Internet status
                if (isInternetPresent) {
                    // Payment is enabled by either "True" or "2"; any other flag value gives the
                    // "Under Construction" toast.
                    if (ispayavailable.equals("True") || ispayavailable.equals("2")) {
                        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        sharedu = sharedpreferences.getString("lastNameKey", "");
                        String dataparam = sharedu;
                        // Takes the text after the first dot of the user key; a value longer than
                        // 8 characters is replaced by JSONParser.AccountNo. For example,
                        // "abc.12345" sends "12345", while "abc.123456789" (9 characters) sends
                        // the stored account number.
                        String work = dataparam.split("\\.")[1];
                        if (work.length() > 8) {
                            new GetPaymentdetails().execute(JSONParser.AccountNo);
                        } else {
                            new GetPaymentdetails().execute(work);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_LONG).show();
                }

            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration takes priority: with "Registerkey" true the add/switch dialog
                // appears even without multi-club, and without either flag the plain logout dialog
                // is used.
                if(shareregister.equalsIgnoreCase("true"))
                {
                    alertButtons();
                }
                else if(sharemulticlb.equalsIgnoreCase("true"))
                {
                    alertThreeButtons();
                }
               else{
                    alertTwoButtons();
                }
            }
        });

        // The title is set on the support action bar, while the bottom navigation gets the handler
        // defined at the top of the class.
        toolbar = getSupportActionBar();
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        toolbar.setTitle("Dashboard");
    }

    /**
     * Geocodes an address through a web service by POSTing the query and parsing the whole
     * response body as JSON. Network and protocol errors are swallowed, leaving the buffer empty;
     * parsing "" then fails, so the caller gets an empty JSONObject instead of an exception.
     */
    public static JSONObject getLocationInfo(String address) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Only spaces are escaped: "12 Main St" becomes "12%20Main%20St", while other reserved
            // characters pass through unchanged.
            address = address.replaceAll(" ", "%20");
            HttpPost httppost = new HttpPost("http://maps.google.com/maps/api/geocode/json?address=" + address+"&YOUR_API_KEY");
            HttpClient client = new DefaultHttpClient();
            HttpResponse response;
            stringBuilder = new StringBuilder();

            response = client.execute(httppost);
            HttpEntity entity = response.getEntity();
            InputStream stream = entity.getContent();
            try {
                int b;
                // Reads one byte at a time and casts each to char, so the text is treated as
                // single-byte; a multi-byte character becomes several chars.
                while ((b = stream.read()) != -1) {
                    stringBuilder.append((char) b);
                }
            } finally {
                stream.close();
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }

        // Starts as an empty object so that a parse failure still returns a non-null value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(stringBuilder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Turns a geocoding JSON result into Address objects holding only latitude and longitude.
     * Entries without geometry.location, lat, lng or formatted_address throw inside the inner try
     * and are skipped, so the list can be shorter than "results". A missing "results" array yields
     * an empty list.
     */
    private static List<Address> getAddrByWeb(JSONObject geoCodeResult) {
        res = new ArrayList();
        Double lon = new Double(0);
        Double lat = new Double(0);

        try {
            // A cast failure when "results" is not an array is a ClassCastException, which the
            // JSONException handler below does not catch.
            JSONArray geoCodeResultsJson = (JSONArray)geoCodeResult.get("results");
            for (int i = 0; i < geoCodeResultsJson.length(); i++) {
                try {
                    lon = geoCodeResultsJson.getJSONObject(i)
                            .getJSONObject("geometry").getJSONObject("location")
                            .getDouble("lng");

                    lat = geoCodeResultsJson.getJSONObject(i)
                            .getJSONObject("geometry").getJSONObject("location")
                            .getDouble("lat");
                    // Results without a formatted address are skipped
                    geoCodeResultsJson.getJSONObject(i).getString("formatted_address");

                    // Uses the device's default locale; only the coordinates are set, and the
                    // formatted address itself is not stored.
                    Address addr = new Address(Locale.getDefault());
                    addr.setLatitude(lat);
                    addr.setLongitude(lon);
                    res.add(addr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // REQUEST_CALL_PHONE and REQUEST_LOCATION results fall through, so granting those leaves
        // the user to tap the tile again.
        switch (requestCode) {

            case REQUEST_CAMERA:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Dashboard_new.this,Myprofile.class));
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // The rationale dialog appears only while the system still allows asking; once
                    // the user has chosen not to be asked again, a denial does nothing.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("This permission is important to DCR and Loyalty Program").setTitle("Important permission required");

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ActivityCompat.requestPermissions(Dashboard_new.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                            }
                        });
                        builder.create().show();
                    }
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
            // Back always shows the two-button logout dialog, whatever the multi-club or register
            // flags are.
            alertTwoButtons();
    }

    private void alertTwoButtons() {
        new AlertDialog.Builder(this).setTitle("Logout").setMessage("Do you want to logout?")
                .setPositiveButton("Logout",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Clears the static login values held by other classes before
                                // returning to the start screen, so a new login begins without the
                                // old account.
                                JSONParser.AccountNo ="";
                                MainUtility.pass ="";
                                MainUtility.ircacde ="";
                                sharecdd = "";
                                Intent ints = new Intent(Dashboard_new.this, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the task's back stack, so Back
                                // from the start screen cannot return to this dashboard.
                                ints.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(ints);
                                finish();
                            }
                        })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {

                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Three-button logout dialog: the neutral button logs out, the positive button opens
     * registration in add-account mode, and the negative button either switches club or just
     * closes.
     */
    private void alertThreeButtons() {
        String nagtivestring = "Cancel";
        // The negative caption and its action both depend on sharemulticlb, so "Switch Account"
        // always goes to the club picker and "Cancel" always closes.
        if(sharemulticlb.equalsIgnoreCase("true")) {
            nagtivestring = "Switch Account";
        }
        new AlertDialog.Builder(this).setTitle("Logout").setMessage("Do you want to logout?")
                .setNeutralButton("Logout",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                JSONParser.AccountNo ="";
                                MainUtility.pass ="";
                                MainUtility.ircacde ="";
                                sharecdd = "";
                                Intent ints = new Intent(Dashboard_new.this, MainActivity.class);
                                ints.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(ints);
                                finish();
                            }
                        })
                .setPositiveButton("Add Account",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // This screen is not finished here, so Back from registration
                                // returns to this dashboard.
                                Intent intent = new Intent(Dashboard_new.this, Memberregisterclub.class);
                                intent.putExtra("addaccount", "true");
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(nagtivestring, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        // finish removes the dashboard, so the club picker replaces it instead of
                        // stacking on top.
                        if(sharemulticlb.equalsIgnoreCase("true")) {

                            Intent intent = new Intent(Dashboard_new.this, ClubnameActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        else{
                            dialog.cancel();
                        }
                    }
                }).show();
    }

    /**
     * Used when "Registerkey" is true; its buttons and actions are the same as alertThreeButtons.
     */
    private void alertButtons() {
        String nagtivestring = "Cancel";
        if(sharemulticlb.equalsIgnoreCase("true")) {
            nagtivestring = "Switch Account";
        }
        new AlertDialog.Builder(this).setTitle("Logout").setMessage("Do you want to logout?")
                .setNeutralButton("Logout",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                JSONParser.AccountNo ="";
                                MainUtility.pass ="";
                                MainUtility.ircacde ="";
                                sharecdd = "";
                                Intent ints = new Intent(Dashboard_new.this, MainActivity.class);
                                ints.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(ints);
                                finish();
                            }
                        })
                .setPositiveButton("Add Account",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                Intent intent = new Intent(Dashboard_new.this, Memberregisterclub.class);
                                intent.putExtra("addaccount", "true");
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(nagtivestring, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        if(sharemulticlb.equalsIgnoreCase("true")) {

                            Intent intent = new Intent(Dashboard_new.this, ClubnameActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        else{
                            dialog.cancel();
                        }
                    }
                }).show();
    }

    /**
     * Builds the fixed sync account from ACCOUNT and ACCOUNT_TYPE and tries to register it with
     * AccountManager, recording in accountCreated whether it was newly added.
     */
    public static Account CreateSyncAccount(Context context) {
        // Create the account type and default account
        Account newAccount = new Account(
                ACCOUNT, ACCOUNT_TYPE);
        // Get an instance of the Android account manager
        AccountManager accountManager =
                (AccountManager) context.getSystemService(
                        ACCOUNT_SERVICE);
        /*
         * Add the account and account type, no password or user data.
         * The account object is returned whether or not it was newly added.
         */
        accountCreated = accountManager.addAccountExplicitly(newAccount, null, null);
        return newAccount;
    }


    /**
     * Finds the bottom-bar views and attaches their click handlers; onCreate calls it right after
     * setContentView and after offers is found. It reads sharedpreferences only inside click
     * handlers, which run after onCreate has assigned that field.
     */
    private void intview() {
        dashboard_sub = (LinearLayout) findViewById(R.id.dashboard_sub);
        view = findViewById(R.id.fab_siginstatus);

        img_abtus = (LinearLayout) findViewById(R.id.img_abtus);
        img_myvlub = (LinearLayout) findViewById(R.id.img_myclub);
        img_profile = (LinearLayout) findViewById(R.id.img_profile);
        img_share = (LinearLayout) findViewById(R.id.img_share);
        img_helpl = (LinearLayout) findViewById(R.id.img_help);
        affclb = (TextView) findViewById(R.id.newtxt);
        affclb.setText("Affiliation");
        // Only club 1 makes the about and help buttons visible and renames the affiliation button
        // to "My Club".
        String clubid = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");
        if (clubid.equals("1")) {
            img_abtus.setVisibility(View.VISIBLE);
            img_helpl.setVisibility(View.VISIBLE);
            affclb.setText("My Club");
        }



        img_abtus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard_new.this, Myclub.class);
                intent.putExtra("webpage", "Aboutus");
                startActivity(intent);
            }
        });
        // Club 1 opens its own club screen. Other clubs need the affiliation flag "True"; then
        // each click advances at most one step: a missing permission is requested and the click
        // ends there, otherwise the affiliated-club map opens, after a download when no clubs are
        // stored.
        img_myvlub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clubid = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");
                if (clubid.equals("1")) {
                    Intent intent = new Intent(Dashboard_new.this, DashboardMyclub.class);
                    startActivity(intent);
                }else {
                    if (isAffliated.equals("True")) {
                        // Runtime permissions exist only from Marshmallow on; older versions skip
                        // straight to the club-count check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Marshmallow+
                            int hasCameraPermission = ContextCompat.checkSelfPermission(Dashboard_new.this, Manifest.permission.CALL_PHONE);
                            // Checks CALL_PHONE before location, so a user missing both must tap
                            // twice, granting one permission per tap.
                            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                                if (ContextCompat.checkSelfPermission(Dashboard_new.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(Dashboard_new.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                                }
                            } else {
                                int hasLocaionPermission = ContextCompat.checkSelfPermission(Dashboard_new.this, Manifest.permission.ACCESS_FINE_LOCATION);
                                if (hasLocaionPermission != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(Dashboard_new.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                                } else {

                                    // An empty local table triggers AsyncAffliatedclubs, which
                                    // stores the clubs and opens the map; otherwise the map opens
                                    // from stored data.
                                    if (db.AffiliatedClubcount() == 0) {
                                        cd = new ConnectionDetector(getApplicationContext());
                                        isInternetPresent = cd.isConnectingToInternet();
                                        if (isInternetPresent) {
                                            new AsyncAffliatedclubs().execute();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Replaces the activity's DatabaseHelper and
                                        // ConnectionDetector before opening the map; neither new
                                        // object is used on this path.
                                        db = new DatabaseHelper(Dashboard_new.this);
                                        cd = new ConnectionDetector(getApplicationContext());
                                        Intent intent = new Intent(Dashboard_new.this, Newmap.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {

                            // Same club-count logic as the Marshmallow branch, without any
                            // permission checks.
                            if (db.AffiliatedClubcount() == 0) {
                                cd = new ConnectionDetector(getApplicationContext());
                                isInternetPresent = cd.isConnectingToInternet();
                                if (isInternetPresent) {
                                    new AsyncAffliatedclubs().execute();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                db = new DatabaseHelper(Dashboard_new.this);
                                cd = new ConnectionDetector(getApplicationContext());
                                Intent intent = new Intent(Dashboard_new.this, Newmap.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        img_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isProfile.equals("True")) {
                    Intent intent = new Intent(Dashboard_new.this, Myprofile.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Under Construction", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Shares a plain-text message holding a store link through the system chooser, which lists
        // every app that accepts ACTION_SEND text.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "<p> https://play.google.com/store/apps/details?id=com.oblavel.univercellclub&hl=en</p>");
                startActivity(Intent.createChooser(intent, "Share using"));
            }
        });
        img_helpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard_new.this, Myclub.class);
                intent.putExtra("webpage", "Help");
                startActivity(intent);
            }
        });

        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member id is the part after the first dot of "lastNameKey"; a locally stored
                // profile opens the suggestion list at once, otherwise AsyncGetMamberDeatils
                // fetches and stores it first.
                String data = sharedpreferences.getString("lastNameKey", "");
                String[] sepclubid = data.split("\\.");
                String id = sepclubid[1];

                if(sp.new DatabaseUser(Dashboard_new.this).isMemberProfileAvailable(id)) {

                   Intent intent = new Intent(Dashboard_new.this, SuggestedKMCList.class);
                   intent.putExtra("webpage", "Help");
                   startActivity(intent);

                }
                else{

                    new AsyncGetMamberDeatils().execute(id);

                }

            }
        });

    }


    /**
     * Downloads the club's module/link pairs, stores them through DatabaseHelper.addweblinks, then
     * opens the website list. It runs only when the local website table is empty.
     */
    protected class Asynscwebsite extends AsyncTask<String, Void, String> {
        ArrayList<Webgetter> ll = new ArrayList<Webgetter>();
        String masterStoreArrayList = null;
        Long storeInsertCount = null;
        @Override
        protected String doInBackground(String... voids) {
            RestAPI api = new RestAPI();
            try {
                JSONObject json = api.Getwebsitelinks("");
                JSONArray jsonArray = json.getJSONArray("Value");
                // Set to "" only once the "Value" array has been read, so it stays null when the
                // request fails earlier; onPostExecute ignores it either way.
                masterStoreArrayList = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Writes into activity fields on the background thread; each record overwrites
                    // them, so they end with the last record's values.
                    modules = jsonObject.optString("Module");
                    links = jsonObject.optString("Link");
                    Webgetter webgetter = new Webgetter();
                    webgetter.setLink(links);
                    webgetter.setModule(modules);
                    ll.add(webgetter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return masterStoreArrayList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard_new.this);
            pd.show();
            pd.setCancelable(false);
            pd.setMessage("Please wait loading ....");
        }

        @Override

        protected void onPostExecute(String abc) {
            super.onPostExecute(abc);
            pd.dismiss();
            // Stores whatever was collected, even an empty list after a failure, and opens the
            // website screen regardless.
            db.addweblinks(ll);
            Intent intent = new Intent(Dashboard_new.this, Myclubnew.class);
            startActivity(intent);

        }


    }

    /**
     * Fetches payment member details for one account or member id, fills the static memberPayment
     * list, and opens the payment screen when at least one record came back.
     */
    protected class GetPaymentdetails extends
            AsyncTask<String, JSONObject, Boolean> {


        String status = "";
        String AccountNumber = "";



        @Override
        protected Boolean doInBackground(String... param) {
            RestAPI api = new RestAPI();
            try {

                // Clears the stored payment account first, so after a failure or an empty result
                // the preference is left empty rather than holding an older account.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("eclub_payment_accno", "");
                editor.commit();
                JSONObject Jsonrestdetails = api.getMemeberdetails(param[0]);
                JSONArray jsonArray = Jsonrestdetails.getJSONArray("Value");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Unlike the other fields, getString throws when "AccountNumber" is missing,
                    // which ends the loop; records already appended stay in the list.
                    AccountNumber = jsonObject.getString("AccountNumber");

                    String email = jsonObject.optString("email");
                    String membername = jsonObject.optString("membername");
                    String mobileno = jsonObject.optString("MobileNo");
                    String resiaddress = jsonObject.optString("ResiAddress");
                    String cityr = jsonObject.optString("CityR");
                    String pincoder = jsonObject.optString("PinCodeR");
                    String memberid = jsonObject.optString("MemberID");
                    memberPayment.add(AccountNumber);
                    memberPayment.add(email);
                    memberPayment.add(membername);
                    memberPayment.add(mobileno);
                    memberPayment.add(resiaddress);
                    memberPayment.add(cityr);
                    memberPayment.add(pincoder);
                    memberPayment.add(memberid);
                    // Rewritten for each record, so with several records the preference ends with
                    // the last account number.
                    editor.putString("eclub_payment_accno", AccountNumber);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.d("AsyncLogin", String.valueOf(e.getMessage()));

                status = "" + e.getMessage();
            }
            // The Boolean result is not used for success; onPostExecute checks the shared list
            // instead.
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            memberPayment.clear();
            pd = new ProgressDialog(Dashboard_new.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            pd.dismiss();

            // Success is judged by the shared static list rather than by bResult, which is always
            // false. The list is cleared in onPreExecute, so only entries from this run count as
            // success here.
            if (memberPayment.size() != 0) {
                Intent ticket = new Intent(Dashboard_new.this, Mpay.class);
                startActivity(ticket);
            } else {
                if (!status.equals("")) {
                    Toast.makeText(getApplicationContext(), "Error:" + status,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please contact club you are inactive",
                            Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Downloads the affiliated club list, stores it through DatabaseHelper.addclubs, and opens the
     * map screen. The response holds a "Value" object whose "Table" array has one entry per club.
     */
    protected class AsyncAffliatedclubs extends AsyncTask<String, Void, String> {
        ArrayList<Mapgetter> ll = new ArrayList<Mapgetter>();
        String masterStoreArrayList = null;
        Long storeInsertCount = null;

        @Override
        protected String doInBackground(String... voids) {
            RestAPI api = new RestAPI();
            try {
                JSONObject json = api.GetAffliatedClubList();
                // The list is nested one level deeper here than in the website and payment
                // responses, which read "Value" directly as an array.
                JSONObject unwarpObj = json.getJSONObject("Value");
                JSONArray jsonArray = unwarpObj.getJSONArray("Table");
                masterStoreArrayList = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Clubname = jsonObject.optString("AffiliationClubName");
                    Pincode = jsonObject.optString("PinCode");
                    Phoneno = jsonObject.optString("PhoneNumber");
                    Country = jsonObject.optString("Country");
                    State = jsonObject.optString("State");
                    City = jsonObject.optString("City");
                    Clubaddress = jsonObject.optString("ClubAddress");
                    Lattitude = jsonObject.optString("Lattitude");
                    Longitude = jsonObject.optString("Longitude");
                    Clubcode = jsonObject.optString("AffiliationClubCode");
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
                    ll.add(mapgetter);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Drops partly parsed records, so a failure midway stores nothing rather than a
                // partial list.
                ll.clear();
            }
            return masterStoreArrayList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard_new.this);
            pd.show();
            pd.setCancelable(false);
            pd.setMessage("Please wait loading ....");
        }

        @Override

        protected void onPostExecute(String abc) {
            super.onPostExecute(abc);
            pd.dismiss();
            // After a failed request the list is empty, so nothing is stored; the map still opens.
            db.addclubs(ll);
            Intent intent = new Intent(Dashboard_new.this, Newmap.class);
            startActivity(intent);

        }

    }
    /**
     * Fetches a member profile, rewrites the two date fields into display form, stores the profile
     * through StubProvider.DatabaseUser, then opens the suggestion list. Any exception, including
     * a date parse failure, is reported in a toast instead of opening the list.
     */
    protected class AsyncGetMamberDeatils extends
            AsyncTask<String, JSONObject, Boolean> {
        String pending1, pending2;
        HasInternetAcess internetAccess = new HasInternetAcess();
        String extra = "";
        Date confirmDate, birthDate;

        String confirmationDate = "", dateOfBirth = "", confirmDateText, birthDateText;
        String error = "";

        @Override
        protected Boolean doInBackground(String... param) {
            RestAPI api = new RestAPI();
            // These formatters are activity fields rebuilt on each run: dateFormatter1 parses the
            // slash form and dateFormatter writes the day-first slash form.
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a",
                    Locale.US);

            cd = new ConnectionDetector(getApplicationContext());

            // check for Internet status
            isInternetPresent = cd.isConnectingToInternet();


            try {
                // When offline nothing is fetched and error stays empty, so onPostExecute still
                // opens the suggestion list.
                if (isInternetPresent) {
                    JSONObject Jsonrestdetails = api.getMemeberdetails_profile(param[0]);
                    JSONArray jsonArray = Jsonrestdetails.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String AccountNumber = jsonObject.optString("AccountNumber");
                        String Membername = jsonObject.optString("membername");
                        String photo = jsonObject.optString("Photo");
                        String membertype = jsonObject.optString("MemberType");
                        String dob = jsonObject.optString("DateOfBirth");
                        String mobile = jsonObject.optString("MobileNo");
                        String email = jsonObject.optString("email");
                        String residentialaddress = jsonObject.optString("ResiAddress");
                        String citer = jsonObject.optString("CityR");
                        String pincoder = jsonObject.optString("PinCodeR");
                        String memberid = jsonObject.optString("MemberID");
                        String cityo = jsonObject.optString("CityO");
                        String pincodeo = jsonObject.optString("PinCodeO");
                        String confirmation = jsonObject.optString("ConfirmationDate");
                        String officeaddress = jsonObject.optString("OfficeAddress");
                        dateOfBirth = dob;
                        pending1 = jsonObject.optString("isE");
                        pending2 = jsonObject.optString("isPE");
                        if (!dateOfBirth.equals("")) {
                            if (dateOfBirth != null) {
                                // Dash-form dates are read as day-first with a time and written as
                                // day-month-year: "15-03-1990 10:30:00" becomes "15-03-1990".
                                if (dateOfBirth.contains("-") == true) {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat(
                                            "dd-MM-yyyy HH:mm:ss");
                                    java.util.Date dtob = sdf1.parse(dateOfBirth);
                                    SimpleDateFormat sdf2 = new SimpleDateFormat(
                                            "dd-MM-yyyy");
                                    birthDateText = sdf2.format(dtob);
                                } else {
                                    // Slash-form dates are read month-first and written day-first:
                                    // "03/15/1990 12:00:00 AM" becomes "15/03/1990". An empty
                                    // value leaves birthDateText as it was, which is null for the
                                    // first record.
                                    birthDate = dateFormatter1.parse(dateOfBirth);
                                    birthDateText = dateFormatter.format(birthDate);
                                }
                            }
                        }

                        confirmationDate = confirmation;
                        // Converted by the same two rules as the birth date; an empty confirmation
                        // date leaves confirmDateText from the previous record or null.
                        if (!confirmationDate.equals("")) {
                            if (confirmationDate != null) {
                                if (confirmationDate.contains("-") == true) {
                                    SimpleDateFormat sdf3 = new SimpleDateFormat(
                                            "dd-MM-yyyy HH:mm:ss");
                                    java.util.Date dtconfirm = sdf3
                                            .parse(confirmationDate);
                                    SimpleDateFormat sdf4 = new SimpleDateFormat(
                                            "dd-MM-yyyy");

                                    confirmDateText = sdf4.format(dtconfirm);
                                } else {
                                    confirmDate = dateFormatter1.parse(confirmationDate);
                                    confirmDateText = dateFormatter.format(confirmDate);
                                }
                            }
                        }



                        // The table is cleared before each insert, so with several records only
                        // the last profile remains. The local name db hides the activity's
                        // DatabaseHelper field.
                        StubProvider.DatabaseUser db=sp.new DatabaseUser(Dashboard_new.this);
                        db.deleteTable();
                        db.insertmemprofile(AccountNumber,Membername,photo,membertype, birthDateText,mobile,residentialaddress,citer,pincoder,memberid,cityo,pincodeo,confirmDateText,officeaddress,email);
                    }
                }
                } catch (Exception e) {
                    // The message is kept for the toast; records stored before the failure are not
                    // rolled back.
                    error = "" + e.getMessage();
                    Log.d("AsyncLogin", String.valueOf(e.getMessage()));
                }

                return false;
            }

            @Override
            protected void onPreExecute () {
                super.onPreExecute();
                // Showing progress dialog
                pd = new ProgressDialog(Dashboard_new.this);
                pd.setCancelable(false);
                pd.setMessage("Loading.. please wait");
                pd.show();
            }

            @Override
            protected void onPostExecute (Boolean bResult)
            {
                pd.dismiss();
                // An exception whose message is null still marks failure, because the
                // concatenation stores the text "null".
                if (!error.equals("")) {
                    Toast.makeText(Dashboard_new.this, "Something went wrong !!"+error, Toast.LENGTH_SHORT).show();
                } else {

                    Intent intent = new Intent(Dashboard_new.this, SuggestedKMCList.class);
                    intent.putExtra("webpage", "Help");
                    startActivity(intent);
                }
            }

        }

    /**
     * Same fetch, date conversion and storage as AsyncGetMamberDeatils; the only difference is
     * that success opens the movie list instead of the suggestion list.
     */
    protected class AsyncGetMamberDeatilsMvi extends
            AsyncTask<String, JSONObject, Boolean> {
        String pending1, pending2;
        HasInternetAcess internetAccess = new HasInternetAcess();
        String extra = "";
        Date confirmDate, birthDate;

        String confirmationDate = "", dateOfBirth = "", confirmDateText, birthDateText;
        String error = "";

        @Override
        protected Boolean doInBackground(String... param) {
            RestAPI api = new RestAPI();
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a",
                    Locale.US);

            cd = new ConnectionDetector(getApplicationContext());

            // check for Internet status
            isInternetPresent = cd.isConnectingToInternet();


            try {
                if (isInternetPresent) {
                    JSONObject Jsonrestdetails = api.getMemeberdetails_profile(param[0]);
                    JSONArray jsonArray = Jsonrestdetails.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String AccountNumber = jsonObject.optString("AccountNumber");
                        String Membername = jsonObject.optString("membername");
                        String photo = jsonObject.optString("Photo");
                        String membertype = jsonObject.optString("MemberType");
                        String dob = jsonObject.optString("DateOfBirth");
                        String mobile = jsonObject.optString("MobileNo");
                        String email = jsonObject.optString("email");
                        String residentialaddress = jsonObject.optString("ResiAddress");
                        String citer = jsonObject.optString("CityR");
                        String pincoder = jsonObject.optString("PinCodeR");
                        String memberid = jsonObject.optString("MemberID");
                        String cityo = jsonObject.optString("CityO");
                        String pincodeo = jsonObject.optString("PinCodeO");
                        String confirmation = jsonObject.optString("ConfirmationDate");
                        String officeaddress = jsonObject.optString("OfficeAddress");
                        dateOfBirth = dob;
                        pending1 = jsonObject.optString("isE");
                        pending2 = jsonObject.optString("isPE");
                        if (!dateOfBirth.equals("")) {
                            if (dateOfBirth != null) {
                                if (dateOfBirth.contains("-") == true) {
                                    SimpleDateFormat sdf1 = new SimpleDateFormat(
                                            "dd-MM-yyyy HH:mm:ss");
                                    java.util.Date dtob = sdf1.parse(dateOfBirth);
                                    SimpleDateFormat sdf2 = new SimpleDateFormat(
                                            "dd-MM-yyyy");
                                    birthDateText = sdf2.format(dtob);
                                } else {
                                    birthDate = dateFormatter1.parse(dateOfBirth);
                                    birthDateText = dateFormatter.format(birthDate);
                                }
                            }
                        }

                        confirmationDate = confirmation;
                        if (!confirmationDate.equals("")) {
                            if (confirmationDate != null) {
                                if (confirmationDate.contains("-") == true) {
                                    SimpleDateFormat sdf3 = new SimpleDateFormat(
                                            "dd-MM-yyyy HH:mm:ss");
                                    java.util.Date dtconfirm = sdf3
                                            .parse(confirmationDate);
                                    SimpleDateFormat sdf4 = new SimpleDateFormat(
                                            "dd-MM-yyyy");

                                    confirmDateText = sdf4.format(dtconfirm);
                                } else {
                                    confirmDate = dateFormatter1.parse(confirmationDate);
                                    confirmDateText = dateFormatter.format(confirmDate);
                                }
                            }
                        }



                        // Clears the profile table before each insert, so only the last record
                        // returned survives.
                        StubProvider.DatabaseUser db=sp.new DatabaseUser(Dashboard_new.this);
                        db.deleteTable();
                        db.insertmemprofile(AccountNumber,Membername,photo,membertype, birthDateText,mobile,residentialaddress,citer,pincoder,memberid,cityo,pincodeo,confirmDateText,officeaddress,email);
                    }
                }
            } catch (Exception e) {
                error = "" + e.getMessage();
                Log.d("AsyncLogin", String.valueOf(e.getMessage()));
            }

            return false;
        }

        @Override
        protected void onPreExecute () {
            super.onPreExecute();
            // Showing progress dialog
            pd = new ProgressDialog(Dashboard_new.this);
            pd.setCancelable(false);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

        @Override
        protected void onPostExecute (Boolean bResult)
        {
            pd.dismiss();
            if (!error.equals("")) {
                Toast.makeText(Dashboard_new.this, "Something went wrong !!"+error, Toast.LENGTH_SHORT).show();
            } else {
                // Reached on success, and also when offline, because no request is made and error
                // stays empty.
                Intent intent = new Intent(Dashboard_new.this, MviList.class);
                startActivity(intent);

            }
        }

    }

    // Loads the club logo and caches it as Base64 in the image preferences
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        /**
         * args[0] is the image URL and args[1] a numeric mode string; onCreate always passes "2",
         * the one mode in which the image is displayed and cached.
         */
        @Override
        protected Bitmap doInBackground(String... args) {

            // A non-numeric mode string throws NumberFormatException, which is not caught here.
            imagecheck = Integer.parseInt(args[1]);

            try {
                InputStream in = (InputStream) new URL(
                        args[0]).getContent();
                try {
                    // Writes the activity field bitmap; when the request fails this run leaves it
                    // untouched and returns whatever it already held.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // Read before the branches so the cache fallback can tell whether any logo was saved
            // earlier.
            image = sharedpreferencesImage.getString("Image", "");


            if (result != null) {
                // Shows the logo clipped to a circle, then caches it; other imagecheck values skip
                // both steps.
                if (imagecheck == 2) {
                    logo.setImageBitmap(CircularImage
                            .getCircleBitmap(result));

                    try {

                        bytes = new ByteArrayOutputStream();
                        // Re-encodes as JPEG at quality 100 and stores it Base64-encoded,
                        // replacing any earlier cached logo.
                        result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] byteArray = bytes.toByteArray();

                        base64image = Base64.encodeToString(byteArray,
                                Base64.DEFAULT);

                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image", base64image);
                        editor.commit();

                    } catch (Exception e) {

                        e.getMessage();
                    }
                }
                new BitmapDrawable(getResources(), result);



            } else if (!image.equals("")) {

                // Decodes the cached copy; if the stored text is not valid Base64, the exception
                // is caught and the logo view stays unchanged.
                try {
                    image = sharedpreferencesImage.getString("Image", "");
                    byte[] decodedString = Base64.decode(image,
                            Base64.DEFAULT);
                    decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0,
                            decodedString.length);
                    logo.setImageBitmap(CircularImage
                            .getCircleBitmap(decodedBitmap));

                } catch (Exception e) {

                    e.getMessage();
                }

            } else {

                // Used when no logo was downloaded and none is cached, so the logo view always
                // gets a round placeholder in that case.
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_no_image);
                logo.setImageBitmap(CircularImage.getCircleBitmap(icon));
            }

        }
    }
}

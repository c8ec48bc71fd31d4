/*
 * Loads a club's movie show list from a remote service, stores it in a local database and shows it
 * in a ListView through CustomMvilist; tapping a row opens ShowDetails with that show's id, name,
 * language and type. onCreate builds a floating menu of three buttons that open other screens,
 * starts IntialData to load the club logo, and starts AsyncGetMvilist when a connection is
 * detected. AsyncGetMvilist parses the JSON on a background thread, then on the UI thread replaces
 * the stored movies and binds a new adapter to mviDetailsnew. The filter dialog builds language
 * and movie-type groups from the database once and keeps selections in filterVal. Its save button
 * refills mviDetailsnew in place from a filtered database query. mviDetailsnew is shared by the
 * adapter, the row click handler and the filter, so it must hold exactly what the adapter shows.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.FloatingActionButton.FloatingActionButton;
import com.oblavel.FloatingActionButton.FloatingActionsMenu;
import com.oblavel.data.FilterItem;
import com.oblavel.data.MviDetails;
import com.sa90.materialarcmenu.ArcMenu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MviList extends Activity {

    /**
     * Read only in onCreate. When it is 1, the logo download is skipped if MainUtility.imageURL is
     * empty; any other value starts the download unconditionally.
     */
    public static int MODE = 0;
    ListView list;

    CustomMvilist adapter;
    FloatingActionButton check, Mybooking, MybookingRules, MybookingAll;

    ArcMenu arcMenu;
    View mShadowView;
    FloatingActionsMenu reports;
    /**
     * base64image holds the logo just encoded for caching; image holds the cached Base64 string
     * read back from preferences.
     */
    String base64image, image = "";


    ConnectionDetector connectionDetector;
    Boolean isinternetpresent;
    ProgressDialog progressDialog;
    Bitmap bitmap, bm;
    /**
     * Set when onCreate starts the logo task; the null check keeps onCreate from starting it more
     * than once for this instance.
     */
    IntialData loadLogo = null;
    /**
     * Numeric request kind taken from the task's second argument; only 2 makes the downloaded logo
     * be displayed and cached, and onCreate always passes "2".
     */
    int imagecheck = 0;


    /**
     * Filled by the background fetch and then reassigned to the list read back from the database.
     */
    ArrayList<MviDetails> mviDetailary = new ArrayList<MviDetails>();
    MviDetails mviDetails = null;
    /**
     * Backing list for the ListView adapter; row positions in the click handler index into this
     * same list.
     */
    ArrayList<MviDetails> mviDetailsnew = new ArrayList<MviDetails>();
    /**
     * Selected filter entries keyed by name; a key being present means that option is selected.
     */
    HashMap<String, String> filterVal = new HashMap<String, String>();
    StubProvider.DatabaseUser databaseUser;
    SharedPreferences sharedpreferencesImage;
    public static final String CLUBIMAGE = "clubimage";
    ByteArrayOutputStream bytes;

    Button filter_btn;
    ExpandableListView expListView;
    FilterExpListAdapterNew listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<FilterItem>> listDataChild;
    TextView pagename;
    ImageButton reportsimg, currentbook, rules;
    ImageView logo;
    TextView appname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_mvi_list);

        logo = (ImageView) findViewById(R.id.imageView_logo);
        arcMenu = (ArcMenu) findViewById(R.id.arcMenu);
        mShadowView = findViewById(R.id.shadowView);
        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);

        // load the club logo once
        if (MODE != 1) {
            if (loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }
        } else {
            // In MODE 1 an empty URL means there is no logo to fetch, so no task is started and
            // the logo view keeps its layout default.
            if (!MainUtility.imageURL.equals("") && loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }
        }

        filter_btn = (Button) findViewById(R.id.filter_btn);
        list = (ListView) findViewById(R.id.listView);

        pagename = (TextView) findViewById(R.id.name);

        // The three buttons are added to the menu in the order current booking, booking reports,
        // rules; each one collapses the menu before opening its screen.
        reports = (FloatingActionsMenu) findViewById(R.id.fab_siginstatus);
        Mybooking = new FloatingActionButton(this);
        Mybooking.setIcon(R.drawable.mvibooking);
        Mybooking.setTitle("Current Booking");
        Mybooking.setColorNormal(Color.parseColor("#e75b1e"));

        MybookingRules = new FloatingActionButton(this);
        MybookingRules.setIcon(R.drawable.rulesicon);
        MybookingRules.setTitle("Rules & Regulations");
        MybookingRules.setColorNormal(Color.parseColor("#e75b1e"));

        MybookingAll = new FloatingActionButton(this);
        MybookingAll.setIcon(R.drawable.report);
        MybookingAll.setTitle("Booking Reports");
        MybookingAll.setColorNormal(Color.parseColor("#e75b1e"));

        reports.addButton(Mybooking);
        reports.addButton(MybookingAll);
        reports.addButton(MybookingRules);

        Mybooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reports.collapse();
                Intent intent = new Intent(MviList.this, MviMyBooking.class);
                startActivity(intent);
            }
        });

        MybookingRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reports.collapse();
                Intent intent = new Intent(MviList.this, BookingRegulation.class);
                startActivity(intent);
            }
        });

        MybookingAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reports.collapse();
                Intent intent = new Intent(MviList.this, MviBookingReport.class);
                startActivity(intent);
            }
        });

        // The shadow overlay follows the menu state, shown while expanded and hidden once it
        // collapses.
        reports.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                mShadowView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                mShadowView.setVisibility(View.GONE);
            }
        });

        logo = (ImageView) findViewById(R.id.imageView_logo);

        // The same DatabaseUser is used later by AsyncGetMvilist.onPostExecute, so it must exist
        // before that task is started below.
        StubProvider service = new StubProvider();
        databaseUser = service.new DatabaseUser(this);

        connectionDetector = new ConnectionDetector(MviList.this);
        isinternetpresent = connectionDetector.isConnectingToInternet();

        // Without a connection nothing is fetched, the adapter stays null and the list stays empty
        // until a filter save creates the adapter from stored data.
        if (isinternetpresent) {
            new AsyncGetMvilist().execute();
        } else {
            Toast.makeText(MviList.this, "No Internet Connection, Please Try Again", Toast.LENGTH_SHORT).show();
        }

        list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MviList.this, ShowDetails.class);
                // Valid only while mviDetailsnew is the list the adapter was built on; both are
                // set together after the fetch, and the filter refills that object in place.
                MviDetails samplemvi = mviDetailsnew.get(position);
                intent.putExtra("Mviid", samplemvi.getMovieId());
                intent.putExtra("Mviname", samplemvi.getMovieName());
                intent.putExtra("Mvilang", samplemvi.getLanguage());
                intent.putExtra("Mvitype", samplemvi.getMovieType());
                startActivity(intent);
            }
        });


        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                connectionDetector = new ConnectionDetector(MviList.this);
                isinternetpresent = connectionDetector.isConnectingToInternet();
                // The dialog opens when online or when at least one movie is already listed, so
                // stored data can still be filtered offline.
                if (isinternetpresent || mviDetailsnew.size() >= 1) {

                    final Dialog dialog = new Dialog(MviList.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.filter_dialognew);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);

                    // Copies the dialog's current window attributes and then stretches them to
                    // full screen, so the other attributes stay as they were.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(lp);

                    expListView = (ExpandableListView) dialog.findViewById(R.id.filter_exp);
                    // Groups are built only on the first opening; later openings reuse the same
                    // listDataChild, including any group lists replaced through updateList.
                    prepareListData();
                    listAdapter = new FilterExpListAdapterNew(MviList.this, listDataHeader, listDataChild);
                    expListView.setAdapter(listAdapter);
                    // Indexes 0 and 1 are the "Language" and "Movie Type" headers that
                    // prepareListData adds, so both groups start expanded.
                    expListView.expandGroup(0);
                    expListView.expandGroup(1);
                    final Button save = (Button) dialog.findViewById(R.id.save);
                    Button cancel = (Button) dialog.findViewById(R.id.cancel);
                    TextView reset = (TextView) dialog.findViewById(R.id.resetxt);

                    dialog.show();

                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            StubProvider Service = new StubProvider();
                            databaseUser = Service.new DatabaseUser(MviList.this);
                            // A count of zero means no movies were ever stored, so there is
                            // nothing to filter and the dialog stays open with a toast.
                            if (databaseUser.getmvicnt() > 0) {
                                // Clearing and refilling in place keeps the adapter's list
                                // reference valid, so notifyDataSetChanged is enough to redraw.
                                mviDetailsnew.clear();
                                mviDetailsnew.addAll(databaseUser.getAllMVIDetailsbyFilter(filterVal));
                                // The adapter is still null if no fetch succeeded in this
                                // instance; it is created here around the refilled list.
                                if (adapter == null) {
                                    adapter = new CustomMvilist(MviList.this, mviDetailsnew);
                                    list.setAdapter(adapter);
                                }
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                                // An empty result still closes the dialog, leaves the list empty
                                // and explains why with a toast.
                                if (mviDetailsnew.size() < 1) {
                                    Toast.makeText(MviList.this, "No Movies Available for this Filter", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MviList.this, "No Movies Loaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    reset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reset only clears selections and checkboxes; the displayed list
                            // changes only when save runs the query again.
                            filterVal.clear();
                            listAdapter.clearChecks();
                        }
                    });
                } else {
                    Toast.makeText(MviList.this, "No Movies Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Toggles a selection: a name already present is removed whatever value is passed, otherwise
     * it is added. For example, two calls with the same name add and then remove it, leaving
     * nothing selected.
     */
    void updateFilter(String name, String value) {
        if (filterVal.containsKey(name))
            filterVal.remove(name);
        else
            filterVal.put(name, value);
    }


    /**
     * Replaces the child list of one group; the name must match "Language" or "Movie Type" for the
     * dialog's shown groups to change.
     */
    void updateList(String name, List<FilterItem> list) {
        listDataChild.put(name, list);
    }

    /**
     * Builds the two filter groups from values stored in the local database, every option starting
     * unchecked. Runs only while listDataChild is null, so selection state survives reopening the
     * dialog.
     */
    private void prepareListData() {

        if (listDataChild == null) {
            listDataHeader = new ArrayList<String>();
            listDataChild = new HashMap<String, List<FilterItem>>();
            listDataHeader.add("Language");
            listDataHeader.add("Movie Type");

            // filter options come from the movies stored in the local database
            List<FilterItem> language = new ArrayList<FilterItem>();
            StubProvider Service = new StubProvider();
            databaseUser = Service.new DatabaseUser(MviList.this);
            ArrayList<String> placelist = databaseUser.getLanguagelist();
            for (int i = 0; i < placelist.size(); i++) {
                language.add(new FilterItem(placelist.get(i).toString(), false));
            }

            List<FilterItem> type = new ArrayList<FilterItem>();
            ArrayList<String> type1 = databaseUser.getMvitypelist();
            for (int i = 0; i < type1.size(); i++) {
                type.add(new FilterItem(type1.get(i).toString(), false));
            }
            // Child lists are keyed by the header text, which is how the expandable adapter
            // matches each group to its options.
            listDataChild.put(listDataHeader.get(0), language); // Header, Child data
            listDataChild.put(listDataHeader.get(1), type);
        }

    }

    /**
     * Back always finishes this screen and opens NewDashboard instead of returning to whatever
     * screen came before.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, NewDashboard.class));
    }

    /**
     * Takes the URL as params[0] and an integer string as params[1]; the result is decided on the
     * UI thread in onPostExecute.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // imagecheck is written here and read in onPostExecute, which AsyncTask runs only
            // after doInBackground has finished.
            imagecheck = Integer.parseInt(params[1]);

            try {
                URL url = new URL(params[0]);

                // If the stream cannot be decoded, bitmap is null. If the URL or connection throws,
                // bitmap keeps its previous value, which is null on a first run.
                InputStream in = (InputStream) url.getContent();
                // The finally block closes the stream even when decoding throws.
                try {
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
        protected void onPostExecute(Bitmap image1) {
            super.onPostExecute(image1);
            // Read before the null check so the failure branch can tell whether a cached logo
            // exists; an empty string means none was ever saved.
            image = sharedpreferencesImage.getString("Image", "");
            if (image1 != null) {
                // A downloaded bitmap with any other request kind is neither shown nor cached.
                if (imagecheck == 2) {

                    logo.setImageBitmap(CircularImage.getCircleBitmap(image1));
                    try {
                        // cache the logo as base64 for offline use
                        bytes = new ByteArrayOutputStream();
                        // Compressed as JPEG at quality 100 and encoded as Base64 with DEFAULT
                        // flags, the same flags used to decode it in the offline branch below.
                        image1.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] byteArray = bytes.toByteArray();
                        base64image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image", base64image);
                        // commit writes synchronously, so the cached logo is on disk before this
                        // method returns.
                        editor.commit();
                    } catch (Exception ex) {
                        // A caching failure is ignored; the logo has already been set on the view
                        // above.
                        String error = ex.getMessage().toString();
                    }

                }

                Drawable dr = new BitmapDrawable(getResources(), image1);

            } else {
                // When the download fails, the cached Base64 logo is decoded and shown; with no
                // cache the no-image placeholder is used, both cropped to a circle.
                if (!image.equals("")) {
                    try {
                        image = sharedpreferencesImage.getString("Image", "");
                        byte[] b = Base64.decode(image, Base64.DEFAULT);
                        bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                        logo.setImageBitmap(CircularImage.getCircleBitmap(bm));

                    } catch (Exception ex) {
                        String error = ex.getMessage().toString();
                    }

                }
                else
                {
                    Bitmap img = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);
                  logo.setImageBitmap(CircularImage.getCircleBitmap(img));
                }
            }
        }
    }

/**
 * Shows a progress dialog, fetches the movie shows on a background thread and reports the outcome
 * on the UI thread, dismissing the dialog on every path.
 */
protected class AsyncGetMvilist extends AsyncTask<Void, ArrayList, ArrayList<MviDetails>>{

    /**
     * Empty means success; otherwise it holds the text of the exception that stopped parsing.
     */
    String exp = "";
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(MviList.this);
        progressDialog.setMessage("Loading Please Wait");
        progressDialog.show();
    }

    @Override
    protected ArrayList<MviDetails> doInBackground(Void... params) {

        RestAPI restAPI = new RestAPI();
        // A fresh list per run, so results from an earlier run are never mixed in.
        mviDetailary=new ArrayList<MviDetails>();
        try {
            JSONObject response = restAPI.eclub_getMovieDetails();
            // The response must contain a "Value" array of objects; a missing key or a non-object
            // element throws, is caught below and recorded in exp.
            JSONArray jarray = response.getJSONArray("Value");
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject receivedArray = jarray.getJSONObject(i);
                    // optString returns an empty string for a missing key, so an absent field
                    // becomes "" instead of failing the whole parse.
                    String mvid = receivedArray.optString("MovieId");
                    String mviname =receivedArray.optString("MovieName");
                    String mvihrs = receivedArray.optString("MovieHours");
                    String mviimgid =receivedArray.optString("MovieImageId");
                    String mviclip = receivedArray.optString("MovieClip");
                    String hallid =receivedArray.optString("HallId");
                    String mviprice =receivedArray.optString("Rate");
                    String mviguest = receivedArray.optString("GuestRate");
                    String mvitype =receivedArray.optString("MovieType");
                    String mvilang =receivedArray.optString("Language");
                    String mvihallname = receivedArray.optString("HallName");
                    String hallcapacity = receivedArray.optString("SeatingCapacity");
                    String showid =receivedArray.optString("ShowId");
                    String showday =receivedArray.optString("ShowDay");
                    String showdate =receivedArray.optString("Showdate");
                    String showtime = receivedArray.optString("ShowTimeing");
                    String iscancel =receivedArray.optString("IsCancelled");
                    String cancereason =receivedArray.optString("CancelledReason");
                    String maxguest =receivedArray.optString("MaxGuestAllowed");

                // Each JSON field is copied one-to-one into a new MviDetails, one object per array
                // element.
                mviDetails= new MviDetails();
                mviDetails.setMovieId(mvid);
                mviDetails.setMovieName(mviname);
                mviDetails.setMovieHours(mvihrs);
                mviDetails.setMovieImageId(mviimgid);
                mviDetails.setMovieClip(mviclip);
                mviDetails.setHallId(hallid);
                mviDetails.setRate(mviprice);
                mviDetails.setGuestRate(mviguest);
                mviDetails.setMovieType(mvitype);
                mviDetails.setLanguage(mvilang);
                mviDetails.setHallName(mvihallname);
                mviDetails.setSeatingCapacity(hallcapacity);
                mviDetails.setShowId(showid);
                mviDetails.setShowDay(showday);
                mviDetails.setShowdate(showdate);
                mviDetails.setShowTimeing(showtime);
                mviDetails.setIsCancelled(iscancel);
                mviDetails.setCancelledReason(cancereason);
                mviDetails.setMaxGuestAllowed(maxguest);
                mviDetailary.add(mviDetails);
            }
        }catch (Exception e){
            exp = e.toString();
        }
        return mviDetailary;
    }

    @Override
    protected void onPostExecute(ArrayList<MviDetails> mviDetails) {
        super.onPostExecute(mviDetails);

        // On success with at least one movie, the stored list is replaced and the screen is
        // rebuilt from the database.
        if(exp.equalsIgnoreCase("")){
            if(mviDetails.size()>0) {
                // Stored rows are deleted first, so the count below is expected to be zero and the
                // fresh rows are inserted; the display is then read back from the database, not
                // from the parsed list.
                databaseUser.deletemvilist();
                    if(databaseUser.getmvicnt()<1) {
                        databaseUser.insertmvidata(mviDetails);
                    }
                    mviDetailary = databaseUser.getMvilist();
                ArrayList<MviDetails> mvilistfinal = databaseUser.getMvilist();
                list = (ListView) findViewById(R.id.listView);

                // mviDetailsnew now points to a new object, and a new adapter is built on it so
                // the click handler and filter save use the list the adapter shows.
                mviDetailsnew=new ArrayList<MviDetails>();
                mviDetailsnew = mvilistfinal;
                adapter = new CustomMvilist(MviList.this, mviDetailsnew);
                list.setAdapter(adapter);
                progressDialog.dismiss();
                }else{
                    // An empty "Value" array leaves both the stored movies and the current list
                    // unchanged.
                    Toast.makeText(MviList.this,"Movies Not Available",Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
        }
        else
        {
            // An exception whose text contains the ENETUNREACH error name, meaning the network is
            // unreachable, shows a non-cancelable alert whose OK button closes this screen; any
            // other error shows its text in a toast.
            if (exp.contains("ENETUNREACH")) {
                progressDialog.dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(MviList.this);
                builder.setCancelable(false);
                LayoutInflater inflater = LayoutInflater.from(MviList.this);
                View dialogView = inflater.inflate(R.layout.samplealert, null);
                builder.setView(dialogView);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                builder.show();
            } else {
                Toast.makeText(MviList.this, "Error" + exp, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }
        progressDialog.dismiss();
    }

}

}

/*
 * Shows the current member's room bookings under a circular club logo. onCreate binds the views,
 * wires the back button, and calls SetData, which reads the member account number and club name
 * from the "MyPrefs" preferences. SetData then starts two background tasks, one to download the
 * logo and one to fetch the bookings. The logo task stores a successful download in the
 * "clubimage" preferences as Base64 JPEG text. On a later failed download it falls back to that
 * stored copy, and then to a built-in image. The booking task checks connectivity, calls the REST
 * client, parses the reply into ConfDetails rows and fills the ListView, keeping a non-cancelable
 * progress dialog up meanwhile.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.ConfDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class MemBookedDetails extends Activity {


    /**
     * Opened on the "clubimage" file, which keeps the last downloaded logo as a Base64 string
     * under the key "Image".
     */
    SharedPreferences sharedpreferencesImage;
    private SimpleDateFormat dateFormatsampleSET;
    Bitmap bitmap;
    public static final String CLUBIMAGE = "clubimage";

    ImageView logo, back,add_image;
    ListView listViewdetails;

    ProgressDialog pd;
    TextView page, elcub;



    /**
     * Static, so it is shared by every instance. When it is 1, the logo is fetched only if
     * MainUtility.imageURL is non-empty; for any other value, including the default 0, the fetch
     * is always attempted.
     */
    public static int MODE;
    String clubname = "", image;
    String memAcc = "";

    Boolean isInternetPresent = false;

    ArrayList<ConfDetails> BookedDetails;

    Bitmap bm;
    ByteArrayOutputStream bytes;
    String base64image;

    /**
     * Non-null once a logo task has been started, so SetData starts at most one per instance.
     */
    IntialData loadLogo = null;

    /**
     * Set from the task's second parameter. On a successful download, 2 shows and caches the logo,
     * while 1 leaves both untouched.
     */
    int imagecheck = 0;

    /**
     * Starts with an empty bookings list that the booking task appends to.
     */
    public MemBookedDetails() {
        BookedDetails = new ArrayList<ConfDetails>();

        image = "";
        clubname = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_booked_details);
        Initializer();
        InitializeListener();
        // SetData relies on the views bound by Initializer and the listener setup above, so this
        // order must be kept.
        SetData();

    }

    public void Initializer() {

        page = (TextView) findViewById(R.id.name);
        logo = (ImageView) findViewById(R.id.imageView_logo);
        listViewdetails = (ListView) findViewById(R.id.listViewDetails);
        back = (ImageView) findViewById(R.id.back);


    }

    public void InitializeListener() {

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    public void SetData() {

        // Missing values default to "0" for the account number and "" for the club name; both are
        // passed unchanged to the booking request.
        memAcc = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString(
                "ac_no", "0");
        clubname = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString(
                "club_name", "");

        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE,
                Context.MODE_PRIVATE);

        if (MODE != 1) {

            if (loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }
        } else {
            if (!MainUtility.imageURL.equals("")) {
                if (loadLogo == null) {
                    loadLogo = new IntialData();
                    loadLogo.execute(MainUtility.imageURL, "2");
                }
            }

        }
        try {
            // The arguments arrive in doInBackground as params[0] (account) and params[1] (club
            // name), in that order.
            new AsyncMyBooking().execute(memAcc, clubname);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // SetData always passes "2", so a successful download is both displayed and cached.
            imagecheck = Integer.parseInt(params[1]);

            URL url;
            try {
                url = new URL(params[0]);
                // If the URL is malformed or the read fails, bitmap keeps whatever the field
                // already held, which is null on the first run; decodeStream also yields null for
                // data it cannot decode.
                InputStream in = (InputStream) url.getContent();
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
        protected void onPostExecute(Bitmap result) {
            BitmapDrawable bd;

            // Read before branching so that the else-if below can test whether a cached logo
            // exists.
            image = sharedpreferencesImage
                    .getString("Image", "");

            super.onPostExecute(result);

            // Fallback order is downloaded image, then cached Base64 image, then the built-in
            // placeholder. The cache is used only when the fetch gave no bitmap.
            if (result != null) {
                if (imagecheck == 1) {

                } else if (imagecheck == 2) {

                    logo.setImageBitmap(CircularImage.getCircleBitmap(result));

                    try {

                        bytes = new ByteArrayOutputStream();
                        // The JPEG is written at quality 100 and encoded with Base64.DEFAULT,
                        // matching the flag used to decode it in the fallback branch.
                        result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] ba = bytes.toByteArray();

                        base64image = Base64.encodeToString(ba,
                                Base64.DEFAULT);

                        SharedPreferences.Editor edit = sharedpreferencesImage
                                .edit();
                        edit.putString("Image", base64image);
                        edit.commit();

                    } catch (Exception e) {
                        e.getMessage().toString();
                    }

                }
                bd = new BitmapDrawable(getResources(), result);
            } else if (!image.equals("")) {
                try {

                    image = sharedpreferencesImage
                            .getString("Image", "");
                    // Taken only when the download produced no bitmap but a cached string exists;
                    // the cached bytes are decoded back into a bitmap and cropped to a circle like
                    // a fresh download.
                    byte[] bytearr = Base64.decode(image, Base64.DEFAULT);// Decoding
                    // to
                    // byte
                    // array
                    bm = BitmapFactory.decodeByteArray(bytearr, 0,
                            bytearr.length);
                    logo.setImageBitmap(CircularImage
                            .getCircleBitmap(bm));

                } catch (Exception e) {
                    e.getMessage().toString();
                }

            } else {

                // Last resort, used when there is neither a downloaded nor a cached logo.
                Bitmap user = BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_no_image);

                logo.setImageBitmap(CircularImage.getCircleBitmap(user));

            }

        }
    }

    protected class AsyncMyBooking extends
            AsyncTask<String, JSONObject, ArrayList<ConfDetails>> {
        /**
         * Stays null when there is no connection or the request throws, and onPostExecute treats
         * null as no data.
         */
        ArrayList<ConfDetails> returnlistValues;
        String server = "";


        @Override
        protected ArrayList<ConfDetails> doInBackground(String... params) {


            // check for Internet status
            isInternetPresent = new HasInternetAcess().isAvailable(MemBookedDetails.this);
            RestAPI restApi = new RestAPI();

            try {
                if (isInternetPresent) {
                    JSONObject jsonobject = restApi.cms_getMyRoomBookings(params[0], params[1]);
                    JSONParser jsonParser = new JSONParser();
                    returnlistValues = jsonParser.ParseBookedDetails(jsonobject);
                }
            } catch (Exception e) {
                // Marks that an exception occurred, so that onPostExecute shows the network error
                // message.
                server = "false";
                Log.d("AsyncCreateUser", String.valueOf(e.getMessage()));


            }


            return returnlistValues;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground; because the dialog is not cancelable,
            // it stays up until one of the onPostExecute branches dismisses it.
            pd = new ProgressDialog(MemBookedDetails.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
            pd.setCancelable(false);

        }

        @Override
        protected void onPostExecute(ArrayList<ConfDetails> json) {

            // isInternetPresent was set by doInBackground on the worker thread, so this branch
            // reflects the check made for this request.
            if (!isInternetPresent) {
                if (!isInternetPresent)
                    Toast.makeText(getApplicationContext(),
                            "No internet connection", Toast.LENGTH_LONG)
                            .show();
                pd.dismiss();
            } else {

                if (json != null) {
                    pd.dismiss();

                    // Copies each row's fields out and rebuilds them through the ConfDetails
                    // constructor, whose argument order is booked id, room type, check-out, room
                    // number, check-in.
                    String[] bookedkid = new String[json.size()];
                    String[] chkIns = new String[json.size()];
                    String[] chkOuts = new String[json.size()];
                    String[] roomno = new String[json.size()];
                    String[] roomtype = new String[json.size()];
                    for (int i = 0; i < json.size(); i++) {
                        bookedkid[i] = json.get(i).getBookedkid();
                        chkIns[i] = json.get(i).getChkIN();
                        chkOuts[i] = json.get(i).getChkOut();
                        roomno[i] = json.get(i).getroomno();
                        roomtype[i] = json.get(i).getRoomtype();

                    }

                    for (int j = 0; j < json.size(); j++) {
                        ConfDetails conf = new ConfDetails(bookedkid[j], roomtype[j], chkOuts[j], roomno[j], chkIns[j]);
                        BookedDetails.add(conf);
                        // BookedDetails is appended to and never cleared. A new adapter over the
                        // whole list is set on each pass, so the adapter from the last pass shows
                        // every row.
                        CustomBookedDetails custombook = new CustomBookedDetails(MemBookedDetails.this, BookedDetails);
                        listViewdetails.setAdapter(custombook);
                    }

                } else {
                    // The error message appears only when doInBackground caught an exception.
                    if (server.equals("false")) {
                        Toast.makeText(getApplicationContext(),
                                "Network error ,Something went Wrong",
                                Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                }

            }
        }


    }

}

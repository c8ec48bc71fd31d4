/*
 * Hosts the monthly bill dashboard. One button opens the bill screen for the current month and
 * year; the other fetches bill dates and opens the print screen for the first one returned. A
 * background task loads the club logo on creation and shows it as a circle. It caches the logo as
 * Base64 text in the clubimage preferences, and that cache is the fallback when a later download
 * yields no image. Member data comes from the MyPrefs preferences: the last-name key picks the
 * bill screen variant, and the integer mId is sent to the bill-date request. Both tasks write
 * results to activity fields and touch views only in their pre- and post-execute steps.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.MonthlyBillPrint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Monthlybilldashboard extends Activity {

    LinearLayout b1, b2, b3;
    SharedPreferences sharedpreferences;
    Bitmap bitmap, bm;
    ImageView logo;
    IntialData loadLogo = null;
    int imagecheck = 0;
    TextView title;
    ImageView add_image;
    public static final String CLUBIMAGE = "clubimage";
    ByteArrayOutputStream bytes;
    String base64image;
    SharedPreferences sharedpreferencesImage;
    String image = "";
    String sharedu = "";
    /**
     * Static, so one value is shared by every instance of this activity. When it equals 1, the
     * logo is loaded only if MainUtility.imageURL is not empty.
     */
    public static int MODE;
    String sharecdd = "";
    ArrayList<MonthlyBillPrint> arrayList;
    MonthlyBillPrint monthlyBillPrint;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_monthlybilldashboard);

        b1 = (LinearLayout) findViewById(R.id.billinginfo);
        b2 = (LinearLayout) findViewById(R.id.receiptinfo);
        title = (TextView) findViewById(R.id.name);

        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE,
                Context.MODE_PRIVATE);
        sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);

        sharedu = sharedpreferences.getString("lastNameKey", "");
        sharecdd = sharedpreferences.getString("CdeKey", "");

        logo = (ImageView) findViewById(R.id.imageView_logo);
        // The second argument "2" makes the task display and cache the logo. The first branch
        // loads whenever MODE is not 1; the second is reached only when MODE is 1 and a URL is
        // set.
        if (MODE != 1 && loadLogo == null) {
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL, "2");
        } else if (!MainUtility.imageURL.equals("")
                && loadLogo == null) {
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL, "2");
        }
        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                // Despite its name, this holds the year. The month is shifted by one because
                // Calendar months start at zero, so March gives 3.
                int mon_current = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;

                // Preferences are read again on each click, so a user name stored after onCreate
                // is the one used.
                sharedpreferences = getSharedPreferences("MyPrefs",
                        Context.MODE_PRIVATE);
                sharedu = sharedpreferences.getString("lastNameKey", "");

                // Only the part before the first dot is compared, ignoring case, so "scg.member"
                // selects the GC bill screen and "abc.x" the standard one.
                String sharedusername = sharedu.split("\\.")[0];

                if (sharedusername.equalsIgnoreCase("scg")) {
                    Intent button1 = new Intent(Monthlybilldashboard.this,
                            M_Monthlybill_newGC.class);
                    // Month and year are passed as strings rather than ints, so the receiving
                    // screen must parse them.
                    button1.putExtra("_monthString", month + "");
                    button1.putExtra("_localYear", mon_current + "");
                    startActivity(button1);

                } else {
                    Intent button1 = new Intent(Monthlybilldashboard.this,
                            M_Monthlybill_new.class);
                    button1.putExtra("_monthString", month + "");
                    button1.putExtra("_localYear", mon_current + "");
                    startActivity(button1);

                }
            }
        });

    //Monthlybilldate
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Asyncmonthlybilldate asyncmonthlybilldate=new Asyncmonthlybilldate();
                asyncmonthlybilldate.execute();
            }
        });

    }

    protected class Asyncmonthlybilldate extends AsyncTask<Void,Void,ArrayList<MonthlyBillPrint>>{
        @Override
        protected ArrayList<MonthlyBillPrint> doInBackground(Void... params) {
            RestAPI restAPI = new RestAPI();
            try {
                // Defaults to 0 when no member id has been stored, and that 0 is still sent.
                int mId = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                        .getInt("mId", 0);
                JSONObject jsonObject = restAPI.getMotthlybilldate(mId + "");
                JSONArray jarray = jsonObject.getJSONArray("Value");
                // Rebuilt on each run; it is an activity field written on the background thread
                // and handed back through the return value.
                arrayList = new ArrayList<>();
                for (int i = 0; i < jarray.length(); i++) {

                    JSONObject persondata = jarray.getJSONObject(i);
                    // optString returns an empty string for a missing key, so absent fields become
                    // "" rather than raising an error.
                    String billDate = persondata.optString("BillDate");
                    String billNumber = persondata.optString("BillNumber");
                    String instance = persondata.optString("Instance");

                    monthlyBillPrint = new MonthlyBillPrint();
                    monthlyBillPrint.setBillDate(billDate);
                    monthlyBillPrint.setBillNumber(billNumber);
                    monthlyBillPrint.setInstance(instance);
                    arrayList.add(monthlyBillPrint);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as a missing Value array or a network error, yields null,
                // which onPostExecute treats the same as an empty list.
                arrayList = null;
            }
            return arrayList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Monthlybilldashboard.this);
            progressDialog.setMessage("Loading Please Wait");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(ArrayList<MonthlyBillPrint> monthlyBillPrints) {
            super.onPostExecute(monthlyBillPrints);

            // Only the first entry is used. If its date is empty, the dialog closes but nothing
            // opens and no message is shown.
            if(monthlyBillPrints != null && monthlyBillPrints.size() > 0){

                progressDialog.dismiss();
                String billDate = monthlyBillPrints.get(0).getBillDate();
                String instance = monthlyBillPrints.get(0).getInstance();

                if(!(billDate == null ||billDate.equalsIgnoreCase(""))){
                    Intent button1 = new Intent(Monthlybilldashboard.this, Monthlybillprint.class);
                    button1.putExtra("Billdate", billDate);
                    button1.putExtra("Instance", instance);
                    startActivity(button1);
                }

            }else {
                progressDialog.dismiss();
                Toast.makeText(Monthlybilldashboard.this, "Monthly Bill Not Generated", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class IntialData extends AsyncTask<String, String, Bitmap> {

        protected Bitmap doInBackground(String... args) {
            // Stores the mode on the activity so that onPostExecute can decide whether to display
            // and cache the image.
            imagecheck = Integer.parseInt(args[1]);
            try {

                InputStream in = (InputStream) new URL(args[0]).getContent();
                // The stream is closed in finally whether or not decoding succeeds; decodeStream
                // returns null for data it cannot decode.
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
            // Returns the bitmap field, so after a caught URL or IO error it is whatever that
            // field already held, which is null on the first run.
            return bitmap;
        }

        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Reads the cached Base64 logo before branching; an empty string means nothing has
            // been cached yet.
            image = sharedpreferencesImage.getString("Image", "");

            if (bitmap != null) {

                // Mode 1 displays nothing; only mode 2 shows the download and caches it.
                if (imagecheck == 1) {

                } else if (imagecheck == 2) {
                    logo.setImageBitmap((CircularImage.getCircleBitmap(bitmap)));
                    try {

                        bytes = new ByteArrayOutputStream();

                        // The image is saved as JPEG at quality 100 and then encoded as Base64
                        // text, because it is stored in SharedPreferences as a string.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] byteArray = bytes.toByteArray();
                        base64image = Base64.encodeToString(byteArray,
                                Base64.DEFAULT);

                        SharedPreferences.Editor editor = sharedpreferencesImage
                                .edit();
                        editor.putString("Image", base64image);
                        // commit writes synchronously, so the cache is on disk before this method
                        // goes on.
                        editor.commit();

                    } catch (Exception e) {
                        e.getMessage().toString();
                    }
                }
                new BitmapDrawable(getResources(), bitmap);


            } else {

                // With no downloaded image, falls back to the cached logo, and to the bundled
                // placeholder when no cache exists.
                if (!image.equals("")) {
                    try {
                        image = sharedpreferencesImage.getString("Image", "");
                        // Flag 0 equals Base64.DEFAULT, matching the encoding used when the image
                        // was cached.
                        byte[] decodedByte = Base64.decode(image, 0);
                        bm = BitmapFactory.decodeByteArray(decodedByte, 0,
                                decodedByte.length);
                        logo.setImageBitmap(CircularImage.getCircleBitmap(bm));

                    } catch (Exception e) {
                        e.getMessage().toString();

                    }

                } else {
                    Bitmap tem = BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_no_image);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(tem));

                }
            }
        }
    }
}

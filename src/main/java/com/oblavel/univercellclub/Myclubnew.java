/*
 * Shows a club page with a circular logo and a vertical list of tappable module names read from
 * the local database, each opening Myclub with that module's web link. onCreate must run
 * Initializer, then InitializeListener, then SetData, because the listener and the logo task use
 * the views the first step finds. The logo comes from the IntialData task: a downloaded image is
 * shown and saved as Base64 in the "clubimage" preferences, and when the download yields nothing
 * the saved copy or a bundled placeholder is shown instead. For club id "64" three policy entries
 * are appended, and the system back key deletes the stored website rows.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavel.data.Webgetter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class Myclubnew extends Activity {

    DatabaseHelper db;
    ImageView logo, back;
    Bitmap bitmap, bm;
    TextView page,elcub;
    /**
     * Static, so shared by all instances; when it is 1 the logo is fetched only if
     * MainUtility.imageURL is non-empty, and any other value fetches unconditionally.
     */
    public static int MODE;
    ByteArrayOutputStream bytes;
    String base64image;
    public static final String CLUBIMAGE = "clubimage";
    ImageView add_image;
    /**
     * Holds the started logo task; SetData starts one only while this is null, so a second SetData
     * call on the same instance does not start another download.
     */
    IntialData loadLogo = null;
    SharedPreferences sharedpreferencesImage;
    /**
     * Base64 logo as read from preferences in onPostExecute; empty means nothing has been cached
     * yet.
     */
    String image = "";
    /**
     * Mode parsed from the task's second argument on the background thread and read later in
     * onPostExecute; only 2 shows and caches a downloaded logo.
     */
    int imagecheck = 0;
    /**
     * Overwritten on every loop pass in SetData, so afterwards they hold only the last row's
     * values.
     */
    String modules,links;
    LinearLayout l_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myclubnew);
        Initializer();
        InitializeListener();
        SetData();
    }
    /**
     * The back and logo fields stay null until this runs, so it must come before
     * InitializeListener and SetData.
     */
    public void Initializer()
    {
        page=(TextView)findViewById(R.id.name);
        logo = (ImageView) findViewById(R.id.imageView_logo);
       back=(ImageView)findViewById(R.id.back);

    }
public void InitializeListener()
{
    // The back arrow closes the screen with finish() alone, so unlike the system back key it
    // leaves the stored website rows in place.
    back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
}

    public void SetData()
    {
        TextView tv = null;
        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);
        // With MODE other than 1 the fetch starts even for an empty URL (new URL then throws and
        // the task falls back to the cache); with MODE 1 an empty URL skips the fetch and the logo
        // keeps its layout default.
        if (MODE != 1 && loadLogo == null) {
            loadLogo = new IntialData();
            // The "2" argument selects the branch in onPostExecute that both shows and caches the
            // download.
            loadLogo.execute(MainUtility.imageURL, "2");
        } else {
            if (!MainUtility.imageURL.equals("") && loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }
        }

       db = new DatabaseHelper(this);
        db.Websitecount();
        // Each returned link adds one text row plus a one-pixel divider; an empty list adds
        // nothing from the database.
        ArrayList<Webgetter> results = db.GetWeblinks();
        for (int i=0;i<results.size();i++)
        {
            modules=results.get(i).Module;
            links=results.get(i).Link;
            l_layout=(LinearLayout)findViewById(R.id.linear_layout);
            TextView text = new TextView(this);//creating new TextView

      /* Setting Text to TextView */
            text.setText(modules);
            text.setTextSize(20);
            // A fresh opaque colour per row: alpha 255 and each channel 0 to 255 from
            // nextInt(256), for example (255, 12, 200, 77).
            Random rnd=new Random();
            text.setTextColor(Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)));
            text.setGravity(Gravity.CENTER);
            // The row is added before its params are read because addView gives it default
            // LinearLayout params; before that getLayoutParams returns null and the cast and
            // setMargins below would fail.
            l_layout.addView(text);
            text.setPadding(20,20,20,20);
            View addLine = new View(this);
            addLine.setMinimumHeight(1);
            addLine.setBackgroundColor(getResources().getColor(
                    R.color.list_divider));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
            params.setMargins(15, 15, 15, 15);
            // The divider spans the parent's width at 1 pixel tall, is inset 10 on each side, and
            // is added right after its text row.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params2.setMargins(10, 0, 10, 0);
            text.setLayoutParams(params);
            addLine.setLayoutParams(params2);
            l_layout.addView(addLine);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The module name comes from the tapped view and its link is looked up at
                    // click time, because by then the modules and links fields hold only the last
                    // row's values.
                    String name= ((TextView)v).getText().toString();
                    Intent intent;
                    intent =new Intent(Myclubnew.this, Myclub.class);
                    intent.putExtra("webpage","page");
                    intent.putExtra("module",name);
                    String checklink=db.getwebsitelink(name);
                    intent.putExtra("weblink",checklink);
                    startActivity(intent);


                }
            });
        }

        SharedPreferences pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // A missing club id defaults to "0", so the policy entries appear only when "64" has been
        // stored.
        String ClubID = pref.getString("clubid", "0");
        if(ClubID.equals("64")) {
            // the layout is only looked up inside the loop above, which may not have run
            if (l_layout == null) {
                l_layout=(LinearLayout)findViewById(R.id.linear_layout);
            }

            // Each policy entry uses the theme text colour and a 15 margin, and is added to the
            // layout before its params are read, as with the module rows.
            tv = new TextView(this);//creating new TextView

      /* Setting Text to TextView */
            tv.setText("Privacy Policy");
            tv.setTextSize(20);
            tv.setTextColor(getResources().getColor(R.color.text_color));
            tv.setGravity(Gravity.CENTER);
            l_layout.addView(tv);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params1.setMargins(15, 15, 15, 15);
            tv.setLayoutParams(params1);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A generic view intent hands the document link to whichever installed app
                    // handles it.
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://drive.google.com/viewerng/viewer?embedded=true&url=http://203.0.113.10/Uv11/samplePaytmPrivacyPolicy.pdf"));
                    startActivity(viewIntent);
                }
            });
            tv = new TextView(this);//creating new TextView

      /* Setting Text to TextView */
            tv.setText("Terms and Conditions");
            tv.setTextSize(20);
            tv.setTextColor(getResources().getColor(R.color.text_color));
            tv.setGravity(Gravity.CENTER);
            l_layout.addView(tv);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params3.setMargins(15, 15, 15, 15);
            tv.setLayoutParams(params3);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://drive.google.com/viewerng/viewer?embedded=true&url=http://203.0.113.10/Uv11/samplePaytmTermsandConditions.pdf"));
                    startActivity(viewIntent);
                }
            });
            tv = new TextView(this);//creating new TextView

      /* Setting Text to TextView */
            tv.setText("Refund and Cancellation Policy");
            tv.setTextSize(20);
            tv.setTextColor(getResources().getColor(R.color.text_color));
            tv.setGravity(Gravity.CENTER);
            l_layout.addView(tv);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params2.setMargins(15, 15, 15, 15);
            tv.setLayoutParams(params2);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://drive.google.com/viewerng/viewer?embedded=true&url=http://203.0.113.10/Uv11/samplePaytmRefundandCancellation.pdf"));
                    startActivity(viewIntent);
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        finish();
        // Removes the stored website rows through the application context, since the activity is
        // already finishing.
        db=new DatabaseHelper(getApplicationContext());
        db.DeleteWebsite();
        finish();

    }


    /**
     * Downloads on a background thread and applies the result on the UI thread; takes the URL and
     * then a numeric mode string, and a non-numeric mode throws NumberFormatException before any
     * download.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override

        protected Bitmap doInBackground( String... params) {

            // Stored in the outer field because onPostExecute receives only the bitmap and needs
            // the mode too.
            imagecheck = Integer.parseInt(params[1]);

            try{

                URL url = new URL(params[0]);

                // getContent returns the response as a stream for image types; decodeStream yields
                // null for data it cannot decode, and the finally closes the stream either way.
                InputStream in = (InputStream)url.getContent();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }

            }

            catch (MalformedURLException ex)

            {

                ex.printStackTrace();

            }

            catch (IOException ex)

            {

                ex.printStackTrace();

            }

            // Returns the shared field: after a caught exception it still holds any bitmap from an
            // earlier run, or null on the first run.
            return bitmap;

        }



        @Override

        protected void onPostExecute(Bitmap result) {

            super.onPostExecute(result);
            // Read before branching so the fallback branch can test whether a copy was saved
            // earlier.
            image=sharedpreferencesImage.getString("Image","");


            if(result != null){
                // Only mode 2 shows and caches the download; for other modes a non-null result
                // leaves the logo unchanged.
                if(imagecheck != 1 && imagecheck == 2){
                    logo.setImageBitmap(CircularImage.getCircleBitmap(result));


                    try{
                        bytes = new ByteArrayOutputStream();
                        // Quality 100 JPEG, stored as Base64 under "Image" in the "clubimage"
                        // preferences, which Myprofile reads with the same name and key.
                        result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] image = bytes.toByteArray();

                        base64image=Base64.encodeToString(image, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image", base64image);
                        // commit writes to storage synchronously and returns only when the write
                        // has finished.
                        editor.commit();
                    }

                    catch(Exception  e){
                        e.getMessage();
                    }

                }



                BitmapDrawable ob = new BitmapDrawable(getResources(), result);



            }



            else if(!image.equals("")){



                // Fallback when the download gave no bitmap: decodes the saved Base64 JPEG;
                // malformed Base64 throws IllegalArgumentException, which is caught and leaves the
                // logo as it was.
                try{

                    image=sharedpreferencesImage.getString("Image", "");
                    byte[] decodearray = Base64.decode(image, Base64.DEFAULT);
                    bm = BitmapFactory.decodeByteArray(decodearray, 0, decodearray.length);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
                }



                catch(Exception  e){

                    e.getMessage();

                }



            }



            else{

                // Neither a download nor a cached copy exists, so the bundled placeholder is
                // cropped to a circle instead.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);

                logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));

            }


        }

    }
}

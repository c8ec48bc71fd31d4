/*
 * Shows the booking rules page in a web view, with a progress bar that follows the page load, and
 * loads a club logo in a background task. The task downloads the image from MainUtility.imageURL.
 * On success it draws the image as a circle and stores a Base64 JPEG copy of it in the "clubimage"
 * preferences. When the download yields no bitmap, it falls back to that stored copy, and then to
 * a bundled placeholder. Pressing back closes this screen and opens MviList.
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
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class BookingRegulation extends Activity {
    IntialData loadLogo = null;
    Bitmap bitmap,bm;

    TextView title;
    WebView webView_myclub;
    /**
     * Shared by every instance. When it is 1, the logo is fetched only if MainUtility.imageURL is
     * non-empty; for any other value it is fetched unconditionally.
     */
    public static int MODE=0;

    ProgressDialog progressDialog;
    private ProgressBar progress;
    ImageView add_image,logo;

    String base64image;
    public static final String CLUBIMAGE="clubimage";
    SharedPreferences sharedpreferencesImage;
    String image="";
    ByteArrayOutputStream bytes;
    /**
     * Set from the task's second argument; only the value 2 makes a downloaded logo get shown and
     * cached.
     */
    int imagecheck =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_booking_regulation);
        logo = (ImageView) findViewById(R.id.imageView_logo);
        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);

        // The loadLogo null check makes one instance start the task at most once. Both branches
        // pass the same arguments, so only the URL-emptiness test differs between them.
        if(MODE!=1&&loadLogo==null){
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL,"2");
        }else if(!MainUtility.imageURL.equals("")&&loadLogo==null){
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL, "2");
        }

        progressDialog = new ProgressDialog(this);
        progress=(ProgressBar) findViewById(R.id.progressBar);
        // A maximum of 100 matches the 0 to 100 progress that WebClub forwards from the web view.
        progress.setMax(100);
        Toast toasts = Toast.makeText(BookingRegulation.this,
                "Loading..Please Wait", Toast.LENGTH_LONG);
        toasts.setGravity(Gravity.CENTER, 0, 0);
        toasts.show();


        title=(TextView)findViewById(R.id.name);
        webView_myclub=(WebView)findViewById(R.id.webview_myclub);
        webView_myclub.getSettings().setJavaScriptEnabled(true);
        webView_myclub.getSettings().setLoadsImagesAutomatically(true);
        webView_myclub.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView_myclub.getSettings().setDomStorageEnabled(true);
        webView_myclub.setWebChromeClient(new WebClub());
        webView_myclub.loadUrl("http://203.0.113.10:8081/mmt/RulesAndRegulations");
        title.setText("Booking Regulation");

    }
    /**
     * Passes each page-load progress update to setValue, so the bar fills as the page loads.
     */
    public class WebClub extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setValue(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
    private void setValue(int newProgress) {

        progress.setProgress(newProgress);
    }
    /**
     * The result goes into the bitmap field, so a malformed URL or an IOException returns whatever
     * that field already holds. A stream that decodes to null returns null.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... url) {

            // The second argument must be a decimal string, or parseInt throws before any download
            // starts.
            imagecheck=Integer.parseInt(url[1]);
            try {
                // The stream is closed in the finally block even if decoding fails.
                InputStream in = (InputStream) new URL(url[0]).getContent();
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
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Read before the branch so the else-if can tell whether a cached copy exists.
            image=sharedpreferencesImage.getString("Image", "");
            if (bitmap != null) {
                if (imagecheck==2) {
                    logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));
                    try {

                        bytes = new ByteArrayOutputStream();

                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] b = bytes.toByteArray();
                        String EncodedImage =Base64.encodeToString(b, Base64.DEFAULT);
                        base64image=EncodedImage ;
                        // cache the logo for offline use
                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image",base64image);
                        // commit writes to disk synchronously on the UI thread, so the cached copy
                        // is in place once this returns.
                        editor.commit(); // commit changes
                    } catch (Exception e) {
                        e.getMessage().toString();
                    }
                }

                Drawable dis = new BitmapDrawable(getResources(), bitmap);

            } else if (!image.equals("")) {
                try {
                    image = sharedpreferencesImage.getString("Image", "");
                    byte[] imageBytes = Base64.decode(image, Base64.DEFAULT);
                    bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
                } catch (Exception e) {
                    e.getMessage().toString();
                }

            } else {
                // Reached only when there is neither a downloaded bitmap nor a cached string.
                Bitmap bitmaps = BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_no_image);
                logo.setImageBitmap(CircularImage.getCircleBitmap(bitmaps));
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Finishing before starting MviList keeps this screen off the back stack.
        finish();
        Intent intentOne = new Intent(BookingRegulation.this, MviList.class);
        startActivity(intentOne);
    }
}

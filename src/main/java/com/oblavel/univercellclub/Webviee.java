/*
 * Shows a title-less portrait screen with a WebView that holds a remote page in an iframe, a
 * progress bar fed by the page's load progress, and a circular club logo. IntialData downloads the
 * logo from MainUtility.imageURL on a background thread. A successful download is displayed and
 * cached as a Base64 JPEG in the clubimage preferences. If the download fails, the cached copy is
 * shown, or a bundled placeholder when nothing is cached.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class Webviee extends Activity{


    WebView wv;
    private ProgressBar progress;
    Bitmap decodedBitmap;
    ByteArrayOutputStream bytes;
    String base64image;
    ImageView logo;
    SharedPreferences sharedpreferencesImage;
    Bitmap bitmap;
    IntialData loadLogo;
    String image;
    int imagecheck;
    ProgressDialog progressDialog;
    ImageView add_image;
    /**
     * Static, so the same value is shared by every instance of this activity.
     */
    public static int MODE;
    String dataContent;
    /**
     * Name of the preferences file that keeps the cached logo under the key Image.
     */
    public static final String CLUBIMAGE = "clubimage";

    /**
     * loadLogo starts out null, so each new instance starts at most one logo download in onCreate.
     */
    public Webviee() {
        super();
        this.image = "";
        this.dataContent = null;
        this.loadLogo = null;
        this.imagecheck = 0;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_webviee);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.progressDialog = new ProgressDialog(this);
        (this.progress = (ProgressBar) this.findViewById(R.id.progressBar)).setMax(100);
        final TextView title = (TextView) this.findViewById(R.id.name);

        logo= (ImageView) this.findViewById(R.id.imageView_logo);
        this.sharedpreferencesImage = this.getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);

        // When MODE is not 1, the logo is always fetched; when MODE is 1, it is fetched only if
        // MainUtility.imageURL is non-empty. Both branches pass mode 2, so the logo is displayed
        // and cached.
        if(MODE!=1&&this.loadLogo==null){
            this.loadLogo = new IntialData();
            this.loadLogo.execute(new String[] { MainUtility.imageURL,"2"});
        }else if(!MainUtility.imageURL.equals("")&&this.loadLogo==null){
            this.loadLogo = new IntialData();
            this.loadLogo.execute(new String[] { MainUtility.imageURL,"2"});
        }


        this.wv = (WebView) this.findViewById(R.id.webView1);
        this.wv.getSettings().setCacheMode(2);
        this.wv.getSettings().setCacheMode(2);
        // API level 19 and up draws the WebView in a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= 19) {
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.wv.setVisibility(View.VISIBLE);
        this.progress.setProgress(0);
        this.wv.setWebChromeClient(new MyWebViewClient());
        this.wv.getSettings().setAllowFileAccess(true);
        this.wv.getSettings().setBuiltInZoomControls(true);
        this.wv.getSettings().setLoadWithOverviewMode(true);
        this.wv.getSettings().setUseWideViewPort(true);
        this.wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The page is loaded as inline HTML whose iframe fills the view at 100% width and height
        // without a border.
        wv.loadData("<iframe src='http://203.0.113.10/uv4/um/chembur.html#&embedded=true' width='100%' height='100%'  style='border: none;'></iframe>", "text/html", "UTF-8");
    }

    public void setValue(final int progress) {
        this.progress.setProgress(progress);
    }


    /**
     * Forwards each page load progress value to setValue before the default handling.
     */
    private class MyWebViewClient extends WebChromeClient
    {
        public void onProgressChanged(final WebView view, final int newProgress) {
            Webviee.this.setValue(newProgress);

            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Takes a URL and a mode number as strings; the mode goes into imagecheck, and only mode 2
     * displays and caches the result.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(final String... strings) {
            imagecheck = Integer.parseInt(strings[1]);
            try {
                URL url = new URL(strings[0]);
                InputStream in = (InputStream) url.getContent();
                try {
                    Webviee.this.bitmap = BitmapFactory
                            .decodeStream(in);
                } finally {
                    // The finally block closes the stream even when decoding throws.
                    in.close();
                }
                // The placeholder is loaded only when nothing was decoded and no cached image
                // exists. If a cache exists, null is returned so that onPostExecute falls back to
                // the cache.
                if(Webviee.this.bitmap==null && sharedpreferencesImage.getString("Image", "").equals("")){
                    bitmap = BitmapFactory.decodeResource(Webviee.this.getResources(),
                            R.drawable.icon_no_image);
                }
            } catch (MalformedURLException e) {
                // On a bad URL or a read failure, whatever the bitmap field already holds is
                // returned, which is null on a fresh instance.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return Webviee.this.bitmap;
        }

        @Override
        protected void onPostExecute(final Bitmap result) {
            super.onPostExecute(result);


            // Read up front so the null-result branch can choose between the cached logo and the
            // placeholder.
            image = sharedpreferencesImage.getString("Image", "");

            if (result != null) {
                // Mode 1 leaves the logo untouched; mode 2 shows it cropped to a circle and
                // replaces the cached copy.
                if(imagecheck == 1){

                }else if(imagecheck == 2){
                    logo.setImageBitmap(CircularImage.getCircleBitmap(result));

                    try{
                        bytes = new ByteArrayOutputStream();
                        // The JPEG is written at quality 100, then Base64-encoded and stored under
                        // Image; commit writes it before returning.
                        result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] image = bytes.toByteArray();
                        base64image = Base64.encodeToString(image, Base64.DEFAULT);
                        SharedPreferences.Editor editor=sharedpreferencesImage.edit();
                        editor.putString("Image",base64image);
                        editor.commit();
                    }catch(Exception e){
                        e.getMessage().toString();
                    }
                }

                new BitmapDrawable(Webviee.this.getResources(), result);
            }
            else if(!image.equals("")){
                // The download gave no bitmap, so the cached Base64 JPEG is decoded and shown
                // instead.
                try{
                    image = sharedpreferencesImage.getString("Image", "");
                    byte[] decodeByte  = Base64.decode(image,Base64.DEFAULT);
                    decodedBitmap = BitmapFactory.decodeByteArray(decodeByte,0,decodeByte.length);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(decodedBitmap) );
                }catch(Exception e){
                    e.getMessage().toString();
                }
            }
            else {
                // With no download and no cache, the bundled placeholder is shown as the circular
                // logo.
                Bitmap b= BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_no_image);

                logo.setImageBitmap(CircularImage.getCircleBitmap(b) );

            }



        }

    }
}

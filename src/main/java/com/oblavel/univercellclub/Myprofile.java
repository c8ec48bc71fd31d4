/*
 * Profile screen with three swipeable tabs titled Member, Dependent and Qrcode, joined to a
 * sliding tab strip, with a circular club logo above them. The logo follows the same path as on
 * the club page: the IntialData task downloads MainUtility.imageURL, shows it and saves it as
 * Base64 under "Image" in the "clubimage" preferences, then falls back to that saved copy and then
 * a bundled placeholder. Because both screens use that key, a logo saved on either screen is shown
 * by the other when a download fails.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class Myprofile extends FragmentActivity {
ViewPager pager;
    ImageView logo;
    ImageView add_image;
    String membername;
    Bitmap bitmap, bm;
    /**
     * Static and separate from the club page's MODE; a value of 1 makes the fetch depend on a
     * non-empty URL.
     */
    public static int MODE;
    ByteArrayOutputStream bytes;
    String base64image;
    public static final String CLUBIMAGE = "clubimage";

    IntialData loadLogo = null;
    SharedPreferences sharedpreferencesImage;
    String image = "";
    TextView pagename,appname;
    int imagecheck = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myproactivity);
        pagename=(TextView)findViewById(R.id.name);
        pager = (ViewPager)findViewById(R.id.pager);
        // The strip takes its tab count and titles from the pager's adapter, so the adapter is set
        // before setViewPager.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        PagerSlidingTabStrip tabs= (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        logo=(ImageView)findViewById(R.id.imageView_logo);

        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);

        // Starts at most one task per instance; with MODE other than 1 an empty URL still starts
        // it, and the MalformedURLException it raises sends the task to the cached or placeholder
        // logo.
        if(MODE!=1 && loadLogo == null)
        {
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL,"2" );
        }
        else{
            if(!MainUtility.imageURL.equals("") && loadLogo == null)

            {
                loadLogo = new IntialData();

                loadLogo.execute(MainUtility.imageURL,"2" );

            }
        }

        }

    /**
     * FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem builds a
     * tab's fragment only the first time its position is needed.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0) // if the position is 0 we are returning the First tab
            {
                Membertab tab1 = new Membertab();
                return tab1;
            }
            else if(position==1)
            {
                Dependentab tab2 = new Dependentab();
                return tab2;
            }
            else if(position==2)
            {
                QrcodeProfile tab3 = new QrcodeProfile();
                return tab3;
            }
            else
            {
                return null;
            }
        }

        @Override
        public int getCount() {
            // Must match getItem and getPageTitle, which return null and an empty title for
            // positions past 2.
            return 3; //As there are only 3 Tabs
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0)
            {
                // Titles are padded with spaces, which widens each label in the strip.
                return "    Member  ";
            }

            else if(position==1)
            {
                return "    Dependent   ";
            }
            else if(position==2)
            {
                return "    Qrcode  ";
            }
            else
            {
                return "";
            }
        }
    }
    /**
     * Same download-and-cache task as on the club page, writing its mode and bitmap into this
     * activity's fields.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            imagecheck = Integer.parseInt(params[1]);

            try{

                URL url = new URL(params[0]);

                // A non-image response decodes to null. An exception leaves the field at its
                // previous value, which is null on the first run.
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
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Read first so the else branch knows whether a saved copy exists.
            image=sharedpreferencesImage.getString("Image","");
            if(result != null){
                // Mode 2, as passed from onCreate, both shows and caches the download.
                if(imagecheck != 1 && imagecheck == 2){
                  logo.setImageBitmap(CircularImage.getCircleBitmap(result));


                    try{
                        bytes = new ByteArrayOutputStream();
                        result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] image = bytes.toByteArray();

                        base64image=Base64.encodeToString(image, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image", base64image);
                        editor.commit();
                    }
                    catch(Exception  e){
                        e.getMessage().toString();
                    }
                }

                BitmapDrawable ob = new BitmapDrawable(getResources(), result);

            }

            else if(!image.equals("")){


                try{
                    image=sharedpreferencesImage.getString("Image", "");
                    byte[] decodearray = Base64.decode(image, Base64.DEFAULT);
                    // The fallback decodes the saved JPEG; any exception thrown while decoding is
                    // caught and leaves the logo unchanged.
                    bm = BitmapFactory.decodeByteArray(decodearray, 0, decodearray.length);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(bm));


                }

                catch(Exception  e){

                    e.getMessage().toString();
                }



            }

            else{

                // Placeholder when neither a download nor a saved copy is available.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);

                logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));

            }


        }
    }

}

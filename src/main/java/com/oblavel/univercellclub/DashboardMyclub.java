/*
 * Shows the club dashboard: a round club logo, six section tiles and a way into a map of
 * affiliated clubs. onCreate wires the views, starts the IntialData logo download and sets the
 * tile listeners; five tiles open Myclub with a "webpage" extra naming a section, and the sixth
 * opens Newmap. A decoded logo is cached as Base64 JPEG under "Image" in the "clubimage"
 * preferences. A later failed download falls back to that cache, then to a bundled placeholder.
 * From the sixth tile, the affiliated-club list is fetched through RestAPI and stored with
 * DatabaseHelper only while the database count is zero.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.Mapgetter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardMyclub extends Activity{
	  public static final String CLUBIMAGE = "clubimage";
	LinearLayout l1,l2,l3,l4,l5,l6;
	DatabaseHelper db;
    ProgressDialog pd; 
    ImageView logo;
    TextView title;
	ImageView add_image;
    IntialData loadLogo = null;
    Bitmap bitmap;
    /**
     * Holds the cached Base64 logo read in onPostExecute; an empty string means nothing has been
     * cached yet.
     */
    String image = "";
    SharedPreferences sharedpreferencesImage;
    String base64image;
    ByteArrayOutputStream bytes;
    Bitmap bm;
    /**
     * Static, so its value is shared by every instance; 1 makes onCreate skip the unconditional
     * download and load the logo only when the URL is non-empty.
     */
    public static int MODE;
	/**
	 * Written on the background thread from the second execute argument and read later in
	 * onPostExecute; only the value 2 leads to display and caching.
	 */
	int imagecheck = 0;
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_myclub);
		l1 = (LinearLayout)findViewById(R.id.facilities);
		l2 = (LinearLayout)findViewById(R.id.quickevents);
		l3 = (LinearLayout)findViewById(R.id.golf);
		l4 = (LinearLayout)findViewById(R.id.gogreen);
		l5 = (LinearLayout)findViewById(R.id.teetips);
		l6  = (LinearLayout)findViewById(R.id.affi);
		title = (TextView)findViewById(R.id.name);
		db = new DatabaseHelper(DashboardMyclub.this);
		logo = (ImageView) findViewById(R.id.imageView_logo);
		  sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);
		// "2" marks the download as the club logo
		if (MODE == 1) {
			
		} else {
			// loadLogo is always null here because onCreate runs once per instance, so outside
			// MODE 1 the download starts even with an empty URL; new URL("") throws
			// MalformedURLException, and onPostExecute then uses the cache or placeholder.
			if (loadLogo == null) {
				loadLogo = new IntialData();
				loadLogo.execute(MainUtility.imageURL,"2");
			}
		}
		// With MODE not 1 the task was just assigned, so this block only runs in MODE 1, where it
		// skips an empty URL.
		if ((!MainUtility.imageURL.equals("")) && (loadLogo == null)) {
			loadLogo = new IntialData();
			loadLogo.execute(MainUtility.imageURL,"2");
		}
		 // Tiles l1 to l5 differ only in the "webpage" value that Myclub receives, for example
		 // "golf" for l3.
		 l1.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                 Intent intent = new Intent(DashboardMyclub.this, Myclub.class);
                 intent.putExtra("webpage","facilities");
                 startActivity(intent);

             }
        });
		 l2.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                 Intent intent = new Intent(DashboardMyclub.this, Myclub.class);
                 intent.putExtra("webpage","quickevents");
                 startActivity(intent);

             }
        });
		 l3.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                 Intent intent = new Intent(DashboardMyclub.this, Myclub.class);
                 intent.putExtra("webpage","golf");
                 startActivity(intent);

             }
        });
		 l4.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                 Intent intent = new Intent(DashboardMyclub.this, Myclub.class);
                 intent.putExtra("webpage","gogreen");
                 startActivity(intent);

             }
        });
		 l5.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                 Intent intent = new Intent(DashboardMyclub.this, Myclub.class);
                 intent.putExtra("webpage","teetips");
                 startActivity(intent);

             }
        });
		 l6.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
            	 // Fetch and store the affiliated clubs only when db.AffiliatedClubcount() is 0;
            	 // otherwise open Newmap without a request.
            	 if(db.AffiliatedClubcount()==0){
            		 try {
            			 // A new task starts on each tap while the count is zero; the
            			 // non-cancelable dialog shown in onPreExecute keeps further taps from
            			 // reaching the tile until it is dismissed.
            			 new AsyncAffliatedclubs().execute();
         	        } catch (Exception e) {
         	            String tt = e.getMessage().toString();
         	        }  
            	 }
            	 else
            	 {
            		 Intent intent = new Intent(DashboardMyclub.this, Newmap.class);
                     startActivity(intent);
            	 }
				
             }
        });
	}
	private class IntialData extends AsyncTask<String, String, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params1) {
			// The second argument must be integer text such as "2"; parseInt runs before the try,
			// so other text isn't caught by this method's handlers.
			imagecheck = Integer.parseInt(params1[1]);
			try {
				URL newurl = new URL(params1[0]);
				// Data that cannot be decoded gives null. A bad URL or an IO failure returns the
				// field's earlier value, which is null on this activity's only download.
				InputStream in = (InputStream) newurl.getContent();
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
		protected void onPostExecute(Bitmap bitmap1) {
			super.onPostExecute(bitmap1);
			 // Read before branching so the else-if can tell whether a cached logo exists when the
			 // download gave null.
			 image = sharedpreferencesImage.getString("Image", "");
			if (bitmap1 != null) {
				// Only the club logo is shown and cached.
				if (imagecheck == 2) {
					logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap1));
					try {
						 bytes = new ByteArrayOutputStream();
						 // JPEG keeps no transparency, so any transparent pixels are stored
						 // flattened; quality 100 limits further loss on each re-cache.
						 bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
						 byte[] byteArray = bytes.toByteArray();
						  // Base64.DEFAULT adds line breaks, which the DEFAULT decode in the
						  // fallback branch accepts.
						  base64image = Base64.encodeToString(byteArray, Base64.DEFAULT);
						  Editor imageedit = sharedpreferencesImage.edit();
	                   
	                      //encoded image
	                      imageedit.putString("Image", base64image);
	                      // commit writes synchronously, so the new logo is stored before this
	                      // callback returns.
	                      imageedit.commit();
					}catch(Exception e)
					{
						 String tt = e.getMessage().toString();
					}
				}
				
				Drawable d = new BitmapDrawable(getResources(), bitmap1);

			} else if(!image.equals(""))
			{
				// fall back to the logo cached in preferences
				try {
					 image = sharedpreferencesImage.getString("Image", "");
					// A string that isn't valid Base64 makes decode throw
					// IllegalArgumentException, which the catch below handles, leaving the logo
					// view as it was.
					byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
					 bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
					logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
				}catch(Exception e)
				{
					 String tt = e.getMessage().toString();
				}
			}
			else {
				// Reached when the download failed and nothing is cached; this local image hides
				// the String field of the same name.
				Bitmap image = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_no_image);
				logo.setImageBitmap(CircularImage.getCircleBitmap(image));
			}
		}
	}
    /**
     * Loads the affiliated club list from Value.Table into Mapgetter objects. If parsing stops
     * partway, none of the clubs read so far are handed to db.addclubs.
     */
    protected  class AsyncAffliatedclubs extends AsyncTask<String, Void, String> {

        String masterStoreArrayList= null;
        Long  storeInsertCount = null;
        /**
         * Filled on the background thread and read in onPostExecute, which AsyncTask runs only
         * after doInBackground has returned.
         */
        ArrayList<Mapgetter> clubs = new ArrayList<Mapgetter>();
        @Override
        protected String doInBackground(String... arg0) {
            RestAPI ob = new RestAPI();
            try {

                // The response must have the shape {"Value":{"Table":[...]}}; a missing key makes
                // getJSONObject or getJSONArray throw, and the catch below leaves the list empty.
                JSONObject value = ob.GetAffliatedClubList();
                JSONObject ok = value.getJSONObject("Value");
                JSONArray table = ok.getJSONArray("Table");
                masterStoreArrayList = "";
                for (int i = 0; i < table.length(); i++) {
                    JSONObject jsonChildNode = table.getJSONObject(i);
                    // optString returns an empty string for an absent key, so a row lacking fields
                    // still becomes a club whose missing values are empty strings.
                    String OutletName = jsonChildNode.optString("AffiliationClubName").toString();
                    String pincode = jsonChildNode.optString("PinCode").toString();
                    String phoneno = jsonChildNode.optString("PhoneNumber").toString();
                    String country = jsonChildNode.optString("Country").toString();
                    String state = jsonChildNode.optString("State").toString();
                    String city = jsonChildNode.optString("City").toString();
                    String clubaddress = jsonChildNode.optString("ClubAddress").toString();
                    String lattiude = jsonChildNode.optString("Lattitude").toString();
                    String longitude = jsonChildNode.optString("Longitude").toString();
                    String code = jsonChildNode.optString("AffiliationClubCode").toString();
                    Mapgetter article = new Mapgetter();

                    article.setCity(city);
                    article.setClubname(OutletName);
                    article.setPincode(pincode);
                    article.setPhoneno(phoneno);
                    article.setCountry(country);
                    article.setState(state);
                    article.setClubaddress(clubaddress);
                    article.setLattitudeg(lattiude);
                    article.setLongitudeg(longitude);
                    article.setClubcode(code);
                    clubs.add(article);
                }
            } catch (Exception err) 
            {
                err.printStackTrace();
                clubs.clear();
            }

            return masterStoreArrayList;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(DashboardMyclub.this);
            pd.show();
            // Non-cancelable so Back can't close the dialog while the request is running.
            pd.setCancelable(false);
            pd.setMessage("Please wait loading ....");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // Called even when the list is empty; success is then judged by the database count
            // rather than by the size of the list.
            db.addclubs(clubs);
            if(db.AffiliatedClubcount()>0)
            {
            	Intent intent = new Intent(DashboardMyclub.this, Newmap.class);
                startActivity(intent);
            }
            else
            {
            	// The tile listener checks the count again, so a later tap retries the fetch.
            	Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();;
            }
        }
    }
}

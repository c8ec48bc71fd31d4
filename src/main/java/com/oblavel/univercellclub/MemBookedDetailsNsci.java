/*
 * Shows a member's room bookings in a list, with a club logo in the header. onCreate reads the
 * account number from "MyPrefs" and starts two background tasks. IntialData downloads the logo,
 * shows it as a circle and caches it as Base64 in the "clubimage" preferences. When the download
 * fails, it shows the cached copy or a placeholder. AsyncMyBooking checks connectivity, fetches
 * and parses the bookings off the UI thread under a progress dialog, then copies each result into
 * BookedDetails and binds it to the list.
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

public class MemBookedDetailsNsci extends Activity {
	/**
	 * Taken from MainActivity.USER when the activity is constructed and sent as the second
	 * booking-query argument.
	 */
	String clubname = MainActivity.USER;
	private SimpleDateFormat dateFormatsampleSET;
	TextView page, elcub;
	ListView listViewdetails;

	ProgressDialog pd;
	Boolean isInternetPresent = false;
	/**
	 * Static, so every instance shares it; only the value 1 makes the logo download depend on a
	 * non-empty URL.
	 */
	public static int MODE;
	ArrayList<ConfDetails> BookedDetails = new ArrayList<ConfDetails>();
	ImageView add_image, logo;
	/**
	 * Stays non-null after the first start, so this instance starts at most one logo task.
	 */
	IntialData loadLogo = null;
	String base64image;
	Bitmap bm, bitmap;
	String image = "";
	ByteArrayOutputStream bytes;
	
	public static final String CLUBIMAGE = "clubimage";
	SharedPreferences sharedpreferencesImage;
	/**
	 * Set from the logo task's second argument; only the value 2 leads to the logo being displayed
	 * and cached.
	 */
	int imagecheck = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mem_booked_details);
		page = (TextView) findViewById(R.id.name);
		logo = (ImageView) findViewById(R.id.imageView_logo);
		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);
		
		SharedPreferences member = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		// Falls back to "0" when no account number has been saved.
		String acno = member.getString("ac_no", "0");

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

		
		dateFormatsampleSET = new SimpleDateFormat("dd MMM yyyy");
		listViewdetails = (ListView) findViewById(R.id.listViewDetails);
		// The account number becomes args[0] and the club name args[1] in doInBackground.
		new AsyncMyBooking().execute(acno, clubname);

	}

	private class IntialData extends AsyncTask<String, String, Bitmap> {

		protected Bitmap doInBackground(String... args) {
			// The string "2" passed by onCreate parses to 2.
			imagecheck = Integer.parseInt(args[1]);
			try {

				// On a bad URL or I/O failure, the method returns the bitmap field as it already
				// stands, which is null unless an earlier decode succeeded.
				InputStream in = (InputStream) new URL(args[0]).getContent();
				try {
					// decodeStream yields null when the bytes are not a decodable image, which
					// sends onPostExecute to the fallback branch.
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					// The finally block closes the stream even when decoding throws.
					in.close();
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// Read before branching so the fallback can tell whether a cached logo exists.
			image = sharedpreferencesImage.getString("Image", "");
			
			
			if (bitmap != null) {
				if(imagecheck==1){

				}
				else if(imagecheck==2){
				
				logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));
				try {
					bytes = new ByteArrayOutputStream();
					// Quality 100 JPEG bytes are Base64-encoded because SharedPreferences stores
					// only strings.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
					byte[] byteArray = bytes.toByteArray();

					base64image = Base64.encodeToString(byteArray,
							Base64.DEFAULT);
					
					SharedPreferences.Editor edit = sharedpreferencesImage.edit();
					edit.putString("Image", base64image);
					// commit writes synchronously, so the cache is on disk before the method
					// returns.
					edit.commit();
				} catch (Exception e) {
						e.getMessage().toString();
				}
				 
			}
				BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap);
			} else {
				// A null bitmap after a failed or undecodable download falls back to the cached
				// logo, then to the placeholder.
				if (!image.equals("")) {
					try {
						image = sharedpreferencesImage.getString("Image", "");
						byte[] decodedString = Base64.decode(image,
								Base64.DEFAULT);
						// A string that fails to decode is caught below, and the logo keeps its
						// previous image.
						bm = BitmapFactory.decodeByteArray(decodedString, 0,
								decodedString.length);
						logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
					} catch (Exception e) {						
						e.getMessage().toString();
					}

				} else {
					// The placeholder is used when nothing was downloaded and nothing is cached.
					Bitmap icon = BitmapFactory.decodeResource(getResources(),
							R.drawable.icon_no_image);
					logo.setImageBitmap(CircularImage.getCircleBitmap(icon));
				}
			}
			
		}
	}

	protected class AsyncMyBooking extends
			AsyncTask<String, JSONObject, ArrayList<ConfDetails>> {

		/**
		 * Becomes "false" only when the fetch or parse throws; onPostExecute reads it to choose
		 * the network-error toast.
		 */
		String server = "";

		@Override
		protected ArrayList<ConfDetails> doInBackground(String... args) {
			ArrayList<ConfDetails> data = null;
			HasInternetAcess haveInternet = new HasInternetAcess();
			// Stored in the activity field so onPostExecute can tell offline from a failed
			// request.
			isInternetPresent = haveInternet.isAvailable(MemBookedDetailsNsci.this);
			RestAPI service = new RestAPI();

			try {

				if (isInternetPresent) {
					JSONObject bookingresult = service
							.cms_getMyRoomBookings_nsci(args[0], args[1]);
					JSONParser parser = new JSONParser();
					// data stays null when offline or when an exception is caught.
					data = parser.ParseBookedDetails_nsci(bookingresult);

				}

			} catch (Exception e) {
				server = "false";
				Log.d("AsyncCreateUser", String.valueOf(e.getMessage()));
			}
			return data;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(MemBookedDetailsNsci.this);
			pd.setMessage("Loading.. please wait");
			pd.show();
			// Not cancelable, so the user cannot dismiss the dialog while the bookings load.
			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(final ArrayList<ConfDetails> conList) {
			if (!isInternetPresent) {

				if (!isInternetPresent) {
					Toast.makeText(getApplicationContext(),
							"No internet connection", Toast.LENGTH_LONG).show();
				}
				pd.dismiss();
			} else {

				if (conList != null) {
					pd.dismiss();
					// These are parallel arrays: index j holds fields of the same booking.
					String[] BookedKid = new String[conList.size()];
					String[] CheckIn = new String[conList.size()];
					String[] CheckOut = new String[conList.size()];
					String[] RoomNo = new String[conList.size()];
					String[] RoomType = new String[conList.size()];

					for (int j = 0; j < conList.size(); j++) {

						BookedKid[j] = conList.get(j).getBookedkid();
						CheckIn[j] = conList.get(j).getChkIN();
						CheckOut[j] = conList.get(j).getChkOut();
						RoomNo[j] = conList.get(j).getroomno();
						RoomType[j] = conList.get(j).getRoomtype();

					}
					for (int k = 0; k < conList.size(); k++) {

						// The constructor takes room type, room number, booked kid, check-in and
						// check-out in that order.
						ConfDetails list = new ConfDetails(RoomType[k], RoomNo[k],
								BookedKid[k], CheckIn[k], CheckOut[k]);
						BookedDetails.add(list);

						// The adapter set after the final item wraps the whole accumulated
						// BookedDetails list.
						CustomBookedDetailsNSCI adapter = new CustomBookedDetailsNSCI(
								MemBookedDetailsNsci.this, BookedDetails);

						listViewdetails.setAdapter(adapter);
					}
				} else {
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

/*
 * Shows the signed-in member's movie bookings in a list, under a circular club logo. onCreate
 * starts up to two background tasks. IntialData downloads the logo from MainUtility.imageURL; if
 * that fails it falls back to a Base64 JPEG cached under key "Image" in the "clubimage"
 * preferences, or to a no-image icon. AsyncMybooking runs only when a connection is detected: it
 * fetches the booking report for the member id stored in "MyPrefs" and binds it to the ListView
 * through CustomMyMviBooked. Both tasks report back through the activity's fields, and Myclub
 * reads and writes the same logo cache.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.MviBookingdata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MviMyBooking extends Activity {
	ListView list;
	TextView pagename, appname;
	ArrayList<MviBookingdata> arrayList;
	ConnectionDetector connectionDetector;
	Boolean isinternetpresent;
	ProgressDialog progressDialog;
	CustomMyMviBooked adapter;
	MviBookingdata mviBookingdata;
	/**
	 * Holds MODE_PRIVATE (0) unless reassigned; onCreate compares it with 1 to choose which logo
	 * branch runs.
	 */
	public static int MODE = Activity.MODE_PRIVATE;
	StubProvider.DatabaseUser databaseUser;
	public static final String CLUBIMAGE = "clubimage";
	/**
	 * Non-null once a logo task has been started, so the same activity instance never starts a
	 * second one.
	 */
	com.oblavel.univercellclub.MviMyBooking.IntialData loadLogo=null;
	Bitmap bitmap,bm;
	String base64image;
	SharedPreferences sharedpreferencesImage;
	ByteArrayOutputStream bytes;
	/**
	 * Mode given to IntialData as its second argument; only 2 both shows and caches a downloaded
	 * logo.
	 */
	int imagecheck = 0;
	String image="";
	ImageView logo;

	
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mvi_my_booking);
		
		logo=(ImageView) findViewById(R.id.imageView_logo);
		
		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);
		// With MODE at its initial 0 and no task yet, this branch always runs, even for an empty
		// URL; the else-if, which skips an empty URL, is reached only when MODE is 1.
		if (MODE != 1 && loadLogo == null)
		{
			loadLogo = new com.oblavel.univercellclub.MviMyBooking.IntialData();
			loadLogo.execute(MainUtility.imageURL, "2");
		}
		else if (!MainUtility.imageURL.equals("") && loadLogo == null)
		{
			loadLogo = new IntialData();
			loadLogo.execute(MainUtility.imageURL, "2");
		}
		
		pagename = (TextView) findViewById(R.id.name);
		connectionDetector = new ConnectionDetector(this);
		isinternetpresent = connectionDetector.isConnectingToInternet();
		list = (ListView) findViewById(R.id.listView);
		// The booking fetch needs the network, so without it only a toast appears and the list
		// stays empty.
		if (isinternetpresent) {
			new AsyncMybooking().execute();
		} else {
			Toast.makeText(MviMyBooking.this, "Need Internet Connection",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Takes (url, mode). It downloads and decodes the logo in the background, then on completion
	 * shows it or a fallback.
	 */
	private class IntialData extends AsyncTask<String, String, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			imagecheck = Integer.parseInt(params[1]);
			try {
				InputStream in = (InputStream) new URL(
						params[0]).getContent();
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
			// A malformed URL or I/O failure is only printed, and the bitmap field is returned as
			// it is: null unless an earlier run set it. decodeStream also yields null for data it
			// cannot decode.
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Read before branching so the failed-download path can tell whether a cached copy
			// exists.
			image = sharedpreferencesImage.getString("Image", "");
			if (result != null) {

				// Any mode other than 2 leaves the downloaded logo neither shown nor cached.
				if (imagecheck != 1) {
					if (imagecheck == 2) {

					    logo.setImageBitmap(CircularImage.getCircleBitmap(result));
						  
						try {
							
							/*************SHARE PREFERENCES METHOD TO SAVE IMAGE AND RETRIEVE***********************************/
							
							bytes = new ByteArrayOutputStream();
							// Re-encodes the logo as a quality-100 JPEG and stores it as Base64
							// text, so a later failed download can still show the last good logo;
							// commit writes synchronously.
							result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
							byte[] bs = bytes.toByteArray();

							base64image = Base64.encodeToString(bs,Base64.DEFAULT);
							SharedPreferences.Editor editor = sharedpreferencesImage.edit();
							editor.putString("Image", base64image);
							editor.commit();

						} catch (Exception e) {
							String excep = e.getMessage().toString();
						}
					}
				}
				new BitmapDrawable(getResources(),
						result);
				
				
			} else {
			
				// Download failed: the cached logo is used if one exists, otherwise the bundled
				// no-image icon.
				if (!image.equals("")) {
			
					try {
						image = sharedpreferencesImage.getString("Image", "");
						byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
						bm = BitmapFactory.decodeByteArray(imageAsBytes, 0,imageAsBytes.length);
						logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
					} catch (Exception e) {
						String excep = e.getMessage().toString();
					}

				}
				
				else {
						Bitmap bmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_no_image);
						logo.setImageBitmap(CircularImage.getCircleBitmap(bmap));
				}
			}
			
			
		}

	}
	
	/**
	 * Fetches the booking report and turns each JSON entry into one MviBookingdata row for the
	 * adapter.
	 */
	protected class AsyncMybooking extends AsyncTask<Void, Void, ArrayList<MviBookingdata>> {
		String exp = "";
		
		@Override
		protected ArrayList<MviBookingdata> doInBackground(Void... params) {
			RestAPI service1 = new RestAPI();

			// A new list is made on each run and also kept in the activity's arrayList field.
			arrayList = new ArrayList<MviBookingdata>();
			try {
				SharedPreferences settings = getSharedPreferences("MyPrefs", MODE_PRIVATE);
				// Member id read from "MyPrefs"; 0 is used when the key is absent.
				int mIDD = settings.getInt("mId", 0);
						
					JSONObject object = service1.eclub_getMemberMovieReport(mIDD);
					// The rows must sit under "Value"; a missing key or a non-array throws and
					// lands in the catch below.
					JSONArray detail1 = object.getJSONArray("Value");
					for (int i = 0; i < detail1.length(); i++) {
						JSONObject objj = detail1.getJSONObject(i);
						// optString gives an empty string for an absent key, so an incomplete row
						// still becomes an entry.
						String MemberAccno= objj.optString("MemberAccno");
						String NoOfSeat = objj.optString("SeatNo");
						String IsCancelled = objj.optString("Iscancelled");
						String MovieName = objj.optString("MovieName");
						String Rate = objj.optString("Rate");
						String GuestRate = objj.optString("GuestRate");
						String ShowTimeing = objj.optString("ShowTimeing");
						// Both spellings, "Iscancelled" and "IsCancelled", are read and stored
						// through two different setters.
						String iscancelled = objj.optString("IsCancelled");
						String cancelledReason = objj.optString("CancelledReason");
						String TicketNo = objj.optString("TicketNo");
						String ShowDate = objj.optString("ShowDate");
						String Guestcnt = objj.optString("Guestcnt");
						String HallName = objj.optString("HallName");
						String MovieId = objj.optString("MovieId");
						
						mviBookingdata = new MviBookingdata();
						mviBookingdata.setMemberAccno(MemberAccno);
						mviBookingdata.setNoOfSeat(NoOfSeat);
						mviBookingdata.setIscancelled(IsCancelled);
						mviBookingdata.setMovieName(MovieName);
						mviBookingdata.setRate(Rate);
						mviBookingdata.setGuestRate(GuestRate);
						mviBookingdata.setShowTimeing(ShowTimeing);
						mviBookingdata.setIsCancelled(iscancelled);
						mviBookingdata.setCancelledReason(cancelledReason);
						mviBookingdata.setTicketNo(TicketNo);
						mviBookingdata.setShowDate(ShowDate);
						mviBookingdata.setGuestcnt(Guestcnt);
						mviBookingdata.setHallName(HallName);
						mviBookingdata.setMovieId(MovieId);
						
						arrayList.add(mviBookingdata);
					}

				
			} catch (Exception ex) {
				// Any failure is recorded in exp, and the rows parsed before it are still
				// returned; onPostExecute checks exp first.
				exp = ex.toString();
				ex.printStackTrace();
			}

			return arrayList;
		}

		/**
		 * Runs before doInBackground, so the dialog stays up for the whole fetch.
		 */
		protected void onPreExecute() {

			super.onPreExecute();
			progressDialog = new ProgressDialog(MviMyBooking.this);
			progressDialog.setMessage("Loading.. please wait");
			progressDialog.show();
			
		};

		protected void onPostExecute(ArrayList<MviBookingdata> result) {
			super.onPostExecute(result);
			
			// All three outcomes (rows, no rows, error) dismiss the dialog.
			if (exp.equals("")) {

				if (result.size() > 0) {
					list = (ListView) findViewById(R.id.listView);
					adapter = new CustomMyMviBooked(MviMyBooking.this, result);
					list.setAdapter(adapter);
					progressDialog.dismiss();
				} else {

					Toast.makeText(MviMyBooking.this,"You have not booked any Movie Ticket", Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
				}
			

			} else {

				// On error the exception text is shown, and any partly parsed rows are not
				// displayed.
				Toast.makeText(MviMyBooking.this, ("Error:" + exp), Toast.LENGTH_SHORT).show();
			progressDialog.dismiss();
			}

		}

	}

	/**
	 * Instead of returning to the previous screen, this screen finishes and a new MviList is
	 * started.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent i=new Intent(this,MviList.class);
		startActivity(i);
	}
}

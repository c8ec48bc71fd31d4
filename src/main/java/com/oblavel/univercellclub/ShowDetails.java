/*
 * Shows one movie's trailer and its list of show times, and starts the seat lookup for a chosen
 * show. onCreate reads the movie's id, name, language and type from the intent extras and loads
 * its shows from the local database. It embeds the first show's clip as a YouTube iframe in the
 * WebView and inflates one row per show. Tapping a row's day or time label clears the stored
 * seating chart and, when online, runs GetSeatDetails, which fetches booked seats, stores them and
 * opens MovieTheator. Meanwhile IntialData downloads the club logo, caches it in shared
 * preferences as Base64, and falls back to that cache or to a placeholder.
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.MviHallData;
import com.oblavel.data.ShowDetailsData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowDetails extends Activity {
	/**
	 * Static, so every instance shares it; when it equals 1 the logo is requested only if
	 * MainUtility.imageURL is non-empty.
	 */
	public static int MODE;
	StubProvider.DatabaseUser du;

	WebView myWebView;
	String base64image;
	TextView category, type;
	SharedPreferences sharedpreferencesImage;
	ByteArrayOutputStream bytes;
	Bitmap decodedBitmap;
	ProgressDialog progressDialog;
	/**
	 * Name of the private shared-preferences file that holds the Base64 logo under the key
	 * "Image".
	 */
	public static final String CLUBIMAGE = "clubimage";
	MviHallData mviHallData = null;
	TextView TxtMviname, TxtMvilang, pagename, appname;
	ImageView logo;
	Bundle bundle;
	/**
	 * Set by IntialData from its second argument; only 2 makes onPostExecute show and cache a
	 * downloaded logo.
	 */
	int imagecheck = 0;
	LinearLayout dynamic;
	/**
	 * Replaced by a new list on each GetSeatDetails run and returned as that task's result.
	 */
	ArrayList<MviHallData> arrayListmvi = new ArrayList<MviHallData>();
	public ImageLoaderRoom imageLoader;
	Bitmap bitmap;
	String Mviid = "0", Mviname = "", Mvilang = "", Mvitype = "", image = "";
	ProgressDialog pd;
	IntialData loadLogo = null;
	ConnectionDetector connectionDetector;
	Boolean isinternetpresent;
	private ProgressBar progress;
	StubProvider.DatabaseUser databaseHelper;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_details);
		logo = (ImageView) findViewById(R.id.imageView_logo);
		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE,
				Context.MODE_PRIVATE);
		// When MODE is not 1 the logo is always requested; when MODE is 1 only a non-empty URL is
		// requested. The argument "2" tells IntialData to show and cache the result.
		if (MODE != 1 && loadLogo == null) {
			loadLogo = new IntialData();
			loadLogo.execute(MainUtility.imageURL, "2");
		} else if (!MainUtility.imageURL.equals("") && loadLogo == null) {
			loadLogo = new IntialData();
			loadLogo.execute(MainUtility.imageURL, "2");
		}
		imageLoader = new ImageLoaderRoom(ShowDetails.this);
		TxtMviname = (TextView) findViewById(R.id.name);
		TxtMvilang = (TextView) findViewById(R.id.languagetxt);
		category = (TextView) findViewById(R.id.category);
		type = (TextView) findViewById(R.id.type);
		dynamic = (LinearLayout) findViewById(R.id.showdate);
		progressDialog = new ProgressDialog(ShowDetails.this);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);

		// == Check Connectivity Status====
		connectionDetector = new ConnectionDetector(ShowDetails.this);
		isinternetpresent = connectionDetector.isConnectingToInternet();
		StubProvider st = new StubProvider();
		databaseHelper = st.new DatabaseUser(ShowDetails.this);
		bundle = this.getIntent().getExtras();
		pagename = (TextView) findViewById(R.id.namet);
		logo = (ImageView) findViewById(R.id.imageView_logo);
		// The movie id drives the database query below; the other three extras are only shown as
		// labels.
		Mviid = bundle.getString("Mviid");
		Mviname = bundle.getString("Mviname");
		Mvilang = bundle.getString("Mvilang");
		Mvitype = bundle.getString("Mvitype");
		final ArrayList<ShowDetailsData> list = databaseHelper
				.getShowDetails(Mviid);
		TxtMviname.setText(Mviname);
		TxtMvilang.setText("( " + Mvilang + " )");
		type.setText("( " + Mvitype + " )");
		logo = (ImageView) findViewById(R.id.imageView_logo);
		myWebView=(WebView)findViewById(R.id.webview); 
		// With no shows, nothing is embedded or inflated and only a toast appears.
		if (list.size() > 0) {
			String Video = list.get(0).getMovieClip();
			// the clip is stored as a link whose video id follows the "="
			String[] videoParts = Video.split("=");
			String frameVideo = "<html><body><font size=\"8\">Movie Trailer</font><br><iframe width=\"100%\" height=\"500\" src=\"https://www.youtube.com/embed/"
					+ TextUtils.htmlEncode(videoParts[1]) + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
			WebView mWebView = (WebView) findViewById(R.id.webview);
			// Page load progress from this client drives the progress bar.
			mWebView.setWebChromeClient(new MyWebViewClient());
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
			// The autoplay setting exists only from API 17 on; it lets the trailer start without a
			// tap.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
			}
			mWebView.loadData(frameVideo, "text/html", "utf-8");
			// Clears earlier rows so the container holds exactly one row per show in the list.
			dynamic.removeAllViews();
			for (int i = 0; i < list.size(); i++) {
				LayoutInflater li = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = li.inflate(R.layout.showdatelayout, null);
				// The row and its day and date labels all take the list index as their id. The
				// click listeners read that id back to pick the show, so the ids must stay equal
				// to the index.
				v.setId(i);
				String str = list.get(i).ShowTimeing;
				String time = str;
				// Showdate holds a date, a space, then more text; only the part before the first
				// space is parsed.
				String date1 = list.get(i).Showdate.split(" ")[0];

				TextView date = (TextView) v.findViewById(R.id.datetxt);
				TextView day = (TextView) v.findViewById(R.id.daytxt);
				SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
				SimpleDateFormat inputFormat1 = new SimpleDateFormat("HH:mm");
				SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd");
				SimpleDateFormat outputFormat1 = new SimpleDateFormat("hh:mm a");
				SimpleDateFormat outputFormat2 = new SimpleDateFormat("h:mm a");

				String date2 = "";

				Date date3;
				Date date4;
				// Example: a ShowTimeing of "18:30" parses as HH:mm and is shown as "6:30 PM". If
				// parsing fails, the raw time string is shown, and date2 keeps whatever was set
				// before the failure (empty if the date itself failed).
				try {
					date3 = inputFormat.parse(date1);
					date2 = outputFormat.format(date3);
					date4 = inputFormat1.parse(time);
					System.out.println(date4);
					System.out.println(outputFormat1.format(date4));
					time = outputFormat2.format(date4) + "";

				} catch (ParseException e) {
					e.printStackTrace();
				}

				day.setId(i);
				date.setId(i);
				date.setText(time + "  " + date2);
				String dayname = list.get(i).ShowDay;
				// Example: "Saturday" becomes "SAT". A name of three or fewer letters is shown
				// unchanged and is not upper-cased.
				if (dayname.length() > 3)
					dayname = dayname.substring(0, 3).toUpperCase();
				day.setText(dayname);
				// The stored chart is cleared before the connectivity check, so it is emptied even
				// when offline.
				day.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						ViewGroup ll = (ViewGroup) v.getParent();
						int id = v.getId();
						String seatid = list.get(id).Hallid;
						// Hallid, Showid and Mviid go through parseInt, so they are expected to be
						// numeric strings.
						int hallidp = Integer.parseInt(seatid);
						int shwid = Integer.parseInt(list.get(id).Showid);

						String movieid = Mviid;
						int movieidp = Integer.parseInt(movieid + "");

						StubProvider st1 = new StubProvider();
						du = st1.new DatabaseUser(ShowDetails.this);
						du.deletemvichart();
						cd = new ConnectionDetector(getApplicationContext());
						isInternetPresent = cd.isConnectingToInternet();

						// Arguments are passed as hall id, movie id, show id, matching params[0],
						// params[1] and params[2] in GetSeatDetails.doInBackground.
						if (isInternetPresent) {

							// Asynchronous Process for Seating Details
							new GetSeatDetails().execute(hallidp, movieidp,
									shwid);
						} else {
							Toast.makeText(
									getApplicationContext(),
									"No internet connection,Please try Again",
									Toast.LENGTH_LONG).show();
						}
					}
				});

				// Runs the same steps as the day label, so a tap on either label opens the same
				// show.
				date.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						ViewGroup ll = (ViewGroup) v.getParent();
						int id = v.getId();
						String seatid = list.get(id).Hallid;
						int hallidp = Integer.parseInt(seatid);
						int shwid = Integer.parseInt(list.get(id).Showid);

						String movieid = Mviid;
						int movieidp = Integer.parseInt(movieid + "");

						StubProvider st1 = new StubProvider();
						du = st1.new DatabaseUser(ShowDetails.this);
						du.deletemvichart();
						cd = new ConnectionDetector(getApplicationContext());
						isInternetPresent = cd.isConnectingToInternet();

						if (isInternetPresent) {

							// Asynchronous Process for Seating Details
							new GetSeatDetails().execute(hallidp, movieidp,
									shwid);
						} else {
							Toast.makeText(
									getApplicationContext(),
									"No internet connection,Please try Again",
									Toast.LENGTH_LONG).show();
						}
					}
				});

				dynamic.addView(v);
			}
		} else {
			Toast.makeText(ShowDetails.this, "No Show Available",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	
	 /**
	  * Forwards the WebView's load progress, 0 to 100, to setValue, which matches the bar's
	  * maximum of 100 set in onCreate.
	  */
	 private class MyWebViewClient extends WebChromeClient {
			
	        @Override
	        public void onProgressChanged(WebView view,int newProgress) {
	        	setValue(newProgress);
	            super.onProgressChanged(view, newProgress);
	        }

	    }
		
		public void setValue(int progress) {
	        this.progress.setProgress(progress);
	    }
	 
	/**
	 * Fetches the seating chart for one show off the UI thread, stores it locally and opens
	 * MovieTheator. The string fields carry ids from doInBackground to onPostExecute. exp stays
	 * empty on success and holds the exception text on failure.
	 */
	protected class GetSeatDetails extends
			AsyncTask<Integer, Void, ArrayList<MviHallData>> {
		String exp = "";
		String hallidp = "";
		String hallname = "";
		String movieidp = "";
		String showidp = "";

		@Override
		protected ArrayList<MviHallData> doInBackground(Integer... params) {
			RestAPI api = new RestAPI();
			String Id = "";
			String HallId = "";
			String HallName = "";
			String RowName = "";
			String SeatingChart = "";
			// Ids are kept as strings for the intent extras; hallidp is later replaced by the
			// HallId of the returned rows.
			hallidp = params[0] + "";
			movieidp = params[1] + "";
			showidp = params[2] + "";

			try {
				arrayListmvi = new ArrayList<MviHallData>();
				JSONObject loginjson = api.eclub_getMovieBookedDetails(
						params[0], params[1], params[2]);
				// Each element of the "Value" array becomes one MviHallData; optString gives an
				// empty string for a missing key instead of throwing.
				JSONArray jsonArray = loginjson.getJSONArray("Value");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					Id = obj.optString("Id");
					HallId = obj.optString("HallId");
					HallName = obj.optString("HallName");
					RowName = obj.optString("RowName");
					SeatingChart = obj.optString("SeatingChart");
					mviHallData = new MviHallData();
					mviHallData.setId(Id);
					mviHallData.setHallId(HallId);
					mviHallData.setRowName(RowName);
					mviHallData.setSeatingChart(SeatingChart);
					mviHallData.setHallname(HallName);
					// Overwritten on every row, so the last row's hall id and name are used. With
					// no rows they keep the requested hall id and an empty name.
					hallidp = HallId;
					hallname = HallName;

					arrayListmvi.add(mviHallData);

				}
			} catch (Exception e) {

				// Any failure, including a missing "Value" key, is recorded here and reported by
				// onPostExecute; rows parsed before the failure stay in the list.
				exp = e.toString();
			}
			return arrayListmvi;
		}

		@Override
		protected void onPostExecute(ArrayList<MviHallData> res) {
			super.onPostExecute(res);
			// Only on success is the chart replaced in the database and MovieTheator started with
			// the hall, movie and show ids.
			if (exp.equalsIgnoreCase("")) {
				StubProvider st1 = new StubProvider();
				du = st1.new DatabaseUser(ShowDetails.this);
				// Clears old rows before inserting so the table holds only this show's chart.
				du.deletemvichart();
				if (res != null) {
					du.insertmvichart(res);
					du.updatehallid(showidp, hallidp, hallname);
				}
				Intent mvihalldetails = new Intent(ShowDetails.this,
						MovieTheator.class);
				mvihalldetails.putExtra("hallid", hallidp);
				mvihalldetails.putExtra("movieid", movieidp);
				mvihalldetails.putExtra("showid", showidp);
				startActivity(mvihalldetails);

			} else {
				Toast.makeText(ShowDetails.this, "Error" + exp,
						Toast.LENGTH_SHORT).show();
			}

			// pd was created in onPreExecute, so it exists here and is closed on both outcomes.
			pd.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ShowDetails.this);
			pd.setMessage("Loading Please Wait");
			pd.show();

		}

	}

	@Override
	public void onBackPressed() {
		// Finishes this screen and opens MviList explicitly rather than returning to the previous
		// activity.
		this.finish();
		startActivity(new Intent(ShowDetails.this, MviList.class));
	}

	/**
	 * Downloads an image from the URL in args[0]; args[1] chooses what onPostExecute does with it.
	 */
	private class IntialData extends AsyncTask<String, String, Bitmap> {

		protected Bitmap doInBackground(String... args) {
			imagecheck = Integer.parseInt(args[1]);
			try {

				InputStream in = (InputStream) new URL(args[0]).getContent();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					// Closing in finally releases the stream even if decoding throws.
					in.close();
				}
				// decodeStream returns null when the bytes are not an image, so the placeholder is
				// used instead when no logo is cached. After an IOException, bitmap keeps its
				// earlier value.
				if (bitmap == null && sharedpreferencesImage.getString("Image", "").equals("")) {
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.icon_no_image);
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Returns the shared bitmap field, which is still null when the download fails and no
			// earlier value exists.
			return bitmap;

		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// Read before branching so the fallback path knows whether a cached logo exists.
			image = sharedpreferencesImage.getString("Image", "");
			if (bitmap != null) {
				if ((imagecheck == 1)) {
				} else if ((imagecheck == 2)) {
					logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));
					try {
						// The downloaded bitmap is compressed to JPEG at quality 100,
						// Base64-encoded and stored under "Image", so a later start without a
						// download can show it through the fallback below.
						bytes = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
						byte[] b = bytes.toByteArray();
						base64image = Base64.encodeToString(b, Base64.DEFAULT);
						SharedPreferences.Editor insrtr = sharedpreferencesImage
								.edit();
						insrtr.putString("Image", base64image);
						insrtr.commit();

					} catch (Exception ex) {
						String excmsg = ex.getMessage().toString();

					}

				}
				new BitmapDrawable(getResources(), bitmap);
			} else {

				// Without a downloaded bitmap, the cached Base64 string is decoded back into the
				// logo; an empty cache leads to the placeholder image.
				if (!image.equals("")) {

					try {
						image = sharedpreferencesImage.getString("Image", "");
						byte[] decodedString = Base64.decode(image,
								Base64.DEFAULT);
						decodedBitmap = BitmapFactory.decodeByteArray(
								decodedString, 0, decodedString.length);
						logo.setImageBitmap(CircularImage
								.getCircleBitmap(decodedBitmap));
					} catch (Exception ex) {
						String excmsg = ex.getMessage().toString();
					}
				} else {
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.icon_no_image);

					logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));
				}
			}

		}
	}
}

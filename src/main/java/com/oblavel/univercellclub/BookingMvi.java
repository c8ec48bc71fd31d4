/*
 * Shows the confirmation screen for a seat booking and sends the booking to the server. onCreate
 * reads the movie, show and hall ids from the intent extras. It loads the show details, hall tax,
 * guest limit, member phone and chosen seats through StubProvider.DatabaseUser, then shows
 * tax-inclusive rates and the seat list. When more than one seat is chosen, an inflated guest
 * section lets the member mark a number of guests. The Book button validates input, fills
 * Bookin_main and Bookin_guest, and AsyncBookMvi posts them on a background thread before opening
 * Alertact with the outcome. Separately, IntialData downloads the club logo, caches it as Base64
 * in preferences, and falls back to that cache or a placeholder.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.MovieBooking;
import com.oblavel.data.MviDetails;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fields are shared between onCreate, the click listeners and the two AsyncTask classes, which
 * read them directly instead of taking arguments.
 */
public class BookingMvi extends Activity {
	Bundle bundle;
	/**
	 * time and date start as the database strings and are replaced by display forms once parsing
	 * succeeds.
	 */
	String mviid, shwid, hallid, time, date;
	TextView appname, pagename, mviname, txtlanguage, mvishwtime, mvishwdate, seats,mvitype ,
			rate, hall;
	Button booknow;
	/**
	 * Seatssend is selectedseat without its leading comma and is both shown and sent with the
	 * booking; isguest stays empty until the radio group changes, so guests count only after
	 * "Yes"; guestrate and Memrate end up as tax-inclusive rates in text.
	 */
	String selectedseat = "", Seatssend = "", isguest = "", guestrate = "",
			Memrate = "",tax="0",Mobileno="",gstcntmax="0";
	EditText mobileno;
	/**
	 * Seat numbers come from the database and each one becomes one MovieBooking.
	 */
	ArrayList<String> selected = new ArrayList<String>();
	/**
	 * Both lists are rebuilt on every Book tap and read by AsyncBookMvi on its worker thread.
	 */
	ArrayList<Object> Bookin_main = new ArrayList<Object>();
	ArrayList<Object> Bookin_guest = new ArrayList<Object>();
	private RadioButton radioSexButton;
	private RadioGroup radioSexGroup;
	LinearLayout linearLayout, linearLayout1, linearLayout2, linearLayout3,
			dynamic;
	CheckBox checkBoxguest, checkBoxmem;
	TextView txtshwtime, txtdate, gstcnt, gstname, gstrate;
	ImageView plus, minus;
	StubProvider.DatabaseUser databaseUser;
	int mviidp, hallidp, shwidp,gstcntmaxi=0;
	Date date1 = null, date2 = null;
	ProgressDialog progressBar;
	MovieBooking movieBooking;
	GuestDetails guestDetails;
	Boolean isinternetpresent;
	ConnectionDetector connectionDetector;
	int count;
	/**
	 * When MODE is 1 the logo is fetched only if MainUtility.imageURL is non-empty; any other
	 * value fetches it unconditionally.
	 */
	public static int MODE;
	String image = "";
	/**
	 * Set from IntialData's second parameter; only the value 2 displays and caches the logo.
	 */
	int imagecheck = 0;
	Bitmap bitmap, bm;
	IntialData loadLogo = null;
	ImageView logo;
	ByteArrayOutputStream bytes;
	String base64image;
	public static final String CLUBIMAGE = "clubimage";
	SharedPreferences sharedpreferencesImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_booking_mvi);
		logo = (ImageView) findViewById(R.id.imageView_logo);
		connectionDetector = new ConnectionDetector(BookingMvi.this);
		isinternetpresent = connectionDetector.isConnectingToInternet();
		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);
		// loadLogo is checked for null so a single IntialData task is created per activity
		// instance.
		if (MODE != 1){
			if(loadLogo ==null){
			loadLogo = new IntialData();
			loadLogo.execute(MainUtility.imageURL, "" + 2);
			}
			}
			else {
			if (!MainUtility.imageURL.equals("")){
			if(loadLogo ==null){
			loadLogo = new IntialData();
			loadLogo.execute(MainUtility.imageURL, "" + 2);
			}
			}
			}
		pagename = (TextView) findViewById(R.id.name);
		booknow = (Button) findViewById(R.id.button9);
		mviname = (TextView) findViewById(R.id.mviname);

		txtlanguage = (TextView) findViewById(R.id.language);
		mvishwtime = (TextView) findViewById(R.id.mvishwtime);
		mvitype=(TextView)findViewById(R.id.txtcat);
		mvishwdate = (TextView) findViewById(R.id.mvishwdate);
		hall = (TextView) findViewById(R.id.hall);
		seats = (TextView) findViewById(R.id.seats);
		rate = (TextView) findViewById(R.id.rate);
		mobileno = (EditText) findViewById(R.id.mobileno);
		dynamic = (LinearLayout) findViewById(R.id.showdate);
		bundle = getIntent().getExtras();
		mviid = bundle.getString("movieid");
		// The ids are kept as text for database queries and back navigation, and as ints for
		// MovieBooking; a non-numeric extra throws here.
		mviidp = Integer.parseInt(mviid);
		hallid = bundle.getString("hallid");
		hallidp = Integer.parseInt(hallid);
		shwid = bundle.getString("showid");
		shwidp = Integer.parseInt(shwid);
		StubProvider stubProvider = new StubProvider();
		databaseUser = stubProvider. new DatabaseUser(BookingMvi.this);

		tax=databaseUser.GetTaxValueHall(hallid);
		gstcntmax=databaseUser.getmaxguestcnt(mviid,shwid,hallid);
		// If the stored limit is not a number, a toast reports it and gstcntmaxi stays 0, so the
		// plus button only reports the limit.
		try{
		gstcntmaxi=Integer.parseInt(gstcntmax);
		}catch(Exception e){
			Toast.makeText(BookingMvi.this, "Error"+e, Toast.LENGTH_SHORT).show();
		}

		Mobileno=databaseUser.getmemberphone(JSONParser.AccountNo);

		// The stored phone prefills the field only when it is longer than one character.
		if (Mobileno.length()>1){
			mobileno.setText(Mobileno);
		}

		mobileno.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mobileno.setCursorVisible(true);
			}
		});

		// Only the first returned row is used for every displayed detail and rate.
		ArrayList<MviDetails> array = databaseUser.getconfirmdetails(mviid,
				shwid, hallid);
		// The time goes from 24-hour to 12-hour form, e.g. "18:30" becomes "6:30 PM", and the date
		// from MM/dd/yyyy to dd MMM yyyy; any parse failure leaves the remaining values as the raw
		// database strings.
		try {
			time = array.get(0).getShowTimeing();
			date = array.get(0).getShowdate();

			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			date2 = sdf.parse(date);

			SimpleDateFormat f24Hours = new SimpleDateFormat("H:mm");
			date1 = f24Hours.parse(time);
			SimpleDateFormat f12Hours = new SimpleDateFormat("h:mm a");
			time = f12Hours.format(date1);

			SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
			date = formatter.format(date2);

		} catch (Exception e) {
		}

		mviname.setText(array.get(0).getMovieName());
		mvitype.setText("("+array.get(0).getMovieType()+")");
		txtlanguage.setText(array.get(0).getLanguage());
		mvishwtime.setText(time);
		mvishwdate.setText(date);
		hall.setText(array.get(0).getHallName());
		// This raw guest rate is overwritten with the tax-inclusive one below when all numbers
		// parse.
		guestrate = array.get(0).getGuestRate();
		selected = databaseUser.getbkdseatsno();
		
		try{
			//Tax Calculation 

		
		if (tax.contains(",")){
			String taxvalue[] = tax.split(",");
				String tax1 = taxvalue[0];
				String tax2 = taxvalue[1];
				Float taxa = Float.valueOf(tax1)	;		
				Float taxb= Float.valueOf(tax2);	
			tax = taxa+taxb+"";
			}
		Float tax3=Float.parseFloat(tax);

		String MembershipRate = array.get(0).getRate();
		String GuestRate = array.get(0).getGuestRate();
		
		Float abx1 =Float.parseFloat(MembershipRate);
		Float abx2 =Float.parseFloat(GuestRate);
	Float Memb=0.0f;	
	Memb=abx1+((abx1*tax3)/100);
	Float guesttax=abx2+((abx2*tax3)/100);
	 guestrate=guesttax+"";
   Memrate=Memb+"";

		}catch(NumberFormatException e){
			
			
		}
		
		rate.setText(Memrate + "/Seat");
	
		
		// line break after every 13th seat
		for (int k = 0; k < selected.size(); k++) {
			if ((k + 1) % 13 == 0) {
				selectedseat = selectedseat + "," + selected.get(k) + "\n";
			} else
				selectedseat = selectedseat + "," + selected.get(k);
		}
		// With no selected seats the string stays empty and substring is skipped.
		if (selectedseat.length()>0)
		{
		Seatssend = selectedseat.substring(1);
		}
		
		seats.setText(Seatssend);

		// The guest section appears only for two or more seats, because at least one seat always
		// stays the member's.
		if (selected.size() > 1) {
			final int selectedsize = selected.size();
			dynamic.removeAllViews();
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view =  inflater.inflate(
					R.layout.bookguestlayout, null);

			radioSexGroup = (RadioGroup) view.findViewById(R.id.radio_group);
			linearLayout = (LinearLayout) view.findViewById(R.id.l8);
			linearLayout1 = (LinearLayout) view.findViewById(R.id.l9);
			linearLayout2 = (LinearLayout) view.findViewById(R.id.l10);
			linearLayout3 = (LinearLayout) view.findViewById(R.id.l11);
			// The guest rows stay hidden until "Yes" is chosen.
			linearLayout.setVisibility(View.INVISIBLE);
			linearLayout1.setVisibility(View.INVISIBLE);
			linearLayout2.setVisibility(View.INVISIBLE);
			linearLayout3.setVisibility(View.INVISIBLE);
			plus = (ImageView) view.findViewById(R.id.imgplus);

			minus = (ImageView) view.findViewById(R.id.imgminus);

			gstrate = (TextView) view.findViewById(R.id.Guestrate);
			gstrate.setText(guestrate + "/Seat");
			gstcnt = (TextView) view.findViewById(R.id.Gstcnt);
			gstname = (TextView) view.findViewById(R.id.gstname);
			plus.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.INVISIBLE);
			radioSexGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// The radio button is looked up through the activity, which finds it
							// because the inflated view is added to dynamic below.
							radioSexButton = (RadioButton) findViewById(checkedId);
							String selected = radioSexButton.getText()
									.toString();
							if (selected.equalsIgnoreCase("Yes")) {
								// The count buttons appear only with three or more seats; with
								// exactly two they stay hidden and the count keeps its initial
								// text.
								if (selectedsize > 2) {
									plus.setVisibility(View.VISIBLE);
									minus.setVisibility(View.VISIBLE);
								}
								linearLayout.setVisibility(View.VISIBLE);
								linearLayout1.setVisibility(View.VISIBLE);
								linearLayout2.setVisibility(View.VISIBLE);
								linearLayout3.setVisibility(View.VISIBLE);
								isguest = "true";
							} else if (selected.equalsIgnoreCase("No")) {

								linearLayout.setVisibility(View.INVISIBLE);
								linearLayout1.setVisibility(View.INVISIBLE);
								linearLayout2.setVisibility(View.INVISIBLE);
								linearLayout3.setVisibility(View.INVISIBLE);

								isguest = "false";

							}

						}
					});

			plus.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String textBoxValue = gstcnt.getText().toString();
					Integer i = Integer.parseInt(textBoxValue);
					
					// Two bounds apply: the count must be below gstcntmaxi and below seats minus
					// one. With 4 seats and a limit of 5, the count can rise to 3.
					if(i<gstcntmaxi)
					{
					if (i < (selectedsize - 1)) {
						i = i + 1;
						gstcnt.setText(i + "");
						
					
					} else{
						Toast.makeText(BookingMvi.this,
								"Maximum Limit for Guest Reached, Cant Increase", Toast.LENGTH_SHORT)
								.show();
					}
					}
					else{
						Toast.makeText(BookingMvi.this,
								"Maximum "+gstcntmaxi+" Seats can be Booked for Guest", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
			minus.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String textBoxValue = gstcnt.getText().toString();
					Integer i = Integer.parseInt(textBoxValue);
					// The count cannot drop below 1; the check compares the text, not the parsed
					// number.
					if (!textBoxValue.equalsIgnoreCase("1")) {

						i = i - 1;
						gstcnt.setText(i + "");

					} else
						Toast.makeText(BookingMvi.this, "Cannot Reduce",
								Toast.LENGTH_SHORT).show();

				}
			});
			dynamic.addView(view);
		}

		booknow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String guestnamestr = "";

				// The guest name is read only after "Yes", so a stale name is ignored when "No" is
				// chosen.
				if (isguest.equalsIgnoreCase("true"))
					guestnamestr = gstname.getText().toString();

				String Mobileno = mobileno.getText().toString();
				if (Mobileno.isEmpty()) {
					Toast.makeText(BookingMvi.this,
							"Please Enter Mobile Number", Toast.LENGTH_SHORT)
							.show();
				} else if (Mobileno.length() < 10 || !isValidMobile(Mobileno))

				{
					Toast.makeText(BookingMvi.this,
							"Please Enter Valid Mobile Number",
							Toast.LENGTH_SHORT).show();
				} else if (isguest.equalsIgnoreCase("true")
						&& guestnamestr.length() < 1) {
					Toast.makeText(BookingMvi.this,
							"Please Enter Guest Name", Toast.LENGTH_SHORT)
							.show();
				} else {

					// Clearing first keeps repeated taps from sending duplicate seats or guests.
					Bookin_main.clear();
					Bookin_guest.clear();
					// Every entry carries the same ids, the total seat count, and the "mId"
					// preference as both login and member id, with account "ac_no" defaulting to
					// "0".
					for (int i = 0; i < selected.size(); i++) {
						movieBooking = new MovieBooking();
						movieBooking.setMovieid(mviidp);
						movieBooking.setHallid(hallidp);
						movieBooking.setShowid(shwidp);
						movieBooking.setNoofseat(selected.size());
						movieBooking.setLoginid(getSharedPreferences(
								"MyPrefs", MODE_PRIVATE).getInt("mId", 0));
						movieBooking.setMemberid(getSharedPreferences(
								"MyPrefs", MODE_PRIVATE).getInt("mId", 0));
						movieBooking.setMemberaccno(getSharedPreferences(
								"MyPrefs", MODE_PRIVATE).getString("ac_no", "0"));
						movieBooking.setSeatno(selected.get(i));
						movieBooking.setSource("Android");
						movieBooking.setMobileno(Mobileno);
						movieBooking.setPaymentType("Account");
						Bookin_main.add(movieBooking);
					}

					if (isguest.equalsIgnoreCase("true")) {

						String guestcntstr = gstcnt.getText().toString();
						int guestcntint = Integer.parseInt(guestcntstr);

						// One GuestDetails is added per guest, each holding the full guest count
						// and an empty seat number.
						for (int j = 0; j < guestcntint; j++) {

							int guestcount2 = Integer.parseInt(guestcntstr);

							guestDetails = new GuestDetails();
							guestDetails.setGuestcount(guestcount2);
							guestDetails.setGuestmobno(Mobileno);
							guestDetails.setGuestname(guestnamestr);
							guestDetails.setSeatno("");
							Bookin_guest.add(guestDetails);
						}
					}

					// Connectivity is checked again at tap time rather than relying on the value
					// taken in onCreate.
					connectionDetector = new ConnectionDetector(
							BookingMvi.this);

					isinternetpresent = connectionDetector
							.isConnectingToInternet();

					if (isinternetpresent) {
						new AsyncBookMvi().execute(mviidp, shwidp, hallidp);
					} else {
						Toast.makeText(BookingMvi.this,
								"No Internet Connection, Please Try Again",
								Toast.LENGTH_SHORT).show();
					}

				}
			}

		});
		
		// Touches outside the window do not close the activity when it is shown with a dialog
		// theme.
		setFinishOnTouchOutside(false);
	}

	/**
	 * The server reply is passed as "ticketno" along with the status text Alertact receives.
	 */
	private void showDialog(String string) {

		Intent intentactivity = new Intent(this, Alertact.class);
		intentactivity.putExtra("ticketno", string);
		intentactivity.putExtra("status", "sucess");
		startActivity(intentactivity);

	}

	/**
	 * The argument is ignored; only the status is passed on.
	 */
	private void showDialogError(String string) {

		Intent intentactivity = new Intent(this, Alertact.class);

		intentactivity.putExtra("status", "Error");
		startActivity(intentactivity);

	}

	private void showDialogNotBooked(String string) {
		Intent intentactivity = new Intent(this, Alertact.class);
		intentactivity.putExtra("status", "failure");
		startActivity(intentactivity);
	}

	/**
	 * The Integer parameters are not read; the task works from the activity's lists and Seatssend,
	 * and records any failure in error for onPostExecute.
	 */
	protected class AsyncBookMvi extends AsyncTask<Integer, Void, String> {

		String response = "", error = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar = new ProgressDialog(BookingMvi.this);
			progressBar.setMessage("Loading Please Wait");
			progressBar.setCancelable(false);
			progressBar.show();

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// An empty error means a reply arrived: "0" opens the not-booked screen, and any other
			// reply, numeric or not, opens the success screen with that text.
			if (error.equalsIgnoreCase("")) {

				// The pattern accepts digits with an optional decimal part, e.g. "1234" or "12.5".
				if (result.matches("\\d+(?:\\.\\d+)?")) {

					if (result.equalsIgnoreCase("0")) {

						progressBar.dismiss();
						showDialogNotBooked(result);
					} else {
						System.out.println("Matches");
						progressBar.dismiss();
						showDialog(result);
					}

				} else {
					System.out.println("No Match");
					progressBar.dismiss();
					showDialog(result);
				}
			} else if (error.equalsIgnoreCase("InternetFalse")) {
				progressBar.dismiss();
			} else {

				progressBar.dismiss();
				// A network-unreachable exception opens Alertact in error mode; any other
				// exception shows the sample alert, whose OK finishes this screen and opens
				// MviList.
				if (error.contains("ENETUNREACH")) {
					showDialogError("");
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							BookingMvi.this);
					builder.setCancelable(false);
					View view1 = LayoutInflater.from(BookingMvi.this).inflate(
							R.layout.samplealert, null);
					builder.setView(view1);
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									finish();
									Intent intent = new Intent(
											BookingMvi.this,
											MviList.class);
									startActivity(intent);

								}
							});

					AlertDialog alert = builder.create();
					alert.show();
				}

			}
		}

		@Override
		protected String doInBackground(Integer... params) {
			// The JSON "Value" field becomes the result; on any exception its text goes into error
			// and the result stays empty.
			RestAPI restMethod = new RestAPI();

			try {
				connectionDetector = new ConnectionDetector(BookingMvi.this);

				isinternetpresent = connectionDetector
						.isConnectingToInternet();

				if (isinternetpresent) {
					JSONObject json = restMethod.doBooking(Bookin_main,
							Bookin_guest, Seatssend);
					response = json.getString("Value");

				} else {
					error = "InternetFalse";
				}

			} catch (Exception e) {
				error = e.toString();
				e.printStackTrace();
			}
			return response;
		}

	}

	/**
	 * Validity follows the Android Patterns.PHONE expression; the length check is done by the
	 * caller.
	 */
	private boolean isValidMobile(String phone2) {
		return Patterns.PHONE.matcher(phone2).matches();
	}

	/**
	 * Back finishes this screen and reopens MovieTheator with the same three ids so it can rebuild
	 * its view.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent intent = new Intent(BookingMvi.this,
		MovieTheator.class);
		intent.putExtra("hallid", hallid);
		intent.putExtra("movieid", mviid);
		intent.putExtra("showid",shwid);
		startActivity(intent);
	}

	/**
	 * The bitmap is decoded off the main thread and kept in the bitmap field; the params are the
	 * URL and the imagecheck mode as text.
	 */
	private class IntialData extends AsyncTask<String, String, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {

			imagecheck = Integer.parseInt(params[1]);
			try {

				URL connectURL = new URL(params[0]);
				// URL.getContent is cast to a stream for decoding, and the stream is closed even
				// when decoding throws.
				InputStream in = (InputStream) connectURL.getContent();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
				// An undecodable stream leaves the result null, which triggers the cached-image
				// path.

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bmp) {
			super.onPostExecute(bmp);
			// The cached string is read first so the fallback branch knows whether a cache exists.
			image = sharedpreferencesImage.getString("Image", "");
			if (bmp != null) {
				// Mode 1 takes no action with the bitmap.
				if (imagecheck == 1) {
				} else if (imagecheck == 2) {
					logo.setImageBitmap(CircularImage.getCircleBitmap(bmp));
					// cache the logo as Base64 in the preferences
					try {
						bytes = new ByteArrayOutputStream();
						// The logo is stored as a full-quality JPEG encoded in Base64 under
						// "Image", and commit writes it synchronously.
						bmp.compress(CompressFormat.JPEG, 100, bytes);

						byte[] b = bytes.toByteArray();
						base64image = Base64.encodeToString(b,
								Base64.DEFAULT);
						Editor editorImage = sharedpreferencesImage
								.edit();
						editorImage.putString("Image", base64image);
						editorImage.commit();
					} catch (Exception e) {
						e.getMessage().toString();
					}
				}

				Drawable draw = (Drawable) new BitmapDrawable(getResources(),
						bmp);

			} else {
				// With no download and no cache, the bundled placeholder is shown, cropped to a
				// circle like the other paths.
				if (image.equals("")) {
					Bitmap bmp1 = BitmapFactory.decodeResource(getResources(),
							R.drawable.icon_no_image);
					logo.setImageBitmap(CircularImage.getCircleBitmap(bmp1));
				} else {
					try {
						image = sharedpreferencesImage.getString("Image", "");
						byte[] b = Base64.decode(image, Base64.DEFAULT);
						bm = BitmapFactory.decodeByteArray(b, 0, b.length);
						logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
					} catch (Exception e) {
						e.getMessage().toString();
					}
				}
			}
		}
	}

}

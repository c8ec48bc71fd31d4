/*
 * Shows a member's movie ticket bookings between two chosen dates, with a club logo at the top of
 * the screen. Each date picker stores its choice twice: as dd-MM-yyyy text for display and as
 * yyyy-MM-dd for the request. The submit handler validates the pair, moves the end date one day
 * forward, checks connectivity and passes both request strings to AsyncMybooking, whose rows fill
 * the list through CustomMyMviBookednew. Separately, IntialData fetches the logo in the
 * background, shows it as a circle and keeps a Base64 JPEG copy in the "clubimage" preferences,
 * which later runs fall back to when the fetch yields nothing.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.MviBookingdata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MviBookingReport extends Activity {
	ConnectionDetector connectionDetector;
	Boolean isinternetpresent;
	Calendar newFromDate,newToDate;
	private SimpleDateFormat dateFormatter,dateFormattersend;
	private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
	LinearLayout l1, l2;
	ImageView logo;
	TextView Submit;
	TextView Totxt, ftxt;
	/**
	 * fDate and tDate hold the displayed dd-MM-yyyy text read at submit time; fDatesend and
	 * tDatesend hold the yyyy-MM-dd values passed to the report request.
	 */
	String fDate = "", tDate = "",fDatesend="",tDatesend="";
	ListView list;
	TextView pagename;
	Bitmap bitmap;
	/**
	 * MODE is static, so its value is shared by every instance of this screen; onCreate reads it
	 * to decide whether the logo fetch starts.
	 */
	public static int Day, Month, Year, DayO, MonthO, YearO,MODE;
	ProgressDialog progressDialog;
	public static final String CLUBIMAGE = "clubimage";
	StubProvider.DatabaseUser databaseUser;
	/**
	 * adapter stays null until a report returns rows, so submits that fail validation before then
	 * clear the list rather than show old results.
	 */
	CustomMyMviBookednew adapter;
	MviBookingdata mviBookingdata;
	ArrayList<MviBookingdata> arrayList;
	IntialData loadLogo=null;
	/**
	 * imagecheck is written on the background thread from the task's second argument and read
	 * afterwards in onPostExecute to choose what to do with the bitmap.
	 */
	int imagecheck = 0;
	Bitmap bm;
	TextView appname; 
	public static SimpleDateFormat dateFormatsample;
    public static SimpleDateFormat dateFormatsampleSEND;
    public static SimpleDateFormat dateFormatsampleSET;
    public static SimpleDateFormat dfDate;
    public static String roomcheckin = "",roomcheckinSEND="";
    public static String roomcheckout = "",roomcheckoutSEND="";
    public static String roomcheckoutset = "";   
	
	SharedPreferences sharedpreferencesImage;
	String image = "",base64image;
	ByteArrayOutputStream bytes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mvi_booking_report);
		
		l1 = (LinearLayout) findViewById(R.id.fl1);
		l2 = (LinearLayout) findViewById(R.id.tl2);
		ftxt = (TextView) findViewById(R.id.date);
		Totxt = (TextView) findViewById(R.id.todate);
		Submit = (TextView) findViewById(R.id.submit);
		
		dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		dateFormattersend = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		
		list = (ListView) findViewById(R.id.listView);
		
		l1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The picker is built further down in onCreate, and a tap can only arrive after
				// onCreate returns, so the field is set by then.
				fromDatePickerDialog.show();
			}
		});
		
		l2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toDatePickerDialog.show();
			}
		});
		
		pagename = (TextView) findViewById(R.id.name);
		
	Calendar c = Calendar.getInstance();
        // Both pickers open on today's date; Calendar.getInstance keeps the current time of day
        // and set changes only the date, which the formats ignore because they print no time.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
    		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth
    		) {
    			newFromDate = Calendar.getInstance();
    			newFromDate.set(year, monthOfYear, dayOfMonth);
    			ftxt.setText(dateFormatter.format(newFromDate.getTime()));
    			fDatesend = dateFormattersend.format(newFromDate.getTime());
    			
    		}

    	}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

    	toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
    		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth
    		) {
    			newToDate = Calendar.getInstance();
    			newToDate.set(year, monthOfYear, dayOfMonth);
    			Totxt.setText(dateFormatter.format(newToDate.getTime()));
    			tDatesend = dateFormattersend.format(newToDate.getTime());
    			
    		}

    	}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		
		Submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Validation reads the visible text, not the Calendar fields, so a date counts as
				// chosen once its text view holds any text; newFromDate and newToDate are then
				// expected to have been set by the pickers.
				fDate = ftxt.getText().toString();
				tDate = Totxt.getText().toString();
				if (fDate.equals("")) {
					Toast.makeText(MviBookingReport.this,
							"Select From Date ", Toast.LENGTH_SHORT).show();
					// Re-applies the last successful adapter, or clears the list when none has
					// loaded yet.
					list.setAdapter(adapter);

				} else if (tDate.equals("")) {
					Toast.makeText(MviBookingReport.this,
							"Select To date",
							Toast.LENGTH_SHORT).show();
					list.setAdapter(adapter);
				}else if (dateFormattersend.format(newFromDate.getTime()).compareTo(dateFormattersend.format(newToDate.getTime())) > 0) {
					list.setAdapter(null);
					Toast.makeText(MviBookingReport.this,
							"Please enter Valid From/To date", Toast.LENGTH_SHORT).show();
				} 
				else {
						// the report end date is exclusive, so send the day after the chosen one
						Calendar sendToDate = (Calendar) newToDate.clone();
						// Calendar.add rolls over month and year ends, so a chosen last day of a
						// month is sent as the first of the next. The clone leaves newToDate
						// untouched, so pressing Submit again sends the same end date instead of
						// moving it another day.
						sendToDate.add(Calendar.DAY_OF_MONTH, 1);
						tDatesend = dateFormattersend.format(sendToDate.getTime());
						
						connectionDetector = new ConnectionDetector(
								MviBookingReport.this);
						isinternetpresent = connectionDetector
								.isConnectingToInternet();
						if (isinternetpresent) {
							// The two strings arrive as params[0] and params[1] in doInBackground.
							new AsyncMybooking().execute(fDatesend,tDatesend);
						} else {
							Toast.makeText(MviBookingReport.this,
									"Need Internet Connection",
									Toast.LENGTH_SHORT).show();
						}
					
				}
			}
		});
		logo = (ImageView) findViewById(R.id.imageView_logo);
	    sharedpreferencesImage = getSharedPreferences(CLUBIMAGE,
				Context.MODE_PRIVATE);
	    // The fetch runs when MODE is not 1, or when MODE is 1 and MainUtility.imageURL is not
	    // empty; the "2" argument selects the branch in onPostExecute that shows and caches the
	    // logo.
	    if (MODE != 1 && loadLogo == null) {
		    	loadLogo=new IntialData();
		    	loadLogo.execute(MainUtility.imageURL,"2");
		}else if(!MainUtility.imageURL.equals("") && loadLogo == null){
			    	loadLogo=new IntialData();
			    	loadLogo.execute(MainUtility.imageURL,"2");
		}
	}
	@Override
	public void onBackPressed() {
		// Back closes this screen and opens MviList in its place.
		finish();
		startActivity(new Intent(MviBookingReport.this, MviList.class));
	}
	
	private class IntialData extends AsyncTask<String, String, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... arg0) {
			// A value of 1 leaves the result unused, 2 shows and caches it, and any other value is
			// parsed but acted on by neither branch.
			imagecheck = Integer.parseInt(arg0[1]);
				try {
					URL url = new URL(arg0[0]);
					// If the fetch throws, bitmap keeps its earlier value, which is null on the
					// first run; data that does not decode gives null. onPostExecute then falls
					// back to the cached copy.
					InputStream in = (InputStream) url.getContent();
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
		
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// The cached string is read before the branch so the failure path can tell whether a
			// stored copy exists.
			image = sharedpreferencesImage.getString("Image", "");
			if (result != null) {
			if (imagecheck == 1) {
			} else if (imagecheck == 2) {
			logo.setImageBitmap(CircularImage.getCircleBitmap(result));
			
			try {
			bytes = new ByteArrayOutputStream();
			// Re-encodes the fresh bitmap as JPEG at quality 100 and stores it as Base64 under
			// "Image", replacing the copy saved by an earlier run.
			result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			byte[] b = bytes.toByteArray();
			base64image = Base64.encodeToString(b, Base64.DEFAULT);
			SharedPreferences.Editor editor = sharedpreferencesImage.edit();
			editor.putString("Image", base64image);
			editor.apply();
			} catch (Exception ex) {
			ex.getMessage().toString();
			}
			}
			BitmapDrawable drawbit = new BitmapDrawable(getResources(), result);
			} else {
				// Falls back first to the stored Base64 copy and, when none was ever saved, to the
				// bundled no-image drawable.
				if(!MviBookingReport.this.image.equals("") ){
					try {
						image = sharedpreferencesImage.getString("Image", "");
						byte[] imageAsBytes = Base64.decode(image.getBytes(),Base64.DEFAULT);
						bm = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
						logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
					} catch (Exception ex) {
					ex.getMessage().toString();
					}
					}else{
					    Bitmap b = BitmapFactory.decodeResource(getResources(),R.drawable.icon_no_image);
						logo.setImageBitmap(CircularImage.getCircleBitmap(b));
					}
			}
			
		}
	}
	
	protected class AsyncMybooking extends
	AsyncTask<String, Void, ArrayList<MviBookingdata>> {
		/**
		 * exp stays empty on success; any exception during the request or parsing puts its text
		 * here, and onPostExecute then reports the error instead of the rows.
		 */
		String exp = "";

		protected ArrayList<MviBookingdata> doInBackground(String... params) {
			RestAPI restAPI = new RestAPI();
			arrayList = new ArrayList<MviBookingdata>();
			try {
				// The member id comes from the "MyPrefs" preferences key "mId", with 0 used when
				// it was never stored.
				JSONObject obPremJson = restAPI.eclub_getMemberMovieReport_ondate(getSharedPreferences("MyPrefs", MODE_PRIVATE).getInt("mId", 0), params[0], params[1]);
				JSONArray jArray1 = obPremJson.getJSONArray("Value");
				// optString returns an empty string for a missing key, so absent fields give empty
				// values rather than failing; a missing "Value" array or an element that is not an
				// object throws and ends parsing.
				for(int i=0;i<jArray1.length();i++){
									//Prepare json object to get all values 
									JSONObject jObject = jArray1.getJSONObject(i);
									String MemberAccno= jObject.optString("MemberAccno");
									String SeatNo = jObject.optString("SeatNo");
									String Iscancelled = jObject.optString("Iscancelled");
									String MovieName = jObject.optString("MovieName");
									String Rate = jObject.optString("Rate");
									String GuestRate = jObject.optString("GuestRate");
									String ShowTimeing = jObject.optString("ShowTimeing");
									// Both the "Iscancelled" and "IsCancelled" spellings are read
									// and kept in separate fields of the row.
									String IsCancelled = jObject.optString("IsCancelled");
									String CancelledReason = jObject.optString("CancelledReason");
									String TicketNo = jObject.optString("TicketNo");
									String ShowDate = jObject.optString("ShowDate");
									String Guestcnt = jObject.optString("Guestcnt");
									String HallName = jObject.optString("HallName");
									String MovieId = jObject.optString("MovieId");
									mviBookingdata = new MviBookingdata();
									mviBookingdata.setMemberAccno(MemberAccno);
									// The SeatNo value is stored through setNoOfSeat.
									mviBookingdata.setNoOfSeat(SeatNo);
									mviBookingdata.setIscancelled(Iscancelled);
									mviBookingdata.setMovieName(MovieName);
									mviBookingdata.setRate(Rate);
									mviBookingdata.setGuestRate(GuestRate);
									mviBookingdata.setShowTimeing(ShowTimeing);
									mviBookingdata.setIsCancelled(IsCancelled);
									mviBookingdata.setCancelledReason(CancelledReason);
									mviBookingdata.setTicketNo(TicketNo);
									mviBookingdata.setShowDate(ShowDate);
									mviBookingdata.setGuestcnt(Guestcnt);
									mviBookingdata.setHallName(HallName);
									mviBookingdata.setMovieId(MovieId);
									arrayList.add(mviBookingdata);
								} 
			} catch (Exception e) {
				exp = e.toString();
				e.printStackTrace();
				}
		// On failure this returns the rows parsed before the exception, but onPostExecute discards
		// them because exp is set.
		return arrayList;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
				// A new dialog is created for each run and kept in the shared field, which every
				// outcome in onPostExecute dismisses.
				progressDialog = new ProgressDialog(MviBookingReport.this);
				progressDialog.setMessage("Loading.. please wait");
				progressDialog.show();
		}
			
			@Override
			protected void onPostExecute(ArrayList<MviBookingdata> result) {
				super.onPostExecute(result);
				
				// Three outcomes: an error toast with the exception text, an empty-result message
				// with the list cleared, or the rows bound through a new adapter, which also
				// becomes the one Submit re-applies on later invalid input.
				if (exp.equals("")) {
				if (result.size() > 0) {
						list = (ListView) findViewById(R.id.listView);
						adapter = new CustomMyMviBookednew(MviBookingReport.this,result);
						list.setAdapter(adapter);
						progressDialog.dismiss();
				} else {
				list.setAdapter(null);
					 Toast.makeText(MviBookingReport.this, "You have not booked any Movie Ticket", Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
				}
				}else {
				Toast.makeText(MviBookingReport.this, "Error:" + exp,
				Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
				}
		}
}
}

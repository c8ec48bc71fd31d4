/*
 * Confirms a room booking chosen on an earlier screen: it shows the dates, room type and room
 * number from the intent extras, works out the total charge from the night count and the rate for
 * member or guest settlement, collects a phone number with a fixed +91 prefix, and submits the
 * booking. onCreate reads the account number and member name from "MyPrefs", computes the night
 * count in multi, and wires the spinner, phone field and button. IntialData downloads the club
 * logo, caches it as Base64 in the "clubimage" preferences, and falls back to the cached copy or a
 * bundled image. AsyncBookRoom checks connectivity, sends the booking through RestAPI, parses the
 * booking number and shows a result dialog that leads to MainActivityRoom.
 */
package com.oblavel.univercellclub;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class ConfirmBooking extends AppCompatActivity {

	String Name, RoomN;
	Button completebutton;
	Spinner spinner;
	TextView page,elcub;
	ImageView logo;
	ProgressDialog pd;
	String fcheckin, fcheckout, Romtype, Croomid, rent2, SendIn, SendOut,
			BTYPE,Guest;
	EditText edit, checkindate, checkoutdate,tottalamount,roomnum,phone;
	String clubname = MainActivity.USER;
    String Billsettle;
	ImageView back,add_image;
    TextView Rroomtype;
	final Context context = this;
	/**
	 * Whole days between check-in and check-out, set in onCreate and multiplied by the nightly
	 * rate in the spinner listener; it stays 0 if every date parse fails.
	 */
	long multi;
	String fcheckinnew = "", fcheckoutnew = "";
	String memAcc="";
	Boolean isInternetPresent = false;
	/**
	 * Spinner entries by position: index 0 is the stored member name and index 1 is "Guest"; the
	 * selection listener depends on this order.
	 */
	ArrayList<String> Settlment = new ArrayList<String>();
	Bitmap bitmap,bm;
	ByteArrayOutputStream bytes;
	/**
	 * Non-null once a logo download has started, so onCreate does not start a second one.
	 */
	IntialData loadLogo = null;
	String base64image;
	SharedPreferences sharedpreferencesImage;
	String image = "";
	public static int MODE;
	public static final String CLUBIMAGE = "clubimage";
	/**
	 * Copied from the second task argument; onCreate always passes "2", which makes onPostExecute
	 * show and cache the downloaded logo.
	 */
	int imagecheck=0;
	String contact_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_booking);
		getSupportActionBar().hide();
        //Retrive Data from SharedPrefrences
		SharedPreferences prefs = this.getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
		memAcc = prefs.getString("ac_no", "0").toString();
		String inputdata = prefs.getString("member_name","");
        Settlment.add(inputdata);
        Settlment.add("Guest");

		// Finding ID by Specific ID
		page = (TextView) findViewById(R.id.name);
        logo = (ImageView) findViewById(R.id.imageView_logo);
		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);

		// Load the club logo

		if (MODE != 1 && loadLogo == null) {
			loadLogo = new IntialData();
			loadLogo.execute(new String[] { MainUtility.imageURL, "2" });
		} else if (!MainUtility.imageURL.equals("") && loadLogo == null) {
			loadLogo = new IntialData();
			loadLogo.execute(new String[] { MainUtility.imageURL, "2" });
		}
		checkindate = (EditText) findViewById(R.id.checkindate);
		checkoutdate = (EditText) findViewById(R.id.checkoutdate);
		Rroomtype = (TextView) findViewById(R.id.Rroomtype);
		tottalamount = (EditText) findViewById(R.id.tottalamount);
		roomnum = (EditText) findViewById(R.id.roomnum);
		edit = (EditText) findViewById(R.id.editText);


        phone = (EditText) findViewById(R.id.phone);
        // The field starts with the country prefix and the cursor is placed after it.
        phone.setText("+91 ");
        Selection.setSelection(phone.getText(), phone.getText().length());
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // If any part of the prefix is deleted, the whole field resets to "+91 ", dropping
                // the digits typed after it.
                if (!s.toString().contains("+91 ")) {
                    phone.setText("+91 ");
                    Selection.setSelection(phone.getText(), phone.getText().length());
                }
            }
        });
        //Creating Spinner
		spinner = (Spinner) findViewById(R.id.spinner);
		// Creating Button
        completebutton = (Button) findViewById(R.id.completebutton);

        //Receiving booking details from the intent
		Bundle b = getIntent().getExtras();
		fcheckin = b.getString("RCheckIn");
		fcheckout = b.getString("RCheckOut");
		Romtype = b.getString("RRoomType");
		rent2 = b.getString("RRent");
		Croomid = b.getString("Rid");
		SendIn = b.getString("InSend");
		SendOut = b.getString("OutSend");
		RoomN   = b.getString("RoomNUM");
		BTYPE   = b.getString("btype");
		Guest   = b.getString("guestcharge");

        checkindate.setText(fcheckin);
		checkoutdate.setText(fcheckout);


		// A dash in SendIn means day-first numeric dates, and the dashes become spaces to match
		// "dd MM yyyy"; otherwise the display strings are parsed as "dd MMM yyyy". Dates 3 days
		// apart differ by 259200000 ms, and dividing down to days gives 3.
		SimpleDateFormat sfd = new SimpleDateFormat("dd MM yyyy");
		SimpleDateFormat sfd2 = new SimpleDateFormat("dd MMM yyyy");
		try {
			Date fd;
			Date ed;
			if (SendIn.contains("-")) {
				fcheckinnew = SendIn.replace("-", " ");
				fcheckoutnew = SendOut.replace("-", " ");
				fd = sfd.parse(fcheckinnew);
				ed = sfd.parse(fcheckoutnew);
				multi = (ed.getTime() - fd.getTime()) / 1000 / 60 / 60 / 24;
			} else {
				fcheckinnew = fcheckin;
				fcheckoutnew = fcheckout;
				fd = sfd2.parse(fcheckinnew);
				ed = sfd2.parse(fcheckoutnew);
				multi = (ed.getTime() - fd.getTime()) / 1000 / 60 / 60 / 24;
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		
		// A strict year-month-day parse of the raw values; if it succeeds it overwrites multi, and
		// if the values are in another layout it throws and the earlier count is kept.
		SimpleDateFormat sfdnew = new SimpleDateFormat("yyyy-MM-dd");
		sfdnew.setLenient(false);
		Date date;
		try {
			date = sfdnew.parse(SendIn);
			System.out.println(date);
			Date edate = sfdnew.parse(SendOut);
			long diff = edate.getTime() - date.getTime();
			multi = (diff / 1000 / 60 / 60 / 24);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
        Rroomtype.setText(Romtype);
		roomnum.setText(RoomN);
		//spinner Active
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinnerdata, Settlment);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View arg1,
							int position, long arg3) {
						// The nightly rate for the chosen option is charged once for a same-day
						// stay and otherwise multiplied by multi, e.g. rent2 "1500" with multi 3
						// gives "4500.0".
						String total = position == 0 ? rent2 : Guest;
						if (position == 0) {
							// Settlement code sent as the fifth booking argument; "GST" marks the
							// guest option.
							Billsettle="MEM";
							if (!fcheckin.equals(fcheckout)) {
								Double d = (double) multi;
								total = String.valueOf(d	* Double.valueOf(rent2));
							}
							tottalamount.setText(total);
							edit.setVisibility(View.GONE);
							Name = spinner.getSelectedItem().toString();

						} else if (position == 1) {
							Toast.makeText(ConfirmBooking.this, "Enter Guest Name",	Toast.LENGTH_SHORT).show();
							edit.setVisibility(View.VISIBLE);
							edit.setHint("Enter Guest Details");
							edit.setTextColor(Color.parseColor("#000000"));
							Billsettle="GST";
							// The booking request reads the guest text from edit when the button
							// is clicked, not from Name.
							Name = edit.getText().toString();
							if (!fcheckin.equals(fcheckout)) {
								Double d = (double) multi;
								total = String.valueOf(d * Double.valueOf(Guest));
							}
							tottalamount.setText(total);


						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
        //CompleteButton Click
		completebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fewer than 5 characters means only the prefix is present; otherwise the length
				// must be exactly 14, which is "+91 " followed by ten digits.
				if(phone.getText().toString().length()<5){
					Toast.makeText(ConfirmBooking.this, "Please Enter Your Contact Number", Toast.LENGTH_SHORT).show();
				}else if(phone.getText().toString().length()!=14){
					Toast.makeText(ConfirmBooking.this, "Please Enter Valid Contact Number", Toast.LENGTH_SHORT).show();
				}
				else{
				// The argument order must match cms_BookRoom_new: account, room id, check-in,
				// check-out, settlement code, phone, guest text, booking type and club name.
				new AsyncBookRoom().execute(memAcc,Croomid,SendIn, SendOut, Billsettle,phone.getText().toString(), edit.getText().toString(), BTYPE, clubname);
			}
			}

		});


	}
	/**
	 * Background Async Task to load the club logo from a URL
	 * */

	private class IntialData extends AsyncTask<String, String, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... args) {
			imagecheck=Integer.parseInt(args[1]);
			try {
				// The URL content is read as a stream, decoded into the shared bitmap field and
				// closed in the finally block; on an exception the field keeps its earlier value.
				InputStream is = (InputStream) new URL(args[0]).getContent();
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap back) {
			super.onPostExecute(back);
			 // The cached logo is read first so the null branch can fall back to it.
			 image = sharedpreferencesImage.getString("Image", "");

			// Condition to store image in sharedprefrences and setting it clublogo

			if (back != null) {
				if (imagecheck == 1) {
				} else if (imagecheck == 2) {
					logo.setImageBitmap(CircularImage.getCircleBitmap(back));
					// Storing the Bitmap into string to store in SharedPreferences
					try {
						bytes = new ByteArrayOutputStream();
						// The logo is stored as a full-quality JPEG in Base64 under "Image", so a
						// later failed download can still show it.
						back.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
						byte[] b = bytes.toByteArray();
						base64image = Base64.encodeToString(b, Base64.DEFAULT);

						SharedPreferences.Editor sharedpreferencesEditor = sharedpreferencesImage.edit();
						sharedpreferencesEditor.putString("Image", base64image);
						sharedpreferencesEditor.commit();
					} catch (Exception e) {
						e.getMessage();
					}
				}

				new BitmapDrawable(getResources(), back);
			} else {

				// If sharedpreferences contains the club logo image then getting it from sharedpreferences and setting it as the logo

				 if (!image.equals("")) {
					try {
						image = sharedpreferencesImage.getString("Image", "");
						byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
						bm = BitmapFactory.decodeByteArray(encodeByte, 0,
								encodeByte.length);
						logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
					} catch (Exception e) {
						e.getMessage();
					}

				} else {

					// Otherwise setting the default image
					Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);
					logo.setImageBitmap(CircularImage.getCircleBitmap(defaultImage));
				}

			}

		}

	}

	protected class AsyncBookRoom extends
			AsyncTask<String, JSONObject, Integer> {
		String server = "";

		@Override
		protected Integer doInBackground(String... arg0) {
			// Connectivity is checked on the background thread and kept in the shared field that
			// onPostExecute reads.
			HasInternetAcess hasInternetAccess = new HasInternetAcess();
			isInternetPresent = hasInternetAccess.isAvailable(ConfirmBooking.this);
			RestAPI api = new RestAPI();
			// Stays null when offline or when the request or parsing throws; in the second case
			// server is set to "false" to tell the two apart.
			Integer bno = null;
			try {
				if (isInternetPresent) {
					JSONObject bookroom = api.cms_BookRoom_new(arg0[0],	arg0[1], arg0[2], arg0[3],arg0[4], arg0[5],arg0[6],arg0[7], arg0[8]);
					JSONParser parser = new JSONParser();
					bno = parser.parseBookRoomid(bookroom);
				}

			} catch (Exception e) {
				server = "false";
				e.printStackTrace();
			}
			return bno;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ConfirmBooking.this);
			pd.setMessage("Loading.. please wait");
			pd.show();
			// The dialog can't be dismissed by the user while the request is running.
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(Integer bookingNo) {
			super.onPostExecute(bookingNo);
			// When offline, only this toast is shown because bookingNo is null and server is still
			// empty.
			if (!isInternetPresent) {
				if (!isInternetPresent)
					Toast.makeText(getApplicationContext(),	"No internet connection", Toast.LENGTH_LONG).show();
				pd.dismiss();
			}
			pd.dismiss();
			// bookingNo is null when there was no connection or the request failed
			if (bookingNo != null && bookingNo != 0) {
				showAlert("Booking Done sucessfully ",bookingNo);  
			} else if (bookingNo != null && bookingNo == 0) {
				showAlertZero("Booking Not Done  !! ",bookingNo);

			} else if (server.equals("false")) {

				Toast.makeText(getApplicationContext(),"Network error ,Something went Wrong", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}
		
		
		 /**
		  * The dialog can't be cancelled; OK opens MainActivityRoom without finishing this
		  * activity.
		  */
		 void showAlert(String message,int bookingid) {
		    	AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmBooking.this);
		    	builder.setTitle(message);
		    	
		    	builder.setMessage("Booking No: "+bookingid);
		    
		    	
		    	builder.setCancelable(false);
		    	builder.setPositiveButton("OK",
		    			new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    					Intent intent = new Intent(ConfirmBooking.this, MainActivityRoom.class);
		    					startActivity(intent);
		    				}
		    			});
		    	
		    	builder.show();
		    }
		
		 /**
		  * Same flow as showAlert, but it asks the user to try again instead of showing the
		  * booking number.
		  */
		 void showAlertZero(String message,int bookingid) {
		    	AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmBooking.this);
		    	builder.setTitle(message);
		    	
		    	builder.setMessage("Please Try Again");
		    
		    	
		    	builder.setCancelable(false);
		    	builder.setPositiveButton("OK",
		    			new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int which) {
		    					Intent intent = new Intent(ConfirmBooking.this, MainActivityRoom.class);
		    					startActivity(intent);
		    				}
		    			});
		    	
		    	builder.show();
		    }

	}

}

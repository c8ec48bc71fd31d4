/*
 * Runs a member payment screen: it takes an amount and a phone number, obtains a signed payment
 * request from the club server, and opens WebViewActivity to complete the payment. onCreate binds
 * views, wires click handlers and then calls SetData, which reads preferences and the local
 * database and starts the background fetches of the member profile and outstanding balance, or
 * loads a cached profile when offline. The profile fields filled by those fetches, along with amt
 * and ip set by AsyncgetSignkey, are shared Activity state that the payment request and result
 * screens read later. onActivityResult switches from the entry layout to the result layout, and
 * showDialog fills in success or failure details there.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.oblavel.FloatingActionButton.FloatingActionButton;
import com.oblavel.FloatingActionButton.FloatingActionsMenu;
import com.oblavel.Payment.PgReports;
import com.oblavel.data.Membergetter;
import com.oblavel.univercellclub.Payment.WebViewActivity;
import com.oblavel.univercellclub.Utility.CheckView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MpayNew extends Activity {
	public static int MODE;
	Button makepay_btn;
	EditText ed_totalamount;
	EditText editText_phonenumber;
	ImageView logo, back, add_image, callhelp, imgv, viewImage;
	FloatingActionsMenu reports;
	LinearLayout mainLayout, payLayout, payHistory, payOk, infoLayout;
	LinearLayout receiptLayout, reflayout, outStandLayout;
	ImageView copyRec, imail;
	String acc;
	InputMethodManager inputManager;
	ImageView payDone;
	TextView mname, mcategory;
	TextView payDate, payAmount, payRef, payRec, payStatus, orderId,
			doneText, txtv;
	ProgressBar progressBar1;
	CheckView mCheckView;
	/**
	 * Parsed from the amount field on each pay click. AsyncgetSignkey formats it into amt.
	 */
	double totalamount = 0;
	/**
	 * Set from db.getpayment in SetData. "1" sends the pay button to MakePayment, "2" pre-fills
	 * the saved phone number, and any other value runs the in-screen payment flow.
	 */
	String ispayavailable = "", base64image, baseString, url;
	String clubid = "", mobilnumber = "";
	SharedPreferences sharedpreferences, sharedpreferencesImage;
	public ImageLoaderM imageLoader;
	IntialData loadLogo = null;
	Bitmap bm, bitmap;
	ByteArrayOutputStream bytes;
	TextView outstandText;
	String image = "";
	int imagecheck = 0;
	/**
	 * Request code passed to startActivityForResult in AsyncgetSignkey. onActivityResult only
	 * handles results carrying this same code.
	 */
	int FONEPAISAPG_RET_CODE = 1;
	private SimpleDateFormat dateFormatter, dateFormatter1;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	/**
	 * amt holds the two-decimal amount string sent to the server and shown on the result screen,
	 * and ip holds the host part of MainUtility.MAINURL. Both are set by AsyncgetSignkey.
	 */
	String amt = "0", ip = "";
	/**
	 * Set by showDialog: 1 after success, 2 after failure. The payOk click reads it to choose
	 * between closing the screen and returning to the entry form.
	 */
	int statusPay = 0;
	byte[] mybyte = null;
	Bitmap thumbnail = null;
	String base = "", result = "";
	String Photo = "", encodedImage = "";
	public static final String CLUBIMAGE = "clubimage";
	Dialog myDialog;
	final int Dummy = R.drawable.mypro;
	EditText email, phone, adress, oadress;
	Button update, close, finishbtn;
	private FloatingActionButton btnSelectt;
	String fab = "";
	ImageView imphne, iaddress, oaddress;
	/**
	 * Filled by AsyncOutStand. It stays empty until that task has stored a server value.
	 */
	String outStandingAmount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mpay_new);

		Initializer();
		InitializeListener();
		SetData();
	}

	/**
	 * Read from the launching intent's "key" extra, defaulting to 0. A value of 1 turns the pay
	 * button into a "Coming Soon!!" toast.
	 */
	int key = 0;

	public void Initializer() {
		makepay_btn = (Button) findViewById(R.id.button_makepayment);
		ed_totalamount = (EditText) findViewById(R.id.editText_amount);
		callhelp = (ImageView) findViewById(R.id.callhelp);
		editText_phonenumber = (EditText) findViewById(R.id.editText_phonenumber);
		logo = (ImageView) findViewById(R.id.imageView_logo);
		back = (ImageView) findViewById(R.id.back);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		payLayout = (LinearLayout) findViewById(R.id.pay_layout);
		payDate = (TextView) findViewById(R.id.pay_date);
		payAmount = (TextView) findViewById(R.id.pay_amount);
		payRef = (TextView) findViewById(R.id.pay_ref);
		payRec = (TextView) findViewById(R.id.pay_rec);
		doneText = (TextView) findViewById(R.id.done_text);
		payStatus = (TextView) findViewById(R.id.pay_status);
		orderId = (TextView) findViewById(R.id.order_id);
		payHistory = (LinearLayout) findViewById(R.id.pay_history);
		payOk = (LinearLayout) findViewById(R.id.pay_ok);
		infoLayout = (LinearLayout) findViewById(R.id.info_layout);
		receiptLayout = (LinearLayout) findViewById(R.id.receipt_layout);
		reflayout = (LinearLayout) findViewById(R.id.ref_layout);
		copyRec = (ImageView) findViewById(R.id.copy_rec);
		payDone = (ImageView) findViewById(R.id.pay_done);
		mCheckView = (CheckView) findViewById(R.id.check);
		outstandText = (TextView) findViewById(R.id.outstanding);
		outStandLayout = (LinearLayout) findViewById(R.id.outstand_layout);
		key = getIntent().getIntExtra("key", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void InitializeListener() {
		copyRec.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Copies the currently displayed receipt number to the system clipboard as plain
				// text.
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Club Receipt No ",
						payRec.getText().toString());
				clipboard.setPrimaryClip(clip);
			}
		});
		payHistory.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the billing dashboard and finishes this screen, so the back button does
				// not return here.
				Intent intent = new Intent(MpayNew.this,
						DashboardBillingInfo.class);
				startActivity(intent);
				finish();
			}
		});

		payOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// After a successful payment the button closes the screen. After a failure it
				// brings back the entry form so the user can try again.
				if (statusPay == 1) {
					finish();
				} else {
					mainLayout.setVisibility(View.VISIBLE);
					payLayout.setVisibility(View.GONE);
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		callhelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:+910000000000"));
				// checkSelfPermission returns PERMISSION_DENIED (-1) when CALL_PHONE is not
				// granted. In that case the tap does nothing, because no permission request is
				// made here.
				int permissionCheck = ContextCompat.checkSelfPermission(
						MpayNew.this, Manifest.permission.CALL_PHONE);
				if (permissionCheck != -1) {
					startActivity(callIntent);
				}
			}
		});

		makepay_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// The whole payment flow lives in this branch. Validate the amount, then either
				// hand off to MakePayment or validate the phone number and start AsyncgetSignkey.
				if (key != 1) {
					final String totalamt = ed_totalamount.getText().toString();
					final String phonenumber = editText_phonenumber.getText()
							.toString();
					// Only an empty field and the exact text "0" are rejected here. Text such as
					// "0.00" passes this check and parses to 0.0.
					if (!totalamt.equals("") && !totalamt.equals("0")) {
						try {
							// Non-numeric text makes parseDouble throw, which shows the same
							// "Enter Amount" toast and stops the click.
							totalamount = Double.parseDouble(totalamt);
						} catch (NumberFormatException e) {
							Toast.makeText(getApplicationContext(),
									"Enter Amount", Toast.LENGTH_LONG).show();
							return;
						}
						Double outAmount = outStandingAmount.equals("") ? null : Double
								.valueOf(outStandingAmount.toString());
						// When ispayavailable is "1", the phone number is not checked and
						// MakePayment handles the payment instead.
						if (!ispayavailable.equals("1")) {
							if (phonenumber.equals("")) {
								Toast.makeText(getApplicationContext(),
										"Enter phone number", Toast.LENGTH_LONG)
										.show();
							} else if (phonenumber.length() != 10) {
								Toast.makeText(getApplicationContext(),
										"Enter proper phone number",
										Toast.LENGTH_LONG).show();
							} else {
								String.format("%.2f", totalamount);
								// The request only starts when an eclub payment account number is
								// stored. Otherwise the click produces no message.
								if (!sharedpreferences.getString(
										"eclub_payment_accno", "").equals("")) {
									SharedPreferences.Editor editor = sharedpreferences.edit();
									// The phone is saved under "payment_mobilenumbe", the same key
									// SetData reads to pre-fill the field on the next visit.
									editor.putString("payment_mobilenumbe",
											phonenumber);
									editor.commit();
									// The button stays disabled until AsyncgetSignkey's
									// onPostExecute re-enables it, which blocks a second request
									// while one is in flight.
									makepay_btn.setEnabled(false);
									new AsyncgetSignkey().execute(phonenumber);
								}
							}
						} else {
							Intent i = new Intent(MpayNew.this,
									MakePayment.class);

							startActivity(i);
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Enter Amount", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(MpayNew.this, "Coming Soon!!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		logo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Tapping the logo opens the payment reports screen.
				Intent intent = new Intent(MpayNew.this, PgReports.class);
				intent.putExtra("type", "payment");
				startActivity(intent);
			}
		});
	}

	DatabaseHelper db = null;

	public void SetData() {
		// sharedpreferences is first assigned here, and every click handler and async task in this
		// class reads it.
		sharedpreferences = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);

		db = new DatabaseHelper(this);
		clubid = sharedpreferences.getString("clubid", "");
		mobilnumber = sharedpreferences.getString("payment_mobilenumbe", "");
		// The payment mode for the stored club id comes from the local database; its value drives
		// the pay button's branching.
		ispayavailable = db.getpayment(clubid);
		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE,
				Context.MODE_PRIVATE);
		if (ispayavailable.equals("2")) {
			editText_phonenumber.setText(mobilnumber);
		}

		cd = new ConnectionDetector(this);
		// Connectivity is checked once. When online, the profile fetch and the outstanding-balance
		// fetch start together, each with its own blocking progress dialog.
		isInternetPresent = cd.isConnectingToInternet();
		dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a",
				Locale.US);
		if (isInternetPresent) {
			new AsyncGetMamberDeatils().execute(sharedpreferences.getString(
					"ac_no", ""));
			new AsyncOutStand().execute(sharedpreferences.getString("ac_no", ""));

		} else {// NO NETWORK
			// When offline, the cached profile is read from the local member table instead.
			billing = sp.new DatabaseUser(this).getmemberdetails(sharedpreferences
					.getString("ac_no", ""));
			if (billing != null) {
				// Each row overwrites p1–p13, so the last row's values win. If billing is null or
				// empty, the fields keep their initial "" values.
				for (int i = 0; i < billing.size(); i++) {
					p1 = billing.get(i).getMobileNo();
					p2 = billing.get(i).getCityR();
					p3 = billing.get(i).getConfirmationDate();
					p4 = billing.get(i).getDateOfBirth();
					p5 = billing.get(i).getMail();
					p6 = billing.get(i).getResiAddress();
					p7 = billing.get(i).getPinCodeR();
					p8 = billing.get(i).getOfficeAddress();
					p9 = billing.get(i).getOFCITY();
					p10 = billing.get(i).getOFCPIN();
					p11 = billing.get(i).getMemberType();
					p12 = billing.get(i).getPhoto();
					p13 = billing.get(i).getMembername();
				}
			}
			// Copies the cached values into the same fields AsyncgetSignkey puts into the delivery
			// part of the payment request.
			membername = p13;
			ResiAddress = p6;
			CityR = p2;
			state = "";
			PinCodeR = p7;
			country = "India";
			MobileNo = p1;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == FONEPAISAPG_RET_CODE) {

				if (resultCode == RESULT_OK) {
					System.out.println("returned json"
							+ data.getStringExtra("data_recieved"));
					try {
						mainLayout.setVisibility(View.GONE);
						payLayout.setVisibility(View.VISIBLE);
						// The status extra is trimmed and compared case-insensitively. "success"
						// counts as success, and any other text is shown as a failure.
						boolean b = (data.getStringExtra("status").trim())
								.equalsIgnoreCase("Success");
						if (b) { // Success
							mCheckView.check();
							// The amount shown comes from amt, which AsyncgetSignkey set, rather
							// than from an extra in the result intent.
							showDialog(data.getStringExtra("invoice"),
									data.getStringExtra("Receiptno"), amt,
									data.getStringExtra("payment_reference"), 1);

						} else {
							mCheckView.failCheck();
							showDialog(data.getStringExtra("invoice"),
									data.getStringExtra("Receiptno"), amt,
									data.getStringExtra("payment_reference"), 2);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (resultCode == RESULT_CANCELED) {
					// On cancel, the "resp_msg" extra is shown as a toast when a result intent was
					// returned.
					if (data != null)
						Toast.makeText(getApplicationContext(),
								data.getStringExtra("resp_msg").toString(),
								Toast.LENGTH_SHORT).show();
				}

			}
		} catch (Exception e) {

			// Any exception escaping the handling above is sent through sendEmail along with the
			// request host and amount. sendEmail finishes this screen once the mail chooser opens.
			String accno = sharedpreferences.getString("eclub_payment_accno",
					"");
			sendEmail(e.getMessage().toString() + "\nip:" + ip + "\nAmount:"
					+ amt, accno, clubid, mobilnumber);
		}

	}

	/**
	 * Fills the result layout rather than opening a dialog. It also records the outcome in
	 * statusPay for the payOk button.
	 */
	private void showDialog(String invoice, String Receiptno, String amount,
			String Payment_reference, int status) {
		statusPay = status;
		orderId.setText("" + invoice);
		infoLayout.setVisibility(View.VISIBLE);
		payRec.setText("" + Receiptno);
		payAmount.setText("" + amount);
		payRef.setText("" + Payment_reference);

		// An empty receipt number hides the receipt row.
		if (Receiptno.equals("")) {
			receiptLayout.setVisibility(View.GONE);
		} else {
			receiptLayout.setVisibility(View.VISIBLE);
		}
		// The reference row is hidden when the reference is the literal text "null".
		if (Payment_reference.trim().equals("null")) {
			reflayout.setVisibility(View.GONE);
		} else {
			reflayout.setVisibility(View.VISIBLE);
		}
		// Only statuses 1 and 2 change the status text, icon and button label. Any other value
		// leaves them as they were.
		if (status == 1) {
			mCheckView.finishCheck();
			payStatus.setText("Success");
			payStatus.setTextColor(getResources().getColor(R.color.Green));
			payDone.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.done));
			doneText.setText("Done");
		} else if (status == 2) {// FAIL
			mCheckView.failCheck();
			payStatus.setText("Failure");
			payStatus.setTextColor(getResources().getColor(R.color.baner_red));
			payDone.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.repeat_white));
			doneText.setText("Try Again");
		}
		// The date shown is the device's current date when the result is displayed.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
		Date date = new Date();
		payDate.setText(dateFormat.format(date));

	}

	private void ErroeshowDialog(final String Error, final String accno,
			final String clubId) {
		// The alert cannot be cancelled, so its only button, "Email", is the way out, and that
		// button calls sendEmail.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Crediting to your Member Account Failed");
		alertDialogBuilder.setMessage(Error);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Email",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						sendEmail(Error, accno, clubid, mobilnumber);
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	protected void sendEmail(String Subject, String accno, String clubId,
			String mobilenumber) {

		String[] TO = { "support@example.com" };
		String[] CC = { "" };
		// Builds a plain-text send intent whose body lists the error code, account number, club id
		// and mobile number.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Error raising auto receipt");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "code:" + Subject
				+ "\naccno:" + accno + "\nclubId:" + clubId
				+ "\nmobilenumber:" + mobilenumber);

		try {
			// The screen finishes right after the chooser opens. If no app can handle the intent,
			// a toast is shown and the screen stays open.
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			finish();
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There is no email client installed.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Asks the server whether an auto receipt was raised for a payment. The params are expected in
	 * this order: amount, reference, type, status and invoice.
	 */
	private class EclubAutoReceipt extends AsyncTask<String, Void, String> {
		ProgressDialog progressDoalog;
		RestAPI restAPI = new RestAPI();
		/**
		 * All of these are written by doInBackground and read in onPostExecute. accno is read from
		 * preferences when the task object is created.
		 */
		String Receiptno = "", serverresponse = "", receiptStatus = "",
				status = "", isSuccess = "", Invoice = "", Amount = "",
				referencenumber = "", type = "",
				accno = sharedpreferences.getString("eclub_payment_accno", "");

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDoalog = new ProgressDialog(MpayNew.this);
			progressDoalog.setMax(100);
			progressDoalog.setMessage("Please wait a moment....");
			progressDoalog.setTitle("PaymentInfo");
			progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDoalog.setCancelable(false);
			progressDoalog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				Amount = params[0];
				referencenumber = params[1];
				type = params[2];
				status = params[3];
				Invoice = params[4];

				if (status.trim().equalsIgnoreCase("Success")) {
					isSuccess = "1";
				} else {
					isSuccess = "-1";
				}
				// The amount sent is the amt field parsed as a float, not params[0].
				JSONObject object = restAPI.CheckAutoReceiptStatusV2(
						referencenumber, Float.parseFloat(amt), accno, Invoice,
						ip, status);
				JSONArray Array = object.getJSONArray("Value");
				// Each array element overwrites Receiptno and receiptStatus, so the last element
				// decides the result.
				for (int i = 0; i < Array.length(); i++) {
					JSONObject json_data = Array.getJSONObject(i);
					Receiptno = json_data.getString("Receiptno");
					receiptStatus = json_data.getString("Status");
				}

			} catch (Exception e) {
				e.printStackTrace();
				// A non-empty serverresponse blocks the success branch in onPostExecute.
				serverresponse = e.getMessage().toString();
			}
			return Receiptno;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDoalog.dismiss();
			// "true" with no error refreshes the outstanding balance and shows success. "false"
			// shows a toast and the failure view. Any other status, for example after an exception
			// left it empty, only dismisses the progress dialog.
			if (receiptStatus.equals("true") && serverresponse.equals("")) {
				new AsyncOutStand().execute(sharedpreferences.getString(
						"ac_no", ""));
				showDialog(Invoice, result, amt, referencenumber, 1);
			} else if (receiptStatus.equals("false")) {
				Toast.makeText(getApplicationContext(),
						"Payment Failed" + serverresponse, Toast.LENGTH_LONG)
						.show();
				showDialog(Invoice, result, amt, referencenumber, 2);
			}
		}
	}

	/**
	 * Profile fields shared between AsyncGetMamberDeatils, the offline branch of SetData, and the
	 * delivery fields of the payment request.
	 */
	String ResiAddress = "", CityR = "", PinCodeR = "", OfficeAddress = "",
			OFCITY = "", OFCPIN = "", ConfirmationDate = "",
			MemberType = "", DateOfBirth = "", base64String = "", state = "",
			country = "";
	String sharedu = "", MobileNo = "", MemberID = "";
	ProgressDialog pd = null;
	String mail = "", AccountNumber = "", membername = "", upphone = "",
			upemail = "", upaddress = "";
	String Address1 = "", Address2 = "", City = "", Pin = "", Addresso1 = "",
			Addresso2 = "", Cityo = "", Pino = "", IP = "";
	String isE = "", isPE = "";
	StubProvider sp = new StubProvider();
	String p1 = "", p2 = "", p3 = "", p4 = "", p5 = "", p6 = "", p7 = "";
	String p8 = "", p9 = "", p10 = "", p11 = "", p12 = "", p13 = "";
	ArrayList<Membergetter> billing = null;

	/**
	 * Fetches the member profile for an account number, copies it into the Activity's fields,
	 * caches it in the local member table, and stores a QR text in preferences.
	 */
	protected class AsyncGetMamberDeatils extends AsyncTask<String, JSONObject, Boolean> {

		HasInternetAcess obj = new HasInternetAcess();
		String d = "", strr = "", str = "", error = "";
		Date d1, d2;
		String date, datej;
		String s1, s2;
		ProgressDialog pd = new ProgressDialog(MpayNew.this);
		boolean fetched = false;

		public AsyncGetMamberDeatils() {

		}

		@Override
		protected Boolean doInBackground(
				String... params) {
			RestAPI restAPI = new RestAPI();

			// Connectivity is checked again on the worker thread. If it is lost, nothing is
			// fetched and fetched stays false.
			isInternetPresent = cd.isConnectingToInternet();
			try {
				if (isInternetPresent) {
					JSONObject object = restAPI
							.getMemeberdetails_profile(params[0]);
					JSONArray Array = object.getJSONArray("Value");

					// With several elements, each one overwrites the same fields, so the last one
					// wins.
					for (int i = 0; i < Array.length(); i++) {
						JSONObject json_data = Array.getJSONObject(i);
						AccountNumber = json_data.optString("AccountNumber");
						membername = json_data.optString("membername");
						Photo = json_data.optString("Photo");
						MemberType = json_data.optString("MemberType");
						DateOfBirth = json_data.optString("DateOfBirth");
						MobileNo = json_data.optString("MobileNo");
						mail = json_data.optString("email");
						ResiAddress = json_data.optString("ResiAddress");
						CityR = json_data.optString("CityR");
						PinCodeR = json_data.optString("PinCodeR");
						MemberID = json_data.optString("MemberID");
						OFCITY = json_data.optString("CityO");
						OFCPIN = json_data.optString("PinCodeO");
						ConfirmationDate = json_data
								.optString("ConfirmationDate");
						OfficeAddress = json_data.optString("OfficeAddress");
						str = DateOfBirth;
						isE = json_data.optString("isE");
						isPE = json_data.optString("isPE");
						state = "";
						country = "India";
						if (!str.equals("") && str != null) {
							// Dates containing '-' are read as "dd-MM-yyyy HH:mm:ss" and written
							// as "dd-MM-yyyy", so "05-03-1990 00:00:00" becomes "05-03-1990".
							// Other dates use dateFormatter1 and dateFormatter, so "03/05/1990
							// 12:00:00 AM" becomes "05/03/1990".
							if (str.contains("-")) {
								DateFormat inputFormat = new SimpleDateFormat(
										"dd-MM-yyyy HH:mm:ss");
								DateFormat outputFormat = new SimpleDateFormat(
										"dd-MM-yyyy");
								date = outputFormat.format(inputFormat.parse(str));
							} else {
								d1 = dateFormatter1.parse(str);
								date = dateFormatter.format(d1);
							}
						}
						strr = ConfirmationDate;
						if (!strr.equals("") && strr != null) {
							if (strr.contains("-")) {
								DateFormat inputFormat = new SimpleDateFormat(
										"dd-MM-yyyy HH:mm:ss");
								DateFormat outputFormat = new SimpleDateFormat(
										"dd-MM-yyyy");
								datej = outputFormat.format(inputFormat.parse(strr));
							} else {
								d2 = dateFormatter1.parse(strr);
								datej = dateFormatter.format(d2);
							}
						}
					}

					// The QR text joins five profile fields, one "Label:value" pair per line.
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("qrcode_member", "AccountNumber:"
							+ AccountNumber + "\nMemberName:" + membername
							+ "\nDateOfBirth:" + DateOfBirth + "\nMobileNo:"
							+ MobileNo + "\nMail:" + mail);

					editor.commit();
					// fetched only becomes true after the loop and the preference write complete
					// without an exception.
					fetched = true;
				}
			} catch (Exception e) {
				error = "" + e.getMessage();
				Log.d("AsyncLogin", "" + e.getMessage());
			}

			// The returned value is unused; onPostExecute decides the outcome from error and
			// fetched.
			return false;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.setCancelable(false);
			pd.setMessage("Loading.. please wait");
			pd.show();
		}

		@Override
		protected void onPostExecute(Boolean result) {

			pd.dismiss();

			// On success, deleteTable runs before insertmemprofile, so the offline branch of
			// SetData later reads this fresh profile. If the fetch was skipped for lack of
			// connection, error is still empty and the toast shows nothing after the text.
			if (error.equals("") && fetched) {
				StubProvider.DatabaseUser sh = sp.new DatabaseUser(
						MpayNew.this);
				sh.deleteTable();
				sh.insertmemprofile(sharedpreferences.getString("ac_no", ""), membername, Photo, MemberType, date,
						MobileNo, ResiAddress, CityR, PinCodeR, MemberID,
						OFCITY, OFCPIN, datej, OfficeAddress, mail);
			} else {
				Toast.makeText(MpayNew.this,
						"Something went wrong !!" + error, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Requests a signed payment request from the club server and builds the JSON that is handed to
	 * WebViewActivity. params[0] is the phone number.
	 */
	private class AsyncgetSignkey extends AsyncTask<String, String, String> {
		ProgressDialog pd;
		String data = null;
		JSONObject obj = new JSONObject();

		@Override
		protected String doInBackground(String... params) {

			RestAPI restAPI = new RestAPI();

			String accno = sharedpreferences.getString("eclub_payment_accno",
					"");

			// The invoice is the account number with spaces and hyphens removed, a hyphen, and a
			// 14-digit yyyyMMddHHmmss timestamp. For example, "AB-12 3" becomes "AB123-" followed
			// by the timestamp.
			String tempInvoiceNo = accno.replace(" ", "").replace("-", "");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
					Locale.getDefault());
			Date date = new Date();
			String invoice = tempInvoiceNo + "-" + sdf.format(date);
			String clubid = sharedpreferences.getString("clubid", "");
			String id = "", MERCHANT_ID = "", MERCHANT_DISPLAY_NAME = "", mobile_no = "", merchant_hash_key = "";
			try {
				// Locale.US guarantees a '.' decimal separator and two decimals, so 1234.5 becomes
				// "1234.50".
				amt = String.format(Locale.US, "%.2f", totalamount);

				// If MAINURL is empty, no request is made, obj stays empty, and the check below
				// turns that into an error.
				if (!MainUtility.MAINURL.equals("")) {
					String sharedpref = MainUtility.MAINURL;
					// host part of the URL, between "//" and the next "/"
					String[] value = sharedpref.split("//")[1].split("/");
					ip = value[0].toString();
					JSONObject object = restAPI.getSignkeyV2(clubid, invoice,
							amt, accno, ip);
					JSONArray Array = object.getJSONArray("Value");

					// Each element writes the same keys into obj, so only the last one's values
					// remain. The delivery fields come from the profile loaded by SetData or
					// AsyncGetMamberDeatils.
					for (int i = 0; i < Array.length(); i++) {
						JSONObject json_data = Array.getJSONObject(i);
						id = json_data.getString("Id");
						MERCHANT_ID = json_data.getString("merchant_id");
						MERCHANT_DISPLAY_NAME = json_data
								.getString("merchant_display");
						merchant_hash_key = json_data.getString("sign");
						mobile_no = params[0];

						obj.put("id", id);
						obj.put("merchant_id", MERCHANT_ID);
						obj.put("merchant_display", MERCHANT_DISPLAY_NAME);
						obj.put("invoice", invoice);
						obj.put("mobile_no", mobile_no);
						obj.put("email", "member@example.com");
						obj.put("invoice_amt", amt);
						obj.put("note", "");
						obj.put("sign", merchant_hash_key);
						obj.put("Environment", "Prod");

						obj.put("delivery_name", membername);
						obj.put("delivery_address", ResiAddress);
						obj.put("delivery_city", CityR);
						obj.put("delivery_state", "");
						obj.put("delivery_zip", PinCodeR);
						obj.put("delivery_country", "India");
						obj.put("delivery_tel", MobileNo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				data = e.getMessage().toString();
				return data;
			}

			// Setting data to "" (non-null) makes onPostExecute show the error toast instead of
			// opening the payment page.
			if (obj.length() == 0) {
				data = "";
			}
			return data;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(MpayNew.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The pay button is re-enabled whatever the outcome, so the user can retry.
			makepay_btn.setEnabled(true);
			pd.dismiss();
			// A null result is the success signal: data is only assigned on an error or when no
			// request was built, so any non-null value is an error and the payment page is not opened.
			if (result == null) {
				Intent intent = new Intent(MpayNew.this, WebViewActivity.class);
				intent.putExtra("data", obj.toString());
				// Using FONEPAISAPG_RET_CODE routes the payment page's result into
				// onActivityResult.
				startActivityForResult(intent, FONEPAISAPG_RET_CODE);

			} else {
				Toast.makeText(getApplicationContext(),
						"Error while connecting to club server" + result,
						Toast.LENGTH_LONG).show();
			}

		}
	}

	/* LOGO */
	private class IntialData extends AsyncTask<String, String, Bitmap> {
		/**
		 * url[0] is the image address and url[1] a numeric flag. Only flag 2 stores the downloaded
		 * image. A non-numeric flag throws before the download starts.
		 */
		@Override
		protected Bitmap doInBackground(String... url) {
			imagecheck = Integer.parseInt(url[1]);
			try {
				URL imageUrl = new URL(url[0]);
				InputStream in = (InputStream) imageUrl.getContent();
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
			// On a read failure the bitmap field is returned unchanged, so it may still hold an
			// earlier image or null.
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			image = sharedpreferencesImage.getString("Image", "");
			if (result != null) {
				if (imagecheck == 2) {
					Bitmap circularBitmap = CircularImage
							.getCircleBitmap(result);
					logo.setImageBitmap(circularBitmap);
					try {
						bytes = new ByteArrayOutputStream();
						result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
						byte[] b = bytes.toByteArray();
						base64image = Base64.encodeToString(b,
								Base64.DEFAULT);
						SharedPreferences.Editor editor = sharedpreferencesImage.edit();
						editor.putString("Image", base64image);
						editor.commit();

					} catch (Exception e) {
						e.getMessage().toString();
					}
				}
				BitmapDrawable ob = new BitmapDrawable(getResources(), result);
			} else {
				if (!image.equals("")) {
					try {
						image = sharedpreferencesImage.getString("Image", "");
						byte[] decodedString = Base64.decode(image,
								Base64.DEFAULT);
						bm = BitmapFactory.decodeByteArray(decodedString, 0,
								decodedString.length);
						Bitmap circularBitmap = CircularImage
								.getCircleBitmap(bm);
						logo.setImageBitmap(circularBitmap);

					} catch (Exception e) {
						e.getMessage().toString();
					}
				} else {
					Bitmap largepic = BitmapFactory.decodeResource(
							getResources(), R.drawable.icon_no_image);
					Bitmap circularBitmap = CircularImage
							.getCircleBitmap(largepic);
					logo.setImageBitmap(circularBitmap);
				}
			}
		}
	}

	TextView DOB, DOJ;

	/**
	 * Loads the member's opening balance and shows it in the outstanding row.
	 */
	protected class AsyncOutStand extends AsyncTask<String, JSONObject, Boolean> {

		HasInternetAcess obj = new HasInternetAcess();
		String d = "", strr = "", str = "", error = "";
		Date d1, d2;
		String date, datej;
		String s1, s2;
		ProgressDialog pd1 = new ProgressDialog(MpayNew.this);

		public AsyncOutStand() {

		}

		@Override
		protected Boolean doInBackground(
				String... params) {
			RestAPI restAPI = new RestAPI();

			isInternetPresent = cd.isConnectingToInternet();
			try {
				if (isInternetPresent) {
					JSONObject object = restAPI
							.getOpeningBalance(params[0]);
					// A response without "Value" stores "0". If the connection is missing or the
					// call throws, the field keeps its previous value.
					outStandingAmount = object.optString("Value", "0");

				}
			} catch (Exception e) {
				error = "" + e.getMessage().toString();
				Log.d("AsyncLogin", "" + e.getMessage());
			}

			return false;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd1.setCancelable(false);
			pd1.setMessage("Loading.. please wait out");
			pd1.show();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pd1.dismiss();
			try {
				// The value is shown with the rupee sign appended, so "1500" is displayed as
				// "1500₹". An empty value, meaning nothing was ever stored, hides the row and
				// shows the error toast.
				if (!outStandingAmount.equals("")) {
					outStandLayout.setVisibility(View.VISIBLE);
					outstandText.setText(outStandingAmount + "₹");
				} else {
					Toast.makeText(MpayNew.this,
							"Something went wrong !!" + error,
							Toast.LENGTH_SHORT).show();
					pd1.dismiss();
					outStandLayout.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Shows one month of payment records for the current account, fetched from a REST service and laid
 * out as rows. onCreate wires the month field and the previous/next buttons; each of them sets
 * mMonth and mYear, shows the label such as "Mar" plus the year, and starts an AsyncReceiptInfo
 * with the account, month, year and label. The task picks the service call from the launching
 * intent's "type" extra and keeps the reply in its jsonObj field. onPostExecute then inflates one
 * receiptno_items row per element of the reply's "Value" array. Validate_mYear and Validate_mMonth
 * hold the current month, which the next button will not go past.
 */
package com.oblavel.Payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.FoodBill_new;
import com.oblavel.univercellclub.HasInternetAcess;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.univercellclub.StubProvider;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PgReports extends Activity {

	LinearLayout receiptView_parent, prev, next;
	EditText etxt_year;
	TextView title;
	Context contex;
	/**
	 * Lower-cased account identifier, always passed as the first task parameter.
	 */
	String _accNo = "";
	ProgressDialog pd;
	public int mMonth, mYear;
	/**
	 * Set at the end of onCreate from the device clock; the upper bound that next checks against.
	 */
	int Validate_mYear, Validate_mMonth;
	/**
	 * Becomes true once the initial month has been requested in onCreate; prev and next only show
	 * a toast until then.
	 */
	boolean MAIN_calender = false;
	StubProvider.DatabaseUser du;
	// Initializing month name for validation purpose
	String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
			"Sep", "Oct", "Nov", "Dec" };
	// Two-digit month numbers used to build the request dates
	String[] monthNumbers = { "01", "02", "03", "04", "05", "06", "07", "08", "09",
			"10", "11", "12" };
	int i = 0;
	/**
	 * Host part of MainUtility.MAINURL, sent only with the non-dashboard transaction request.
	 */
	String ip = "";
	SharedPreferences sharedpreferences;
	/**
	 * When "dashboard" (any case), the receipt call and its field names are used; otherwise the
	 * payment transaction call.
	 */
	String intenttype = "";
	int size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.receiptinfonew);
		initView();
		sharedpreferences = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		_accNo = sharedpreferences.getString("appUser", "")
				.toLowerCase();
		_accNo = JSONParser.AccountNo.toLowerCase();
		// getExtras() returns null when the intent carries no extras, so this screen must be
		// launched with a "type" extra or this line throws.
		intenttype = getIntent().getExtras().getString("type");

		etxt_year.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					PgReports.this.onCreate(null);
				} catch (Exception x) {
					x.getMessage().toString();
				}

				// Get the Calendar object
				Calendar calendar = Calendar.getInstance();
				// Assign current Year to mYear
				mYear = calendar.get(Calendar.YEAR);
				// Assign current Month to mMonth
				mMonth = calendar.get(Calendar.MONTH) + 1;
				// Initializing a string to set the months
				String cmMonth = months[mMonth - 1];
				// Set the edittext field format
				etxt_year.setText(cmMonth + " " + mYear);
				// Month travels as a 1-based number, so for March the task gets "3", the year and
				// "Mar <year>".
				new AsyncReceiptInfo().execute(_accNo, "" + mMonth, "" + mYear,
						cmMonth + " " + mYear);
			}
		});

		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MAIN_calender) {
					mMonth -= 1;
					// Stepping back from January leaves mMonth at 0, so the else branch wraps to
					// December of the previous year.
					if (mMonth > 0) {

						try {
							PgReports.this.onCreate(null);
						} catch (Exception x) {
							x.getMessage().toString();
						}

						etxt_year.setText("");

						// Get the Calendar object
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);

						// Initializing a string to set the months
						String cmMonth = months[mMonth - 1];
						// Set the edittext field format
						etxt_year.setText(cmMonth + " " + mYear);
						new AsyncReceiptInfo().execute(_accNo, "" + mMonth,
								"" + mYear, cmMonth + " " + mYear);
						// Next may have been disabled on reaching the current month; moving back
						// makes it usable again.
						next.setEnabled(true);
					} else {

						mMonth = 12;
						mYear -= 1;

						try {
							PgReports.this.onCreate(null);
						} catch (Exception x) {
							x.getMessage().toString();
						}

						etxt_year.setText("");

						// Get the Calendar object
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);

						// Initializing a string to set the months
						String cmMonth = months[mMonth - 1];
						// Set the edittext field format
						etxt_year.setText(cmMonth + " " + mYear);
						new AsyncReceiptInfo().execute(_accNo, "" + mMonth,
								"" + mYear, cmMonth + " " + mYear);
						next.setEnabled(true);

					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}

			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forward moves are allowed only up to the current year, and the inner check stops
				// at the current month itself.
				if (MAIN_calender && mYear <= Validate_mYear) {
					if ((mYear == Validate_mYear) && (mMonth == Validate_mMonth)) {
						// At the current month the button disables itself and stays so until prev
						// re-enables it.
						next.setEnabled(false);
						Toast.makeText(getApplicationContext(),
								"Invalid Month Year", Toast.LENGTH_SHORT)
								.show();
					} else {

						// December of an earlier year rolls over to January of the next, e.g. 12
						// of year Y becomes 1 of Y+1.
						if (mMonth == 12 && mYear < Validate_mYear) {
							mMonth = 1;
							mYear += 1;

							try {
								PgReports.this.onCreate(null);
							} catch (Exception x) {
								x.getMessage().toString();
							}

							etxt_year.setText("");

							// Get the Calendar object
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, mMonth - 1);

							// Initializing a string to set the months
							String cmMonth = months[mMonth - 1];
							// Set the edittext field format
							etxt_year.setText(cmMonth + " " + mYear);
							new AsyncReceiptInfo().execute(_accNo, "" + mMonth,
									"" + mYear, cmMonth + " " + mYear);
						} else {
							// Within the current year mMonth is below Validate_mMonth here, so the
							// increment never passes 12.
							mMonth += 1;

							try {
								PgReports.this.onCreate(null);
							} catch (Exception x) {
								x.getMessage().toString();
							}

							etxt_year.setText("");

							// Get the Calendar object
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, mMonth - 1);

							// Initializing a string to set the months
							String cmMonth = months[mMonth - 1];
							// Set the edittext field format
							etxt_year.setText(cmMonth + " " + mYear);
							new AsyncReceiptInfo().execute(_accNo, "" + mMonth,
									"" + mYear, cmMonth + " " + mYear);
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Choose Month Year", Toast.LENGTH_SHORT).show();
				}

			}
		});

		if (!MainUtility.MAINURL.equals("")) {
			// Takes the text after the first "//" up to the next "/", i.e. host plus any port; a
			// non-empty URL without "//" would throw here.
			String s = MainUtility.MAINURL.split("//")[1];
			ip = s.split("/")[0].toString();
		}

		// First load only: the field is still empty, so the current month is requested straight
		// away.
		if (etxt_year.getText().toString().equals("") && !MAIN_calender) {
			MAIN_calender = true;

			// Get the Calendar object
			Calendar calendar = Calendar.getInstance();
			// Assign current Year to mYear
			mYear = calendar.get(Calendar.YEAR);
			// Assign current Month to mMonth
			mMonth = calendar.get(Calendar.MONTH) + 1;
			// Initializing a string to set the months
			String cmMonth = months[mMonth - 1];
			// Set the edittext field format
			etxt_year.setText(cmMonth + " " + mYear);
			new AsyncReceiptInfo().execute(_accNo, "" + mMonth, "" + mYear,
					cmMonth + " " + mYear);
		}

		// Computed after the initial request; prev and next read these bounds only when clicked.
		Calendar calendar = Calendar.getInstance();
		// Assign current Year to mYear
		Validate_mYear = calendar.get(Calendar.YEAR);
		// Assign current Month to mMonth
		Validate_mMonth = calendar.get(Calendar.MONTH) + 1;
	}

	private void initView() {
		contex = this;
		receiptView_parent = (LinearLayout) findViewById(R.id.receiptView);
		prev = (LinearLayout) findViewById(R.id.previous);
		next = (LinearLayout) findViewById(R.id.next);
		etxt_year = (EditText) findViewById(R.id.billmonth);
		// One spinner dialog shared by every task; each task shows it on start and dismisses it
		// when done.
		pd = new ProgressDialog(contex);
		pd.setMessage("Loading... please wait");
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		title = (TextView) findViewById(R.id.name);

	}

	/**
	 * Expects four parameters in order: account, month number, year and display label.
	 */
	protected class AsyncReceiptInfo extends
			AsyncTask<String, JSONObject, ArrayList<FoodBill_new>> {
		boolean isInternetPresent = false;
		String monthYear = "";
		/**
		 * Written in doInBackground and read in onPostExecute; staying null means nothing was
		 * fetched.
		 */
		JSONObject jsonObj = null;
		/**
		 * Separates a thrown error from plain lack of connectivity, so only the former shows a
		 * toast.
		 */
		boolean fetchFailed = false;

		@Override

		protected ArrayList<FoodBill_new> doInBackground(String... params) {
			RestAPI jsonParser = new RestAPI();
			isInternetPresent = new HasInternetAcess()
					.isAvailable(PgReports.this);
			try {
				if (isInternetPresent) {
					int month = Integer.parseInt(params[1]);
					int year = Integer.parseInt(params[2]);
					// The two-digit month builds the start date as month-01-year, e.g. month 3
					// gives "03-01-" followed by the year.
					String strM = monthNumbers[month - 1];
					if (intenttype.equalsIgnoreCase("dashboard")) {
						jsonObj = jsonParser.getReceiptno(params[0], strM
								+ "-01-" + year, strM + "-31-" + year);
					} else {
						jsonObj = jsonParser.mypaymentTransaction(params[0],
								strM + "-01-" + year, strM + "-31-" + year, ip);
					}

					monthYear = params[3];
				} else {
					monthYear = params[3];
				}
			} catch (Exception e) {
				// Any exception, including a bad number in params, lands here and leaves jsonObj
				// as it was.
				fetchFailed = true;
				Log.d("AsyncLogin", "Fetch failed", e);
			}
			// The result list is always null; onPostExecute builds rows from jsonObj instead.
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.show();
			// Not cancelable, so the screen is blocked until onPostExecute dismisses it.
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<FoodBill_new> list) {

			LayoutInflater inflater;
			try {
				View convertView = null;
				// Rows from the previously shown month are cleared before any outcome, including
				// the empty ones below.
				receiptView_parent.removeAllViews();
				// Nothing was fetched, e.g. without internet access
				if (jsonObj == null) {
					// Offline requests end here with an empty list and no message; only a failed
					// fetch shows the toast.
					pd.dismiss();
					if (fetchFailed) {
						Toast.makeText(contex, "Unable to load records",
								Toast.LENGTH_SHORT).show();
					}
					return;
				}
				// A reply without a "Value" array throws JSONException, which is caught below with
				// the same toast.
				JSONArray fBillArray = jsonObj.getJSONArray("Value");

				for (int i = 0; i < fBillArray.length(); i++) {

					// Both branches fill the same row layout; dashboard rows show PaymentType in
					// the status slot, others show Status.
					if (intenttype.equalsIgnoreCase("dashboard")) {
						JSONObject fBillObj = fBillArray.getJSONObject(i);
						// getString throws on a missing key, so every field read here must be
						// present, including Towards and PaymentMode.
						String Towrds = fBillObj.getString("Towards");
						String Amount = fBillObj.getString("Amount");
						String PaymentDate = fBillObj.getString("PaymentDate");
						String PaymentType = fBillObj.getString("PaymentType");
						String PaymentMode = fBillObj.getString("PaymentMode");
						String ReceiptNo = fBillObj.getString("ReceiptNo");
						inflater = getLayoutInflater();
						convertView = inflater.inflate(
								R.layout.receiptno_items, receiptView_parent,
								false);
						TextView textView1 = (TextView) convertView
								.findViewById(R.id.txt_receiptno);
						textView1.setText(ReceiptNo);
						TextView textView2 = (TextView) convertView
								.findViewById(R.id.txt_date);
						textView2.setText(PaymentDate);
						TextView textView3 = (TextView) convertView
								.findViewById(R.id.txt_amount);
						textView3.setText(Amount);
						TextView textView4 = (TextView) convertView
								.findViewById(R.id.txt_status);
						textView4.setText(PaymentType);
						receiptView_parent.addView(convertView);

					} else {

						JSONObject fBillObj = fBillArray.getJSONObject(i);
						// Referenceid and InvoiceId are likewise required in each element, or the
						// whole list stops at that element.
						String Referenceid = fBillObj.getString("Referenceid");
						String Amount = fBillObj.getString("Amount");
						String Createdatetime = fBillObj
								.getString("Createdatetime");
						String Status = fBillObj.getString("Status");
						String InvoiceId = fBillObj.getString("InvoiceId");
						String ReceiptNo = fBillObj.getString("ReceiptNo");
						inflater = getLayoutInflater();
						convertView = inflater.inflate(
								R.layout.receiptno_items, receiptView_parent,
								false);
						TextView textView5 = (TextView) convertView
								.findViewById(R.id.txt_receiptno);
						textView5.setText(ReceiptNo);
						TextView textView6 = (TextView) convertView
								.findViewById(R.id.txt_date);
						textView6.setText(Createdatetime);
						TextView textView7 = (TextView) convertView
								.findViewById(R.id.txt_amount);
						textView7.setText(Amount);
						TextView textView8 = (TextView) convertView
								.findViewById(R.id.txt_status);
						textView8.setText(Status);
						receiptView_parent.addView(convertView);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
				// Rows added before the bad element stay on screen alongside this toast.
				Toast.makeText(contex, "Unable to load records",
						Toast.LENGTH_SHORT).show();
			}
			// Reached after both a full list and a JSON error, so the dialog is always closed on
			// these paths.
			pd.dismiss();

		}
	}

}

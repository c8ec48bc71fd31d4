/*
 * Shows one member's food bills for a chosen month. The account number comes from "MyPrefs"
 * ("ac_no", default "0"). On first creation the current month is loaded. When MainActivity.MODE is
 * 1, bills are read from the local database under a "MMM-yyyy" key. Otherwise AsyncBilling fetches
 * them through RestAPI, stores them locally and adds a Foodbill view. The prev and next buttons
 * step mMonth and mYear, call onCreate(null) to rebuild the layout, and then load the new month. A
 * month-only date picker can also choose a month, bounded by the current month saved in
 * Validate_mYear and Validate_mMonth.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.Foodbilling;
import com.oblavel.table.Foodbill;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class C_billing extends Activity {

	StubProvider.DatabaseUser databaseUser;
	ArrayList<Foodbilling> billingList;
	ProgressDialog pd;
	TextView prev,next,dtext;
	EditText etxt_year;
	/**
	 * mMonth is kept 1-based (1 to 12) throughout, unlike Calendar.MONTH.
	 */
	public int mYear, mMonth, mDay;
	ImageView img_month, img_year;
	String localYear;

	String monthString;
	int Validate_mYear,Validate_mMonth;
	static final int DATE_DIALOG_ID = 1;
	RelativeLayout rootLayout = null;
	RelativeLayout billingContainer;
	String _accNo="";
   /**
    * Becomes true on the first load and is never reset. The initial-load block therefore runs
    * once, and later onCreate(null) rebuilds skip it.
    */
   boolean MAIN_calender=false;

	Context contex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_billing);
		if (Build.VERSION.SDK_INT >= 11) {
			getActionBar().hide();
		}

		dtext = (TextView) findViewById(R.id.dtext);
		prev=(TextView)findViewById(R.id.prev);
		next=(TextView)findViewById(R.id.next);
		etxt_year=(EditText)findViewById(R.id.date);
		billingContainer=(RelativeLayout)findViewById(R.id.relativelayout3);
		SharedPreferences sp = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		_accNo=sp.getString("ac_no", "0");

		contex=this;
		StubProvider provider=new StubProvider();
		// DatabaseUser is an inner class, so it is created through a StubProvider instance.
		databaseUser=provider.new DatabaseUser(contex);
		dtext.setText("Billing");
		pd=new ProgressDialog(contex);
		pd.setMessage("Loading... please wait");
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		etxt_year.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilds the layout and listeners. Because MAIN_calender is already true, the
				// initial load is skipped, so this handler adds the current month from the local
				// database only.
				onCreate(null);
				Calendar c = Calendar.getInstance();

				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH)+1;

				SimpleDateFormat format2 = new SimpleDateFormat("MMM");

				String string = format2.format(c.getTime());
				etxt_year.setText(string + "-" + mYear);
				ArrayList<Foodbilling> bill_list=databaseUser.selectBilling(_accNo, string+"-"+mYear);
				 Foodbill div=new Foodbill(contex,bill_list);
				billingContainer.addView(div);


			}
		});

		prev.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				if(MAIN_calender) {
				 // Steps back one month. The result 0 means January was passed, and the else
				 // branch wraps to December of the previous year, for example month 1 of year Y
				 // becomes month 12 of Y-1.
				 mMonth = mMonth - 1;
				 if (mMonth > 0) {
					 
					 onCreate(null);
					 etxt_year.setText("");
					 Calendar calendar = Calendar.getInstance();
					 // Day 1 is set before the month so a day like 31 cannot roll over into the
					 // next month when the target month is shorter.
					 calendar.set(Calendar.DAY_OF_MONTH, 1);
					 // Calendar months are 0-based, hence mMonth - 1.
					 calendar.set(Calendar.MONTH, mMonth - 1);
					 SimpleDateFormat format2 = new SimpleDateFormat("MMM");
					 format2.setCalendar(calendar);

					 String string = format2.format(calendar.getTime());

					 etxt_year.setText(string + "-" + mYear);
					// MODE 1 reads stored bills; any other mode fetches them from the server.
					if(MainActivity.MODE==1){
					 ArrayList<Foodbilling> bill_list=databaseUser.selectBilling(_accNo, string+"-"+mYear);
					 Foodbill div=new Foodbill(contex,bill_list);
					 billingContainer.addView(div);				 }else{
						 new AsyncBilling().execute(_accNo,""+mMonth,""+mYear);
					 }
				 }
				 else
				 {
				 mMonth=12;
				 mYear=mYear-1;
					 onCreate(null);
					 etxt_year.setText("");
					 Calendar calendar = Calendar.getInstance();
					 // December has 31 days, so this branch needs no day reset.
					 calendar.set(Calendar.MONTH, mMonth - 1);
					 SimpleDateFormat format2 = new SimpleDateFormat("MMM");
					 format2.setCalendar(calendar);

					 String string = format2.format(calendar.getTime());

					 etxt_year.setText(string + "-" + mYear);
					 if(MainActivity.MODE==1){
						 ArrayList<Foodbilling> bill_list=databaseUser.selectBilling(_accNo, string+"-"+mYear);
						 Foodbill div=new Foodbill(contex,bill_list);
						 billingContainer.addView(div);				 }else{
						 new AsyncBilling().execute(_accNo,""+mMonth,""+mYear);
					 }
				 }
				}
				else
				{

					Toast.makeText(
							getApplicationContext(),
							"Choose Month and Year",
							Toast.LENGTH_SHORT)
							.show();
				}


			}
		});

		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//check for flag
				if(MAIN_calender) {
					// Steps forward only up to the current month. At exactly the current month,
					// next is disabled and a warning is shown.
					if (mYear <= Validate_mYear) {
						//check for year
						if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
							next.setEnabled(false);
							Toast.makeText(
									getApplicationContext(),
									"Invalid Month Year",
									Toast.LENGTH_SHORT)
									.show();
						} else {
							//if max month is entered
							if (mMonth == 12 && mYear < Validate_mYear) {
								mMonth = 1;
								mYear = mYear + 1;

								onCreate(null);
								etxt_year.setText("");
								Calendar calendar = Calendar.getInstance();
								calendar.set(Calendar.MONTH, mMonth - 1);
								SimpleDateFormat format2 = new SimpleDateFormat("MMM");
								format2.setCalendar(calendar);
								String string = format2.format(calendar.getTime());

								etxt_year.setText(string + "-" + mYear);

								 // The next path reads the local database whatever
								 // MainActivity.MODE is.
								 ArrayList<Foodbilling> bill_list=databaseUser.selectBilling(_accNo, string+"-"+mYear);
								 Foodbill div=new Foodbill(contex,bill_list);
								 billingContainer.addView(div);
							} else {
								mMonth = mMonth + 1;
								onCreate(null);
								etxt_year.setText("");
								Calendar calendar = Calendar.getInstance();
								calendar.set(Calendar.DAY_OF_MONTH, 1);
								calendar.set(Calendar.MONTH, mMonth - 1);
								SimpleDateFormat format2 = new SimpleDateFormat("MMM");
								format2.setCalendar(calendar);
								String string = format2.format(calendar.getTime());

								etxt_year.setText(string + "-" + mYear);

								 ArrayList<Foodbilling> bill_list=databaseUser.selectBilling(_accNo, string+"-"+mYear);
								 Foodbill div=new Foodbill(contex,bill_list);
								 billingContainer.addView(div);

							}
						}
					} else {
						Toast.makeText(
								getApplicationContext(),
								"Choose Month Year",
								Toast.LENGTH_SHORT)
								.show();
					}

				}
				else
				{

					Toast.makeText(
							getApplicationContext(),
							"Choose Month Year",
							Toast.LENGTH_SHORT)
							.show();
				}

			}
		});



		// Runs only on first creation. It loads the current month in the form "MMM-yyyy", from the
		// database or the server depending on MODE.
		if (etxt_year.getText().toString().equals("") && !MAIN_calender )
		{
			MAIN_calender=true;
			Calendar c = Calendar.getInstance();

			mYear= c.get(Calendar.YEAR);

			mMonth = c.get(Calendar.MONTH)+1;
			SimpleDateFormat format2 = new SimpleDateFormat("MMM");

			String string = format2.format(c.getTime());
			etxt_year.setText(string + "-" + mYear);
			if(MainActivity.MODE==1){
				ArrayList<Foodbilling> bill_list=databaseUser.selectBilling(_accNo,string + "-" + mYear);
				Foodbill div=new Foodbill(contex,bill_list);
				billingContainer.addView(div);
			}else{
				new AsyncBilling().execute(_accNo,""+mMonth,""+mYear);
			}
		}

		//Validate date
		Calendar c1 = Calendar.getInstance();

		// Recomputed on every onCreate(null), so the upper bound always reflects the current date.
		Validate_mYear = c1.get(Calendar.YEAR);
		Validate_mMonth = c1.get(Calendar.MONTH) + 1;
	
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_DIALOG_ID produces a dialog; any other id yields null.
		switch (id) {
			case DATE_DIALOG_ID:
				return customDatePicker();

		}
		return null;
	}

	DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// The picker reports a 0-based month, so 1 is added to keep mMonth 1-based.
			mYear = year;
			mMonth = monthOfYear + 1;
			mDay = dayOfMonth;
			//check valid month Year
			if (mYear <= Validate_mYear) {
				if (mMonth <= Validate_mMonth) {
					MAIN_calender=true;
					updateDate();
					new AsyncBilling().execute(_accNo,""+mMonth,""+mYear);
				} else {

					Toast.makeText(
							getApplicationContext(),
							"Invalid Month",
							Toast.LENGTH_SHORT)
							.show();
				}
			} else {

				Toast.makeText(
						getApplicationContext(),
						"Invalid Year",
						Toast.LENGTH_SHORT)
						.show();
			}


		}
	};

	protected void updateDate() {
		// monthString is mMonth + 1, zero-padded to two digits (for example, mMonth 4 gives "05"),
		// while the field shows "4/yyyy ". showDialog then reopens the picker.
		int month = mMonth + 1;
		monthString = (month < 10) ? "0" + month
				: Integer.toString(month);
		localYear = Integer.toString(mYear);
		etxt_year.setText("");
		etxt_year.setText(new StringBuilder()
				.append("" + mMonth).append("/").append(mYear)
				.append(" "));
		showDialog(DATE_DIALOG_ID);

	}

	private DatePickerDialog customDatePicker() {
		DatePickerDialog pickerDialog= new DatePickerDialog(this,
				mDateSetListner, mYear, mMonth, mDay);
		// hide the day column so only month and year can be picked
		try
		{
			// Reflection finds the dialog's private date picker and hides its day field, whose
			// name is "mDayPicker" or "mDaySpinner". Any exception is swallowed, so the dialog is
			// still returned, with the day field visible, if those fields are absent.
			Field[] datePickerDialogFields = pickerDialog.getClass().getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields)
			{
				if (datePickerDialogField.getName().equals("mDatePicker"))
				{
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField.get(pickerDialog);
					Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
					for (Field datePickerField : datePickerFields)
					{

						if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName()))
						{
							datePickerField.setAccessible(true);
							Object dayPicker = new Object();
							dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}

				}

			}
		}
		catch(Exception ex)
		{
		}
		return pickerDialog;
	}

	protected class AsyncBilling extends AsyncTask<String, JSONObject, ArrayList<Foodbilling>> {
		@Override
		protected ArrayList<Foodbilling> doInBackground(String... params) {

			RestAPI api = new RestAPI();
			ArrayList<Foodbilling> billing_list = null;
			try {

				// Arguments are account number, month and year as decimal strings. A parse or
				// network failure leaves billing_list null.
				int month = Integer.parseInt(params[1]);
				int year = Integer.parseInt(params[2]);
				JSONObject json = api.GetBilling(params[0], month,year,"");
				billing_list = new JSONParser().parseBilling(json);

			} catch (Exception e) {

				Log.d("AsyncLogin", String.valueOf(e.getMessage()), e);
			}

			return billing_list;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the background work and made non-cancelable until onPostExecute
			// dismisses it.
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(final ArrayList<Foodbilling> result) {


			// On a null result nothing is added to the list and a message is shown, but the dialog is still dismissed.
			if(result!=null) {

				String tm_monthYear = etxt_year.getText().toString();
				// The storage key is the field's text at completion. The initial, prev and next
				// paths set it to "MMM-yyyy" before starting the task, which is the form
				// selectBilling reads.
				databaseUser.insertBilling(result,_accNo,tm_monthYear);
				 Foodbill div=new Foodbill(contex,result);
				 billingContainer.addView(div);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"Unable to load bills",
						Toast.LENGTH_SHORT)
						.show();
			}
			pd.dismiss();
		}
	}

	/**
	 * Offers Logout, which finishes this screen and opens MainActivity, or Cancel, which only
	 * closes the dialog.
	 */
	private void alertTwoButtons()
	{


		new AlertDialog.Builder(C_billing.this)
				.setTitle("Logout")
				.setMessage("Do you want to Logout?")
				.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						finish();
						Intent intentOne = new Intent(C_billing.this, MainActivity.class);
						startActivity(intentOne);

					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				}).show();
	}
}

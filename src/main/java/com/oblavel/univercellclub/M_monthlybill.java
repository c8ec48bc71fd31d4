/*
 * Shows a member's bill for one month and lets the user step backward and forward between months.
 * The selected month lives in mMonth (1-based) and mYear. Every move rebuilds the screen by
 * calling onCreate(null), which swaps in a fresh layout, and then adds a MonthlyBill view to
 * rlayout. Depending on MainActivity.MODE, rows come from the local DatabaseUser cache or from the
 * server through AsyncItemMonthbill. That task writes its result back into the cache under the
 * same "MMM-yyyy" label, such as "Mar-2024". Forward moves read only the cache and stop at the
 * current month.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.Monthlybill;
import com.oblavel.table.MonthlyBill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class M_monthlybill extends Activity {
	TextView	Name, 				// TextView Name
		   		Accno,				// TextView Account No
		   		Billno;				// TextView Bill No
	
	Context context;
	ProgressDialog progressDialog;
	boolean progresscheck=true;
	String _AccountNo;
	TextView pMonth,nMonth;
	TextView lout;
	TextView pYear,nYear;

	/**
	 * Selected year and 1-based month. As instance fields they keep their values across the
	 * onCreate(null) rebuilds, while the view fields are re-bound to the new layout.
	 */
	public int mYear;
    public int mMonth;
    public int mDay;
	/**
	 * Day count of the month that was current at first load. The date field's handler reuses it as
	 * the end bound, which fits because that handler always resets to the current month.
	 */
	int lastDays;
	/**
	 * Becomes true after the first load. It gates both arrows and stops later onCreate(null)
	 * rebuilds from running the first-load block again.
	 */
	boolean MAIN_calender=false;
	EditText date_txt;
	/**
	 * Today's month and year, refreshed at the end of every onCreate; the next-month arrow will
	 * not pass them.
	 */
	int Validate_mMonth,Validate_mYear;
	
	StubProvider.DatabaseUser databaseUser;
	LinearLayout secondLayout;
	LinearLayout thirdLayout;
	LinearLayout rootLayout;
	RelativeLayout rlayout;
	TableLayout secondTable,tchild,mainTable,trow2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replacing the whole content view also drops any MonthlyBill view added earlier, which is
		// why each handler calls onCreate(null) before adding a new one.
		setContentView(R.layout.member_monthlybill5);
		// getActionBar exists only from API level 11.
		if(Build.VERSION.SDK_INT >= 11) {
	  		  getActionBar().hide();
	  	}
		rlayout	= (RelativeLayout)findViewById(R.id.relativeLayout4);
		Name	= (TextView)findViewById(R.id.name);			
        Accno	= (TextView)findViewById(R.id.accno);			
        Billno	= (TextView)findViewById(R.id.billno);
		pMonth	= (TextView)findViewById(R.id.prev_month);
		nMonth	= (TextView)findViewById(R.id.next_month);
		date_txt=(EditText) findViewById(R.id.datee);
		context	=this;
		
		Intent myintent 	= getIntent();
		Bundle extras		= myintent.getExtras();
		extras.getString("_monthString");
		extras.getString("_localYear");
		
		SharedPreferences _Login= getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
		// The lowercased account number, or "0" when none is stored, is both the cache key and the
		// first two request parameters.
		_AccountNo				= _Login.getString("ac_no", "0").toLowerCase();
		
		StubProvider stub	= new StubProvider();
	 	databaseUser		= stub.new DatabaseUser(context);
	
	 	pMonth.setOnClickListener(new View.OnClickListener() {
			public void onClick (View v) {
				if(MAIN_calender) {	
	            	// Stepping back from January gives 0, which the else branch turns into
	            	// December of the previous year.
	            	mMonth=mMonth-1;
	            	
					if(mMonth>0) {
	            		onCreate(null);        
		            	date_txt.setText("");
		            	String month="";
		            	Calendar cal = Calendar.getInstance();
		            	// Day 1 is set before the month so that a 31st does not roll over. For
		            	// example, setting February while today is Jan 31 would otherwise format
		            	// as "Mar".
		            	cal.set(Calendar.DAY_OF_MONTH, 1);
		            	// Calendar.MONTH is 0-based, hence mMonth-1 (March, 3, becomes 2).
		            	cal.set(Calendar.MONTH, mMonth-1);
		            	
		            	SimpleDateFormat month_date1 = new SimpleDateFormat("MMM");
		            	month_date1.setCalendar(cal);
		            	month = month_date1.format(cal.getTime());
		            	
		            	// This label is also the key for cached rows, so cache reads and stored
		            	// server results line up.
		            	date_txt.setText(month+"-"+mYear);
		            	
		            	// MODE 1 reads stored rows only; any other mode asks the server.
		            	if(MainActivity.MODE==1) { 
		            		ArrayList<Monthlybill> _BillsCach=databaseUser.selectMonthlyBilling(_AccountNo, month+"-"+mYear);
							MonthlyBill monthbill	= new MonthlyBill(context, _BillsCach);
							rlayout.addView(monthbill);
		            	} else { 
		            		AsyncItemMonthbill syndibill=new AsyncItemMonthbill();
		            		// Date bounds are not zero-padded, e.g. "2024-3-01" to "2024-3-31".
		            		syndibill.execute(_AccountNo, _AccountNo,mYear+"-"+mMonth+"-01",mYear+"-"+mMonth+"-"+getMaxdays(mMonth));
		            	}
	            	}else{
	            		// Example: from Jan 2024, mMonth 0 becomes 12 and mYear 2023, giving
	            		// "Dec-2023" and a request from "2023-12-01" to "2023-12-31".
	            		mMonth=12;
	 	            	mYear=mYear-1;
	 	            	onCreate(null);        
		            	date_txt.setText("");
		            	String month="";
		            	Calendar cal = Calendar.getInstance();
		            	cal.set(Calendar.MONTH, mMonth-1);
		            	
		            	SimpleDateFormat month_date1 = new SimpleDateFormat("MMM");
		            	month_date1.setCalendar(cal);
		            	month = month_date1.format(cal.getTime());
		            	
		            	date_txt.setText(month+"-"+mYear);
		            	
		            	if(MainActivity.MODE==1) {
		            		ArrayList<Monthlybill> _BillsCach	= databaseUser.selectMonthlyBilling(_AccountNo, month+"-"+mYear);
							MonthlyBill monthbill				= new MonthlyBill(context, _BillsCach);
							rlayout.addView(monthbill);
		            	} else {
		            		AsyncItemMonthbill syndibill=new AsyncItemMonthbill();
		            		syndibill.execute(_AccountNo, _AccountNo,mYear+"-"+mMonth+"-01",mYear+"-"+mMonth+"-"+getMaxdays(mMonth));
		            	}
	            	}  
				} else { 
					Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
	            }
			}
        });

	       	nMonth.setOnClickListener(new View.OnClickListener() {
				public void onClick (View v) {
		        	// Navigation proceeds only after the first load and while the selected year is
		        	// not past today's year.
		        	if(MAIN_calender && mYear<=Validate_mYear) {
			        			// At the current month the arrow is disabled and the user is told
			        			// the month is out of range.
			        			if(mYear==Validate_mYear && mMonth==Validate_mMonth) {
									nMonth.setEnabled(false);
					        		Toast.makeText(getApplicationContext(), "Invalid Month Year", Toast.LENGTH_SHORT).show();
								} else if(mMonth==12) {
									// Example: Dec 2023 with today in 2024 wraps to Jan 2024,
									// label "Jan-2024".
									if(mYear<Validate_mYear) {
										mMonth=1;
						 	            mYear++;

						 	            onCreate(null);        
						            	date_txt.setText("");
						            	String month="";
										
						        		Calendar cal = Calendar.getInstance();
										cal.set(Calendar.MONTH, mMonth-1);
										SimpleDateFormat month_date1 = new SimpleDateFormat("MMM");
							        	month_date1.setCalendar(cal);
							        	month = month_date1.format(cal.getTime());
							        	date_txt.setText(month+"-"+mYear);
							        	// Forward moves always read the cache, whatever
							        	// MainActivity.MODE is.
							        	ArrayList<Monthlybill> _BillsCach=databaseUser.selectMonthlyBilling(_AccountNo, month+"-"+mYear);
							        	
							        	MonthlyBill monthbill=new MonthlyBill(context, _BillsCach);
					        			rlayout.addView(monthbill);
									} else {
										mMonth++;
										onCreate(null);        
						            	date_txt.setText("");
						            	String month="";
										
						        		Calendar cal = Calendar.getInstance();
										cal.set(Calendar.MONTH, mMonth-1);
										SimpleDateFormat month_date1 = new SimpleDateFormat("MMM");
							        	month_date1.setCalendar(cal);
							        	month = month_date1.format(cal.getTime());
							        	date_txt.setText(month+"-"+mYear);
							        	ArrayList<Monthlybill> _BillsCach	= databaseUser.selectMonthlyBilling(_AccountNo, month+"-"+mYear);
							        	MonthlyBill monthbill				= new MonthlyBill(context, _BillsCach);
					        			rlayout.addView(monthbill);
									}
					        		
								} else { 
									// Ordinary step within a year, e.g. March 2024 to "Apr-2024",
									// looked up in the cache.
									mMonth++;
					 	            onCreate(null);        
					            	date_txt.setText("");
					            	String month="";
					            	
					            	Calendar cal = Calendar.getInstance();
									cal.set(Calendar.DAY_OF_MONTH, 1);
									cal.set(Calendar.MONTH, mMonth-1);
					            	SimpleDateFormat month_date1 = new SimpleDateFormat("MMM");
					            	month_date1.setCalendar(cal);
					            	month = month_date1.format(cal.getTime());
					            	date_txt.setText(month+"-"+mYear);
					            	ArrayList<Monthlybill> _BillsCach	= databaseUser.selectMonthlyBilling(_AccountNo, month+"-"+mYear);
				        			
					        		MonthlyBill monthbill=new MonthlyBill(context, _BillsCach);
			        				rlayout.addView(monthbill);	
								}
		            } else {
		            	Toast.makeText(getApplicationContext(), "Choose Month Year", Toast.LENGTH_SHORT).show();
		            }
				}
			});
	       	
	       	// Tapping the date field jumps back to today's month and reloads it.
	       	date_txt.setOnClickListener(new View.OnClickListener() {
				public void onClick (View v) {
					onCreate(null);        
	            	String month="";
	            	
	            	final Calendar c	= Calendar.getInstance();
	            	mYear 				= c.get(Calendar.YEAR);
	            	mMonth 				= c.get(Calendar.MONTH)+1;
	            	SimpleDateFormat month_date1 = new SimpleDateFormat("MMM");
	            	month = month_date1.format(c.getTime());
	            	date_txt.setText(month+"-"+mYear);
	            	
	            	if(MainActivity.MODE==1) {
        				ArrayList<Monthlybill> _BillsCach	= databaseUser.selectMonthlyBilling(_AccountNo, month+"-"+mYear);
        				MonthlyBill monthbill				= new MonthlyBill(context, _BillsCach);
        				rlayout.addView(monthbill);
	            	} else {
	            		AsyncItemMonthbill syndibill		= new AsyncItemMonthbill();
	            		// The end bound comes from lastDays rather than getMaxdays.
	            		syndibill.execute(_AccountNo, _AccountNo,mYear+"-"+mMonth+"-01",mYear+"-"+mMonth+"-"+lastDays);
	            	}
				}
			});
		
	       	// First-load block, which runs once per activity instance because MAIN_calender stays
	       	// true afterwards.
	       	if (date_txt.getText().toString().equals("") && !MAIN_calender) {
	        		MAIN_calender=true;
	        		
	            	final Calendar c	= Calendar.getInstance();
	            	mYear 				= c.get(Calendar.YEAR);
	            	mMonth 				= c.get(Calendar.MONTH)+1;
	            	// Computed after mYear is set, since getMaxdays reads mYear for February.
	            	lastDays			= getMaxdays(mMonth);

	            	SimpleDateFormat month_date1 = new SimpleDateFormat("MMM");
	            	String month = month_date1.format(c.getTime());
	            	date_txt.setText(month+"-"+mYear);
            		       
	            	// Mode 0 fetches from the server; otherwise the cached rows are shown.
	            	if(MainActivity.MODE==0) {
	            		AsyncItemMonthbill syndibill		= new AsyncItemMonthbill();
	            		syndibill.execute(_AccountNo, _AccountNo,mYear+"-"+mMonth+"-01",mYear+"-"+mMonth+"-"+lastDays);
	            	} else {
        				ArrayList<Monthlybill> _BillsCach	= databaseUser.selectMonthlyBilling(_AccountNo, month+"-"+mYear);
        				MonthlyBill monthbill				= new MonthlyBill(context, _BillsCach);
        				rlayout.addView(monthbill);
	            	}
	      	}
			
			// Read on every rebuild, so the forward limit follows the clock while the screen stays
			// open.
			final Calendar c	= Calendar.getInstance();
        	Validate_mYear 		= c.get(Calendar.YEAR);
        	Validate_mMonth 	= c.get(Calendar.MONTH)+1;
	}
	
    // month is 1-based (1 = January ... 12 = December)
    private int getMaxdays(int month) { 
    	// Starts at 30, which covers April, June, September and November, and any value outside
    	// 1-12.
    	int maxdays=30;
    	
        
    	switch(month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
        	maxdays=31;
            break;
        case 2:
        	// Reads the field mYear, not a parameter. Any year divisible by 4 gives 29, e.g. 2024
        	// gives 29 and 2023 gives 28.
        	maxdays=(mYear % 400 != 0) && (mYear % 4 != 0) ? 28 : 29;
        	break;
        //you could add other cases where the number of days is the same, letting them fall through to the return.
    }
       
    return maxdays;
	}
        
	/**
	 * Asks for confirmation. Logout closes this screen and opens MainActivity; Cancel just closes
	 * the dialog.
	 */
	private void alertTwoButtons() {
        new AlertDialog.Builder(this)
        .setTitle("Logout")
        .setMessage("Do you want to Logout?")
        .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// finish() is called first so this screen does not stay on the back stack under
            	// MainActivity.
            	finish();
	      		Intent myIntent = new Intent(M_monthlybill.this,MainActivity.class);
	      		startActivity(myIntent);
	       	}
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	dialog.cancel();
            }
        })
        .show();
    }
	
	/*--------------------------------------Async Task Class to call Monthly Billing Details-----------------------------------------------------------*/	 
	protected class AsyncItemMonthbill extends AsyncTask<String, JSONObject, ArrayList<Monthlybill>>{
		String userName=null;
		@Override
		protected ArrayList<Monthlybill> doInBackground(String... params) {
			// Stays null when the request or the parsing throws, and onPostExecute then skips the
			// update and says the server could not be reached.
			ArrayList<Monthlybill> _Bills = null;
			RestAPI rest = new RestAPI();
			
			try{
				// Arguments are the account number twice, the start date and the end date in the
				// order the callers pass them, plus a fixed 0.
				JSONObject accountst = rest.GetMonthlyBill(params[0],params[1],params[2],params[3],0);
				JSONParser parser = new JSONParser();
				_Bills = parser.parseMonthlyBill(accountst);
		  			
			}catch(Exception e){
				// String.valueOf turns a null exception message into the text "null" before
				// logging.
				Log.d("AsyncLogin",String.valueOf(e.getMessage()));
			}
			return _Bills;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Loading... please wait");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			// Not cancelable, so the spinner stays until onPostExecute dismisses it on either
			// outcome.
			progressDialog.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<Monthlybill> result) {
			// A null result means the request or parsing threw in doInBackground.
			if(result!=null)
			{
				// The label was set on date_txt before execute, so the rows are stored under the
				// key that cache mode later reads.
				String month_selected=date_txt.getText().toString();
				// Delete runs before insert for the same account and label, so that month's cache
				// is rewritten from this result.
				databaseUser.deleteMonthlyBilling(_AccountNo, month_selected);
		  		databaseUser.insertMonthlyBilling(result, _AccountNo, month_selected);
		  		
		  		MonthlyBill monthbill	= new MonthlyBill(context, result);
				rlayout.addView(monthbill);
				
				JSONParser parser	=new JSONParser();
				
				SharedPreferences _Login= getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
				String sName= _Login.getString("member_name", "");
				// Names longer than 15 characters are cut, e.g. a 20-character name shows its
				// first 15 characters plus "...".
				if (sName.length()>15){

					sName=_Login.getString("member_name", "").substring(0,15)+"...";
				}else{
					sName=_Login.getString("member_name", "");
				}				
				Name.setText(sName);	
				Accno.setText(parser.AccountNo_Type);	
				// Bill number shows the selected month first, e.g. month 3 gives "3/" followed by
				// the parser's BillNo.
				Billno.setText(mMonth+"/"+parser.BillNo);	

				progressDialog.dismiss();
			} else {
				// On failure nothing is cached or added; the spinner is still dismissed.
				Toast.makeText(getApplicationContext(), "Could not connect to Server", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}
		}
	}//Async Task Class
	/*--------------------------------------Async Task Class to call Monthly Billing Details-----------------------------------------------------------*/	  
	
}

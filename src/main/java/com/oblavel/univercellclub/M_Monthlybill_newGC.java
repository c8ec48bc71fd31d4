/*
 * Shows a member's monthly club bill one month at a time, grouped as bar, kitchen, golf, others
 * and a totals section in an expandable list. When online, a background task fetches the month's
 * rows from a REST service, stores them in the local database under a "Mon YYYY" label, and passes
 * them to prepareList. prepareList sums the amounts into shared static totals and builds the group
 * and child strings for the adapter. Offline, and when stepping forward a month, rows come from
 * the local store instead. Month navigation changes mMonth and mYear, re-runs onCreate to rebuild
 * the views, then loads the new month, while a second task loads the club logo with a cached
 * fallback.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.Monthlybill;
import com.oblavel.data.particulars;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class M_Monthlybill_newGC extends Activity {
	
	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	MonthlyExpandableAdapterGC listAdapter;
	TextView pYear,pagename,nYear,lout,appname;
	ImageView back,add_image;
	/**
	 * mYear and mMonth hold the month on screen, with mMonth counted 1 to 12; Validate_mYear and
	 * Validate_mMonth hold today's month, the upper bound for forward navigation.
	 */
	public int mYear;
	int lastDays;
	public int mMonth,mDay;
	int Validate_mYear;
	int Validate_mMonth;
	LinearLayout nMonth,pMonth;
	RelativeLayout rlayout; 
	EditText date_txt;
	ImageView logo;
	SharedPreferences sharedpreferences,sharedpreferencesImage;
	public static int MODE;
	String[] months;
	 public static final String CLUBIMAGE = "clubimage";
	 Bitmap bitmap; 
	 String image = "";
	 Bitmap bm;
	 ByteArrayOutputStream bytes;
	 String base64image;
	 /**
	  * These totals are static, so they outlive the activity and are shared by every instance;
	  * prepareList zeroes them all before summing, so they hold only the last month rendered.
	  */
	 public static double balance=0;
	 int imagecheck = 0;	
	 public static double Bamt=0;
	 public static double Ktotal=0;
	 public static double receipt =0;
	 public static double totalformonth = 0;
	 public static double netamt = 0;
	 public static double totalparticulars=0;
	 public static double grandtotal=0;
	 public static double total = 0;
	 public static double oAmt = 0;
	 public static double golfAmt = 0;
	 public static double netAmount = 0;
	 public static double gTotal = 0;
	 Double value4;
	 public static double ka = 0;
	 public static double oa = 0;
	 public static double ba = 0;
	 public static double tot = 0;
	 Double value6;
	 public static double amountPaid= 0;
	 Double value7;
	 public static double oAmt1 = 0;
	 Double value8;
	 Double value5;
	 Double value2;
     Double value3;
	 List<String> Golf_list;
   	 List<String> NetAMountDue;
   	 List<String> Bar;
   	 List<String> Kitchen;
   	 List<String> Total;
   	 List<String> Others;
   	List<String> AmountPaid;
   	List<String> Balance;
   	 ProgressDialog pd ;
	 /**
	  * Account number from the "MyPrefs" store, defaulting to "0"; it is sent twice to the service
	  * and is the key for stored bills.
	  */
	 String _AccountNo = "";
	 StubProvider.DatabaseUser databaseUser;
	 /**
	  * Non-null once a logo download has started, so the rebuild done by onCreate(null) on
	  * navigation does not fetch the logo again.
	  */
	 IntialData loadLogo = null;
	 boolean progresscheck = true;
	 /**
	  * Becomes true on the first automatic load; the arrow listeners refuse to move until it is
	  * set, and SetData skips the automatic load once it is.
	  */
	 boolean MAIN_calender = false;
	 TextView Billno, Accno, Name;
	 /**
	  * Index of the group last expanded, or -1 before any; it survives list rebuilds because it is
	  * a field.
	  */
	 private int lastExpandedPosition = -1;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.monthly_bill_mew);
			months = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
			Initializer();
	        InitializeListener();
			SetData();
	 }
	 
	 /**
	  * Binds the views the listeners use; it runs again on every onCreate(null), so the fields
	  * always point at the newest inflated layout.
	  */
	 public void Initializer()
	 {
		 logo = (ImageView) findViewById(R.id.imageView_logo);
		 back = (ImageView) findViewById(R.id.back);
		 pMonth = (LinearLayout) findViewById(R.id.leftarrow);
		 nMonth = (LinearLayout) findViewById(R.id.rightarrow);
		 date_txt = (EditText) findViewById(R.id.month);
	 }
	 
	 public void InitializeListener()
	 {
		 back.setOnClickListener(new View.OnClickListener() 
		 {
				@Override
				public void onClick(View v) 
				{
					finish();
				}
		});
		 
		pMonth.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				if (MAIN_calender)
				{
					// Decrementing first means a value of 0 marks the step back from January,
					// which the else branch handles.
					mMonth--;
					if (mMonth > 0) 
					{
						// re-inflate the screen before showing the previous month
						onCreate(null);
						date_txt.setText("");
						Calendar cal = Calendar.getInstance();
					    cal.set(Calendar.MONTH,(mMonth - 1));
						String month = months[mMonth - 1];
						date_txt.setText(month + " " + mYear);
						 // Arguments are account, account, first day, last day and the label;
						 // dates are unpadded, so March 2024 gives "2024-3-01" and "2024-3-31".
						 // getMaxdays reads mYear, which is already set here.
						 new AsyncItemMonthbill().execute( _AccountNo,_AccountNo,mYear + "-" + mMonth + "-01",mYear + "-" + mMonth + "-" + getMaxdays( mMonth ),month + " " + mYear);
						 
					} 
					else
					{
						// wrap back to December of the previous year
						mMonth = 12;
						mYear--;
						onCreate(null);
						date_txt.setText("");
						Calendar cal = Calendar.getInstance();
					    cal.set(Calendar.MONTH,(mMonth - 1));
						String month = months[mMonth - 1];
						date_txt.setText(month + " " + mYear);
						 new AsyncItemMonthbill().execute( _AccountNo,_AccountNo,mYear + "-" + mMonth + "-01",mYear + "-" + mMonth + "-" + getMaxdays( mMonth ),month + " " + mYear);
						 
					}
				}
				else 
				{
					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		nMonth.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (MAIN_calender)
				{
					// The outer check lets a year at or before the current one through; the inner
					// one stops at the current month and disables this arrow.
					if (mYear <= Validate_mYear) 
					{
						// no bills beyond the current month
						if ((mYear == Validate_mYear) && (mMonth == Validate_mMonth)) 
						{
							nMonth.setEnabled(false);
							Toast.makeText(getApplicationContext(),	"Invalid Month Year",Toast.LENGTH_SHORT).show();
						} 
						else 
						{
							// Only December of an earlier year rolls over, for example Dec 2022 to
							// Jan 2023; otherwise the month simply advances.
							if ((mMonth == 12) && (mYear < Validate_mYear)) 
							{
								mMonth = 1;
								mYear++;
								onCreate(null);
								date_txt.setText("");
								Calendar cal = Calendar.getInstance();
							    cal.set(Calendar.MONTH,(mMonth - 1));
								String month = months[mMonth - 1];
								date_txt.setText(month + " " + mYear);
								 // Moving forward reads only the local store for the label, so a
								 // month never fetched online shows the zero placeholder rows.
								 ArrayList<Monthlybill> items; items = databaseUser.selectMonthlyBilling( _AccountNo,
								 month + " " + mYear);
								 prepareList(items);	
							} 
							else 
							{
								mMonth++;
								onCreate(null);
								date_txt.setText("");
								Calendar cal = Calendar.getInstance();
							    cal.set(Calendar.MONTH,(mMonth - 1));
								String month = months[mMonth - 1];
								date_txt.setText(month + " " + mYear);
								 ArrayList<Monthlybill> items; items = databaseUser.selectMonthlyBilling( _AccountNo,
								 month + " " + mYear);
								 prepareList(items);				
							}
						}
					}
					else
					{
						Toast.makeText(getApplicationContext(),"Choose Month Year", Toast.LENGTH_SHORT).show();
					}
				}
				else 
				{
					Toast.makeText(getApplicationContext(),"Choose Month Year", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		date_txt.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Tapping the month field jumps back to the current month and fetches it from the
				// service.
				onCreate(null);
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH) + 1;
				String month = months[mMonth-1];
				date_txt.setText(month + " "+ mYear);
				
				// lastDays was computed by SetData for the current month at first load, matching
				// the month chosen just above.
				new AsyncItemMonthbill().execute( _AccountNo,_AccountNo,mYear + "-" + mMonth + "-01",mYear + "-" + mMonth + "-" + lastDays,month + " " + mYear);
			}
		}); 
	 }	
	 
	 public void SetData()
	 {
		 sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);
		 
		 // With MODE equal to 1 the logo is requested only when an image URL is configured; any
		 // other MODE requests it unconditionally. The "2" argument tells IntialData to show and
		 // cache the result.
		 if (MODE != 1) 
		 {
			 if (loadLogo == null) 
			 {
				 loadLogo = new IntialData();
				 loadLogo.execute(MainUtility.imageURL,"2");
			 }
		 }
		 else 
		 {
			 if (!MainUtility.imageURL.equals("")) 
			 {
				 if (loadLogo == null) 
				 {
					 loadLogo = new IntialData();
					 loadLogo.execute(MainUtility.imageURL,"2");
				 }
			 }
		 }
		 Bundle bundle =	getIntent().getExtras();
		 String _monthString =	bundle.getString("_monthString"); 
		 String _localYear = bundle.getString("_localYear");
		 
		 SharedPreferences prefs = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
		 _AccountNo = prefs.getString("ac_no", "0");
		 // Wraps the local database that holds bills per account and month label.
		 databaseUser = new StubProvider().new DatabaseUser( M_Monthlybill_newGC.this );

		// first load: start with the current month
		if( date_txt.getText().toString().equals( "" ) && !MAIN_calender ) 
		{
				MAIN_calender = true;
				final	Calendar c = Calendar.getInstance();
				mYear = c.get( Calendar.YEAR );
				mMonth = c.get( Calendar.MONTH ) + 1;

				// Computed after mYear is set, since February's length depends on mYear.
				lastDays = getMaxdays( mMonth );
				
			String month = months[ mMonth-1 ]; 
				
				date_txt.setText( month+" " + mYear);
				new AsyncItemMonthbill().execute( _AccountNo, _AccountNo, mYear + "-" + mMonth + "-01", mYear + "-" + mMonth + "-" + lastDays , month+" " + mYear);
			}
		    
		 
		Calendar c = Calendar.getInstance();
			
			// Refreshed on each SetData, so the forward limit is the month at the time of the last
			// rebuild.
			Validate_mYear = c.get(Calendar.YEAR );

			Validate_mMonth = c.get(Calendar.MONTH) + 1;
	}
	
	 /**
	  * Returns the day count for a 1-based month, defaulting to 30 for values outside 1 to 12. The
	  * February case reads the mYear field rather than a parameter, so mYear must already hold the
	  * target year; for mYear 2024, month 2 gives 29.
	  */
	 private int getMaxdays(int month) 
	    {
	    	int max_days = 30;
			switch( month )
			{
				case 1:
					max_days = 31;
					break;
				case 2: // leap year	
						// A year divisible by 4 or by 400 gives 29 days; otherwise 28.
						if(	 (mYear % 400) == 0 ||
							(mYear % 4) == 0 )
							{
							max_days = 29;
							}
						else
						{
							max_days = 28;
						}
					break;
				case 3:
					max_days = 31;
					break;
				case 4:
					max_days = 30;
					break;	
				case 5:
					max_days = 31;
					break;	
				case 6:
					max_days = 30;
					break;	
				case 7:
					max_days = 31;
					break;	
				case 8:
					max_days = 31;
					break;
				case 9:
					max_days = 30;
					break;	
				case 10:
					max_days = 31;
					break;	
				case 11: 
					max_days = 30;
					break;	
				case 12:
					max_days = 31;
					break;
			}
			
			return max_days;
		}
	
	 
	 /**
	  * Asks for confirmation, then closes this screen and opens MainActivity; Cancel only
	  * dismisses the dialog.
	  */
	 private void alertTwoButtons() 
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder( this );
		 builder.setTitle( "Logout" ).setMessage( "Do you want to Logout?" );
		 builder.setPositiveButton( "Logout", new DialogInterface.OnClickListener() 
		 {
			 public void onClick( DialogInterface dialog, int which ) 
			 {
				 finish();
				 Intent i = new Intent( M_Monthlybill_newGC.this,MainActivity.class );
	             startActivity(i);
			 }
		 });
		 builder.setNegativeButton( "Cancel",new DialogInterface.OnClickListener() 
			 {
				 public void onClick( DialogInterface dialog, int which ) 
				 {
					 dialog.cancel();
				 }
			 });
		 builder.show();
	 }
	 
	 /**
	  * Turns a month's bill rows into the five groups shown in the list and fills the static
	  * totals. Each call starts from zero and replaces the adapter, so it can be called repeatedly
	  * for different months.
	  */
	 public void prepareList( ArrayList < Monthlybill > items ) {
		 oa = 0;
		 ka=0;
		 Ktotal = 0;
		 Bamt = 0;
		 receipt = 0;
		 balance = 0;
		 totalformonth = 0;
		 netamt = 0;
		 totalparticulars = 0;
		 grandtotal = 0;
		 total = 0;
		 oAmt = 0;
		 golfAmt = 0;
		 netAmount = 0;
		 gTotal=0;
		 ba=0;
		 tot=0;
		 amountPaid = 0;
		 oAmt1=0;
		 
	        listDataHeader = new ArrayList < String > ();
	        listDataChild = new HashMap < String, List < String >> ();
	        Bar = new ArrayList < String > ();
	        Kitchen = new ArrayList < String > ();
	        Golf_list = new ArrayList < String > ();
	        Total = new ArrayList < String > ();
	        Others = new ArrayList < String > ();
	        new ArrayList < String > ();
        
        // Group headers
		listDataHeader.add( "Bar         ");
		listDataHeader.add( "Kitchen     ");
		listDataHeader.add( "GOLF        ");
       	// Club id "66" uses a different label for the fourth group; the label is also that group's
       	// map key, so it must match the put below.
       	if(getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("66"))
       	{
			listDataHeader.add( "Sports and Others      ");
       	}
       	else
       	{
			listDataHeader.add( "Others      ");
       	}
		// Header strings carry trailing spaces and are used verbatim as map keys, so changing one
		// here changes its key too.
		listDataHeader.add( "Net Due Amt.");
	      
	        for( Monthlybill items1 : items ) 
	        {
				// Fields are read by role: bamount is bar, kamount kitchen, ramount paid, Amount
				// the line amount and type the row kind.
				particulars ps = new particulars();
				String amount = items1.bamount;
				String date = items1.tdate;
				String itemcatname = items1.itemcatname;
				String itemdesc = items1.kamount;
				String desc = items1.ramount;
				String paiddesc = items1.particulars;
				String amt = items1.Amount;
				String Paiddate = items1.type;
			    
				// Bar and kitchen share one try, so a bad bar amount also skips that row's kitchen
				// sum. The DecimalFormat round-trip with US symbols keeps the decimal point a dot
				// before parsing, so 1234.567 becomes 1234.57.
				try {
					 
					 Bamt += Double.parseDouble(amount);
					 value4 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
									.format(Bamt));
						ba = value4 ;
					
					 Ktotal += Double.parseDouble(itemdesc);
					 value5 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
									.format(Ktotal));
									
						ka = value5 ;
				}
				catch( Exception e ) {
					e.getMessage();
				}
	
				// Type "M" rows list bar and kitchen charges per day; a zero amount adds no entry.
				if( Paiddate.equals( "M" ) ) 
				{
					if( amount.equals( "0" )) 
					{
						
					}
					else 
					{
						// Only the first two slash-separated parts of the date are kept as the
						// entry label.
						String month[] = date.split( "/" );
						String concatmonth = month[ 0 ] + "/" + month[ 1 ];
						// Child strings use "#" as a field separator for the adapter, here date
						// and amount.
						Bar.add( concatmonth + "#Rs." + amount );
					}
					if( itemdesc.equals( "0" ) )
					{
						
					}
					else 
					{
						String month[] = date.split( "/" );
						String concatmonth = month[ 0 ] + "/" + month[ 1 ];
						Kitchen.add( concatmonth + "#Rs." + itemdesc );
					}
	
				}
				
	              // These types add nothing to the particulars total; "O" rows are handled further
	              // down.
	              if( Paiddate.equals( "" ) || Paiddate.equals( "M" ) || Paiddate.equals( "A" ) || Paiddate.equals( "O" ) ) 
					{
	            	  
	                }
	            else if ( Paiddate.equals("L" )) 
	            {
	            	  // balance brought forward
	            	  try 
	            	  {
	            		  // The last "L" row wins, since the value replaces the balance rather
	            		  // than adding to it.
	            		  balance = Double.parseDouble(amt);
	                    } catch (Exception e) {
	                        e.getMessage();
	                    }
	            	  
				} 
				else 
				{
					// Every other type counts into totalparticulars after two-decimal rounding.
					Double cur_amt = Double.parseDouble(amt);
					Double cur_amt1 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
				       .format(cur_amt));
				    
					totalparticulars += cur_amt1;
					
					// Kitchen usage is matched ignoring case and bar usage exactly; both still
					// count in the total but get no line of their own.
					if( !paiddesc.equalsIgnoreCase( "KITCHEN USAGE" ) && !paiddesc.equals( "BAR USAGE" ) ) 
					{
						Total.add( paiddesc + "#Rs." + cur_amt1);
					}
					
				}
	
				// Receipts are summed for every row type whose paid amount is not the string "0".
				if( !desc.equals( "0" ))
				{
					receipt = receipt + Double.parseDouble( desc );
				}
	
				if( Paiddate.equals( "O" )) 
				{
					String month[] = date.split("/");
					String concatmonth = month[0] + "/" + month[1];
					Double cur_amt = Double.parseDouble(amt);
	                // Rows whose category is "golf" in any case go to the golf group; anything
	                // else, including a null category, goes to others.
	                if (itemcatname!= null) 
	                {
	              	  if( itemcatname.toLowerCase().equals("golf") )
						{
		              	  Double cur_amt1 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(cur_amt));
							golfAmt = golfAmt + cur_amt1;
							Golf_list.add(concatmonth + "#" + paiddesc + "#Rs."
									+ cur_amt1);
		              	  
						}
		              	else
		              	{
		              		Double cur_amt1 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(cur_amt));
							oAmt = oAmt + cur_amt1;
							Others.add(concatmonth + "#" + paiddesc + "#Rs."
									+ cur_amt1);
		              	}
	                }
	                else
					{
	              		Double cur_amt1 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(cur_amt));
						oAmt = oAmt + cur_amt1;
						Others.add(concatmonth + "#" + paiddesc + "#Rs."
								+ cur_amt1);
					}
					value8 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
							.format(oAmt));
					oAmt1 = value8;
	
				}
	        }
	         
			// Bar and kitchen sums are shown in their own groups but are not part of this total.
			// Example: particulars 1200, others 300 and golf 500 give 2000; a balance of 150 gives
			// a grand total of 2150; receipts of 1000 leave 1150 due.
			total = totalparticulars+ oAmt + golfAmt;
			value6 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(total));
			tot = value6;
			grandtotal = total + balance;
			
			value3 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(grandtotal));
			gTotal = value3;
	
			netamt = grandtotal - receipt;
			
			value2 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(netamt));
			netAmount = value2;
			value7 = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(receipt));
			amountPaid = value7;
	
		
			// Empty groups get a single zero line so they still have a child; golf gets none.
			if (Bamt == 0 ) {
				Bar.add("Bar Amount#Rs.0");
			}
			if (Ktotal == 0) {
				Kitchen.add("Kitchen Amount# Rs.0");
			}
			if (oAmt == 0) {
				Others.add("Others Amount# Rs.0");

			}
			if (totalparticulars == 0) {
				Total.add("Total Amount#Rs.0");
			}
	
			// Summary lines are appended after the particulars, so they always end the totals
			// group.
			Total.add( "Total For Month#Rs."+tot ); 
			Total.add("Balance B/F#Rs."+balance);
			Total.add( "Grand Total#Rs."+gTotal);
			Total.add("Amount Paid#Rs."+amountPaid);
			Total.add("Net Amount Due.#Rs."+netAmount);
			
			// The map keys are the header strings, paired with the groups by index 0 to 4.
			listDataChild.put(listDataHeader.get(0),Bar);
	        listDataChild.put(listDataHeader.get(1), Kitchen); 
	        
	        listDataChild.put(listDataHeader.get(2), Golf_list); 
	        
	        listDataChild.put(listDataHeader.get(3),Others);
	        listDataChild.put(listDataHeader.get(4),Total);
			
			expListView = (ExpandableListView)findViewById(R.id.monthlylist);
	
			// keep only one group expanded at a time
			expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
	    	{
	        @Override
	        public void onGroupExpand(int groupPosition) 
	        {
	            // Expanding the same group again does not collapse it.
	            if ((lastExpandedPosition != -1) && (groupPosition != lastExpandedPosition)) 
	            {
	                expListView.collapseGroup(lastExpandedPosition);
	            }
	            lastExpandedPosition = groupPosition;
	        }
	    	});
	        
		      listAdapter = new MonthlyExpandableAdapterGC(this, listDataHeader,listDataChild);
			 expListView.setGroupIndicator(null);
			 expListView.setAdapter(listAdapter);

	}
	 
		/**
		 * Downloads a bitmap from arg[0] off the main thread; arg[1] is parsed into imagecheck,
		 * which onPostExecute uses to decide whether to show and cache it.
		 */
		private class IntialData extends AsyncTask < String, String, Bitmap > {
			
			
			@Override
			protected Bitmap doInBackground( String...arg ) 
			{
				imagecheck=Integer.parseInt(arg[1]);
				
				try 
				{
					URL img_value = new URL( arg[0] );
					InputStream in = (InputStream) img_value.getContent();
					try
					{
						// A failed fetch leaves bitmap at its previous value, null on the first
						// run, and onPostExecute then uses the cached copy.
						bitmap = BitmapFactory.decodeStream( in );
					}
					finally
					{
						in.close();
					}
				}
				catch( MalformedURLException e ) {
					e.printStackTrace();
				}
				catch( IOException e ) {
					e.printStackTrace();
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute( Bitmap result )
			{
				super.onPostExecute( result );
				// Read before branching so the null case can test whether a cached logo exists.
				image = sharedpreferencesImage.getString("Image", "") ;
				if(result != null)
				{
					if(imagecheck != 1)
					{
						
				    	if(imagecheck == 2)
				    	{
				    		logo.setImageBitmap(CircularImage.getCircleBitmap( result ));
				    		// cache the logo for offline use
				    		try {
								
									bytes = new ByteArrayOutputStream();

				    				// Stored as a Base64 string of a full-quality JPEG under
				    				// "Image", the key the fallback below reads.
				    				result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				    				byte[] b = bytes.toByteArray();
				    				base64image = Base64.encodeToString(b, Base64.DEFAULT);
				    				SharedPreferences.Editor editor = sharedpreferencesImage.edit();
				    				editor.putString("Image", base64image);
				    				editor.commit();

							} catch (Exception e) {
								e.getMessage().toString();
							}
				    	}
						
					}
					
					new BitmapDrawable( getResources(), result );

				}
				else
				{
					
					
					if(!(image.equals("")))
					{
						// fall back to the cached logo
						try 
						{
							image = sharedpreferencesImage.getString("Image", "") ;

			    			byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
		    	    		bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
		    	    		logo.setImageBitmap(CircularImage.getCircleBitmap( bm));
						}
						catch( Exception e )
						{
							e.getMessage().toString();
						}
					}
					else
					{
						// With no cache and no download, the bundled placeholder icon is shown.
						Bitmap noImage = BitmapFactory.decodeResource( getResources(),R.drawable.icon_no_image );
						logo.setImageBitmap(CircularImage.getCircleBitmap(noImage));
				    }
		              
		        }
						
			}
			
	   }
		
	 /**
	  * Fetches one month's bill from the service; its arguments are account, account, first day,
	  * last day and the "Mon YYYY" label used for storage.
	  */
	 protected class AsyncItemMonthbill extends AsyncTask<String,JSONObject,ArrayList<Monthlybill>>
		{
			String userName = null;
			boolean isInternetPresent = false;
			String motnthYear ="";
			@Override
			protected ArrayList<Monthlybill> doInBackground( String... arg ) 
			{
				RestAPI api = new RestAPI();
				HasInternetAcess intAcess = new HasInternetAcess();
				// Connectivity is checked once here and reused by onPostExecute to choose between
				// online and stored data.
				isInternetPresent = intAcess.isAvailable(M_Monthlybill_newGC.this);
				ArrayList<Monthlybill> to = null;
				try 
				{
					if(isInternetPresent)
					{
					
							String dateVariable =  arg[2];
							String [] parts=dateVariable.split("-");
							// Month and year are parsed from the first-day argument, so
							// "2017-3-01" gives m 3 and y 2017.
							int m = Integer.parseInt(parts[1]);
							int y = Integer.parseInt(parts[0]);
							JSONObject mjo;
							String CID = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "");
							// club "1" uses a separate service for bills before August 2017
							if(CID.equals("1"))	
							{
								if((m<8) && (y==2017))
								mjo = api.GetMonthlyBillbgc(arg[0],arg[1],arg[2],arg[3],0);
								else
								mjo =api.GetMonthlyBill(arg[0],arg[1],arg[2],arg[3],0);
							}
							else
							{
								mjo =api.GetMonthlyBill(arg[0],arg[1],arg[2],arg[3],0);
							}
					            
							JSONParser parser = new JSONParser();
					
							to = parser.parseMonthlyBill( mjo );
							
							// The label is kept in both branches, because the offline path in
							// onPostExecute needs it for the lookup.
							motnthYear = arg[4];
					        }
					else 
					{
						motnthYear = arg[4];
					}
				}
				catch( Exception e )
				{
					// Any failure leaves the result null, which onPostExecute treats as nothing to
					// show.
					Log.d("AsyncLogin", String.valueOf(e.getMessage()));
				}
				return to;
			}

			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				
					// The dialog is stored in the shared pd field and is not cancelable, so it
					// stays until onPostExecute dismisses it.
					pd = new ProgressDialog( M_Monthlybill_newGC.this );
					pd.setMessage( "Loading... please wait" );
					pd.setProgressStyle( ProgressDialog.STYLE_SPINNER );
					pd.show();
					pd.setCancelable( false );
				

			}

			@Override
			protected void onPostExecute(ArrayList<Monthlybill> items)
			{
				if(isInternetPresent)
				{
					if (items != null) {
						String pagenamestring = date_txt.getText().toString();
						// Stored rows for this account and month are deleted before inserting, so
						// refetching a month replaces rather than duplicates it. The key is the
						// label currently shown in date_txt.
						databaseUser.deleteMonthlyBilling(_AccountNo,pagenamestring);
						databaseUser.insertMonthlyBilling(items, _AccountNo,pagenamestring);
						prepareList(items);
						pd.dismiss();
					}
					else
					{
						// A null result online leaves the list as it was.
						pd.dismiss();
					}
				}
				else if (!isInternetPresent)
				{
					// offline: show the stored bill for the month
					items = databaseUser.selectMonthlyBilling(_AccountNo, motnthYear);
					prepareList(items);
					pd.dismiss();
					Toast.makeText(getApplicationContext(),"No internet connection", Toast.LENGTH_LONG).show();

				}
			}

		
	    	
		}
   				
							
		
}

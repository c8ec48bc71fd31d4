/*
 * Shows the result of an online payment passed in as a JSON string under the "payment_id" intent
 * extra, and records it on the server. getJsonReport parses the JSON into fields and fills two
 * parallel lists, one of labels and one of values, then starts a background task. That task sends
 * the payment through one of two RestAPI calls, chosen by the response code. If the call throws,
 * the payment is stored locally through StubProvider and read back; either way onPostExecute turns
 * the lists into label/value rows of the table.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSuccessActivity extends Activity {
	
	/**
	 * Row labels; arrlist1 holds the value for each label at the same index, so both must be
	 * filled in the same order and stay the same length.
	 */
	ArrayList<String> arrlist=new ArrayList<String>();
	ArrayList<String> arrlist1=new ArrayList<String>();
	TableLayout table_payment = null;
	String payment_id,PaymentId,Amount,DateCreated,Description,IsFlagged;
	String BillingName,BillingAddress,BillingCity,BillingPostalCode,BillingState,BillingCountry;
	String BillingEmail,BillingPhone,DeliveryName,DeliveryAddress,DeliveryCity,DeliveryPostalCode,DeliveryState,DeliveryCountry;
	String DeliveryPhone,MerchantRefNo,SecureHash,Mode,AccountId;
	String PaymentStatus, PaymentMode, ResponseCode, ResponseMessage;
	/**
	 * Set only when ResponseCode is "0"; the background task uses it to choose between
	 * setPaymentdetails and irca_setPaymentdetails.
	 */
	boolean clubTransaction = false;
	
	/**
	 * Both are assigned only in the task's catch block, which is also the only path that leaves
	 * error non-empty, so onPostExecute reads database only after it exists.
	 */
	StubProvider stubProvider;
	StubProvider.DatabaseUser database;
	TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_payment_success);
		// Despite the key name, the extra holds the whole payment response as a JSON object
		// string, parsed in getJsonReport.
		payment_id = getIntent().getStringExtra("payment_id");
		
		System.out.println("payment_id "+payment_id);
		title = (TextView) findViewById(R.id.tv_payment_success_title);
		// Runs before table_payment is looked up, which still works because rows are only added in
		// onPostExecute, after onCreate has returned.
		getJsonReport();
		Button btn_camp_payment = (Button)findViewById(R.id.btn_payment_success);
		btn_camp_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View aView) {
				finish();
			}
		});
		table_payment = (TableLayout) findViewById(R.id.table_payment); 
	}
	/**
	 * Each getString below throws JSONException if its key is missing; the catch then prints the
	 * trace, and neither the lists nor the task are started, so the table stays empty.
	 */
	private void getJsonReport() {
		
		String payment = payment_id;
	     try 
		 {
			
			JSONObject jsonobj=new JSONObject(payment.toString());
			PaymentId = jsonobj.getString("PaymentId");
			Amount = jsonobj.getString("Amount");
			DateCreated = jsonobj.getString("DateCreated");
			Description = jsonobj.getString("Description");
			Mode = jsonobj.getString("Mode");
			IsFlagged = jsonobj.getString("IsFlagged");
			BillingName = jsonobj.getString("BillingName");
			BillingAddress = jsonobj.getString("BillingAddress");
			
		    DeliveryName = jsonobj.getString("DeliveryName");
		    PaymentStatus = jsonobj.getString("PaymentStatus");
			PaymentMode = jsonobj.getString("PaymentMode");
			ResponseCode = jsonobj.getString("ResponseCode");
			ResponseMessage = jsonobj.getString("ResponseMessage");
			
			// Example: ResponseCode "0" keeps the default title and sets clubTransaction; any
			// other code, such as "1", shows the gateway's ResponseMessage as the description and
			// changes the title.
			if(ResponseCode.equals("0"))
			{
				Description = "Paymnet success!";
				clubTransaction = true;
			}
			else
			{
				Description = ResponseMessage;
				title.setText("Payment Failed!");
			}
			
			arrlist.add("PaymentId");
			arrlist.add("Amount");
			arrlist.add("DateCreated");
			arrlist.add("Description");
			// The "Member accountno" and "Club" labels line up with BillingName and BillingAddress
			// in arrlist1.
			arrlist.add("Member accountno");
			arrlist.add("Club");
			arrlist.add("PaymentStatus");
			arrlist.add("PaymentMode");
			
			arrlist1.add(PaymentId);
			arrlist1.add(Amount);
			arrlist1.add(DateCreated);
			arrlist1.add(Description);
			arrlist1.add(BillingName);
			arrlist1.add(BillingAddress);
			arrlist1.add(PaymentStatus);
			arrlist1.add(PaymentMode);
			new SetPayment().execute();
		
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
	}

	private class SetPayment extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			
		}
		String error = "";
		JSONObject obj = null;
		@Override
		protected String doInBackground(String... params) 
		{
			RestAPI serv = new RestAPI();
			
			try
			{
				// Replaces the display description, so the server always receives ResponseMessage;
				// arrlist1 already holds the earlier string and still shows it.
				Description = ResponseMessage;
				if(clubTransaction)
				{
					obj = serv.setPaymentdetails(PaymentId, Amount, BillingName, DateCreated, Description, IsFlagged, PaymentStatus, 
							PaymentMode, ResponseCode, BillingAddress, DeliveryName, "online");
				}
				else
				{
					obj = serv.irca_setPaymentdetails(PaymentId, Amount, BillingName, DateCreated, Description, IsFlagged, PaymentStatus, 
							PaymentMode, ResponseCode, BillingAddress, DeliveryName, "online");					
				}
		     }
		     catch(Exception e)
		     {
		    	 // String.valueOf turns a null message into "null", so any exception makes error
		    	 // non-empty and sends onPostExecute down the local-database path.
		    	 error = String.valueOf(e.getMessage());
		    	 // kept in fields so onPostExecute can read the saved payment back
		    	 stubProvider = new StubProvider();
		    	 database = stubProvider.new DatabaseUser(PaymentSuccessActivity.this);
		    	 // Saves the same fields plus the error text and MainUtility.MAINURL, so the
		    	 // payment is kept even though the upload failed.
		    	 database.insetPayment(PaymentId, Amount, BillingName, DateCreated, Description, IsFlagged, 
						PaymentStatus, PaymentMode, ResponseCode, BillingAddress,DeliveryName, error,MainUtility.MAINURL);		    	 
		     }
			
			return error;
		}

		@Override
		protected void onPostExecute(String msg) {
			super.onPostExecute(msg);
			
			// An empty error means the server call returned normally, and the rows come from the
			// in-memory lists.
			if(error.equals(""))
			{
				for(int u=0;u<arrlist.size();u++)
                {
                      TableRow tr = new TableRow(PaymentSuccessActivity.this);
                      
                      TextView tv1 = new TextView(PaymentSuccessActivity.this);
                          tv1.setText(arrlist.get(u));
                              
                      TextView tv2 = new TextView(PaymentSuccessActivity.this);
                          tv2.setText(":  ");
                              
                      TextView tv3 = new TextView(PaymentSuccessActivity.this);
                          tv3.setText(arrlist1.get(u));
                          tv3.setTypeface(null, Typeface.BOLD);
                           
                          tr.addView(tv1);
                          tr.addView(tv2);
                          tr.addView(tv3);
                          
                      table_payment.addView(tr);
                          
                }
			}
			else
			{
				// Reads the stored record back by PaymentId; rows are drawn only if it has exactly
				// as many values as there are labels (eight), otherwise the table stays empty.
				ArrayList<String> paymentarraylist = database.selectPayment(PaymentId);
				
				if(paymentarraylist.size()==arrlist.size())
				{
					for(int u=0;u<arrlist.size();u++)
	                {
	                      TableRow tr = new TableRow(PaymentSuccessActivity.this);
	                      
	                      TextView tv1 = new TextView(PaymentSuccessActivity.this);
	                          tv1.setText(arrlist.get(u));
	                              
	                      TextView tv2 = new TextView(PaymentSuccessActivity.this);
	                          tv2.setText(":  ");
	                              
	                      TextView tv3 = new TextView(PaymentSuccessActivity.this);
	                          tv3.setText(paymentarraylist.get(u));
	                          tv3.setTypeface(null, Typeface.BOLD);
	                           
	                          tr.addView(tv1);
	                          tr.addView(tv2);
	                          tr.addView(tv3);
	                          
	                      table_payment.addView(tr);
	                          
	                }
				}
			}
			
		}
	}
	
	
}

/*
 * Shows a member's monthly billing or receipt data in a fragment area, with two tabs to switch
 * between them and arrows to step through months. onCreate runs Initializer, SetData and
 * InitializeListener in that order. SetData reads the account, club and receipt settings from
 * shared preferences, shows the billing fragment and makes the first request. Each month change or
 * tab tap calls CallApi, which starts AsyncBillInfo; that task reads the shared type, clubId and
 * loginType fields to pick an endpoint, then hands the outcome to the matching fragment.
 * IntialData loads the club logo separately and caches it as Base64 in preferences.
 */
package com.oblavel.univercellclub;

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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblavel.activity.dependent.DashboardDependentActivity;
import com.oblavel.data.FoodBill_new;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardBillingInfo extends FragmentActivity{
	ImageView add_image, back,logo;
	public static final String CLUBIMAGE = "clubimage";
	LinearLayout linearLayout,next, prev;
	SharedPreferences sharedpreferences;
	SharedPreferences sharedpreferencesImage;
	String image = "";
	TextView title, billing, receipt;
	/**
	 * Holds the logo task once it has started; SetData starts a new one only while this is null.
	 */
	IntialData loadLogo = null;
	Bitmap bitmap;
	int imagecheck = 0;
	public static int MODE;
	ByteArrayOutputStream bytes;
	String base64image;
	Bitmap bm;
	TextView etxt_year;
	String _accNo = "";
	FragmentManager fm;
	FragmentTransaction ft;
	String myFormat = "MMM yyyy";
	/**
	 * Formats the selected month for display, e.g. March 2017 shows as "Mar 2017".
	 */
	SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
	/**
	 * Holds the selected month; the arrows shift it and CallApi reads its month and year.
	 */
	GregorianCalendar maxgc = new GregorianCalendar();
	public String clubId = "", memeberId = "";
	int key;
	ReceiptInfo receiptInfo = new ReceiptInfo();
	ReceiptInfo_kgc receiptInfo_kgc =new ReceiptInfo_kgc();
	C_billing_new c_billing_new = new C_billing_new();
	/**
	 * 1 selects billing and 2 selects receipts; AsyncBillInfo reads this when it runs, not when it
	 * is created.
	 */
	int type = 1;
	String loginType;
	DatabaseHelper db=null;
	String isReceipt= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_billinginfo);
		// Must run first, because SetData writes to the views it looks up; the listeners in turn
		// rely on fm, which SetData assigns.
		Initializer();
		SetData();
		InitializeListener();
	}

	public void Initializer() {
		billing = (TextView) findViewById(R.id.billinginfo);
		receipt = (TextView) findViewById(R.id.receiptinfo);
		title = (TextView) findViewById(R.id.name);
		back = (ImageView) findViewById(R.id.back);
		prev = (LinearLayout) findViewById(R.id.previous);
		next = (LinearLayout) findViewById(R.id.next);
		etxt_year = (TextView) findViewById(R.id.billmonth);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		title.setText("Billing Info");
		Intent intent = getIntent();
		key = intent.getIntExtra("key", 0);
		// Key 123 marks entry from the dependent dashboard: the layout is hidden, and back
		// navigation returns there instead of to NewDashboard.
		if (key == 123) {
			linearLayout.setVisibility(View.GONE);
		} else {
			linearLayout.setVisibility(View.VISIBLE);
		}
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		loginType = sharedpreferences.getString("LoginType", "");
	}

	public void InitializeListener() {
		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The calendar is lenient, so stepping back from January rolls over the year, e.g.
				// Jan 2018 becomes Dec 2017.
				maxgc.set(GregorianCalendar.MONTH,
						maxgc.get(GregorianCalendar.MONTH) - 1);
				etxt_year.setText(sdf.format(maxgc.getTime()));
				CallApi();
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Likewise, December plus one rolls into January of the next year.
				maxgc.set(GregorianCalendar.MONTH,
						maxgc.get(GregorianCalendar.MONTH) + 1);
				etxt_year.setText(sdf.format(maxgc.getTime()));
				CallApi();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (key == 123) {
					Intent intent = new Intent(DashboardBillingInfo.this,
							DashboardDependentActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(DashboardBillingInfo.this,
							NewDashboard.class);
					startActivity(intent);
				}
			}
		});

		billing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				type = 1;
				title.setText("Billing Info");
				billing.setBackgroundColor(getResources().getColor(
						R.color.baner_red));
				billing.setTextColor(getResources().getColor(R.color.white));

				receipt.setBackgroundColor(getResources().getColor(
						R.color.white));
				receipt.setTextColor(getResources().getColor(R.color.baner_red));

				ft = fm.beginTransaction();
				// Club "66" relabels this tab as General; the same billing fragment is shown
				// either way.
				if(clubId.equalsIgnoreCase("66")){
					ft.replace(R.id.bill_fragment, c_billing_new, "General");
					billing.setText("General");
				}else{
					ft.replace(R.id.bill_fragment, c_billing_new, "Billing");
				}
				ft.commit();
				CallApi();
			}
		});

		receipt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				title.setText("Receipt Info");
				type = 2;

				receipt.setBackgroundColor(getResources().getColor(
						R.color.baner_red));
				receipt.setTextColor(getResources().getColor(R.color.white));

				billing.setBackgroundColor(getResources().getColor(
						R.color.white));
				billing.setTextColor(getResources().getColor(R.color.baner_red));
				ft = fm.beginTransaction();
				// Club "66" gets its own receipt fragment and label.
				if(clubId.equalsIgnoreCase("66")){
					ft.replace(R.id.bill_fragment, receiptInfo_kgc, "Food and Beverages");
					receipt.setText("Food and Beverages");
				}else{
					ft.replace(R.id.bill_fragment, receiptInfo, "Receipt");
				}
				
				ft.commit();
				CallApi();
			}
		});
	}

	public void CallApi(){
		// Calendar months are zero-based, so one is added: March is sent as 3.
		if(type == 1){
			new AsyncBillInfo(_accNo, maxgc.get(GregorianCalendar.MONTH)+ 1, maxgc.get(GregorianCalendar.YEAR)).execute();
		}else{
			new AsyncBillInfo(_accNo, maxgc.get(GregorianCalendar.MONTH)+ 1, maxgc.get(GregorianCalendar.YEAR)).execute();
		}
	}
	
	public void SetData() {
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();

		sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);
		logo = (ImageView) findViewById(R.id.imageView_logo);
		// Both branches start the logo download only while no task exists; the first also requires
		// a non-empty image URL.
		if (MODE == 1 || loadLogo != null) {
			if (!MainUtility.imageURL.equals("")) {
				if (loadLogo == null) {
					loadLogo = new IntialData();
					loadLogo.execute(MainUtility.imageURL, "2");
				}
			}
		} else {
			if (loadLogo == null) {
				loadLogo = new IntialData();
				loadLogo.execute(MainUtility.imageURL, "2");
			}
		}
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		_accNo = sharedpreferences.getString("ac_no", "0");
		// The stored account number is kept only if it contains " 01"; otherwise, including the
		// default "0", the parser's account number is used.
		if(_accNo.isEmpty() || !_accNo.contains(" 01")){
			_accNo = JSONParser.AccountNo;
		}
		clubId = sharedpreferences.getString("clubid", "");
		memeberId = sharedpreferences.getInt("mId", 0)+"";
		db = new DatabaseHelper(DashboardBillingInfo.this);
		// A stored value of "0" for this club hides the receipt tab.
		isReceipt= db.geteceiptin(clubId);
		if(isReceipt.equalsIgnoreCase("0")){
			receipt.setVisibility(View.GONE);
		}else{
			receipt.setVisibility(View.VISIBLE);
		}
		
		// Starts at the current month.
		maxgc.setTime(new Date());
		etxt_year.setText(sdf.format(maxgc.getTime()));
		if(clubId.equalsIgnoreCase("66")){
			ft.replace(R.id.bill_fragment, c_billing_new, "General");
			billing.setText("General");
			receipt.setText("Food and Beverages");
		}else{
			ft.replace(R.id.bill_fragment, c_billing_new, "Billing");
		}
		ft.commit();
		CallApi();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the matching dashboard is started, as the back arrow
		// does.
		if (key == 123) {
			Intent intent = new Intent(DashboardBillingInfo.this,
					DashboardDependentActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(DashboardBillingInfo.this,
					NewDashboard.class);
			startActivity(intent);
		}
	}

	/**
	 * Fetches one month of billing or receipts; the memberId argument receives the account number
	 * from CallApi. Billing is parsed into the returned list, while receipts stay in jsonObj and
	 * the list stays empty.
	 */
	protected class AsyncBillInfo extends
			AsyncTask<String, JSONObject, ArrayList<FoodBill_new>> {
		JSONObject jsonObj = null;
		int month, year;
		boolean isInternetPresent = false;
		String memberId = "";
		ProgressDialog pd = new ProgressDialog(DashboardBillingInfo.this,
				R.style.AppCompatAlertDialogStyle);

		public AsyncBillInfo(String memberId, int month, int year) {
			this.month = month;
			this.year = year;
			this.memberId = memberId;
		}

		@Override
		protected ArrayList<FoodBill_new> doInBackground(String... unused) {

			ArrayList<FoodBill_new> jsonResult = new ArrayList<FoodBill_new>();
			RestAPI api = new RestAPI();
			isInternetPresent = new HasInternetAcess()
					.isAvailable(DashboardBillingInfo.this);
			// Without internet, or when a request throws, the empty list is returned and jsonObj
			// may remain null.
			if (isInternetPresent) {
				try {

					// Pads to two digits for the receipt date range, e.g. 3 becomes "03", giving
					// "03-01-2017" to "03-31-2017".
					String smonth ="";
					if(month <=9){
						smonth ="0"+month;
					}else{
						smonth =month+"";
					}
					// club 1 before August 2017 is served by the bgc endpoints
					if(clubId.equals("1") && month < 8 && year == 2017){
						if (type == 1) {
							jsonObj = api.GetBillingbgc(memberId, month, year);
							jsonResult = new JSONParser().parseBilling_new(jsonObj);
						}else{
							// This range uses the unpadded month, e.g. "3-01-2017".
							jsonObj = api.getReceiptnobgc(memberId,month + "-01-" + year, month+ "-31-" + year);
						}
					}else{
						if (type == 1) {
							jsonObj = api.GetBilling(memberId, month, year, loginType);
							jsonResult = new JSONParser().parseBilling_new(jsonObj);
						}else{
							if (clubId.equalsIgnoreCase("66")) {
								jsonObj = api.getReceiptno_kgc(memberId,smonth + "-01-" + year, smonth
										+ "-31-" + year);
							}else{
								jsonObj = api.getReceiptno(memberId,smonth + "-01-" + year, smonth
										+ "-31-" + year);
							}
						}
					}
			
				} catch (Exception e) {
					Log.d("AsyncLogin", String.valueOf(e.getMessage()));
				}

			}
			return jsonResult;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.show();
			pd.setCancelable(false);
			pd.setMessage("Loading Info...");
		}

		@Override
		protected void onPostExecute(final ArrayList<FoodBill_new> result) {
			try {
				
				// Billing always reaches ShowBills, even as an empty list; receipts are passed on
				// only when a response object arrived, taken from its "Value" array.
				if (type == 1) {
					c_billing_new.ShowBills(result, month+"");
				} else if (jsonObj != null) {
					if (clubId.equalsIgnoreCase("66")) {
						receiptInfo_kgc.CallApi(jsonObj.getJSONArray("Value"));
					}else{
						receiptInfo.CallApi(jsonObj.getJSONArray("Value"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Placed after the catch, so a missing "Value" key does not leave the non-cancelable
			// dialog open.
			pd.dismiss();
		}
	}

	/**
	 * Downloads an image from urls[0]; urls[1] chooses how it is used, and only 2 sets the logo
	 * and caches it.
	 */
	private class IntialData extends AsyncTask<String, String, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... urls) {

			imagecheck = Integer.parseInt(urls[1]);
			try {
				URL url = new URL(urls[0]);
				InputStream in = (InputStream) url.getContent();
				try {
					bitmap = BitmapFactory
							.decodeStream(in);
				} finally {
					in.close();
				}
				// If the content can't be decoded, bitmap is null, so the cached logo or the
				// placeholder icon is shown instead.
				return bitmap;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Read before the branch, so a failed download can fall back to the last cached logo.
			image = sharedpreferencesImage.getString("Image", "");
			if (result != null) {

				if (imagecheck == 1) {
				} else if (imagecheck == 2) {
					logo.setImageBitmap(CircularImage.getCircleBitmap(result));

					// Compressed as JPEG at full quality and stored as Base64 under "Image", which
					// the fallback branch below decodes.
					bytes = new ByteArrayOutputStream();
					try {
						result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
						byte[] b = bytes.toByteArray();
						base64image = Base64.encodeToString(b, Base64.DEFAULT);
						SharedPreferences.Editor editor = sharedpreferencesImage
								.edit();
						editor.putString("Image", base64image);
						editor.commit();
					} catch (Exception e) {
						e.getMessage().toString();
					}
				}
				new BitmapDrawable(getResources(), result);
			} else if (!image.equals("")) {
				try {
					image = sharedpreferencesImage.getString("Image", "");
					byte[] decodedString = Base64.decode(image,
							Base64.DEFAULT);
					bm = BitmapFactory.decodeByteArray(decodedString, 0,
							decodedString.length);
					logo.setImageBitmap(CircularImage.getCircleBitmap(bm));

				} catch (Exception e) {
					e.getMessage().toString();
				}

			} else {
				// With neither a download nor a cache, the placeholder icon is shown.
				Bitmap image1 = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_no_image);
				logo.setImageBitmap(CircularImage.getCircleBitmap(image1));
			}
		}
	}
}

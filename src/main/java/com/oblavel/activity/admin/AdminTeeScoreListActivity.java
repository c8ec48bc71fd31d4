/*
 * Lists score cards fetched from the server for a date range, with both date fields starting at
 * today. onCreate fills the fields, runs CallApi once for that range with "All", and runs it again
 * whenever the report button is pressed. CallApi shows a non-cancelable spinner, calls RestAPI on
 * a background thread, and turns the "Value" array into ScoreCard objects with Gson. onPostExecute
 * then either installs a new TeeScoreCardAdapter or clears the list, and picks a toast from the
 * status string. The connectivity fields cd and isInternetPresent are shared and rewritten by
 * every CallApi run.
 */
package com.oblavel.activity.admin;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.TeeScoreCardAdapter;
import com.oblavel.dto.ScoreCard;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdminTeeScoreListActivity extends AppCompatActivity {
	RecyclerView recyclerView;
	Button report;

	EditText fromEditText;
	EditText toEditText;

	/**
	 * mMonth is kept 1-based, one more than Calendar.MONTH, because it is written straight into
	 * the date text.
	 */
	public int mYear, mMonth, mDate;

	/**
	 * Read from the "key" intent extra, defaulting to 0, and passed unchanged to each adapter
	 * CallApi builds.
	 */
	int key = 0;

	private boolean isInternetPresent;
	ConnectionDetector cd;

	ImageView backImageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_tee_score_list);


		try {
			ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
			actionBar.hide();

			recyclerView = findViewById(R.id.recycler_view);
			backImageView = findViewById(R.id.image_viewBack);
			report = findViewById(R.id.report);
			fromEditText = findViewById(R.id.et_from);
			toEditText = findViewById(R.id.et_to);

			// Pulled before the first CallApi runs so that the first adapter already gets it.
			key = getIntent().getIntExtra("key", 0);

			cd = new ConnectionDetector(AdminTeeScoreListActivity.this);
			isInternetPresent = cd.isConnectingToInternet();

			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH)+1;
			mDate = c.get(Calendar.DATE);

			String tempMonth = "";

			// Only the month is zero-padded; the day is appended as is, so month 3 and day 5 give
			// "…-03-5".
			if (("" + mMonth).length() == 1) {
				tempMonth =  "0" + mMonth;
			} else {
				tempMonth = "" + mMonth;
			}

			String mFromDate = mYear + "-" + tempMonth + "-" + mDate;
			String mToDate = mYear + "-" + tempMonth + "-" + mDate;

			fromEditText.setText(mFromDate);
			toEditText.setText(mToDate);

			// An AsyncTask instance runs only once, so each load, here and on report, builds a new
			// CallApi; the arguments go to the API in the order "All", from, to.
			new CallApi().execute("All", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());



			backImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});

			fromEditText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Get Current Date
					final Calendar c = Calendar.getInstance();
					int mYear = c.get(Calendar.YEAR);
					int mMonth = c.get(Calendar.MONTH);
					int mDay = c.get(Calendar.DAY_OF_MONTH);

					// The picker opens on today each time rather than on the date already in the
					// field, and it writes month and day without padding.
					DatePickerDialog datePickerDialog = new DatePickerDialog(AdminTeeScoreListActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker view, int year,
													  int monthOfYear, int dayOfMonth) {
									fromEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
								}
							}, mYear, mMonth, mDay);
					datePickerDialog.setTitle("From Date");
					// Future days cannot be picked; the same limit is set on the "to" picker.
					datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
					datePickerDialog.show();
				}
			});

			toEditText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Get Current Date
					final Calendar c = Calendar.getInstance();
					int mYear = c.get(Calendar.YEAR);
					int mMonth = c.get(Calendar.MONTH);
					int mDay = c.get(Calendar.DAY_OF_MONTH);

					DatePickerDialog datePickerDialog = new DatePickerDialog(AdminTeeScoreListActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker view, int year,
													  int monthOfYear, int dayOfMonth) {
									toEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
								}
							}, mYear, mMonth, mDay);
					datePickerDialog.setTitle("To Date");
					datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
					datePickerDialog.show();

				}
			});

			report.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Only emptiness is checked here; nothing compares the two dates before the
					// request is sent.
					if (fromEditText.getText().toString().trim().isEmpty() || toEditText.getText().toString().trim().isEmpty()){
						Toast.makeText(AdminTeeScoreListActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
					} else {
						new CallApi().execute("All", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
					}
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public class CallApi extends AsyncTask<String, Void, String> {
		ProgressDialog pd;
		/**
		 * Every field of the task starts fresh for each run because each load makes a new CallApi.
		 */
		JSONObject getResult = null;
		RestAPI api = new RestAPI();
		String status = "";
		String result = "";
		String error = "";

		List<ScoreCard> itemsList = new ArrayList<>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(AdminTeeScoreListActivity.this);
			pd.setMessage("Loading Data...");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Connectivity is checked again on the worker thread at each run, overwriting the
				// value taken in onCreate.
				cd = new ConnectionDetector(AdminTeeScoreListActivity.this);
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					getResult = api.getTeetimelist_feedback(params[0], params[1], params[2]);
					result = "" + getResult;

					// This is a substring test on the whole response text. If "Value" is then
					// missing, getJSONArray throws, and the outer catch turns that into status
					// "server".
					if (result.contains("true")) {
						JSONArray jsonValueArray = getResult.getJSONArray("Value");
						try {
							Gson gson = new Gson();
							Type listType = new TypeToken<List<ScoreCard>>() {
							}.getType();
							// String.valueOf gives the array's JSON text, which Gson maps element
							// by element onto ScoreCard.
							itemsList = gson.fromJson(String.valueOf(jsonValueArray), listType);
							status = "success";
						} catch (Throwable e) {
							e.getMessage();
							status = "" + e.getMessage();
						}
					} else {
						// A response without "true" becomes the status itself, so onPostExecute
						// reaches the default branch and shows the raw text.
						status = result;
					}
				} else {
					status = "internet";
				}
			} catch (Exception e) {
				status = "server";
				error = e.getMessage();
			}
			return status;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

			// s is the same value as the status field that the switch reads.
			if (!s.equals("")) {

				switch (status) {
					case "success":

						if (itemsList.size() > 0) {
							LinearLayoutManager layoutManager = new LinearLayoutManager(AdminTeeScoreListActivity.this);
							recyclerView.setLayoutManager(layoutManager);
							// A new adapter replaces the earlier list only when rows came back. An
							// empty result clears the previous list.
							TeeScoreCardAdapter teeTimeFeedbackAdapter = new TeeScoreCardAdapter(itemsList, AdminTeeScoreListActivity.this, key, false);
							recyclerView.setAdapter(teeTimeFeedbackAdapter);
							teeTimeFeedbackAdapter.notifyDataSetChanged();
						} else {
							recyclerView.setAdapter(null);
							Toast.makeText(AdminTeeScoreListActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
						}

						// Each branch dismisses the spinner itself because it was made
						// non-cancelable in onPreExecute.
						pd.dismiss();
						break;
					case "server":
						Toast.makeText(AdminTeeScoreListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
						pd.dismiss();
						break;
					case "internet":
						Toast.makeText(AdminTeeScoreListActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
						pd.dismiss();
						break;
					// This also covers a Gson failure, whose message was stored as status, though
					// the toast shows the raw response.
					default:
						Toast.makeText(AdminTeeScoreListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
						pd.dismiss();
						break;
				}

			} else {
				Toast.makeText(AdminTeeScoreListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}

	}
}

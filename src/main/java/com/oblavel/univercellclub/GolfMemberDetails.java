/*
 * Collects one golf booking participant, either a guest typed in by hand or a club member found by
 * account number, and hands the entry back to the calling screen through setResult, using the
 * count extra as the result code. The Pagetype extra chooses the mode: "booking" adds a new entry
 * or edits an existing one, and "view" only shows a record and closes. The shared field i tracks
 * the form state. The radio group and the delete icon set it, the save button reads it, and
 * AsyncMemberdetails moves it from 1 to 2 after a valid lookup. A member entry is returned only
 * after a lookup has set i to 2.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.data.GolfmemberData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GolfMemberDetails extends Activity{
	// 0 = guest entry, 1 = member number still to be checked, 2 = member checked
	int i=0;
	EditText txt_participant2,txt_guestaadhar,txt_oemail,etxt_email;
	EditText txt_memberdhar,txt_mobile,txt_partici2,txt_memberno,txbile;
	LinearLayout linerinvisible,linmember,linguest;
	TextView textmember;
	RadioButton rbguest,rbmem;
	ImageView deletevew;
	private RadioGroup radioSexGroup;
	/**
	 * isclicked stays empty until the user picks a radio option or clears the member number. While
	 * it is empty, an edit is saved in the form named by editguest; otherwise the form is chosen
	 * by i.
	 */
	String pagetype="",isedit="",isclicked="";
	// Member id of the last member looked up; returned with the member.
	String memberid="";
	/**
	 * editguest keeps the isGuest extra of the entry being edited ("1" guest, "0" member). date is
	 * the booking date sent with each member lookup.
	 */
	String editguest="",date="";
	SharedPreferences sharedpreferences;
	Button button;
	String loginType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_golf_member_details);

		txt_participant2 =(EditText)findViewById(R.id.txt_particiname);
		txt_guestaadhar =(EditText)findViewById(R.id.txt_aadhar);
		txt_oemail =(EditText)findViewById(R.id.txt_oemail);


		etxt_email =(EditText)findViewById(R.id.etxt_email);
		deletevew=(ImageView)findViewById(R.id.deletevew);
		txt_memberdhar =(EditText)findViewById(R.id.txthar);
		txt_mobile =(EditText)findViewById(R.id.txt_mobile);
		txt_partici2 =(EditText)findViewById(R.id.txt_partici2);
		txt_memberno =(EditText)findViewById(R.id.txt_memberno);
		txbile=(EditText)findViewById(R.id.txbile);
		linerinvisible=(LinearLayout)findViewById(R.id.linerinvisible);
		linmember=(LinearLayout)findViewById(R.id.linmember);
		rbmem =(RadioButton)findViewById(R.id.rb_expirycvv_notavailable);
		rbguest =(RadioButton)findViewById(R.id.rb_expirycvv_available);
		textmember =(TextView)findViewById(R.id.textmember);
		textmember.setVisibility(View.GONE);
		linguest =(LinearLayout)findViewById(R.id.linguest);

		txt_memberno.setVisibility(View.GONE);
		radioSexGroup = (RadioGroup) findViewById(R.id.rg_gender);

		textmember.setVisibility(View.GONE);
		txt_memberno.setVisibility(View.GONE);
		linguest.setVisibility(View.VISIBLE);
		linmember.setVisibility(View.GONE);
		Bundle extras=getIntent().getExtras();
		pagetype=extras.getString("Pagetype");
		button =(Button)findViewById(R.id.btnsucess);
		count = extras.getString("count");
		// The member lookup form becomes the starting layout, replacing the guest layout set just
		// above. With i at 1, the first button press looks the number up.
		i=1;
		linmember.setVisibility(View.VISIBLE);
		textmember.setVisibility(View.VISIBLE);
		txt_memberno.setVisibility(View.VISIBLE);
		linerinvisible.setVisibility(View.GONE);
		linguest.setVisibility(View.GONE);
		// The stored LoginType, empty when missing, is passed to each member lookup.
		sharedpreferences=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		loginType= sharedpreferences.getString("LoginType", "");
		// Clearing a non-empty member number also empties the fetched member fields and returns to
		// state 1, so another lookup is needed before saving. Setting isclicked makes an edit save
		// by i rather than by editguest. With an empty number the tap does nothing.
		deletevew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if(txt_memberno.getText().toString().length()>0){
					try{
						txt_memberno.setText("");
						txt_partici2.setText("");
						txbile.setText("");
						txt_memberdhar.setText("");
						etxt_email.setText("");
						isclicked="Member";
						linmember.setVisibility(View.VISIBLE);
						textmember.setVisibility(View.VISIBLE);
						txt_memberno.setVisibility(View.VISIBLE);
						linerinvisible.setVisibility(View.GONE);
						linguest.setVisibility(View.GONE);
						i=1;
					}
					catch(Exception ex){

					}
				}
			}
		});

		// When count is "1", rbmem is disabled and cannot be chosen.
		if(count.equalsIgnoreCase("1")){

			rbmem.setEnabled(false);
		}
		// A tap outside the window does not finish the activity.
		setFinishOnTouchOutside(false);
		if(pagetype.equals("booking")){
			// An isedit of "1" means an existing participant is being changed and its values
			// arrive in the extras.
			isedit=extras.getString("isedit");
			date=extras.getString("date");
			if(isedit.equalsIgnoreCase("1")){
				String playername=extras.getString("Playername");
				String mobno=extras.getString("Mobileno");
				String adhar=extras.getString("Adhar");
				String email=extras.getString("email");
				String isguest=extras.getString("isGuest");
				editguest=isguest;
				// A guest entry is shown in the guest form with its saved values, and i=0 lets the
				// first press validate and return it without a lookup. These setChecked calls run
				// before the radio listener is attached below, so they do not trigger the field
				// clearing that the listener does.
				if(isguest.equals("1")){
					txt_memberno.setVisibility(View.GONE);
					textmember.setVisibility(View.GONE);
					rbguest.setChecked(false);
					rbmem.setChecked(true);
					linguest.setVisibility(View.VISIBLE);
					linmember.setVisibility(View.GONE);
					txt_participant2.setText(playername);
					txt_mobile.setText(mobno);
					txt_guestaadhar.setText(adhar);
					txt_oemail.setText(email);
					i=0;

				}
				else if(isguest.equals("0")){

					linguest.setVisibility(View.GONE);
					linmember.setVisibility(View.VISIBLE);
					textmember.setVisibility(View.VISIBLE);
					txt_memberno.setVisibility(View.VISIBLE);
					// player name is stored as "accountno-name"
					if (playername.contains("-")) {
						// Only the text before the first hyphen becomes the account, and all the
						// text after it becomes the name. For example,
						// "A12-Name-Part" gives "A12" and "Name-Part".
						int sep = playername.indexOf("-");
						txt_memberno.setText(playername.substring(0, sep));
						txt_partici2.setText(playername.substring(sep + 1));
					}
					// For a member entry i is left at 1, so the first press re-runs the lookup.
					// Only a press after that lookup succeeds returns the entry.
					txbile.setText(mobno);
					txt_memberdhar.setText(adhar);
				}
			}




			// Each press either starts a member lookup (state 1) or validates the visible form,
			// returns it through setResult and finishes.
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					if(i==1){
						if(txt_memberno.getText().toString().equals("")){
							Toast.makeText(GolfMemberDetails.this,"Enter Member Acc no. "
									, Toast.LENGTH_LONG).show();
						}
						else{
							new AsyncMemberdetails().execute(date);
						}


					}
					else{
						// part, sent as MESSAGE, is the guest name, or the member name when the
						// guest name is blank. For example, a guest name of "" and a member name
						// of "Name" give "Name".
						String part="";
						part=txt_participant2.getText().toString();
						if(part.equals("")){
							part=txt_partici2.getText().toString();
						}
						if(isedit.equalsIgnoreCase("1")){
							// With isclicked still empty, the user kept the entry's original kind,
							// so editguest, not i, picks the guest or member checks. i cannot be 1
							// inside this else branch.
							if(isclicked.equals("")){
								if(editguest.equals("1")){
									String participant = txt_participant2.getText().toString();
									String numbers = txt_mobile.getText().toString();
									if(participant.equals("")){
										Toast.makeText(GolfMemberDetails.this,"Enter Guest Name"
												, Toast.LENGTH_LONG).show();
									}
									else if(numbers.equals("")){
										Toast.makeText(GolfMemberDetails.this,"Enter Mobile No."
												, Toast.LENGTH_LONG).show();
									}
									else{
										Intent intent = new Intent();
										intent.putExtra("MESSAGE",part);
										intent.putExtra("acc","");
										intent.putExtra("name",participant);
										intent.putExtra("mobile",numbers);
										intent.putExtra("aadharno",txt_guestaadhar.getText().toString());
										intent.putExtra("email",txt_oemail.getText().toString());
										intent.putExtra("isguest","1");
										intent.putExtra("isedit","1");
										// count must parse as an int. It is the result code the
										// caller receives along with these extras.
										setResult(Integer.parseInt(count), intent);
										finish();

									}
								}
								else if(editguest.equals("0")){
									if(txt_memberno.getText().toString().equals("")){
										Toast.makeText(GolfMemberDetails.this,"Enter Membership No."
												, Toast.LENGTH_LONG).show();
									}
									else{
										Intent intent = new Intent();
										intent.putExtra("MESSAGE",part);
										intent.putExtra("acc",txt_memberno.getText().toString());
										intent.putExtra("name",txt_partici2.getText().toString());
										intent.putExtra("mobile",txbile.getText().toString());
										intent.putExtra("aadharno",txt_memberdhar.getText().toString());
										intent.putExtra("email",etxt_email.getText().toString());
										intent.putExtra("isguest","0");
										// memberid is the id from the latest successful lookup on
										// this screen.
										intent.putExtra("memberid",memberid);
										intent.putExtra("isedit","1");
										setResult(Integer.parseInt(count), intent);
										finish();
									}
								}
							}
							else if(i==0){
								String participant = txt_participant2.getText().toString();
								String numbers = txt_mobile.getText().toString();
								if(participant.equals("")){
									Toast.makeText(GolfMemberDetails.this,"Enter Guest Name"
											, Toast.LENGTH_LONG).show();
								}
								else if(numbers.equals("")){
									Toast.makeText(GolfMemberDetails.this,"Enter Mobile No."
											, Toast.LENGTH_LONG).show();
								}
								else{
									Intent intent = new Intent();
									intent.putExtra("MESSAGE",part);
									intent.putExtra("acc","");
									intent.putExtra("name",participant);
									intent.putExtra("mobile",numbers);
									intent.putExtra("aadharno",txt_guestaadhar.getText().toString());
									intent.putExtra("email",txt_oemail.getText().toString());
									intent.putExtra("isguest","1");
									intent.putExtra("isedit","1");
									setResult(Integer.parseInt(count), intent);
									finish();

								}
							}
							else if(i==2){
								if(txt_memberno.getText().toString().equals("")){
									Toast.makeText(GolfMemberDetails.this,"Enter Membership No."
											, Toast.LENGTH_LONG).show();
								}
								else{
									Intent intent = new Intent();
									intent.putExtra("MESSAGE",part);
									intent.putExtra("acc",txt_memberno.getText().toString());
									intent.putExtra("name",txt_partici2.getText().toString());
									intent.putExtra("mobile",txbile.getText().toString());
									intent.putExtra("aadharno",txt_memberdhar.getText().toString());
									intent.putExtra("email",etxt_email.getText().toString());
									intent.putExtra("isguest","0");
									intent.putExtra("memberid",memberid);
									intent.putExtra("isedit","1");
									setResult(Integer.parseInt(count), intent);
									finish();


								}

							}
						}
						else if(isedit.equalsIgnoreCase("0")){
							if(i==1){
								if(txt_memberno.getText().toString().equals("")){
									Toast.makeText(GolfMemberDetails.this,"Enter Member Acc no. "
											, Toast.LENGTH_LONG).show();
								}
								else{
									new AsyncMemberdetails().execute(date);
								}


							}
							else if(i==0){
								String participant = txt_participant2.getText().toString();
								String numbers = txt_mobile.getText().toString();
								if(participant.equals("")){
									Toast.makeText(GolfMemberDetails.this,"Enter Guest Name"
											, Toast.LENGTH_LONG).show();
								}
								else if(numbers.equals("")){
									Toast.makeText(GolfMemberDetails.this,"Enter Mobile No."
											, Toast.LENGTH_LONG).show();
								}
								else{
									Intent intent = new Intent();
									intent.putExtra("MESSAGE",part);
									intent.putExtra("acc","");
									intent.putExtra("name",participant);
									intent.putExtra("mobile",numbers);
									intent.putExtra("aadharno",txt_guestaadhar.getText().toString());
									intent.putExtra("email",txt_oemail.getText().toString());
									intent.putExtra("isguest","1");
									intent.putExtra("isedit","0");
									setResult(Integer.parseInt(count), intent);
									finish();

								}
							}
							else if(i==2){
								if(txt_memberno.getText().toString().equals("")){
									Toast.makeText(GolfMemberDetails.this,"Enter Membership No."
											, Toast.LENGTH_LONG).show();
								}
								else{
									Intent intent = new Intent();
									intent.putExtra("MESSAGE",part);
									intent.putExtra("acc",txt_memberno.getText().toString());
									intent.putExtra("name",txt_partici2.getText().toString());
									intent.putExtra("mobile",txbile.getText().toString());
									intent.putExtra("aadharno",txt_memberdhar.getText().toString());
									intent.putExtra("email",etxt_email.getText().toString());
									intent.putExtra("isguest","0");
									intent.putExtra("memberid",memberid);
									intent.putExtra("isedit","0");
									setResult(Integer.parseInt(count), intent);
									finish();

								}

							}
						}

					}
				}
			});

			// The mode follows the checked button's label text, so the labels must read "Guest" or
			// "Member" (case ignored). Choosing Guest empties the guest fields. Choosing Member
			// shows the lookup form and returns to state 1 without clearing earlier member values,
			// so another lookup is required.
			radioSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {


					RadioButton b = (RadioButton) findViewById(checkedId);

					String selected=b.getText().toString();
					if(selected.equalsIgnoreCase("Guest")){
						isclicked="Guest";
						i=0;
						textmember.setVisibility(View.GONE);
						txt_memberno.setVisibility(View.GONE);
						linguest.setVisibility(View.VISIBLE);
						linmember.setVisibility(View.GONE);
						txt_participant2.setText("");
						txt_guestaadhar.setText("");
						txt_oemail.setText("");
						txt_mobile.setText("");
					}
					else if(selected.equalsIgnoreCase("Member")){
						isclicked="Member";
						linmember.setVisibility(View.VISIBLE);
						textmember.setVisibility(View.VISIBLE);
						txt_memberno.setVisibility(View.VISIBLE);
						linerinvisible.setVisibility(View.GONE);
						linguest.setVisibility(View.GONE);
						i=1;

					}
				}
			});


		}
		else if(isedit.equalsIgnoreCase("0")){
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					if(i==1){
						if(txt_memberno.getText().toString().equals("")){
							Toast.makeText(GolfMemberDetails.this,"Enter Member Acc no. "
									, Toast.LENGTH_LONG).show();
						}
						else{
							new AsyncMemberdetails().execute(date);
						}


					}
					else{
						String part="";
						part=txt_participant2.getText().toString();
						if(part.equals("")){
							part=txt_partici2.getText().toString();
						}
						if(i==0){
							String participant = txt_participant2.getText().toString();
							String numbers = txt_mobile.getText().toString();
							if(participant.equals("")){
								Toast.makeText(GolfMemberDetails.this,"Enter Guest Name"
										, Toast.LENGTH_LONG).show();
							}
							else if(numbers.equals("")){
								Toast.makeText(GolfMemberDetails.this,"Enter Mobile No."
										, Toast.LENGTH_LONG).show();
							}
							else{

								Intent intent = new Intent();
								intent.putExtra("MESSAGE",part);
								intent.putExtra("acc","");
								intent.putExtra("name",participant);
								intent.putExtra("mobile",numbers);
								intent.putExtra("aadharno",txt_guestaadhar.getText().toString());
								intent.putExtra("email",txt_oemail.getText().toString());
								intent.putExtra("isguest","1");
								intent.putExtra("isedit","0");
								setResult(Integer.parseInt(count), intent);
								finish();

							}
						}
						else if(i==2){
							if(txt_memberno.getText().toString().equals("")){
								Toast.makeText(GolfMemberDetails.this,"Enter Membership No."
										, Toast.LENGTH_LONG).show();
							}
							else{
								Intent intent = new Intent();
								intent.putExtra("MESSAGE",part);
								intent.putExtra("acc",txt_memberno.getText().toString());
								intent.putExtra("name",txt_partici2.getText().toString());
								intent.putExtra("mobile",txbile.getText().toString());
								intent.putExtra("aadharno",txt_memberdhar.getText().toString());
								intent.putExtra("email",etxt_email.getText().toString());
								intent.putExtra("isguest","0");
								intent.putExtra("isedit","0");
								setResult(Integer.parseInt(count), intent);
								finish();

							}

						}

					}
				}
			});
			// Unlike the booking listener, choosing Guest here keeps any text already in the guest
			// fields.
			radioSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {


					RadioButton b = (RadioButton) findViewById(checkedId);

					String selected=b.getText().toString();
					if(selected.equalsIgnoreCase("Guest")){
						i=0;
						textmember.setVisibility(View.GONE);
						txt_memberno.setVisibility(View.GONE);
						linguest.setVisibility(View.VISIBLE);
						linmember.setVisibility(View.GONE);
					}
					else if(selected.equalsIgnoreCase("Member")){
						linmember.setVisibility(View.VISIBLE);
						textmember.setVisibility(View.VISIBLE);
						txt_memberno.setVisibility(View.VISIBLE);
						linerinvisible.setVisibility(View.GONE);
						linguest.setVisibility(View.GONE);
						i=1;

					}
				}
			});
		}
		else if(pagetype.equals("view")){

			textmember.setVisibility(View.GONE);
			txt_memberno.setVisibility(View.GONE);
			linguest.setVisibility(View.VISIBLE);
			linmember.setVisibility(View.GONE);
			txt_participant2.setText(extras.getString("PlayerName"));
			txt_mobile.setText(extras.getString("MobileNumber"));
			txt_guestaadhar.setText(extras.getString("AadharNumber"));
			txt_oemail.setText(extras.getString("email"));
			if(extras.getString("IsGuest").equalsIgnoreCase("true")){
				rbmem.setEnabled(false);
				rbmem.setChecked(false);
				rbguest.setEnabled(true);
				rbguest.setChecked(true);
			}
			else{
				rbguest.setEnabled(false);
				rbguest.setChecked(false);
				rbmem.setEnabled(true);
				rbmem.setChecked(true);
			}

			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					finish();
				}
			});

		}



	}
	/**
	 * count comes from the "count" extra. It is the result code for each returned entry, and a
	 * value of "1" disables rbmem.
	 */
	String count;
	/**
	 * Looks up the typed member account for the booking date on a background thread. Back on the
	 * UI thread, it accepts the first returned row only if that account is not the logged-in one
	 * and the member is not already booked, then fills the member fields and sets i to 2.
	 */
	protected class AsyncMemberdetails extends AsyncTask<String, Void, Void> {
		/**
		 * Starts empty so that onPostExecute can test its size even when the request failed.
		 */
		List<GolfmemberData> golfMemberDetails = new ArrayList<GolfmemberData>();
		/**
		 * Holds the number actually sent, so onPostExecute compares that same value even if the
		 * field changes in the meantime.
		 */
		String memberacc="";
		/**
		 * Set when the request or the parsing threw, so an empty list can be told apart from a
		 * reply with no rows.
		 */
		boolean failed=false;
		@Override
		protected Void doInBackground(String... params) {
			JSONObject result;
			RestAPI api = new RestAPI();
			try {
				memberacc=txt_memberno.getText().toString();
				// params[0] is the booking date from execute(date). "teetime" and loginType are
				// passed through as given.
				result = api.GetMemberDependentGolf(memberacc,"teetime",params[0],loginType);
				// The rows are read from the "Table" array inside the "Value" object.
				JSONArray m_jArry=result.getJSONObject("Value").getJSONArray("Table");
				Gson gson = new Gson();

				// The "Value" Table rows are mapped to GolfmemberData entries. Any exception, such as a
				// network failure or a missing "Value", leaves the list empty, sets failed and ends
				// in the connection-problem message.
				golfMemberDetails = gson.fromJson(m_jArry.toString(), new TypeToken<List<GolfmemberData>>() {
				}.getType());


			}catch (Exception e) {
				failed=true;
				e.printStackTrace();
			}




			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Only the first row is used; any further rows are ignored.
			if(golfMemberDetails.size()>0){
				// A number equal to JSONParser.AccountNo is refused, and the toast reports it as
				// logged in.
				if(!memberacc.equals(JSONParser.AccountNo)){
					// A status of "Booked" (case ignored) means the member already holds a booking
					// on that date, so the state stays at 1.
					if(!golfMemberDetails.get(0).getStatus().equalsIgnoreCase("Booked")){
						// State 2 lets the next press return this member. The details row is made
						// visible and filled from the first row.
						i=2;
						linerinvisible.setVisibility(View.VISIBLE);
						txt_partici2.setText(golfMemberDetails.get(0).getMemberName());
						memberid=golfMemberDetails.get(0).getMemberid();
						txbile.setText(golfMemberDetails.get(0).getMobileNo());
					}
					else{
						Toast.makeText(GolfMemberDetails.this,"Member Already booked for selected date"
								, Toast.LENGTH_LONG).show();
					}
				}
				else {
					Toast.makeText(GolfMemberDetails.this,"Member Account number is Logged in"
							, Toast.LENGTH_LONG).show();
				}

			}
			else{
				// failed picks the message: true after an exception, false when the server
				// returned no rows.
				Toast.makeText(GolfMemberDetails.this,failed ? "Unable to check member. Please try again" : "Invalid Member ACcount"
						, Toast.LENGTH_LONG).show();
			}



		}




	}


}

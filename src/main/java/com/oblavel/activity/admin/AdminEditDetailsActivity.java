/*
 * Shows one coaching-class booking (its reference number, its holes count and the players already
 * on it) and lets an admin add one more player to it, either a member or a guest. onCreate takes
 * the booking from the DataSource singleton, or from saved state after recreation, keeps its date
 * and id in fields, and starts CallApi to fill the RecyclerView. The add link opens addGuest's
 * dialog. There, Submit runs CallMemberDetailsApi to prefill a member's details from the member id
 * and the booking date, and OK builds a MemberDto and runs CallAddApi, which closes the screen
 * when the server returns a non-empty id. Each of the three tasks checks connectivity off the main
 * thread, records a status string and branches on it in onPostExecute to show a toast and dismiss
 * its spinner.
 */
package com.oblavel.activity.admin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.PlayersListAdapter;
import com.oblavel.dto.CoachingClass;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.GuestDto;
import com.oblavel.dto.MemberDetailsSportsDto;
import com.oblavel.dto.MemberDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdminEditDetailsActivity extends AppCompatActivity {
    TextView courseTextView;
    ImageView backImageView;
    ConnectionDetector cd;
    RecyclerView recyclerView;
    /**
     * Rewritten from the worker thread by CallApi and CallMemberDetailsApi on each run, so the
     * value read in onCreate is only the first reading; CallAddApi keeps its own copy instead.
     */
    private boolean isInternetPresent;
    TextView addTextView,holesTextView;
    LinearLayout holesLinearLayout;
    /**
     * sendDate holds the part of the booking date before the first space, which changeDateFormat
     * later expects in dd-MM-yyyy form; bookingId is copied into every MemberDto before CallAddApi
     * posts it.
     */
    String sendDate="",bookingId="";
    /**
     * Kept on the activity so onSaveInstanceState can write the booking back out after the shared
     * slot has been cleared; it stays null when no booking was handed over.
     */
    CoachingClass coachingClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is only printed, so the screen stays open with whatever views
        // and listeners were set before the failure.
        try {
            setContentView(R.layout.activity_admin_edit_details);
            // The action bar is hidden because the layout has its own header with a back image.
            getSupportActionBar().hide();

            courseTextView = findViewById(R.id.text_viewBooking);
            backImageView = findViewById(R.id.image_viewBack);
            recyclerView = findViewById(R.id.recycler_view);
            addTextView = findViewById(R.id.tv_add);
            holesLinearLayout = findViewById(R.id.linear_layoutHoles);
            holesTextView = findViewById(R.id.text_viewHoles);

            // Internet Connection is Present or not
            cd = new ConnectionDetector(this);
            // get Internet status
            isInternetPresent = cd.isConnectingToInternet();

            DataSource dataSource=DataSource.getInstance();
            // A recreated screen puts its saved booking back into the hand-off.
            if (savedInstanceState!=null){
                dataSource.coachingClass=(CoachingClass) savedInstanceState.getSerializable("coachingClass");
            }
            if (dataSource.coachingClass!=null){
                coachingClass=dataSource.coachingClass;
                courseTextView.setText(coachingClass.getBookingRefNo());
                // Splitting on a space drops any time part; a date with no space is kept whole.
                sendDate=coachingClass.getBookingDate().split(" ")[0];
                bookingId=coachingClass.getBookingId();

                // The player list is requested by booking reference number, not by booking id,
                // while the add request later uses the id.
                new CallApi().execute(coachingClass.getBookingRefNo());

                // A holes value of "0" or an empty string hides the whole holes row instead of
                // showing a zero.
                if (coachingClass.getHoles().equals("0")||coachingClass.getHoles().isEmpty()){
                    holesLinearLayout.setVisibility(View.GONE);
                }
                else{
                    holesLinearLayout.setVisibility(View.VISIBLE);
                    holesTextView.setText(coachingClass.getHoles());
                }

                // The coaching class is a one-shot handoff: it is cleared once read, so any later
                // onCreate of this activity without a saved class finds null and skips the header,
                // holes row and player list load.
                dataSource.coachingClass=null;
            }

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            // An empty GuestDto with edit 0 opens the dialog blank, with no radio button
            // preselected and nothing filled in.
            addTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GuestDto guestDto=new GuestDto();
                    int edit=0;
                    addGuest(guestDto,edit);
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("coachingClass", coachingClass);
    }

    /**
     * Builds and shows the add-player dialog; with edit equal to 1 it prefills every field from
     * guestDto, and with any other value it opens empty. All of its views are locals captured by
     * the listeners below, so each dialog instance works only on its own fields.
     */
    public void addGuest(GuestDto guestDto, int edit) {

        try {
            // custom dialog
            Dialog dialog = new Dialog(this);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_guest_sports);
            // Not cancelable, so back presses and outside touches do not close it; only the close
            // icon or a valid OK does.
            dialog.setCancelable(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            // The window is stretched to full width and sized to its content height.
            Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button OK = dialog.findViewById(R.id.buttonOK);
            EditText gName = dialog.findViewById(R.id.edit_textGName);
            EditText number = dialog.findViewById(R.id.edit_textNumber);
            EditText email = dialog.findViewById(R.id.edit_textEmail);
            EditText adhaar = dialog.findViewById(R.id.edit_textAdhaar);
            EditText id = dialog.findViewById(R.id.edit_textId);
            TextView membersTextView = dialog.findViewById(R.id.text_viewMem);
            RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
            Button submitButton = dialog.findViewById(R.id.buttonSubmit);

            ImageView imageView_close = dialog.findViewById(R.id.iv_close);

            LinearLayout idLinearLayout = dialog.findViewById(R.id.linear_layoutId);

            imageView_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            // The chosen type is read from the button label: any label containing "member",
            // ignoring case, shows the member-id row. Both branches clear name, number, email and
            // Aadhaar, so switching type discards anything typed or fetched; the id field itself
            // is not cleared.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton rb=dialog.findViewById(checkedId);
                    if(rb.getText().toString().toLowerCase().trim().contains("member")) {
                        gName.setText("");
                        number.setText("");
                        email.setText("");
                        adhaar.setText("");
                        idLinearLayout.setVisibility(View.VISIBLE);

                        membersTextView.setText("Member Name");

                    }else {
                        membersTextView.setText("Guest Name");

                        idLinearLayout.setVisibility(View.GONE);
                        gName.setText("");
                        number.setText("");
                        email.setText("");
                        adhaar.setText("");
                    }

                }

            });


            // Checking a radio button here fires the change listener registered above, which
            // clears the text fields; that is why the name, number, email and Aadhaar are set only
            // after the check. The member id set just below survives because the listener never
            // clears it. IsGuest "0" selects the first child (member), and any other value selects
            // the second (guest).
            if (edit==1){
                if (guestDto.getIsGuest().equals("0")){
                    ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                    membersTextView.setText("Member Name");
                    idLinearLayout.setVisibility(View.VISIBLE);
                    id.setText(guestDto.getAccountno());
                }
                else{
                    ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                    membersTextView.setText("Guest Name");
                    idLinearLayout.setVisibility(View.GONE);
                }

                gName.setText(guestDto.getPlayerName());
                number.setText(guestDto.getMobileNumber());
                email.setText(guestDto.getEmailAddress());
                adhaar.setText(guestDto.getAadharNumber());
            }

            // Showing before the button listeners are attached is harmless, because this method
            // finishes on the main thread before any click can be delivered.
            dialog.show();

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A member lookup needs a non-blank id. The lookup always uses the type
                    // "coaching_class" and receives this dialog's own fields, so its results land
                    // back in them.
                    if (id.getText().toString().trim().isEmpty()){
                        Toast.makeText(AdminEditDetailsActivity.this, "Please enter Member Id", Toast.LENGTH_SHORT).show();
                    }

                    else {
                        new CallMemberDetailsApi(gName,number,email,adhaar).execute(id.getText().toString(),"coaching_class");
                    }

                }
            });


            OK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name = gName.getText().toString();
                    String num=number.getText().toString();
                    // Only name and contact number are required; email and Aadhaar may stay empty
                    // and are sent as empty strings after trimming.
                    if(name.trim().isEmpty()) {
                        Toast.makeText(AdminEditDetailsActivity.this, "Please enter name", Toast.LENGTH_SHORT).show();
                    }else if(num.trim().isEmpty()){
                        Toast.makeText(AdminEditDetailsActivity.this, "Please enter contact number", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // get selected radio button from radioGroup
                        int selectedId = radioGroup.getCheckedRadioButtonId();

                        // find the radiobutton by returned id
                        RadioButton radioButton1 = (RadioButton) dialog.findViewById(selectedId);

                        MemberDto memberDto=new MemberDto();
                        memberDto.setAadharNumber(adhaar.getText().toString().trim());
                        memberDto.setMobileNumber(number.getText().toString().trim());
                        memberDto.setPlayerName(gName.getText().toString().trim());
                        memberDto.setEmailAddress(email.getText().toString().trim());
                        
                        // Member or guest is decided by the checked button's label in the same way
                        // as the change listener. A guest is sent with IsGuest "1" and an empty id
                        // even if the hidden id field still holds text.
                        if(radioButton1.getText().toString().toLowerCase().trim().contains("member")) {
                            memberDto.setIsGuest("0");
                            memberDto.setId(id.getText().toString().trim());
                        }
                        else{
                            memberDto.setIsGuest("1");
                            memberDto.setId("");
                        }

                        // The dialog is closed before the request because every value it needs has
                        // already been copied into memberDto.
                        dialog.dismiss();


                        memberDto.setBookingID(bookingId);
                        new CallAddApi().execute(memberDto);
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Loads the players already on a booking, keyed by the reference number passed as the first
     * argument, and shows them in the RecyclerView. The status field ends as "success",
     * "internet", "server", a Gson error message, or the raw response text, and onPostExecute
     * branches on it.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "";
        String error = "";
        List<MemberDto> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... details) {
            try {
                // Connectivity is checked again on the worker thread, and the activity's cd and
                // isInternetPresent fields are overwritten with the result.
                cd = new ConnectionDetector(AdminEditDetailsActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // check for Internet status
                if (isInternetPresent) {
                    getResult = api.getcoachplayerlist(details[0]);
                    result = "" + getResult;

                    // This is a substring test on the whole response text, so "true" anywhere in
                    // it counts as success. A response without a "Value" array then throws a JSON
                    // error, which the outer catch reports as "server".
                    if (result.contains("true")) {
                        JSONArray array = getResult.getJSONArray("Value");
                        try {
                            itemsList = new Gson().fromJson(String.valueOf(array), new TypeToken<List<MemberDto>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable t) {
                            t.getMessage();
                            status ="" + t.getMessage();
                        }
                    } else {
                        // On failure the status is the whole response text, so it normally reaches
                        // the default case, which shows that text.
                        status = result;
                    }
                } else {
                    status = "internet";
                }

            } catch (Exception ex) {
                status = "server";
                error = ex.getMessage();
            }
            // onPostExecute switches on the status field; the returned copy is only tested for
            // being empty.
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner cannot be cancelled, so the user waits until onPostExecute dismisses it
            // on every branch.
            pd = new ProgressDialog(AdminEditDetailsActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);

            if (!args.equals("")) {

                switch (status) {

                    case "success":
                        // A non-empty list gets a fresh layout manager and adapter each time; an
                        // empty list only shows a toast and leaves any earlier list in place.
                        if (itemsList.size()>0){
                            LinearLayoutManager layoutManager = new LinearLayoutManager(AdminEditDetailsActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            PlayersListAdapter playersListAdapter = new PlayersListAdapter(itemsList, AdminEditDetailsActivity.this,true);
                            recyclerView.setAdapter(playersListAdapter);
                            playersListAdapter.notifyDataSetChanged();
                        }
                        else{
                            Toast.makeText(AdminEditDetailsActivity.this, "No members found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;


                    case "internet":
                        Toast.makeText(AdminEditDetailsActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "server":
                        Toast.makeText(AdminEditDetailsActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;


                    default:
                        Toast.makeText(AdminEditDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminEditDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Looks up one member by id and type for the booking's date and writes the result into the
     * four dialog fields passed to the constructor. It uses the same status scheme as CallApi and
     * adds one case for an unknown id.
     */
    public class CallMemberDetailsApi extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "";
        String error = "";
        MemberDetailsSportsDto memberDetailsDto;
        EditText nameEditText,emailEditText,adhaarEditText,numberEditText;
        String date="",type="";

        public CallMemberDetailsApi(EditText nameEditText,EditText numberEditText,EditText emailEditText,EditText adhaarEditText) {
            this.nameEditText = nameEditText;
            this.numberEditText = numberEditText;
            this.emailEditText = emailEditText;
            this.adhaarEditText = adhaarEditText;
        }

        @Override
        protected String doInBackground(String... details) {
            try {
                cd = new ConnectionDetector(AdminEditDetailsActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // check for Internet status
                if (isInternetPresent) {
                    // sendDate is converted from dd-MM-yyyy to yyyy-MM-dd here; if it cannot be
                    // parsed, an empty date string is sent.
                    date=changeDateFormat(sendDate);
                    type=details[1];
                    // The first argument is the member id and the second is the lookup type.
                    getResult = api.getmembergolf(details[0],details[1],date);

                    result = "" + getResult;

                    if (result.contains("true")) {
                        JSONArray array = getResult.getJSONArray("Value");
                        try {
                            // Only the first element of "Value" is read. When the array is empty,
                            // org.json throws with the message "Index 0 out of range [0..0)". The
                            // inner catch turns that message into the status, which onPostExecute
                            // maps to the "valid Member Id" prompt.
                            memberDetailsDto = new Gson().fromJson(String.valueOf(array.get(0)), new TypeToken<MemberDetailsSportsDto>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable t) {
                            t.getMessage();
                            status ="" + t.getMessage();
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }

            } catch (Exception ex) {
                status = "server";
                error = ex.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminEditDetailsActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);

            if (!args.equals("")) {

                switch (status) {

                    case "success":
                        pd.dismiss();
                        // A non-null member number means a member was found. A status of "booked",
                        // ignoring case, blocks the prefill; otherwise name, mobile and Aadhaar
                        // are filled and email is cleared.
                        if (memberDetailsDto.getMemberno()!=null){
                            if (memberDetailsDto.getStatus().toLowerCase().equals("booked")){

                                Toast.makeText(AdminEditDetailsActivity.this, "This member already booked a slot on today", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                nameEditText.setText(memberDetailsDto.getMemberName());
                                emailEditText.setText("");
                                numberEditText.setText(memberDetailsDto.getMobileNo());
                                adhaarEditText.setText(memberDetailsDto.getAdarno());
                            }
                        }
                        else {
                            Toast.makeText(AdminEditDetailsActivity.this, "unable to get member details", Toast.LENGTH_SHORT).show();
                        }
                        break;


                    case "internet":
                        Toast.makeText(AdminEditDetailsActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "server":
                        Toast.makeText(AdminEditDetailsActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;


                    // Matches the exact text of the empty-array error stored in doInBackground, so
                    // an id with no match gets a specific prompt instead of the raw error.
                    case "Index 0 out of range [0..0)":
                        Toast.makeText(AdminEditDetailsActivity.this, "Please enter valid Member Id", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(AdminEditDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminEditDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Posts one new player to the booking held in the given MemberDto. It copies the DTO into a
     * GuestDto, sends it as a one-item list with the action "ADD" and the booking id, and closes
     * the screen when the server returns an id.
     */
    public class CallAddApi extends AsyncTask<MemberDto, Void, String> {

        // Connection detector class
        ConnectionDetector cd;
        boolean isInternetPresent;
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "";
        String result_id = "";
        String error = "";
        List<MemberDto> itemsList = new ArrayList<>();
        MemberDto memberDto;
        /**
         * A fresh list belongs to each task instance, and an AsyncTask runs only once, so the
         * request always carries exactly the one player added below.
         */
        public ArrayList<Object> playersList = new ArrayList<>();

        @Override
        protected String doInBackground(MemberDto... details) {
            try {
                cd = new ConnectionDetector(AdminEditDetailsActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // check for Internet status
                if (isInternetPresent) {
                    memberDto=details[0];
                    GuestDto guestDto=new GuestDto();
                    guestDto.setAadharNumber(memberDto.getAadharNumber());
                    guestDto.setMobileNumber(memberDto.getMobileNumber());
                    guestDto.setPlayerName(memberDto.getPlayerName());
                    guestDto.setEmailAddress(memberDto.getEmailAddress());
                    guestDto.setIsGuest(memberDto.getIsGuest());
                    // The member id travels as the account number, the same field addGuest reads
                    // back when editing a member.
                    guestDto.setAccountno(memberDto.getId());

                    playersList.add(guestDto);
                    getResult = api.AddplayersCoachingclass("", playersList,"ADD",memberDto.getBookingID());

                    result = "" + getResult;

                    if (result.contains("true")) {

                        try {
                            // The new record's id is read as a string from "Value"; if that key is
                            // missing, the thrown error's message becomes the status and falls to
                            // the default branch.
                            result_id = getResult.getString("Value");
                            status = "success";
                        } catch (Throwable t) {
                            t.getMessage();
                            status ="" + t.getMessage();
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }

            } catch (Exception ex) {
                status = "server";
                error = ex.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminEditDetailsActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);

            if (!args.equals("")) {

                switch (status) {

                    case "success":
                        pd.dismiss();
                        // A non-empty id closes this screen after the toast, so the list shown
                        // here is not refreshed. An empty id keeps the screen open and shows the
                        // raw response.
                        if (!result_id.isEmpty()){

                            Toast.makeText(AdminEditDetailsActivity.this, "Added Successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        else{
                            Toast.makeText(AdminEditDetailsActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "internet":
                        Toast.makeText(AdminEditDetailsActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "server":
                        Toast.makeText(AdminEditDetailsActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;


                    default:
                        Toast.makeText(AdminEditDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminEditDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }



    /**
     * Re-orders a dd-MM-yyyy date into yyyy-MM-dd; for example, day 05 and month 11 come out as
     * the year, then 11, then 05. Parsing starts at the beginning of the string, so any text after
     * the year is ignored. The formatter is lenient by default, so an out-of-range day rolls into
     * the next month. On a parse failure the stack trace is printed and an empty string is
     * returned.
     */
    public String changeDateFormat(String date) {
        SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat output;
        String formatted_date_from = "";
        output = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date_from = input.parse(date);
            formatted_date_from = output.format(date_from);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted_date_from;
    }
}

/*
 * Lets an admin choose a point of sale, loads that store's tables, stewards and saved order-time
 * settings from the server, and submits an edited configuration. On start, CallPOSListApi fills
 * the POS spinner. Picking a POS runs a fixed chain: CallTableApi, then CallStewardApi, then
 * CallGetPOSDetailsApi. Each task starts the next from its onPostExecute whatever its outcome, so
 * both lists exist before showPOSDetails tries to preselect entries in them. Selections live in
 * shared string fields and in lists that match the spinner contents, each with a placeholder at
 * index 0; submit checks them, resolves table and steward back to ids, and sends everything
 * through CallPOSApi.
 */
package com.oblavel.activity.posadmin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.MenuSteward;
import com.oblavel.dto.MenuTable;
import com.oblavel.dto.POSConfig;
import com.oblavel.dto.POSDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All screen state sits in instance fields shared by the listeners and the inner AsyncTask
 * classes. The tasks change the shared lists only in onPostExecute, on the UI thread; their
 * doInBackground methods write only cd, isInternetPresent and the task's own fields.
 */
public class POSConfigarationActivity extends AppCompatActivity {

    // Internet Connection detector
    ConnectionDetector cd;
    // Internet Connection detect
    Boolean isInternetPresent = false;

    DataSource dataSource;

    ImageView backImageView;
    CheckBox checkBox;
    EditText numberEditText,emailEditText,minEditText;
    TextView sTimeTextView,eTimeTextView;
    Button submitButton;
    RadioGroup memberRadioGroup,tableRadioGroup;
    Spinner tableSpinner,memberSpinner,posSpinner;
    LinearLayout viewLinearLayout;

    /**
     * Each time showPOS, showTable or showSteward runs, it builds a new adapter, so each spinner
     * shows the current contents of its string list.
     */
    ArrayAdapter tableArrayAdapter, memberArrayAdapter, arrayAdapter;

    /**
     * posList is the spinner text: "Select POS" at index 0, then the store names of posDtoList in
     * order. Spinner position n therefore maps to posDtoList entry n-1.
     */
    List<String> posList =new ArrayList<String>();
    List<POSDto> posDtoList =new ArrayList<POSDto>();
    /**
     * stewardList holds "Select Steward" followed by each steward's person name. Submit maps a
     * picked name back to a person id by searching menuStewardList.
     */
    List<MenuSteward> menuStewardList =new ArrayList<MenuSteward>();
    List<String> stewardList =new ArrayList<String>();
    /**
     * tableList holds "Select Table" followed by each MenuTable's table number. Both lists are
     * emptied when a POS is picked and refilled by CallTableApi.
     */
    List<MenuTable> menuTableList =new ArrayList<MenuTable>();
    List<String> tableList =new ArrayList<String>();

    /**
     * posName, table and member hold the text shown by the three spinners, or "" while the
     * placeholder is selected. tableType and stewardType hold a radio button label or a saved
     * value; they stay "" until one of these sets them.
     */
    String posName="",table="",member="",tableType="",stewardType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_posconfigaration);

            // requireNonNull throws when there is no support action bar. The catch at the end of
            // onCreate then prints the trace, and none of the views or listeners below are wired.
            ActionBar actionBar= Objects.requireNonNull(getSupportActionBar());
            actionBar.hide();

            posSpinner=findViewById(R.id.spinnerPOS);
            checkBox=findViewById(com.payu.ui.R.id.checkbox);
            numberEditText=findViewById(R.id.edit_textNo);
            submitButton=findViewById(R.id.buttonSubmit);
            emailEditText=findViewById(R.id.edit_textEmail);
            backImageView=findViewById(R.id.image_viewBack);
            memberRadioGroup=findViewById(R.id.radio_groupMember);
            tableRadioGroup=findViewById(R.id.radio_groupTable);
            tableSpinner=findViewById(R.id.spinnerTable);
            memberSpinner=findViewById(R.id.spinnerMember);
            minEditText=findViewById(R.id.edit_textMin);
            viewLinearLayout=findViewById(R.id.linear_layoutView);
            sTimeTextView=findViewById(R.id.text_viewSTime);
            eTimeTextView=findViewById(R.id.text_viewETime);

            // The details block stays hidden until CallGetPOSDetailsApi succeeds for a chosen POS.
            // Choosing another POS hides it again while the new data loads.
            viewLinearLayout.setVisibility(View.GONE);

            //Connection detect class
            cd = new ConnectionDetector(POSConfigarationActivity.this);
            //Connection available or not.
            isInternetPresent = cd.isConnectingToInternet();

            dataSource=DataSource.getInstance();

            // Nothing else can be chosen until this list arrives, because every later request
            // needs a store id taken from posDtoList.
            new CallPOSListApi().execute();

            // The checkbox value is read only at submit time and sent as "true" or "false"; this
            // listener only reports the change.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        Toast.makeText(POSConfigarationActivity.this, "Checked", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(POSConfigarationActivity.this, "Un Checked", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            tableRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
                {
                    // The checked button's label becomes tableType. Only the exact label
                    // "ListView" hides the table spinner; any other label shows it. Submit
                    // compares the lowercased type with "default", so only that label makes a
                    // table mandatory.
                    RadioButton radioButton=findViewById(checkedId);
                    tableType=radioButton.getText().toString();
                    if (tableType.equals("ListView"))
                        tableSpinner.setVisibility(View.GONE);
                    else
                        tableSpinner.setVisibility(View.VISIBLE);
                }
            });

            memberRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
                {
                    // Works like the table group: the label becomes stewardType, and only the
                    // exact label "ListView" hides the steward spinner.
                    RadioButton radioButton=findViewById(checkedId);
                    stewardType=radioButton.getText().toString();
                    if (stewardType.equals("ListView"))
                        memberSpinner.setVisibility(View.GONE);
                    else
                        memberSpinner.setVisibility(View.VISIBLE);
                }
            });

            sTimeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both time fields are filled only through this picker, and submit sends their
                    // "HH:mm:ss" text unchanged.
                    timePicker("Select OT Start Time",sTimeTextView);
                }
            });

            eTimeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timePicker("Select OT End Time",eTimeTextView);
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in this order, and the first one that fails shows its toast
                    // and stops. Each radio group is checked twice: once for a checked id and once
                    // for its stored label, because showPOSDetails can set the label separately
                    // from the listener.
                    if (posName.isEmpty())
                        Toast.makeText(POSConfigarationActivity.this, "Please select POS", Toast.LENGTH_SHORT).show();
                    else if (numberEditText.getText().toString().trim().isEmpty())
                        Toast.makeText(POSConfigarationActivity.this, "Please enter Mobile Number", Toast.LENGTH_SHORT).show();
                    else if (emailEditText.getText().toString().trim().isEmpty())
                        Toast.makeText(POSConfigarationActivity.this, "Please enter Email", Toast.LENGTH_SHORT).show();
                    else if (minEditText.getText().toString().trim().isEmpty())
                        Toast.makeText(POSConfigarationActivity.this, "Please enter Min Amount", Toast.LENGTH_SHORT).show();
                    else if (sTimeTextView.getText().toString().trim().isEmpty())
                        Toast.makeText(POSConfigarationActivity.this, "Please select OT Start Time", Toast.LENGTH_SHORT).show();
                    else if (eTimeTextView.getText().toString().trim().isEmpty())
                        Toast.makeText(POSConfigarationActivity.this, "Please select OT End Time", Toast.LENGTH_SHORT).show();
                    else if (tableRadioGroup.getCheckedRadioButtonId()==-1)
                        Toast.makeText(POSConfigarationActivity.this, "Please select Table Selection", Toast.LENGTH_SHORT).show();
                    else if (tableType.isEmpty())
                        Toast.makeText(POSConfigarationActivity.this, "Please select Table Selection", Toast.LENGTH_SHORT).show();
                    else if (memberRadioGroup.getCheckedRadioButtonId()==-1)
                        Toast.makeText(POSConfigarationActivity.this, "Please select Steward Selection", Toast.LENGTH_SHORT).show();
                    else if (stewardType.isEmpty())
                        Toast.makeText(POSConfigarationActivity.this, "Please select Steward Selection", Toast.LENGTH_SHORT).show();
                    else
                    {
                        // The picked entry is at the spinner position less the placeholder.
                        // posDto stays null only if posDtoList no longer has that entry.
                        POSDto posDto=null;
                        int p=posSpinner.getSelectedItemPosition()-1;
                        if (p>=0 && p<posDtoList.size())
                            posDto=posDtoList.get(p);

                        String tableNumber="",steward="";

                        // Only a "default" type, in any letter case, needs a specific table. For
                        // any other type tableNumber stays "" and is sent empty.
                        if (tableType.toLowerCase().equals("default"))
                        {
                            if (table.isEmpty())
                            {
                                Toast.makeText(POSConfigarationActivity.this, "Please select Table", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            else
                            {
                                MenuTable table1=null;
                                // The loop searches by displayed table number and has no break, so
                                // if two tables share a number, the last one in menuTableList is
                                // used.
                                for (int i=0;i<menuTableList.size();i++)
                                {
                                    if (menuTableList.get(i).getTableNumber().equals(table))
                                        table1=menuTableList.get(i);
                                }

                                // table1 is null when no entry in menuTableList has the selected
                                // number; submit then stops with a toast before any request is
                                // sent.
                                if (table1==null)
                                {
                                    Toast.makeText(POSConfigarationActivity.this, "Table not found in list", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                else
                                    tableNumber=table1.getTableId()+"-"+table1.getTableNumber();
                            }
                        }

                        // Works like the table case: only "default", in any case, requires a pick;
                        // otherwise steward stays "" in the request.
                        if (stewardType.toLowerCase().equals("default"))
                        {
                            if (member.isEmpty())
                            {
                                Toast.makeText(POSConfigarationActivity.this, "Please select Steward", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            else
                            {
                                MenuSteward steward1=null;
                                for (int i=0;i<menuStewardList.size();i++)
                                {
                                    // Stewards are matched by person name with no break, so when
                                    // names repeat, the last matching steward supplies the id.
                                    if (menuStewardList.get(i).getPersonName().equals(member))
                                        steward1=menuStewardList.get(i);
                                }

                                if (steward1==null)
                                {
                                    Toast.makeText(POSConfigarationActivity.this, "Steward not found in list", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                else
                                    steward=steward1.getPersonID();
                            }
                        }

                        if (posDto!=null)
                        {
                            String otEnable="false";
                            // The flag is sent as the string "true" or "false", the form
                            // showPOSDetails compares against when it reloads the checkbox.
                            if (checkBox.isChecked())
                                otEnable="true";

                            // The parameters are positional: 0 store id, 1 mobile, 2 email, 3
                            // table type, 4 table number, 5 steward type, 6 steward id, 7 minimum
                            // amount, 8 start time, 9 end time, 10 OT flag. CallPOSApi reorders
                            // them for the API call, so the two must change together.
                            new CallPOSApi().execute(posDto.getStoreid(),numberEditText.getText().toString().trim(),
                                    emailEditText.getText().toString().trim(),
                                    tableType,tableNumber,stewardType,steward,minEditText.getText().toString().trim(),
                                    sTimeTextView.getText().toString().trim(),eTimeTextView.getText().toString().trim(),
                                    otEnable);
                        }
                        else
                        Toast.makeText(POSConfigarationActivity.this, "POS data not found in list", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a 24-hour time picker starting at the current time. The choice is written into the
     * given view as zero-padded "HH:mm:ss", so 9:05 becomes "09:05:00", the form the cart's order
     * window reads. Submit only checks that this
     * text is not empty.
     */
    private void timePicker(String str, final TextView view) {
        final int hour;
        final int min;

        // The dialog opens at the device's current hour and minute, not at the time already shown
        // in the field.
        Calendar rightNow = Calendar.getInstance();
        hour = rightNow.get(Calendar.HOUR_OF_DAY);
        min = rightNow.get(Calendar.MINUTE);

        TimePickerDialog tpd = new TimePickerDialog(POSConfigarationActivity.this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hourOfDay,
                            int minute) {

                        String strHour = "", strMin = "";
                        if (hourOfDay < 10) {
                            strHour = "0" + hourOfDay;
                        } else {
                            strHour = hourOfDay + "";
                        }

                        if (minute < 10) {
                            strMin = "0" + minute;
                        } else {
                            strMin = minute + "";
                        }

                        view.setText(strHour + ":" + strMin + ":00");
                    }
                }, hour, min, true);
        tpd.setTitle(str);
        tpd.show();
    }

    /**
     * Rebuilds posList as the placeholder plus each store name from posDtoList, installs a new
     * adapter and clears posName. Its selection listener starts loading a store's tables, stewards
     * and saved settings.
     */
    public void showPOS(boolean isData)
    {
        posList.clear();
        String str="Select POS";
        posList.add(str);
        str="";
        for (int i=0;i<posDtoList.size();i++)
        {
            str=posDtoList.get(i).getStoreName();
            posList.add(str);
        }

        arrayAdapter = new ArrayAdapter<>(POSConfigarationActivity.this,android.R.layout.simple_spinner_item, posList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        posSpinner.setAdapter(arrayAdapter);

        posName="";

        posSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long item) {
                try {
                    // The selected text, not the position, decides whether a real POS is chosen;
                    // the placeholder text maps back to "".
                    posName = posSpinner.getSelectedItem().toString();
                    viewLinearLayout.setVisibility(View.GONE);
                    if (posName.equals("Select POS")) {
                        posName = "";
                    }
                    else
                    {
                        // Old tables and stewards are dropped and both spinners are rebuilt empty
                        // before the new requests start. This way no table or steward from the
                        // previous POS stays selectable while the new store loads.
                        menuTableList.clear();
                        menuStewardList.clear();
                        showTable(false);
                        showSteward(false);
                        // posList holds the placeholder first, then the entries of posDtoList
                        // in order, so the picked entry is at position-1.
                        if (position-1<posDtoList.size())
                            new CallTableApi().execute(posDtoList.get(position-1).getStoreid());
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the table spinner the same way as showPOS: "Select Table" at index 0, then each table
     * number, with table reset to "". showPOSDetails relies on these tableList indexes when it
     * preselects the saved table.
     */
    public void showTable(boolean isData)
    {
        tableList.clear();
        String str="Select Table";
        tableList.add(str);
        str="";
        for (int i=0;i<menuTableList.size();i++)
        {
            str=menuTableList.get(i).getTableNumber();
            tableList.add(str);
        }

        tableArrayAdapter = new ArrayAdapter<>(POSConfigarationActivity.this,android.R.layout.simple_spinner_item, tableList);
        tableArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tableSpinner.setAdapter(tableArrayAdapter);

        table="";

        tableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long item) {
                try {
                    // This holds the table number text; submit finds the MenuTable again by
                    // matching it.
                    table = tableSpinner.getSelectedItem().toString();
                    if (table.equals("Select Table"))
                        table = "";

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the steward spinner the same way as showTable: "Select Steward", then each person
     * name, with member reset to "". The spinner holds names, so submit and showPOSDetails both go
     * through menuStewardList to reach person ids.
     */
    public void showSteward(boolean isData)
    {
        stewardList.clear();

        String str="Select Steward";
        stewardList.add(str);
        str="";
        for (int i=0;i<menuStewardList.size();i++)
        {
            str=menuStewardList.get(i).getPersonName();
            stewardList.add(str);
        }

        memberArrayAdapter = new ArrayAdapter<>(POSConfigarationActivity.this,android.R.layout.simple_spinner_item, stewardList);
        memberArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        memberSpinner.setAdapter(memberArrayAdapter);

        member="";

        memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long item) {
                try {
                    member = memberSpinner.getSelectedItem().toString();;
                    if (member.equals("Select Steward"))
                        member = "";

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Hides the soft keyboard for the given activity. When no view has focus, a new View is
     * created so there is a view to take a window token from; any exception is printed and
     * ignored.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the form to an empty state: it hides both selection spinners, unchecks the radio
     * groups, blanks the text fields and selection strings, and empties all six lists. It then
     * rebuilds the three spinners so each shows only its placeholder. The time fields and the
     * checkbox are not touched.
     */
    public void clearData()
    {
        try {
            memberSpinner.setVisibility(View.GONE);
            tableSpinner.setVisibility(View.GONE);

            memberRadioGroup.clearCheck();
            tableRadioGroup.clearCheck();

            minEditText.setText("");
            numberEditText.setText("");
            emailEditText.setText("");

            posName="";table="";member="";tableType="";stewardType="";

            posList.clear();
            posDtoList.clear();
            menuStewardList.clear();
            stewardList.clear();
            menuTableList.clear();
            tableList.clear();

            showPOS(false);
            showTable(false);
            showSteward(false);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from a saved configuration. It expects the table and steward lists to be
     * loaded already, which the task chain ensures by calling it last. With empty lists, the radio
     * buttons are still set but no default table or steward is preselected. Any exception stops
     * the remaining steps and is printed.
     */
    public void showPOSDetails(POSConfig posConfig)
    {
        try {
            viewLinearLayout.setVisibility(View.VISIBLE);
            numberEditText.setText(posConfig.getMobileNo());
            emailEditText.setText(posConfig.getEmail());
            sTimeTextView.setText(posConfig.getoTStartTime());
            eTimeTextView.setText(posConfig.getoTEndTime());
            minEditText.setText(posConfig.getHomeDeliveryMinOrderValue());
            // The saved flag is compared with "true" ignoring case, which matches the flag string
            // submit sends.
            if (posConfig.getOtEnable().toLowerCase().equals("true"))
                checkBox.setChecked(true);
            else
                checkBox.setChecked(false);

            // These are set before the radio buttons. If checking a button changes the group's
            // selection, the group listener replaces them with that button's label.
            tableType=posConfig.getTableSelection();
            stewardType=posConfig.getUserSelection();

            // An empty saved value is treated like "listview". The code takes the group's first
            // child as the list option and the second as the default option, so the layout's
            // button order matters.
            if (posConfig.getTableSelection().toLowerCase().equals("listview") || posConfig.getTableSelection().isEmpty())
            {
                tableSpinner.setVisibility(View.GONE);
                RadioButton radioButton= (RadioButton) tableRadioGroup.getChildAt(0);
                radioButton.setChecked(true);
            }
            else if (posConfig.getTableSelection().toLowerCase().equals("default"))
            {
                tableSpinner.setVisibility(View.VISIBLE);
                RadioButton radioButton= (RadioButton) tableRadioGroup.getChildAt(1);
                radioButton.setChecked(true);

                // default table is stored as "<tableId>-<tableNumber>"
                if (posConfig.getDefaultTableNo().contains("-"))
                {
                    // For example, a saved "7-A3" gives id "7". The table with id 7 is found in
                    // menuTableList, its number "A3" is looked up in tableList, and its index
                    // there is selected, counting the placeholder at 0. A saved value without "-"
                    // leaves the spinner on the placeholder.
                    for (int i=0;i<menuTableList.size();i++)
                    {
                        if (menuTableList.get(i).getTableId().equals(posConfig.getDefaultTableNo().split("-")[0]))
                        {
                            for (int j=0;j<tableList.size();j++)
                            {
                                if (tableList.get(j).equals(menuTableList.get(i).getTableNumber()))
                                    tableSpinner.setSelection(j);
                            }
                        }
                    }
                }
            }

            if (posConfig.getUserSelection().toLowerCase().equals("listview") || posConfig.getUserSelection().isEmpty())
            {
                memberSpinner.setVisibility(View.GONE);
                RadioButton radioButton= (RadioButton) memberRadioGroup.getChildAt(0);
                radioButton.setChecked(true);
            }
            else if (posConfig.getUserSelection().toLowerCase().equals("default"))
            {
                memberSpinner.setVisibility(View.VISIBLE);
                RadioButton radioButton= (RadioButton) memberRadioGroup.getChildAt(1);
                radioButton.setChecked(true);

                // The saved default user is a person id. It is matched in menuStewardList, and
                // that steward's name is then found in stewardList to get the spinner index.
                for (int i=0;i<menuStewardList.size();i++)
                {
                    if (menuStewardList.get(i).getPersonID().equals(posConfig.getDeafaultUser()))
                    {
                        for (int j=0;j<stewardList.size();j++)
                        {
                            if (stewardList.get(j).equals(menuStewardList.get(i).getPersonName()))
                                memberSpinner.setSelection(j);
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads the admin's POS stores. Like the other tasks here, it reports through the status
     * string: "success"; "internet" when offline; "server" when the call or JSON access throws; or
     * otherwise the raw response or a parse message. onPostExecute switches on that value.
     */
    public class CallPOSListApi extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();

        String status="";
        String result="";
        String error="";

        List<POSDto> itemsList =new ArrayList<POSDto>();

        @Override
        protected String doInBackground(String... params) {
            try {
                //Connection detect class
                cd = new ConnectionDetector(POSConfigarationActivity.this);
                //Connection available or not.
                isInternetPresent = cd.isConnectingToInternet();
                // Connectivity is checked again on the worker thread for each request, which
                // updates the activity's shared cd and isInternetPresent fields.
                if (isInternetPresent) {

                    getResult = api.GetPOSListForAdmin();

                    result="" + getResult;

                    // Success means the substring "true" appears anywhere in the response text.
                    // The array under "Value" is then mapped to POSDto objects with Gson.
                    if (result.contains("true")) {
                        JSONArray ja = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();

                            itemsList = gson.fromJson(String.valueOf(ja), new TypeToken<List<POSDto>>() {
                            }.getType());

                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            // A Gson failure leaves itemsList as the empty list and puts the
                            // exception message in status ("null" if there is none), which falls
                            // to the default branch.
                            status = "" + e.getMessage();
                        }

                    } else
                        status = result;
                } else
                    status = "internet";
            } catch (Exception e) {
                // This also covers a response without a "Value" array, because getJSONArray throws
                // JSONException in that case.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(POSConfigarationActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it, which
            // every branch does.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success": {
                        posDtoList.clear();
                        posDtoList.addAll(itemsList);

                        // An empty list shows a toast and leaves the spinner as it was; on the
                        // first load that means it has no adapter at all.
                        if (posDtoList.size()>0)
                            showPOS(false);
                        else
                            Toast.makeText(POSConfigarationActivity.this, "POS list not found", Toast.LENGTH_SHORT).show();

                        pd.dismiss();
                        break;
                    }
                    case "server":
                        Toast.makeText(POSConfigarationActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(POSConfigarationActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches the tables of the store whose id is its only parameter, then passes the same store
     * id to CallStewardApi whatever the outcome.
     */
    public class CallTableApi extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();

        String status="";
        String result="";
        String error="";
        String storeId="";

        List<MenuTable> itemsList =new ArrayList<MenuTable>();

        @Override
        protected String doInBackground(String... params) {
            try {
                //Connection detect class
                cd = new ConnectionDetector(POSConfigarationActivity.this);
                //Connection available or not.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // storeId is recorded only in the connected branch, so after an offline result
                    // the following steward request receives "".
                    storeId=params[0];

                    getResult = api.cms_getTableForBilling(params[0]);

                    result="" + getResult;

                    if (result.contains("true")) {
                        JSONArray ja = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();

                            itemsList = gson.fromJson(String.valueOf(ja), new TypeToken<List<MenuTable>>() {
                            }.getType());

                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }

                    } else
                        status = result;
                } else
                    status = "internet";
            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(POSConfigarationActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success": {
                        // Only the UI thread replaces menuTableList; doInBackground fills only the
                        // task's own itemsList.
                        menuTableList.clear();
                        menuTableList.addAll(itemsList);

                        // With zero tables, the spinner keeps the placeholder-only list built when
                        // the POS was picked.
                        if (menuTableList.size()>0)
                            showTable(false);
                        else
                            Toast.makeText(POSConfigarationActivity.this, "Table list not found", Toast.LENGTH_SHORT).show();

                        pd.dismiss();
                        break;
                    }
                    case "server":
                        Toast.makeText(POSConfigarationActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(POSConfigarationActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

            // This runs after every outcome, errors included, so a steward request and a settings
            // request always follow a table request.
            new CallStewardApi().execute(storeId);
        }
    }

    /**
     * Loads stewards through cms_POSUserDetails in the same way, and as in CallTableApi, storeId
     * stays "" when offline. It always starts CallGetPOSDetailsApi afterwards, so the saved
     * settings load last.
     */
    public class CallStewardApi extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();

        String status="";
        String result="";
        String error="";
        String storeId="";

        List<MenuSteward> itemsList =new ArrayList<MenuSteward>();

        @Override
        protected String doInBackground(String... params) {
            try {
                //Connection detect class
                cd = new ConnectionDetector(POSConfigarationActivity.this);
                //Connection available or not.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    storeId=params[0];

                    getResult = api.cms_POSUserDetails(params[0]);

                    result="" + getResult;

                    if (result.contains("true")) {
                        JSONArray ja = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();

                            itemsList = gson.fromJson(String.valueOf(ja), new TypeToken<List<MenuSteward>>() {
                            }.getType());

                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }

                    } else
                        status = result;
                } else
                    status = "internet";
            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(POSConfigarationActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success": {
                        menuStewardList.clear();
                        menuStewardList.addAll(itemsList);

                        if (menuStewardList.size()>0)
                            showSteward(false);
                        else
                            Toast.makeText(POSConfigarationActivity.this, "Steward list not found", Toast.LENGTH_SHORT).show();

                        pd.dismiss();
                        break;
                    }
                    case "server":
                        Toast.makeText(POSConfigarationActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(POSConfigarationActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

            // This task is chained last so that showPOSDetails finds the saved table and steward
            // in lists that are already filled. If an earlier request failed, that list is empty
            // and no default is preselected.
            new CallGetPOSDetailsApi().execute(storeId);
        }
    }

    /**
     * Reads the saved order-time configuration for one store and, on success, passes the first
     * entry to showPOSDetails.
     */
    public class CallGetPOSDetailsApi extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();

        String status="";
        String result="";
        String error="";

        List<POSConfig> configList=new ArrayList<POSConfig>();

        POSConfig posConfig;

        @Override
        protected String doInBackground(String... params) {
            try {
                //Connection detect class
                cd = new ConnectionDetector(POSConfigarationActivity.this);
                //Connection available or not.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {

                    getResult = api.GetPOSOTConfigurationDetails(params[0]);

                    result="" + getResult;

                    if (result.contains("true")) {
                        JSONArray ja = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();

                            configList = gson.fromJson(String.valueOf(ja), new TypeToken<List<POSConfig>>() {
                            }.getType());


                            error = "" + ja;

                            // Only the first configuration is used. With an empty array, status
                            // stays "", doInBackground returns "", and onPostExecute takes its
                            // else branch, showing "Error: " with the raw response.
                            if (configList.size()>0)
                            {
                                posConfig=configList.get(0);
                                status = "success";
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }

                    } else
                        status = result;
                } else
                    status = "internet";
            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(POSConfigarationActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success": {
                        // posConfig is set here, because status becomes "success" only in the same
                        // step that assigns it.
                        showPOSDetails(posConfig);

                        pd.dismiss();
                        break;
                    }
                    case "server":
                        Toast.makeText(POSConfigarationActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(POSConfigarationActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Submits the configuration and closes the activity only when the server's Value equals
     * "updated".
     */
    public class CallPOSApi extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();

        String status="";
        String result="";
        String error="";
        String select1;

        @Override
        protected String doInBackground(String... params) {
            try {
                //Connection detect class
                cd = new ConnectionDetector(POSConfigarationActivity.this);
                //Connection available or not.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    select1=params[10];

                    // The API takes the OT flag, params[10], as its fourth argument, before the
                    // table fields. The full order is: store id, mobile, email, flag, table type,
                    // table number, steward type, steward id, minimum amount, start time, end
                    // time.
                    getResult = api.InsertPOSOTConfiguration_WithTime(params[0],params[1],params[2],params[10],params[3],params[4],params[5],
                            params[6],params[7],params[8],params[9]);

                    result="" + getResult;

                    if (result.contains("true")) {
                        try {
                            // A "true" response is not enough on its own; Value must also equal
                            // "updated", ignoring case. Otherwise status stays "", the task
                            // returns "", and onPostExecute shows "Error: " followed by the
                            // response text.
                            String value=getResult.optString("Value","");
                            if(value.toLowerCase().equals("updated")) {
                                status = "success";
                                error="" + result;
                            }
                            else
                            {
                                error="" + result;
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }

                    } else
                        status = result;
                } else
                    status = "internet";
            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(POSConfigarationActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success": {
                        Toast.makeText(POSConfigarationActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        // Only this branch finishes the activity. Every other branch only
                        // dismisses the dialog, leaving the form and its entered values in place.
                        finish();
                        break;
                    }
                    case "server":
                        Toast.makeText(POSConfigarationActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(POSConfigarationActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(POSConfigarationActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}

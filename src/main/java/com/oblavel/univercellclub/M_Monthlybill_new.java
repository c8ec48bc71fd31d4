/*
 * Shows a member's bill for one month as an expandable list with four groups, and lets the user
 * step between months. onCreate binds the views, attaches the listeners and, through SetData,
 * starts the logo download and the first fetch for the current month. AsyncItemMonthbill fetches
 * the month's rows from the server, or reads the local cache through dbUser when offline,
 * refreshes that cache and passes the rows to prepareList. prepareList sums bar, kitchen, other,
 * receipt and balance amounts into static totals and builds the adapter. The arrow and month
 * listeners change mYear and mMonth and call onCreate(null) to rebuild the screen before loading
 * the new month. IntialData downloads the club logo and keeps a Base64 copy in preferences for
 * later use.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

import com.oblavel.data.MonthlyExpandableAdapter;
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

public class M_Monthlybill_new extends Activity {
    /**
     * Child lists for the groups, rebuilt by each prepareList call; each entry joins a label and
     * an amount with "#", such as "05/03#Rs.250".
     */
    List<String> Bar;
    List<String> Kitchen;
    List<String> Total;
    /**
     * Static totals are shared by every instance of this screen and reset at the top of
     * prepareList; amountPaid holds the rounded sum of receipts.
     */
    public static double amountPaid;
    List<String> AmountPaid;
    List<String> Others;
    List<String> Balance;
    List<String> NetAMountDue;
    MonthlyExpandableAdapter listAdapter;
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    TextView Accno, appname, pagename, Name, Billno, lout;
    EditText date_txt;

    RelativeLayout rlayout;
    public static double balance, Ktotal, gTotal;
    public static double roundedBamt, roundedKtotal, roundedTotal;
    public static double otherAmountTotal, grandtotal, total, totalparticulars, netAmount, receipt;

    public static double Bamt;
    public static double totalformonth;
    public static double netamt;

    /**
     * Index of the group open now, or -1 before any group is expanded; it is kept across
     * prepareList calls.
     */
    private int lastExpandedPosition = -1;
    public static double oAmt, oAmt1;
    /**
     * Read by SetData: any value other than 1 starts the logo download, while 1 starts it only
     * when MainUtility.imageURL is non-empty.
     */
    public static int MODE;

    /**
     * mMonth is 1-based (1 is January), so months is always indexed with mMonth - 1.
     */
    public int mYear, mMonth, mDay;
    StubProvider.DatabaseUser dbUser;
    String[] months = {"Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Current month and year, captured in SetData; the next-month arrow will not move past them.
     */
    int Validate_mMonth, Validate_mYear;
    /**
     * Set true by the first SetData call and never cleared, so later onCreate(null) calls skip the
     * initial fetch and the arrows respond.
     */
    boolean MAIN_calender = false;
    LinearLayout pMonth, nMonth;
    TextView pYear, nYear;
    Double bamtRounded, ktotalRounded, totalRounded, otherAmountRounded, netAmountRounded, receiptRounded, gTotalRounded;
    ImageView add_image, logo, back;
    String _AccountNo = "";
    /**
     * Non-null after the first SetData call, which stops repeated onCreate(null) calls from
     * starting another logo download.
     */
    IntialData loadLogo = null;

    public static final String CLUBIMAGE = "clubimage";
    SharedPreferences sharedpreferences, sharedpreferencesImage;
    Bitmap bitmap;
    ProgressDialog pd;
    String image = "";
    int imagecheck = 0;
    boolean progresscheck = true;
    ByteArrayOutputStream bytes;
    String base64image;
    Bitmap decodedBitmap;
    /**
     * Day count of the month shown on first load; the month field's listener reuses it when it
     * returns to the current month.
     */
    int lastDays;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monthly_bill_mew);
        // Views must be bound before listeners are attached to them and before SetData reads
        // date_txt; the listeners call onCreate(null) to rebuild the layout, which binds every
        // view and listener again on the fresh layout.
        Initializer();
        InitializeListener();
        SetData();
    }

    public void Initializer() {
        pMonth = (LinearLayout) findViewById(R.id.leftarrow);
        nMonth = (LinearLayout) findViewById(R.id.rightarrow);
        date_txt = (EditText) findViewById(R.id.month);
        pagename = (TextView) findViewById(R.id.name);
        logo = (ImageView) findViewById(R.id.imageView_logo);
        back = (ImageView) findViewById(R.id.back);
    }

    /**
     * Three listeners change the shown month. The back arrow always fetches from the server and
     * falls back to the cache when offline. The forward arrow reads only the local cache. The
     * month field jumps back to the current month.
     */
    public void InitializeListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAIN_calender) {
                    // Steps back one month; going below 1 wraps to December of the year before,
                    // e.g. January 2024 becomes December 2023.
                    mMonth = mMonth - 1;
                    if (mMonth > 0) {
                        // Rebuilds the layout; SetData then skips its own fetch because
                        // MAIN_calender is already true, leaving the fetch below to load the
                        // chosen month.
                        onCreate(null);
                        date_txt.setText("");
                        final Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.MONTH, mMonth - 1);
                        String monthName = months[mMonth - 1];
                        date_txt.setText(monthName + " " + mYear);
                        // Arguments are the account number twice, the start date, the end date and
                        // the display label; the month is not zero-padded, so March 2024 sends
                        // 2024-3-01 and 2024-3-31.
                        new AsyncItemMonthbill().execute(_AccountNo, _AccountNo, mYear + "-" + mMonth + "-01", mYear + "-" + mMonth + "-" + getMaxdays(mMonth), monthName + " " + mYear);

                    } else {
                        mMonth = 12;
                        // mYear must change before getMaxdays runs, because February's length is
                        // taken from mYear.
                        mYear = mYear - 1;
                        onCreate(null);
                        date_txt.setText("");
                        final Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.MONTH, mMonth - 1);
                        String monthName = months[mMonth - 1];
                        date_txt.setText(monthName + " " + mYear);
                        new AsyncItemMonthbill().execute(_AccountNo, _AccountNo, mYear + "-" + mMonth + "-01", mYear + "-" + mMonth + "-" + getMaxdays(mMonth), monthName + " " + mYear);

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });

        nMonth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Moves forward only while the shown month is before the one in Validate_mYear and
                // Validate_mMonth; at the current month the arrow is disabled until the next
                // onCreate(null) binds a fresh one.
                if (MAIN_calender && mYear <= Validate_mYear) {


                    if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                        nMonth.setEnabled(false);
                        Toast.makeText(getApplicationContext(), "Invalid Month Year", Toast.LENGTH_SHORT).show();
                    } else {
                        // December of an earlier year wraps to January of the next year; every
                        // other month just adds one.
                        if (mMonth == 12 && mYear < Validate_mYear) {
                            mMonth = 1;
                            mYear = mYear + 1;
                            onCreate(null);
                            date_txt.setText("");

                            final Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.MONTH, mMonth - 1);
                            String monthName = months[mMonth - 1];
                            date_txt.setText(monthName + " " + mYear);

                            // This path makes no network request; it shows whatever rows dbUser
                            // holds under the "Mon yyyy" label.
                            ArrayList<Monthlybill> bills = dbUser.selectMonthlyBilling(_AccountNo, monthName + " " + mYear);
                            prepareList(bills);

                        } else {
                            mMonth = mMonth + 1;
                            onCreate(null);
                            date_txt.setText("");

                            final Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.MONTH, mMonth - 1);
                            String monthName = months[mMonth - 1];
                            date_txt.setText(monthName + " " + mYear);

                            ArrayList<Monthlybill> bills = dbUser.selectMonthlyBilling(_AccountNo, monthName + " " + mYear);

                            prepareList(bills);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month Year", Toast.LENGTH_SHORT).show();
                }
            }
        });

        date_txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Resets to the current month and fetches it, using the lastDays value computed
                // for the current month on first load.
                onCreate(null);

                final Calendar c = Calendar.getInstance();

                mYear = c.get(Calendar.YEAR);
                mMonth = (c.get(Calendar.MONTH) + 1);

                String monthName = months[mMonth - 1];
                date_txt.setText(monthName + " " + mYear);

                new AsyncItemMonthbill().execute(_AccountNo, _AccountNo, mYear + "-" + mMonth + "-01", mYear + "-" + mMonth + "-" + lastDays, monthName + " " + mYear);
            }
        });


    }

    public void SetData() {
        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);
        // Logo loading is started once per activity instance, because loadLogo stays set through
        // later onCreate(null) calls.
        if (MODE != 1 && loadLogo == null) {
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL, "2");
        } else if (!MainUtility.imageURL.equals("") && loadLogo == null) {
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL, "2");
        }
        Intent iintent = getIntent();
        Bundle extras = iintent.getExtras();
        extras.getString("_monthString");
        extras.getString("_localYear");
        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The account number comes from preferences, defaulting to "0"; it is sent as both of the
        // first two fetch arguments and also keys the local cache.
        _AccountNo = sharedpreferences.getString("ac_no", "0");
        StubProvider client = new StubProvider();
        dbUser = client.new DatabaseUser(this);

        // Only true on the first run, when the field is empty and MAIN_calender is still false;
        // this is where the current month is loaded first.
        if (date_txt.getText().toString().equals("") && !MAIN_calender) {
            MAIN_calender = true;

            final Calendar c = Calendar.getInstance();

            mYear = c.get(Calendar.YEAR);
            mMonth = (c.get(Calendar.MONTH) + 1);

            lastDays = getMaxdays(mMonth);

            String monthName = months[mMonth - 1];

            date_txt.setText(monthName + " " + mYear);

            new AsyncItemMonthbill().execute(_AccountNo, _AccountNo, mYear + "-" + mMonth + "-01", mYear + "-" + mMonth + "-" + lastDays, monthName + " " + mYear);
        }

        final Calendar c = Calendar.getInstance();

        // Refreshed on every SetData call, so the forward arrow's upper bound follows the device
        // clock.
        Validate_mYear = c.get(Calendar.YEAR);
        Validate_mMonth = (c.get(Calendar.MONTH) + 1);
    }


    /**
     * The February length comes from mYear, the year being shown. A year divisible by 4 gives 29
     * days and any other year gives 28, e.g. 2024 gives 29 and 2023 gives 28.
     */
    private int getMaxdays(int month) {
        // Months 4, 6, 9 and 11 take the default of 30.
        int lastDays = 30;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                lastDays = 31;
                break;
            case 2:
                if (mYear % 400 == 0) {
                    lastDays = 29;
                } else if (mYear % 4 == 0) {
                    lastDays = 29;
                } else
                    lastDays = 28;
                break;
            default:
                lastDays = 30;
        }
        return lastDays;
    }


    /**
     * Asks to confirm logout; accepting finishes this screen and starts MainActivity, while Cancel
     * only closes the dialog.
     */
    private void alertTwoButtons() {
        new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to Logout?")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        Intent i = new Intent(M_Monthlybill_new.this, MainActivity.class);
                        startActivity(i);

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }


    public void prepareList(ArrayList<Monthlybill> _list) {

        // Every total is zeroed first, because they are static and would otherwise carry over from
        // the last month shown.
        Ktotal = 0.00;
        Bamt = 0.00;
        receipt = 0.00;
        balance = 0.00;
        totalformonth = 0.00;
        netamt = 0.00;
        totalparticulars = 0.00;
        grandtotal = 0.00;
        total = 0.00;
        oAmt = 0.00;
        netAmount = 0.00;
        gTotal = 0.00;
        roundedBamt = 0.00;
        roundedKtotal = 0.00;
        otherAmountTotal = 0.00;
        roundedTotal = 0.00;
        amountPaid = 0.00;
        oAmt1 = 0.00;

        DecimalFormat df;

        // The four headers are also the map keys below, so their exact text, trailing spaces
        // included, must match when the children are put in.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        Bar = new ArrayList<String>();
        Kitchen = new ArrayList<String>();
        Total = new ArrayList<String>();
        Others = new ArrayList<String>();
        new ArrayList<String>();
        listDataHeader.add("Bar         ");
        listDataHeader.add("Kitchen     ");
        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String clubId = sharedpreferences.getString("clubid", "");
        // Club "66" gets a different label for the third group; its contents are the same.
        if (clubId.equals("66")) {
            listDataHeader.add("Sports and Others      ");
        } else {
            listDataHeader.add("Others      ");
        }
        listDataHeader.add("Net Due Amt.");

        // Each row is read for bar and kitchen amounts, its type, a receipt amount and, by type, a
        // particulars amount.
        for (Monthlybill monthlybill : _list) {
            new particulars();
            String bamount = monthlybill.bamount;

            String _date = monthlybill.tdate;

            String kamount = monthlybill.kamount;

            String ramount = monthlybill.ramount;

            String particulars = monthlybill.particulars;

            String Amount = monthlybill.Amount;

            String Billtype = monthlybill.type;


            try {
                // Bar and kitchen amounts are summed over every row whatever its type; if bamount
                // fails to parse, the exception skips kamount for that row as well.
                Bamt = Bamt + Double.parseDouble(bamount);
                // Formatting with "##.##" and US symbols keeps at most two decimals with '.' as
                // the separator on any device locale, so Double.parseDouble can read it back; e.g.
                // 3.256 becomes 3.26 and 5.50 becomes 5.5.
                bamtRounded = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(Bamt));
                roundedBamt = bamtRounded;


                Ktotal = Ktotal + Double.parseDouble(kamount);
                ktotalRounded = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(Ktotal));
                roundedKtotal = ktotalRounded;


            } catch (Exception e) {
            }

            // Only type M rows list bar and kitchen items, and only when the amount is not the
            // string "0".
            if (Billtype.equals("M")) {

                if (!bamount.equals("0")) {
                    // The date is split on "/" and its first two parts kept, e.g. "05/03/2024"
                    // gives "05/03".
                    String[] dateParts = _date.split("/");
                    String dayMonth = dateParts[0] + "/" + dateParts[1];
                    Bar.add(dayMonth + "#Rs." + bamount);
                }
                if (!kamount.equals("0")) {
                    String[] dateParts = _date.split("/");
                    String dayMonth = dateParts[0] + "/" + dateParts[1];
                    Kitchen.add(dayMonth + "#Rs." + kamount);
                }

            }
            // Type L sets the brought-forward balance; types other than empty, M, A, O and L add
            // their rounded amount to totalparticulars.
            if (!Billtype.equals("") && !Billtype.equals("M") && !Billtype.equals("A") && !Billtype.equals("O")) {
                if (Billtype.equals("L")) {
                    try {
                        // Assigned, not added, so with several L rows the last one is the balance;
                        // a parse failure leaves the earlier value.
                        balance = Double.parseDouble(Amount);
                    } catch (Exception e) {
                    }
                } else {
                    Double _totalparticularsamount = Double.parseDouble(Amount);

                    df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
                    Double roundAmount = Double.parseDouble(df.format(_totalparticularsamount));
                    totalparticulars = totalparticulars + roundAmount;

                    // Bar and kitchen usage rows count toward the total but are not listed;
                    // "KITCHEN USAGE" ignores case while "BAR USAGE" must match exactly.
                    if (!particulars.equalsIgnoreCase("KITCHEN USAGE") && !particulars.equals("BAR USAGE")) {
                        Total.add(particulars + "#Rs." + roundAmount);
                    }
                }
            }
            // Receipts are summed from every row whose ramount is not the string "0", whatever its
            // type.
            if (!ramount.equals("0")) {
                receipt = receipt + Double.parseDouble(ramount);
            }


            // Type O rows are listed in the third group with date and particulars, and their
            // rounded amounts are summed into oAmt.
            if (Billtype.equals("O")) {
                String[] dateParts = _date.split("/");
                String dayMonth = dateParts[0] + "/" + dateParts[1];
                Double _otheramount = Double.parseDouble(Amount);
                df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
                Double roundother = Double.parseDouble(df.format(_otheramount));
                oAmt = oAmt + roundother;

                Others.add(dayMonth + "#" + particulars + "#Rs." + roundother);
                df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
                otherAmountRounded = Double.parseDouble(df.format(oAmt));
                oAmt1 = otherAmountRounded;

            }
        }

        // Worked example: particulars 500 and others 120.5 give a total of 620.5; a balance of 300
        // gives a grand total of 920.5; receipts of 400 leave a net due of 520.5.
        total = (totalparticulars + oAmt);
        df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
        totalRounded = Double.parseDouble(df.format(total));
        roundedTotal = totalRounded;
        grandtotal = (total + balance);
        df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
        gTotalRounded = Double.parseDouble(df.format(grandtotal));
        gTotal = gTotalRounded;
        netamt = (grandtotal - receipt);
        df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
        netAmountRounded = Double.parseDouble(df.format(netamt));
        netAmount = (double) netAmountRounded;
        df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
        receiptRounded = Double.parseDouble(df.format(receipt));
        amountPaid = receiptRounded;
        // An empty group gets one zero line so it still has a child row to show.
        if (Bamt == 0.00) {
            Bar.add("Bar Amount" + "#" + "Rs.0");
        }
        if (Ktotal == 0.00) {
            Kitchen.add("Kitchen Amount" + "#" + " Rs.0");

        }
        if (oAmt == 0.00) {
            Others.add("Others Amount" + "#" + " Rs.0");

        }
        if (totalparticulars == 0.00) {
            Total.add("Total Amount" + "#" + "Rs.0");
        }
        // The last group ends with the five summary lines; Balance B/F is printed unrounded, the
        // others after two-decimal rounding.
        Total.add("Total For Month" + "#" + "Rs." + roundedTotal);
        Total.add("Balance B/F" + "#" + "Rs." + balance);
        Total.add("Grand Total" + "#" + "Rs." + gTotal);
        Total.add("Amount Paid" + "#" + "Rs." + amountPaid);
        Total.add("Net Amount Due." + "#" + "Rs." + netAmount);


        listDataChild.put(listDataHeader.get(0), Bar); // Header, Child data
        listDataChild.put(listDataHeader.get(1), Kitchen);
        listDataChild.put(listDataHeader.get(2), Others);
        listDataChild.put(listDataHeader.get(3), Total);

        expListView = (ExpandableListView) findViewById(R.id.monthlylist);

        // Keep only one group expanded at a time
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {


                // Collapsing the previous group keeps at most one group open.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
        // A new adapter replaces the old one on every call, so the list always shows only the
        // latest month.
        listAdapter = new MonthlyExpandableAdapter(this, listDataHeader, listDataChild);
        expListView.setGroupIndicator(null);
        // setting list adapter
        expListView.setAdapter(listAdapter);

    }

    /**
     * Takes five strings: the account number twice, the start date, the end date and the "Mon
     * yyyy" label. It returns the parsed rows, or null when offline or on any failure.
     */
    protected class AsyncItemMonthbill extends AsyncTask<String, JSONObject, ArrayList<Monthlybill>> {
        String userName = null;
        boolean isInternetPresent = false;
        String motnthYear = "";

        @Override
        protected ArrayList<Monthlybill> doInBackground(String... strings) {
            RestAPI rest = new RestAPI();
            isInternetPresent = new HasInternetAcess().isAvailable(M_Monthlybill_new.this);
            ArrayList<Monthlybill> billsList = null;
            try {
                if (isInternetPresent) {
                    JSONObject json;
                    // Year and month are read back from the start date, e.g. "2017-5-01" gives
                    // year 2017 and month 5.
                    String[] parts = strings[2].split("-");
                    int month = Integer.parseInt(parts[1]);
                    int Year = Integer.parseInt(parts[0]);
                    // Club 1 uses a separate endpoint for bills before August 2017
                    if (getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("clubid", "").equals("1") && month < 8 && Year == 2017) {
                        json = rest.GetMonthlyBillbgc(strings[0], strings[1], strings[2], strings[3], 0);
                    } else {
                        json = rest.GetMonthlyBill(strings[0], strings[1], strings[2], strings[3], 0);
                    }

                    JSONParser jparser = new JSONParser();
                    billsList = jparser.parseMonthlyBill(json);
                    motnthYear = strings[4];
                } else {
                    motnthYear = strings[4];
                }
            } catch (Exception e) {
                // Any network or parsing failure is logged and leaves billsList null.
                Log.d("AsyncLogin", String.valueOf(e.getMessage()));
            }
            return billsList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            pd = new ProgressDialog(M_Monthlybill_new.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<Monthlybill> _list) {
            // The online and offline branches are chosen by the connectivity check made in
            // doInBackground.
            if (isInternetPresent) {
                if (_list != null) {
                    // The cache key is read from date_txt when the task finishes, not from
                    // motnthYear.
                    String resultMotnthYear = date_txt.getText().toString();
                    // Deleting before inserting replaces the cached rows for that month instead of
                    // adding duplicates.
                    dbUser.deleteMonthlyBilling(_AccountNo, resultMotnthYear);
                    dbUser.insertMonthlyBilling(_list, _AccountNo, resultMotnthYear);
                    prepareList(_list);
                }
                // When the fetch failed while online, the dialog closes and the list on screen
                // stays as it was.
                pd.dismiss();
            } else {
                if (!isInternetPresent) {
                    // Offline, the cached rows for the requested label are shown, followed by a
                    // notice.
                    ArrayList<Monthlybill> bills = dbUser.selectMonthlyBilling(_AccountNo, motnthYear);
                    prepareList(bills);
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Takes a URL and a flag; it downloads and decodes the image off the main thread and, on
     * completion, shows it as the logo or falls back to a cached copy.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        protected Bitmap doInBackground(String... args) {

            // Only flag 2 updates the logo and the cache; SetData always passes "2".
            imagecheck = Integer.parseInt(args[1]);
            try {
                // URL.getContent is cast to an InputStream and closed in the finally block even
                // when decoding throws.
                InputStream in = (InputStream) new URL(args[0]).getContent();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {

            super.onPostExecute(result);

            // The cached copy is read up front so the fallback branch can test it.
            image = sharedpreferencesImage.getString("Image", "");
            // A null result means the download threw or did not decode. In that case the last
            // cached image is used, and if there is none, the placeholder.
            if (result != null) {
                if (imagecheck == 2) {
                    logo.setImageBitmap(CircularImage.getCircleBitmap(result));
                    try {
                        bytes = new ByteArrayOutputStream();
                        // Saved as a full-quality JPEG in Base64 under "Image" in the clubimage
                        // preferences, where the fallback branch below reads it back.
                        result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] byteArray = bytes.toByteArray();
                        base64image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image", base64image);
                        editor.commit();

                    } catch (Exception e) {
                    }

                }

                Resources res = getResources();
                BitmapDrawable bd = new BitmapDrawable(res, result);

            } else if (!image.equals("")) {

                try {
                    image = sharedpreferencesImage.getString("Image", "");
                    byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
                    decodedBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(decodedBitmap));
                } catch (Exception e) {
                }

            } else {
                // With no download and no cached copy, the bundled placeholder is shown, cropped
                // to a circle like the other logos.
                Bitmap icon = BitmapFactory.decodeResource(M_Monthlybill_new.this.getResources(), R.drawable.icon_no_image);
                logo.setImageBitmap(CircularImage.getCircleBitmap(icon));
            }

        }

    }
}

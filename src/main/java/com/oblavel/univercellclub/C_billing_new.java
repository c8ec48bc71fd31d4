/*
 * Fragment that shows a member's bills as an expandable list, one group per bill with its item
 * rows as children. onCreateView finds the views and, through SetData, loads the account number
 * from the "MyPrefs" store and opens a StubProvider.DatabaseUser. ShowBills, given rows for a
 * month, replaces that account's cached rows for the month in the database and hands them to
 * prepareBillDetails. prepareBillDetails groups consecutive rows by bill id into header, child and
 * total lists for BillingInfoExapndableView. An empty list instead hides the list and shows the
 * no-data text.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblavel.data.BillingInfoExapndableView;
import com.oblavel.data.BillingParentiitem;
import com.oblavel.data.FoodBill_new;
import com.oblavel.data.ItemBilling;
import com.oblavel.data.total;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class C_billing_new extends Fragment {
    BillingInfoExapndableView listAdapter;

    ExpandableListView expListView1;

    ArrayList<FoodBill_new> foodBills;

    public static int MODE;

    RelativeLayout rl = null;

    StubProvider.DatabaseUser du;

    String tempbillid, _accNo = "", billid, billno, billamount, billdate,
            totbillamt;

    boolean MAIN_calender = false;

    ImageView img_month, img_year;

    TextView noText, appname;

    TextView etxt_year;

    String monthString;

    public int mYear, mMonth, mDay;

    int i = 0;

    /**
     * Position of the open group, -1 while none has been expanded; the expand listener reads and
     * updates it so only one bill stays open.
     */
    private int lastExpandedPosition = -1;

    /**
     * _listDataChild collects the item rows of the bill being read; when the bill id changes they
     * are copied into temp_listDataChild and added to child, then the buffer is cleared for reuse.
     */
    ArrayList<ItemBilling> _listDataChild, temp_listDataChild;

    String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    int Validate_mYear, Validate_mMonth;

    SharedPreferences sharedpreferences;

    List<BillingParentiitem> _listDataHeader;

    /**
     * Child rows per bill, indexed in step with _listDataHeader and Total.
     */
    ArrayList<ArrayList<ItemBilling>> child;

    ItemBilling items;
    ArrayList<total> Total;

    BillingParentiitem parent;

    ProgressDialog pd;

    ArrayList<String> temp1_listDataChild;

    total to;

    /**
     * Running sums for the current bill: taxamt adds each row's tax, toamt each row's amount, and
     * total is their sum once the bill ends.
     */
    float taxamt = 0, toamt = 0, total = 0;

    LinearLayout prev, next;

    RelativeLayout r2;

    static final int DATE_DIALOG_ID = 1;

    int size;

    String localYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.c_billing_new, container,
                false);

        Initializer(rootview);
        InitializeListener();
        // SetData sets _accNo and du, which ShowBills needs before it writes to the database.
        SetData();

        return rootview;
    }

    public void Initializer(View v) {
        noText = v.findViewById(R.id.no_text);

        expListView1 = v.findViewById(R.id.billdetail);

    }

    public void ShowBills(ArrayList<FoodBill_new> data, String monthString) {
        if (data.size() > 0) {
            noText.setVisibility(View.GONE);
            expListView1.setVisibility(View.VISIBLE);
            // Deleting before inserting leaves the month's cache for this account holding only the
            // latest rows rather than adding duplicates.
            this.du.deleteBilling_new(this._accNo, monthString);
            this.du.insertBilling_new(data, _accNo, monthString);
            prepareBillDetails(data);
        } else {
            noText.setVisibility(View.VISIBLE);
            expListView1.setVisibility(View.GONE);
        }
    }

    public void InitializeListener() {
    }

    public void SetData() {
        SharedPreferences preference = this.getActivity().getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        // Falls back to "0" when no account number is stored.
        this._accNo = preference.getString("ac_no", "0");

        StubProvider stub = new StubProvider();
        this.du = stub.new DatabaseUser(this.getActivity());
    }

    /**
     * Rows must arrive grouped by bill id: each bill's header comes from its first row, and its
     * lists are closed when a row with a different id appears or the loop ends. For example, rows
     * A, A, B give headers [A, B], child [[A1, A2], [B1]] and two totals; rows of one bill split
     * by another bill would form two separate groups.
     */
    private void prepareBillDetails(ArrayList<FoodBill_new> list) {
        _listDataHeader = new ArrayList<>();
        _listDataChild = new ArrayList<>();
        temp1_listDataChild = new ArrayList<String>();
        child = new ArrayList<ArrayList<ItemBilling>>();
        Total = new ArrayList<>();

        tempbillid = null;

        // Locale.US keeps '.' as the decimal separator so Float.valueOf can parse the formatted
        // text back; "#.##" keeps at most two decimals, so 3.14159 becomes 3.14.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

        /*
         * total amount = toamount + tax amount
         */

        for (FoodBill_new foodBill : list) {
            i++;

            items = new ItemBilling();
            parent = new BillingParentiitem();
            to = new total();
            billno = foodBill.billnumber;
            billid = foodBill.billid;
            billamount = foodBill.billamount;
            billdate = foodBill.billdate;
            String itemname = foodBill.ItemName;
            String itemcode = foodBill.ItemCode;
            String qty = foodBill.Quantity;
            String rate = foodBill.Rate;
            String Amt = foodBill.Amount;
            String taxcode = foodBill.tax;

            // A new bill id means the previous bill is complete: its sums are rounded and stored
            // in the total object created for this row, and a copy of its item rows is added to
            // child before the buffer is cleared.
            if (tempbillid != null && !tempbillid.equals(billid)) {
                total = taxamt + toamt;

                taxamt = Float.valueOf(df.format(taxamt));
                toamt = Float.valueOf(df.format(toamt));
                total = Float.valueOf(df.format(total));

                to.setTax(taxamt);
                to.setTotal(toamt);
                to.setBillamt(total);

                Total.add(to);

                temp_listDataChild = new ArrayList<ItemBilling>();
                temp_listDataChild.addAll(_listDataChild);
                _listDataChild.clear();
                child.add(temp_listDataChild);
            }

            // The first row of each bill, including the very first row, becomes the group header
            // and resets the sums.
            if (tempbillid == null || !tempbillid.equals(billid)) {
                parent.setAmount(Amt);
                parent.setItemCode(itemcode);
                parent.setItemName(itemname);
                parent.setQuantity(qty);
                parent.setRate(rate);
                parent.setTax(taxcode);
                parent.setBillamount(billamount);
                totbillamt = billamount;
                parent.setBilldate(billdate);
                parent.setBillno(billno);
                _listDataHeader.add(parent);
                tempbillid = billid;
                toamt = 0;
                taxamt = 0;
                total = 0;
            }

            items.setAmount(Amt);
            items.setItemCode(itemcode);
            items.setItemName(itemname);
            items.setQuantity(qty);
            items.setRate(rate);
            items.setTax(taxcode);

            // Both strings must parse as floats, or NumberFormatException ends the build. Tax
            // "1.25" and "0.5" with amounts "10" and "5" give taxamt 1.75, toamt 15 and total
            // 16.75.
            taxamt += Float.parseFloat(taxcode);
            toamt += Float.parseFloat(Amt);

            _listDataChild.add(items);
        }

        // After the loop tempbillid holds the last bill's id and billid the last row's, so with
        // any rows this closes the final bill, adding the buffer itself rather than a copy. With
        // an empty list tempbillid stays null and nothing is added.
        if (tempbillid != null && tempbillid.equals(billid)) {
            child.add(_listDataChild);

            total = toamt + taxamt;

            to = new total();

            taxamt = Float.valueOf(df.format(taxamt));
            toamt = Float.valueOf(df.format(toamt));
            total = Float.valueOf(df.format(total));

            to.setTax(taxamt);
            to.setTotal(toamt);
            to.setBillamt(total);

            Total.add(to);
        }

        // keeps only one group expanded at a time
        expListView1.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expListView1.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        expListView1.setGroupIndicator(null);

        // Headers, children and totals line up by position, one entry per bill.
        listAdapter = new BillingInfoExapndableView(this.getActivity(),
                _listDataHeader, child, Total);

        expListView1.setAdapter(listAdapter);
    }
}

/*
 * Feeds an ExpandableListView with bills: each group is a BillingParentiitem, its children are the
 * ItemBilling lines in _listDataChild at the same index, and t holds that group's totals at the
 * same index. All three lists must stay aligned by group position. Group rows show the bill
 * number, the first two slash-separated parts of the bill date and the bill total, and they switch
 * their header, divider, background and arrow with the expanded state. Child rows show one line
 * item each, and the last child of a group also shows a footer with tax, total and final amount.
 * Running tax and amount sums are instance fields carried from one getChildView call to the next.
 */
package com.oblavel.data;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavel.univercellclub.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillingInfoExapndableView extends BaseExpandableListAdapter
{
    private Context _context;
    private List<BillingParentiitem> _listDataHeader;
    private ArrayList<ArrayList<ItemBilling>> _listDataChild;
    /**
     * Indexed by group position, so it needs an entry for every header, or the lookups throw.
     */
    ArrayList<total> t;
    String[] ndate;
    String newdate;

    /**
     * Running sums of tax and amount for the group in tgp, added to on each child rendered.
     */
    float taxamt=0,am=0;

    /**
     * Group whose children the running sums currently belong to. It starts at 0.
     */
    int tgp=0;
    int gp;

    public BillingInfoExapndableView (Context context, List<BillingParentiitem> listDataHeader,
                                      ArrayList<ArrayList<ItemBilling>> listChildData,ArrayList<total> t)
    {
        this._context=context;
        this._listDataHeader=listDataHeader;
        this._listDataChild=listChildData;
        this.t=t;
    }

    @Override
    public int getGroupCount()
    {
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return this._listDataChild.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return this._listDataChild.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    /**
     * Static, so one value is shared by all instances. Each getGroupView call overwrites it with
     * that group's bill amount, so it holds the amount of the group drawn last.
     */
    public static String bamt;

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent)
    {
        final int pos=groupPosition;
        final boolean isexpnd=isExpanded;
        // A recycled row is reused as is, so every branch below must reset each view it changes.
        if ( convertView == null )
        {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.billing_groupitem, null);
        }

        final LinearLayout ni=(LinearLayout) convertView.findViewById(R.id.bill);
        final LinearLayout li=(LinearLayout) convertView.findViewById(R.id.litem);
        final TextView billno=(TextView) convertView.findViewById(R.id.billno);
        final TextView date=(TextView) convertView.findViewById(R.id.date);
        final TextView bamount=(TextView) convertView.findViewById(R.id.bamount); final TextView header=(TextView) convertView.findViewById(com.paytm.pgsdk.R.id.header);
        final TextView quant=(TextView) convertView.findViewById(R.id.quant);
        final TextView rate=(TextView) convertView.findViewById(R.id.hrate);
        final TextView amt=(TextView) convertView.findViewById(R.id.amt);
        final ImageView arrow=(ImageView) convertView.findViewById(R.id.arr);
        final View view=convertView.findViewById(com.payu.checkoutpro.R.id.view);
        final LinearLayout line=(LinearLayout) convertView.findViewById(com.payu.ui.R.id.line1);

        BillingParentiitem bp=_listDataHeader.get(pos);

        // Keeps the first two slash-separated parts, so "a/b/c" becomes "a/b". A date with no
        // slash throws ArrayIndexOutOfBoundsException, which is not caught here.
        ndate=bp.getBilldate().split("/");
        newdate=ndate[0]+"/"+ndate[1];

        // The item name is lower-cased before it is passed to Textviewchange.titleize.
        header.setText(Textviewchange.titleize(bp.getItemName().toLowerCase()));
        quant.setText("Qty:"+bp.getQuantity());
        rate.setText("Rate:"+bp.getRate());
        amt.setText("Amt:Rs."+bp.getAmount());
        billno.setText("BillNo. "+bp.getBillno());
        date.setText(newdate);
        bamount.setText ("Total:Rs."+t.get(pos).getBillamt());


        bamt=_listDataHeader.get(groupPosition).getBillamount();

        // When expanded, the header is hidden and the divider views are shown. The li layout is
        // hidden in both states.
        if(isexpnd)
        {
            header.setVisibility(View.GONE);
            li.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            ni.setBackgroundResource(R.drawable.top_line);
            arrow.setImageResource(R.drawable.up_arrow);
        }
        else
        {
            header.setVisibility(View.VISIBLE);
            li.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            ni.setBackgroundResource(R.drawable.expandviewbg);
            arrow.setImageResource(R.drawable.down_arrow);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent)
    {
        final int size;
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.billing_childitem, null);
        }
        final LinearLayout lm=(LinearLayout) convertView.findViewById(R.id.mchildview);
        final LinearLayout bl=(LinearLayout) convertView.findViewById(com.payu.ui.R.id.bottom);
        final TextView detail=(TextView) convertView.findViewById(R.id.detail);
        final TextView qty=(TextView) convertView.findViewById(R.id.qty);
        final TextView rate=(TextView) convertView.findViewById(R.id.rate);
        final TextView amount=(TextView) convertView.findViewById(R.id.amount);
        final TextView bamount=(TextView) convertView.findViewById(R.id.billamount);
        final TextView tax=(TextView) convertView.findViewById(R.id.tax);
        final TextView tamt=(TextView) convertView.findViewById(R.id.tamt);
        // Formats to at most two decimals with a '.' separator in any device locale, so
        // Float.valueOf below can read the text back: 12.3456 becomes "12.35" and 7.0 becomes "7".
        DecimalFormat f=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        ItemBilling ni=_listDataChild.get(groupPosition).get(childPosition);
        total ti=t.get(groupPosition);
        detail.setText(Textviewchange.titleize(ni.getItemName().toLowerCase()));
        qty.setText(ni.getQuantity());
        rate.setText(ni.getRate());
        amount.setText(ni.getAmount());

        // Running totals are reset whenever a different group is rendered
        if(groupPosition!=tgp)
        {
            taxamt=0;
            am=0;
            tgp=groupPosition;
        }

        // After the block above, tgp always equals groupPosition, so this branch runs on every
        // call.
        if (groupPosition==tgp)
        {
            // The first child restarts the sums, so drawing a group again does not add to old
            // totals. This relies on children being drawn in order from 0; drawing one child twice
            // counts it twice.
            if(childPosition==0)
            {
                taxamt=0;
                am=0;
            }

            // Non-numeric text throws NumberFormatException and a null value throws
            // NullPointerException; neither is caught here. For example, child taxes of "1.5" and
            // "2.25" leave taxamt at 3.75.
            float temp=Float.parseFloat(ni.getTax());
            float nm=Float.parseFloat(ni.getAmount());

            taxamt=taxamt+temp;
            am=am+nm;

        }

        size=_listDataChild.size();
        // The footer text comes from the group's total entry in t. The rounded running sums are
        // stored back into the fields only.
        if(isLastChild)
        {
            detail.setGravity(Gravity.TOP);
            // setMinimumHeight takes pixels, so 93 is not scaled for screen density.
            lm.setMinimumHeight(93);

            bamount.setText ("Final Amount: Rs."+ti.getBillamt());
            taxamt = Float.valueOf(f.format(taxamt));
            am = Float.valueOf(f.format(am));
            tamt.setVisibility(View.VISIBLE);
            tax.setVisibility(View.VISIBLE);
            bl.setVisibility(View.VISIBLE);
            bamount.setVisibility(View.VISIBLE);
            tamt.setText("Total:Rs."+ti.getTotal());
            tax.setText("Tax:  Rs."+ti.getTax());
        }
        else
        {
            // Non-last rows must hide the footer because a recycled view may have been a last row.
            // bl uses INVISIBLE, which keeps its space, while the others use GONE.
            bl.setVisibility(View.INVISIBLE);
            tax.setVisibility(View.GONE);
            tamt.setVisibility(View.GONE);
            bamount.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}

/*
 * Backs an expandable monthly bill list. Each group is a header string, and its child rows come
 * from the map entry under that same string. Group rows show the header, an amount and an icon
 * chosen by exact header text, with the amounts read from fields of the mbill instance. They also
 * switch background, arrow and divider views with the expanded state. Child rows split their
 * string on '#' into two or three display fields. Both view methods inflate a layout only when no
 * recycled view is passed in, then rebind the fields they set.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavel.data.Textviewchange;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MonthlyExpandableAdapterGC extends BaseExpandableListAdapter {

	/**
	 * Reassigned on every group bind, so it refers to the bill layout of the most recently bound
	 * group row, not to any particular group.
	 */
	LinearLayout Bill;

	// data for header view
	private Context _context;
	/**
	 * Defines group order and count; every entry must also be a key of the child map, because
	 * child lookups go through this list.
	 */
	private List<String> _listDataHeader1; // header titles
	/**
	 * Source of every amount shown in group rows; only its fields are read in this adapter.
	 */
	M_Monthlybill_newGC mbill = new M_Monthlybill_newGC();

	// data for children
	private HashMap<String, List<String>> _listDataChild1;

	public MonthlyExpandableAdapterGC(Context _context,
									  List<String> _listDataHeader,

									  HashMap<String, List<String>> _listDataChild) {
		this._context = _context;
		this._listDataHeader1 = _listDataHeader;
		this._listDataChild1 = _listDataChild;

	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader1.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader1.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {

		String header = (String) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so layout parameters on the root of the XML are not applied
			// against the list.
			convertView = infalInflater.inflate(R.layout.monthly_groupitem,
					null);
		}
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.header);
		lblListHeader.setText(header);

		TextView amount = (TextView) convertView.findViewById(R.id.amount);
		ImageView design = (ImageView) convertView.findViewById(R.id.design);
		Bill = (LinearLayout) convertView.findViewById(R.id.bill);
		ImageView arrow = (ImageView) convertView.findViewById(R.id.arro);
		LinearLayout line1 = (LinearLayout) convertView.findViewById(R.id.line1);
		View v1 = convertView.findViewById(R.id.view);

		// Headers are matched exactly, trailing spaces included, so a header with different
		// padding gets no amount or icon from this chain.
		if (header.equals("Bar         ")) {
			amount.setText("Rs." + mbill.ba);
			design.setImageResource(R.drawable.cheers);
		} else if (header.equals("Kitchen     ")) {
			amount.setText("Rs." + mbill.ka);
			design.setImageResource(R.drawable.diet);
		} else if (header.equals("GOLF        ")) {
			double golfamt = mbill.golfAmt;
            // Rounds the golf amount to at most two decimals, with a US dot separator so that
            // Double.valueOf can parse it back; for example 1234.567 becomes "1234.57" and 12.5
            // stays 12.5.
            DecimalFormat newFormat = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
            double twoDigitsF1 = Double.valueOf(newFormat.format(golfamt));
			amount.setText("Rs."+""+twoDigitsF1);
			design.setImageResource(R.drawable.golf_monthly);
		} else if (header.equals("Others      ")) {
			amount.setText("Rs." + mbill.oAmt1);
			design.setImageResource(R.drawable.shareholder);
		} else if (header.equals("Net Due Amt.")) {
			amount.setText("Rs." + mbill.netAmount);
			design.setImageResource(R.drawable.stopwatch);
		} else if (header.equals("Balance    ")) {
			// A zero balance leaves the amount text as it already was, and this header sets no
			// icon in either case.
			if (mbill.balance != 0.0) {
				amount.setText("Rs." + mbill.balance);
			}
		} else if (header.equals("Amount Paid")) {
			amount.setText("Rs." + mbill.amountPaid);
		} else if(header.equals("Net Amt.Due")){
            amount.setText("Rs."+""+ mbill.netamt);
        }

		// Both branches set all four views, so a recycled row never keeps the look of the other
		// expansion state.
		if (isExpanded) {
			Bill.setBackgroundResource(R.drawable.top_line);
			arrow.setImageResource(R.drawable.up_arrow);
			v1.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
		} else {
			Bill.setBackgroundResource(R.drawable.expandviewbg);
			arrow.setImageResource(R.drawable.down_arrow);
			v1.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Children are looked up by header text, so two groups with the same header share one
		// child list.
		return this._listDataChild1.get(this._listDataHeader1.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild1.get(this._listDataHeader1.get(groupPosition))
				.size();
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.monthly_childitem,
					null);
		}

		TextView mdate = (TextView) convertView.findViewById(R.id.mdate);
		TextView mdate1 = (TextView) convertView.findViewById(R.id.mdate1);
		TextView mit = (TextView) convertView.findViewById(R.id.mit);
		LinearLayout bot = (LinearLayout) convertView.findViewById(R.id.bot);

		mdate1.setVisibility(View.INVISIBLE);
		// Expects "a#b" or "a#b#c". The three-part form puts a in mdate1, b in mit and c in mdate;
		// the two-part form puts a in mit and b in mdate, and mdate1 stays invisible but keeps its
		// space.
		String[] listSplit = childText.split("#");
		if (listSplit.length == 3) {
			mdate1.setVisibility(View.VISIBLE);
			String mdate2 = listSplit[0];
			String mit1 = listSplit[1];
			String mdate3 = listSplit[2];

			mdate1.setText(Textviewchange.titleize(mdate2.toLowerCase()));
			mit.setText(Textviewchange.titleize(mit1.toLowerCase()));
			mdate.setText(mdate3);

		} else {
			String mdate2 = listSplit[0];
			String mit1 = listSplit[1];

			mit.setText(Textviewchange.titleize(mdate2.toLowerCase()));
			mdate.setText(mit1);
		}
		// The bottom view shows only under the last child of a group; INVISIBLE rather than GONE
		// keeps the space it takes.
		if (isLastChild) {
			bot.setVisibility(View.VISIBLE);
		} else {
			bot.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not follow items across data changes.
		return false;
	}

}

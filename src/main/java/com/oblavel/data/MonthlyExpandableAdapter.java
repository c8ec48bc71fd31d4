/*
 * Adapts header strings and a map from each header to its child strings for an expandable list.
 * Child rows split each string on '#' into an optional first field, an item and an amount; group
 * rows show an icon and an 'Rs.' amount chosen by exact header match, with amounts read from the
 * adapter's own M_Monthlybill_new instance. Row views may be recycled, so binds reset the
 * visibility and colour they change.
 */
package com.oblavel.data;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavel.univercellclub.M_Monthlybill_new;
import com.oblavel.univercellclub.R;

import java.util.HashMap;
import java.util.List;

public class MonthlyExpandableAdapter extends BaseExpandableListAdapter {
	private Context _context;
	private List<String> _listDataHeader1;
	private HashMap<String, List<String>> _listDataChild1;
	LinearLayout Bill;
	/**
	 * Created with the adapter; getGroupView reads its amount fields at each bind, so a row shows
	 * their values at that moment.
	 */
	M_Monthlybill_new mbill = new M_Monthlybill_new();

	public MonthlyExpandableAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader1 = listDataHeader;
		this._listDataChild1 = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Returns the raw '#'-separated text stored for this header and child position.
		return this._listDataChild1.get(this._listDataHeader1.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		// Inflates only when no recycled row is given; a reused row keeps earlier settings until
		// they are overwritten below.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.monthly_childitem, null);
		}

		TextView txt = (TextView) convertView.findViewById(R.id.mdate);
		TextView txt1 = (TextView) convertView.findViewById(R.id.mdate1);
		TextView it = (TextView) convertView.findViewById(R.id.mit);
		LinearLayout bot = (LinearLayout) convertView.findViewById(R.id.bot);

		// Hidden first so a recycled row that last showed a three-part entry does not keep its
		// first field visible.
		txt1.setVisibility(View.INVISIBLE);
		// child entries are "#"-separated: [date#]item#amount
		String[] childData=childText.split("#");
		// E.g. 'A#Tea#40' fills mdate1 from A, mit from Tea and mdate with 40.
		if(childData.length==3){
			txt1.setVisibility(View.VISIBLE);
			String childText1=childData[0];
			String childTxt1=childData[1];
			String Amount=childData[2];
			txt1.setText(Textviewchange.titleize(childText1.toLowerCase()));
			it.setText(Textviewchange.titleize(childTxt1.toLowerCase()));
			txt.setText(Amount);
		}
		else{
			// Other counts land here: 'Tea#40' gives item Tea and amount 40, extra parts are
			// ignored, and a string without '#' makes childData[1] throw
			// ArrayIndexOutOfBoundsException.
			String childText1 = childData[0];
			String Amount=childData[1];
			it.setText(Textviewchange.titleize(childText1.toLowerCase()));
			txt.setText(Amount);
		}

		// Only a group's last child shows the bot layout; INVISIBLE on the others still reserves
		// its space.
		if (isLastChild == true) {
			bot.setVisibility(View.VISIBLE);
		}
		else{
			bot.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws NullPointerException when the header at this position has no key in the child
		// map.
		return this._listDataChild1.get(this._listDataHeader1.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader1.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader1.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.monthly_groupitem, null);
		}
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.header);
		lblListHeader.setText(headerTitle);
		// The first bind stores the layout's text colours in the tag and every bind restores them,
		// so the 'Amount Paid' colour does not stay on a recycled row.
		if (lblListHeader.getTag() == null) {
			lblListHeader.setTag(lblListHeader.getTextColors());
		}
		lblListHeader.setTextColor((ColorStateList) lblListHeader.getTag());
		TextView amts = (TextView) convertView.findViewById(R.id.amount);
		ImageView img = (ImageView) convertView.findViewById(R.id.design);
		Bill = (LinearLayout) convertView.findViewById(R.id.bill);
		ImageView arro = (ImageView) convertView.findViewById(R.id.arro);
		LinearLayout line1 = (LinearLayout) convertView.findViewById(R.id.line1);
		View v=convertView.findViewById(R.id.view);

			// Labels are matched exactly, padding spaces included; a header matching no branch
			// leaves the amount and icon as the row view already had them.
			if(headerTitle.equals("Bar         ")){
				amts.setText("Rs."+mbill.roundedBamt);
				img.setImageResource(R.drawable.cheers);
			}
			else if(headerTitle.equals("Kitchen     ")){
				amts.setText("Rs."+mbill.roundedKtotal);
				img.setImageResource(R.drawable.diet);
				}
			else if(headerTitle.equals("Others      ")){
				amts.setText("Rs."+mbill.oAmt1);
				img.setImageResource(R.drawable.shareholder);
			}
			else if(headerTitle.equals("Net Due Amt.")){
				amts.setText("Rs."+mbill.netAmount);
				img.setImageResource(R.drawable.stopwatch);
			}
			else if(headerTitle.equals("Balance    ")){
				// A zero balance leaves the amount text empty.
				if(mbill.balance!=0.0){
					amts.setText("Rs."+mbill.balance);
				}
				else{
					amts.setText("");
				}
				img.setImageResource(R.drawable.cash);
			}
			else if(headerTitle.equals("Amount Paid")){
				lblListHeader.setTextColor(Color.parseColor("#EF3A22"));
				amts.setText("Rs."+mbill.amountPaid);
				img.setImageResource(R.drawable.growth);
			}
			else if(headerTitle.equals("Net Amt.Due")){
				amts.setText("Rs."+mbill.netamt);
				img.setImageResource(R.drawable.bank);
			}
			 
		

		// Expanded groups show the top_line background, up arrow and both divider views; collapsed
		// ones use GONE so the dividers take no space.
		if (isExpanded == true) {
			Bill.setBackgroundResource(R.drawable.top_line);
				arro.setImageResource(R.drawable.up_arrow);
				v.setVisibility(View.VISIBLE);
				line1.setVisibility(View.VISIBLE);
				}
		else{
			Bill.setBackgroundResource(R.drawable.expandviewbg);
				arro.setImageResource(R.drawable.down_arrow);
				v.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
	
		}

	
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}

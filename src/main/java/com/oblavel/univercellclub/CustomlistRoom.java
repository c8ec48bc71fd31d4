/*
 * Binds RowItemRoom entries from Rooms to rows of the customlistroom layout, showing only each
 * room's title after a Room No label.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavel.data.RowItemRoom;

import java.util.ArrayList;

public class CustomlistRoom extends BaseAdapter {
	Context context;
	ArrayList<RowItemRoom> arraylist;

	LayoutInflater inflater = null;

	CustomlistRoom(Rooms mainActivity, ArrayList<RowItemRoom> rowItemRoom) {
		context = mainActivity;
		arraylist = rowItemRoom;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arraylist.size();
	}

	@Override
	public Object getItem(int position) {
		return arraylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so the holder only keeps the one TextView it fills.
		final ViewHolder holder = new ViewHolder();
		final RowItemRoom rowItem = (RowItemRoom) getItem(position);
		convertView = inflater.inflate(R.layout.customlistroom, null);
		holder.tv = (TextView) convertView.findViewById(R.id.roomno);
		
		// A title of 101 shows as Room No  101, keeping the two spaces in the label.
		holder.tv.setText("Room No  " + rowItem.getTitle());

		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView tv, tv1;
	}
}

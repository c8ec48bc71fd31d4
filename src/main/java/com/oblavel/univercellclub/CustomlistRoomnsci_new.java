/*
 * Shows the chosen RoomnsciNew room types read-only on the ConfirmBookingnsci screen, with one
 * customroomlayoutnew row per type giving its name, number of rooms and rent.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblavel.data.RoomnsciNew;

import java.util.ArrayList;

public class CustomlistRoomnsci_new extends BaseAdapter {
	Context context;
	ArrayList<RoomnsciNew> arraylist;

	LayoutInflater inflater = null;

	CustomlistRoomnsci_new(ConfirmBookingnsci confirmUserDetails,
			ArrayList<RoomnsciNew> rowItemRoom) {
		context = confirmUserDetails;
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
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		// Each call inflates a fresh row and reads the item's current values, so counts changed on
		// the list's items appear on the next redraw.
		final ViewHolder viewHolder = new ViewHolder();
		final RoomnsciNew rowItem = (RoomnsciNew) getItem(position);
		convertView = inflater.inflate(R.layout.customroomlayoutnew, null);
		viewHolder.tv = (TextView) convertView.findViewById(R.id.roomno);
		viewHolder.tv1= (TextView) convertView.findViewById(R.id.imageView6);
		// The img field holds a TextView that shows the room count.
		viewHolder.img = (TextView) convertView.findViewById(R.id.imageView4);

		

		viewHolder.tv.setText(rowItem.getRoomtype());
		viewHolder.img.setText(rowItem.getNoOfRooms());
		viewHolder.tv1.setText(rowItem.getRoomRent());

		return convertView;
	}

	class ViewHolder {
		TextView tv,tv1,img;

	}
	

}

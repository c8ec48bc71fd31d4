/*
 * Binds IrcaRoomTypesData room types to rows of the customtypelist layout, reusing recycled row
 * views. Each row shows the description, the charge prefixed with Rs. and an optional building
 * label taken from the type code. It also shows an image Picasso loads from the item's ImageUrl,
 * which a placeholder drawable replaces if the load fails.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavel.data.IrcaRoomTypesData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Customlist extends BaseAdapter {

	ArrayList<IrcaRoomTypesData> arraylist;
	private Activity activity;
	public ImageLoaderRoom imageLoader;

	LayoutInflater inflater = null;

	public Customlist(Activity roomType, ArrayList<IrcaRoomTypesData> irca) {

		activity = roomType;
		arraylist = irca;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoaderRoom(
				Customlist.this.activity.getApplicationContext());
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

		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.customtypelist, null);
		TextView description = (TextView) vi.findViewById(R.id.name);
		final ImageView img = (ImageView) vi.findViewById(R.id.imageView);
		TextView bitype = (TextView) vi.findViewById(R.id.bcitype);
		TextView memCharge = (TextView) vi.findViewById(R.id.memCharge);

		description.setText(arraylist.get(position).description);
		memCharge.setText("Rs."+arraylist.get(position).charge);
		String clubtype = arraylist.get(position).type;
		// Type 0 maps to Eagle Nest and type 1 to New Club House. Any other code leaves the
		// label's text and visibility as the layout or a previously recycled row left them.
		if (clubtype.equals("0")) {
			bitype.setText("Eagle Nest");
			bitype.setVisibility(View.VISIBLE);
		} else if (clubtype.equals("1")) {
			bitype.setText("New Club House");
			bitype.setVisibility(View.VISIBLE);
		}

		final String imaeg = arraylist.get(position).ImageUrl;
		Picasso.get().load(imaeg).into(img);
		// This request carries the callback: on error the imageno drawable is put into the
		// ImageView, and success needs no extra step.
		Picasso.get().load(imaeg).into(img, new Callback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(Exception e) {
				img.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.imageno));
			}
		});

		return vi;
	}
}

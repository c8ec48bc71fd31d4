/*
 * Turns a list of Eventfields into rows of list_row_edited, filling each row with the event's
 * name, description, start and end date and time. Each row's thumbnail is loaded asynchronously
 * with Picasso from a fixed image folder URL joined with the event's attachment name. Row views
 * are reused through convertView, and getItem returns the position rather than the event.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavel.data.Eventfields;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

    private Context activity;
    /**
     * Static, so every instance shares one inflater, and each new adapter replaces it.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    ArrayList<Eventfields> e;


    public CustomAdapter(Context a, final ArrayList<Eventfields> e) {
        activity = a;
        this.e = e;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return e.size();
    }

    /**
     * Returns the row index boxed as an Integer, so callers get the position back rather than the
     * Eventfields object.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        try {
            // A recycled row keeps its view, but every text field is set again below, so text from
            // an earlier event is overwritten.
            if (convertView == null)
                vi = inflater.inflate(R.layout.list_row_edited, null);

            TextView title = (TextView) vi.findViewById(R.id.title); // title
            TextView artist = (TextView) vi.findViewById(R.id.artist); // artist
            TextView date = (TextView) vi.findViewById(R.id.startdate);
            ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image); // thumb image
            TextView start = (TextView) vi.findViewById(R.id.starttime);
            TextView enddate = (TextView) vi.findViewById(R.id.enddate);
            TextView endtime = (TextView) vi.findViewById(R.id.endtime);

            title.setText(e.get(position).EventName);
            artist.setText(e.get(position).EventDescription);
            date.setText(e.get(position).EventStartDate);
            start.setText(e.get(position).EventStarttime);
            enddate.setText(e.get(position).EventEndDate);
            endtime.setText(e.get(position).EventEndtime);
            // Attachments must be non-null; a NullPointerException here is not caught by the
            // OutOfMemoryError handler and leaves getView.
            String pating = e.get(position).Attachments.toString();
            // Encode spaces in the attachment name
            if (pating.contains(" ")) {
                // Only spaces are encoded: for example "my pic.jpg" becomes "my%20pic.jpg", and
                // other special characters are left as they are.
                pating = pating.replaceAll(" ", "%20");
            }

            String url = "http://eclubevent.example//Images/" + pating;

            String attach = url.toString();
            Log.d("Ecesystem url: ", attach);
            try {
                // Picasso loads off the main thread and scales the image to 320 by 320 pixels; the
                // empty callbacks mean a failed load is silently ignored.
                Picasso.get()
                        .load(attach)
                        .resize(320, 320)

                        .into(thumb_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });

            } catch (Exception e) {
                Log.d("Exception url: ", "" + e.toString());

            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return vi;
    }
}

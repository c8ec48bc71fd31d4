/*
 * Binds MviBookingdata movie bookings to rows of the custommvibookednew layout, reusing recycled
 * row views. It follows the same steps as CustomMyMviBooked and differs only in the row layout and
 * the base path of poster images. Each row gets a formatted show date and time, ticket and seat
 * text, amount, theatre, an optional guest count, booked or cancelled status, a seat count and a
 * Picasso-loaded poster.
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

import com.oblavel.data.MviBookingdata;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomMyMviBookednew extends BaseAdapter {


    ArrayList<MviBookingdata> arrayList;
    private Activity activity;
    LayoutInflater layoutInflater;
    public ImageLoaderRoom imageLoader;

    CustomMyMviBookednew(Activity activity, ArrayList<MviBookingdata> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {

        return arrayList.size();

    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // Only a missing row is inflated, so every field must be set for each position or it shows
        // the text of the row that used the view before.
        if (convertView == null)
            vi = layoutInflater.inflate(R.layout.custommvibookednew, null);


        TextView movieName = (TextView) vi.findViewById(R.id.bgcRoomType);
        TextView ticketNo = (TextView) vi.findViewById(R.id.textViewNumber);
        TextView seatNo = (TextView) vi.findViewById(R.id.textViewd);
        TextView showTim = (TextView) vi.findViewById(R.id.showtime);
        TextView bookTime = (TextView) vi.findViewById(R.id.textView_Booktime);
        ImageView thumb_image = (ImageView) vi.findViewById(R.id.imgmvi);
        TextView amount = (TextView) vi.findViewById(R.id.textViewOUT);
        TextView statusMvi = (TextView) vi.findViewById(R.id.textcancel);
        TextView guestCount = (TextView) vi.findViewById(R.id.textgstcnt);
        TextView hallname = (TextView) vi.findViewById(R.id.texthallname);
        TextView ticketcount = (TextView) vi.findViewById(R.id.ticketcnt);


        // setting all values in listview
        try {
            // ShowDate is read as MM/dd/yyyy and shown as short month, day and year, so month 11
            // and day 02 give Nov 02 followed by the year. A parse failure in either the date or
            // the time skips both setText calls below.
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy");
            Date date = fmt.parse(arrayList.get(position).ShowDate);
            SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd yyyy");
            String startDate = fmtOut.format(date);
            String time = arrayList.get(position).ShowTimeing;
            // H:mm accepts 24-hour times, and h:mm a renders them with an AM or PM marker, so
            // 00:15 becomes 12:15 AM and 13:00 becomes 1:00 PM.
            String pattern = "H:mm";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date1 = null;
            date1 = simpleDateFormat.parse(time);
            // These println calls are console output only.
            System.out.println(date1);

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("h:mm");
            System.out.println(simpleDateFormat1.format(date1));
            showTim.setText("" + new SimpleDateFormat("h:mm a").format(date1));
            bookTime.setText(startDate);

        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        ticketNo.setText("Ticket No. : " + arrayList.get(position).TicketNo);
        movieName.setText(arrayList.get(position).MovieName);
        seatNo.setText("Seat No. : " + arrayList.get(position).NoOfSeat);
        amount.setText("Amount : " + arrayList.get(position).Rate);
        hallname.setText("Theater : " + arrayList.get(position).HallName);

        // The line is hidden only when the guest count is exactly the text 0. Any other text, such
        // as 00, shows it with the Guest Count prefix.
        if (arrayList.get(position).Guestcnt.equalsIgnoreCase("0")) {
            guestCount.setVisibility(View.GONE);

        } else {
            guestCount.setVisibility(View.VISIBLE);
            guestCount.setText("Guest Count : " + arrayList.get(position).Guestcnt);
        }

        // The status line is set on every row, so a recycled view never keeps an older status.
        if (arrayList.get(position).getIsCancelled().equalsIgnoreCase("True")) {
            statusMvi.setText("Status : Show Cancelled ");
        } else {
            statusMvi.setText("Status : Booked ");
        }


        // Seats are counted by splitting on commas, so 4,5 gives 2. A single seat or an empty
        // value gives 1.
        if (arrayList.get(position).NoOfSeat.contains(",")) {
            int seat = arrayList.get(position).NoOfSeat.split(",").length;
            ticketcount.setText(seat + "");
        } else {
            ticketcount.setText("1");
        }


        // Poster file names are the MovieId followed by .jpg under this adapter's own image path.
        String imaeg = "http://203.0.113.11/MMT/Images/Movies/" + arrayList.get(position).MovieId + ".jpg";

        Picasso.get().load(imaeg).into(thumb_image);

        return vi;
    }
}

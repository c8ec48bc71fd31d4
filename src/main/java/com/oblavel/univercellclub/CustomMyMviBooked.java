/*
 * Binds a list of MviBookingdata movie bookings to rows of the custommvibooked layout, reusing a
 * recycled row view when given one. getView formats the show date and show time and fills the
 * ticket, seat, amount, theatre and guest-count text. It then marks the booking as booked or
 * cancelled, counts the seats, and has Picasso load the poster for the booking's MovieId.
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

public class CustomMyMviBooked extends BaseAdapter {


    ArrayList<MviBookingdata> arrayList;
    private Activity activity;
    LayoutInflater layoutInflater;
    public ImageLoaderRoom imageLoader;

    CustomMyMviBooked(Activity activity, ArrayList<MviBookingdata> arrayList) {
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
        // A recycled row is refilled field by field, so any field that a given row does not set
        // keeps the previous row's text.
        if (convertView == null)
            vi = layoutInflater.inflate(R.layout.custommvibooked, null);


        TextView movieName = (TextView) vi.findViewById(R.id.bgcRoomType);
        TextView ticketNo=(TextView) vi.findViewById(R.id.textViewNumber);
        TextView seatNo = (TextView) vi.findViewById(R.id.textViewd);
        TextView showTim = (TextView) vi.findViewById(R.id.showtime);
        TextView bookTime = (TextView) vi.findViewById(R.id.textView_Booktime);
        ImageView thumb_image = (ImageView) vi.findViewById(R.id.imgmvi);
        TextView amount = (TextView) vi.findViewById(R.id.textViewOUT);
        TextView statusMvi=(TextView) vi.findViewById(R.id.textcancel);
        TextView guestCount = (TextView) vi.findViewById(R.id.textgstcnt);
        TextView hallname = (TextView) vi.findViewById(R.id.texthallname);
        TextView ticketcount = (TextView) vi.findViewById(R.id.ticketcnt);



        // setting all values in listview
        try {
            // The date and time are written only after both parses succeed. An unparsable
            // ShowTimeing therefore also leaves the date unset, and on a recycled row both keep
            // the earlier booking's values.
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy");
            Date date = fmt.parse(arrayList.get(position).ShowDate);
            SimpleDateFormat fmtOut = new SimpleDateFormat("MMM dd yyyy");
            String startDate = fmtOut.format(date);
            String time=arrayList.get(position).ShowTimeing;
            // The show time is read in 24-hour form and shown in 12-hour form with a marker: 18:30
            // becomes 6:30 PM and 09:05 becomes 9:05 AM, with the marker text taken from the
            // default locale.
            String pattern = "H:mm";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date1 = null;
            date1 = simpleDateFormat.parse(time);
            // Both println calls only write the parsed time to standard output and do not change
            // the row.
            System.out.println(date1);

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("h:mm");
            System.out.println(simpleDateFormat1.format(date1));
            showTim.setText("" + new SimpleDateFormat("h:mm a").format(date1));
            bookTime.setText(startDate);

        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        ticketNo.setText("Ticket No. : "+arrayList.get(position).TicketNo);
        movieName.setText(arrayList.get(position).MovieName);
        seatNo.setText("Seat No. : "+arrayList.get(position).NoOfSeat);
        amount.setText("Amount : "+arrayList.get(position).Rate);
        hallname.setText("Theater : "+arrayList.get(position).HallName);

        // Visibility is set in both branches, so a recycled row hidden for a zero count is shown
        // again for the next booking that has guests.
        if (arrayList.get(position).Guestcnt.equalsIgnoreCase("0")) {
            guestCount.setVisibility(View.GONE);

        } else {
            guestCount.setVisibility(View.VISIBLE);
            guestCount.setText("Guest Count : " + arrayList.get(position).Guestcnt);
        }

        // Any casing of True marks the show cancelled; every other value, including an empty
        // string, shows Booked.
        if (arrayList.get(position).getIsCancelled().equalsIgnoreCase("True"))
        {
            statusMvi.setText("Status : Show Cancelled ");
        } else {
            statusMvi.setText("Status : Booked ");
        }


        // The ticket count is the number of comma-separated seat entries: A1,A2,A3 gives 3. A
        // value without a comma, including an empty string, shows 1. split drops trailing empty
        // entries, so A1,A2, gives 2.
        if (arrayList.get(position).NoOfSeat.contains(",")) {
            int seat = arrayList.get(position).NoOfSeat.split(",").length;
            ticketcount.setText(seat + "");
        } else {
            ticketcount.setText("1");
        }



        // The poster path is the MovieId followed by .jpg under a fixed image path, and Picasso
        // loads it into the row image.
        String imaeg = "http://203.0.113.10:2956/MMT/Images/Movies/" + arrayList.get(position).MovieId + ".jpg";

        Picasso.get().load(imaeg).into(thumb_image);

        return vi;
    }
}

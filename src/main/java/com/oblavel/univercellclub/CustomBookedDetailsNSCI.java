/*
 * Binds a list of ConfDetails bookings to rows of the custom_booked_details layout, one row per
 * list element in list order. getView reads each booking and fills the booking id, room type, room
 * number and two dates. When the user name contains "bgc", it also fills a building label chosen
 * from the check-out text. Dates arrive as MM/dd/yyyy strings and are shown as day, short month
 * name and year.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblavel.data.ConfDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomBookedDetailsNSCI extends BaseAdapter {
    /**
     * Read once when the adapter is constructed, so a later change to MainActivity.USER does not
     * affect an existing adapter.
     */
    String clubname = MainActivity.USER;
    /**
     * CIN and OUT are overwritten on every getView call and hold only the row drawn most recently.
     */
    String CIN;
    String OUT;
    private SimpleDateFormat dateFormatsampleSET;
    String roomcheckinset;
    LayoutInflater inflater = null;
    Context context;
    ArrayList<ConfDetails> arraylist;

    CustomBookedDetailsNSCI(MemBookedDetailsNsci mainActivity, ArrayList<ConfDetails> conf) {
        context = mainActivity;
        arraylist = conf;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Each call inflates a fresh row and builds a new holder, so no text from an earlier row
        // carries over.
        final ViewHolder holder = new ViewHolder();
        final ConfDetails rowItem = (ConfDetails) getItem(position);
        convertView = inflater.inflate(R.layout.custom_booked_details, null);
        holder.RoomType=(TextView)convertView.findViewById(R.id.textView_RoomType);
        holder.BookingId=(TextView)convertView.findViewById(R.id.textView_BookingID);
        holder.RoomNo=(TextView)convertView.findViewById(R.id.textViewNumber);
        holder.CheckIn=(TextView)convertView.findViewById(R.id.textViewIN);
        holder.CheckOut=(TextView)convertView.findViewById(R.id.textViewOUT);
        holder.bgcroomtype=(TextView)convertView.findViewById(R.id.bgcRoomType);

        holder.BookingId.setText(rowItem.getBookedkid());
        holder.RoomType.setText(rowItem.getRoomtype()+" Room");
        holder.RoomNo.setText(rowItem.getroomno());

        // The label is chosen from the first three characters of the check-out string: an R among
        // them gives New Club House, and anything else gives Eagle Nest. A check-out value shorter
        // than three characters makes substring throw.
        if (clubname.contains("bgc")) {
            String st = rowItem.getChkOut().substring(0, 3);
            if (clubname.contains("bgc") && st.contains("R")) {
                holder.bgcroomtype.setText("New Club House");
            } else if (clubname.contains("bgc")) {
                holder.bgcroomtype.setText("Eagle Nest");
            }
        }

        CIN = rowItem.getChkIN();
        OUT = rowItem.getChkOut();

        // SimpleDateFormat parses leniently by default, and a failed parse leaves whatever text
        // the layout supplies. Month 03 and day 05 show as 05 Mar followed by the year, with the
        // month name taken from the default locale.
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy");
            Date date = fmt.parse(CIN);
            SimpleDateFormat fmtOut = new SimpleDateFormat("dd MMM yyyy");
            String CIN2 = fmtOut.format(date);
            holder.CheckIn.setText(CIN2);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        // Kept in its own try block, so a check-in parse failure above still lets the check-out
        // date be shown.
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy");
            Date date = fmt.parse(OUT);
            SimpleDateFormat fmtOut = new SimpleDateFormat("dd MMM yyyy");
            String CIN2 = fmtOut.format(date);
            holder.CheckOut.setText(CIN2);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return convertView;
    }
    class ViewHolder{
        TextView RoomType,BookingId,RoomNo,CheckIn, CheckOut,bgcroomtype;


    }
}

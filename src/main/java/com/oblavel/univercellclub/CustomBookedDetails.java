/*
 * Turns ConfDetails booking records into custom_booked_details rows for MemBookedDetails, showing
 * booking id, room type, room number, check-in and check-out. Dates arrive as MM/dd/yyyy and are
 * shown as dd MMM yyyy. For club names that contain "bgc", a building label is chosen from the
 * first three characters of the room number.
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

public class CustomBookedDetails extends BaseAdapter {

    /**
     * Read once, when the adapter is built; it decides whether the building label is filled at
     * all.
     */
    String clubname = MainActivity.USER;
    Context context;
    ArrayList<ConfDetails> arraylist;
    LayoutInflater inflater = null;
    /**
     * CIN and OUT are overwritten on each getView call, so they hold only the values of the row
     * bound last.
     */
    String CIN, OUT, roomcheckinset;
    private SimpleDateFormat dateFormatsampleSET;

    CustomBookedDetails(MemBookedDetails memBookingConfirmation, ArrayList<ConfDetails> cd) {
        this.context = memBookingConfirmation;
        this.arraylist = cd;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        // Each call inflates a fresh row and a new holder; convertView is not reused and the
        // holder is not kept on the view.
        ViewHolder holder = new ViewHolder();
        ConfDetails rowItem = (ConfDetails) getItem(position);
        convertView = inflater.inflate(R.layout.custom_booked_details, null);
        holder.RoomType = (TextView) convertView.findViewById(R.id.textView_RoomType);
        holder.BookingId = (TextView) convertView.findViewById(R.id.textView_BookingID);
        holder.RoomNo = (TextView) convertView.findViewById(R.id.textViewNumber);
        holder.CheckIn = (TextView) convertView.findViewById(R.id.textViewIN);
        holder.CheckOut = (TextView) convertView.findViewById(R.id.textViewOUT);
        holder.bgcroomtype= (TextView) convertView.findViewById(R.id.bgcRoomType);

        // The getters fill the row as follows: getroomno gives the booking id, getBookedkid plus "
        // Room" gives the room type, getChkOut gives the room number, and getRoomtype below gives
        // the check-out date.
        holder.BookingId.setText(rowItem.getroomno());
        holder.RoomType.setText(rowItem.getBookedkid() + " Room");
        holder.RoomNo.setText(rowItem.getChkOut());
        String ROOMNO="";
        // The room number needs at least three characters, or substring throws; for example "R12"
        // contains R and gives "New Club House", while "105" gives "Eagle Nest".
        ROOMNO= (rowItem.getChkOut()).substring(0,3);
        // For clubs without "bgc" the label is not set, so it keeps the layout's default.
        if(clubname.contains("bgc") && ROOMNO.contains("R")){
            holder.bgcroomtype.setText("New Club House");
        }else if(clubname.contains("bgc")){
            holder.bgcroomtype.setText("Eagle Nest");
        }



        CIN = rowItem.getChkIN();
        OUT = rowItem.getRoomtype();

        Date checkindate = null;
        try {
            // A date that does not parse is logged and its view keeps the layout text; the other
            // date is still handled. The month abbreviation follows the device's default locale.
            checkindate = new SimpleDateFormat("MM/dd/yyyy").parse(CIN);
            String roomcheckinset = new SimpleDateFormat("dd MMM yyyy").format(checkindate);
            holder.CheckIn.setText(roomcheckinset);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date checkoutdate = null;
        try {
            checkoutdate = new SimpleDateFormat("MM/dd/yyyy").parse(OUT);
            String roomcheckoutset = new SimpleDateFormat("dd MMM yyyy").format(checkoutdate);
            holder.CheckOut.setText(roomcheckoutset);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertView;
    }




    class ViewHolder {
        TextView RoomType,bgcroomtype, BookingId, RoomNo,CheckIn,CheckOut;


    }

}

/*
 * Lets the user pick how many rooms of each RoomnsciNew type to book in Rooms_Nsci, with one
 * customroomlayout row per type. Each row shows the type name and the current count, with an
 * increase and a decrease control. A press changes both the displayed number and the item's stored
 * count, so the list handed in by Rooms_Nsci carries the chosen counts. Increases are capped by
 * the static Rooms_Nsci.Roomnocount, which is read as text on every press.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.RoomnsciNew;

import java.util.ArrayList;

public class CustomlistRoomnsci extends BaseAdapter {
    Context context;
    /**
     * rowItem and viewHolder are overwritten by every getView call and hold only the row drawn
     * most recently.
     */
    RoomnsciNew rowItem;
    ArrayList<RoomnsciNew> arraylist;
    ViewHolder viewHolder;
    LayoutInflater inflater = null;

    CustomlistRoomnsci(Rooms_Nsci mainActivity,
                       ArrayList<RoomnsciNew> rowItemRoom) {
        context = mainActivity;
        // The list is kept by reference, so counts set through setNoOfRooms are seen by any other
        // holder of the same list.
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

        viewHolder = new ViewHolder();
        rowItem = (RoomnsciNew) getItem(position);
        // the click listeners below act on this row only
        final RoomnsciNew item = rowItem;
        final ViewHolder holder = viewHolder;
        // A new row is inflated on each call, so the count shown always comes fresh from the item,
        // including changes made by earlier presses.
        convertView = inflater.inflate(R.layout.customroomlayout, null);
        viewHolder.tv = (TextView) convertView.findViewById(R.id.roomno);
        viewHolder.img = (TextView) convertView.findViewById(R.id.imageView4);
        viewHolder.img1 = (ImageView) convertView.findViewById(R.id.imageView8);
        viewHolder.img2 = (ImageView) convertView.findViewById(R.id.imageView9);

        viewHolder.tv.setText(rowItem.getRoomtype());
        viewHolder.img.setText(rowItem.getNoOfRooms());


        // Increase is allowed while the limit in Rooms_Nsci.Roomnocount is greater than the item's
        // count. With a limit of 3 and a count of 2, the row shows 3. A null or non-numeric count
        // or limit falls to the catch and shows the same message.
        viewHolder.img1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String rno = item.getNoOfRooms();
                try {

                    int finalcount = 0;
                    int roomnocount = 0;
                    int roomCount = Integer.parseInt(rno);
                    roomnocount = Integer.parseInt(Rooms_Nsci.Roomnocount);

                    // The base is the item's stored count, which each press keeps in step with
                    // the number displayed.
                    if (roomnocount > roomCount) {

                        // Each press adds only one, so the count can reach the limit but never
                        // pass it.
                        finalcount = roomCount + 1;
                        arraylist.get(position).getRoomTypeID();
                        holder.img.setText(Integer.toString(finalcount));
                        item.setNoOfRooms(Integer.toString(finalcount));
                    } else {
                        Toast.makeText(context, "Cant increase",
                                Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "Cant increase",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
        viewHolder.img2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String rno = item.getNoOfRooms();
                try {
                    int roomCount = Integer.parseInt(rno);
                    // fails like the increase button when the room limit is not a number
                    Integer.parseInt(Rooms_Nsci.Roomnocount);
                    // Counts never go below 0: a count of 1 drops to 0, and a count of 0 gives the
                    // Cant reduce message.
                    if (roomCount >= 1) {
                        holder.img
                                .setText(Integer.toString(roomCount - 1));
                        // Writing the new number back to the item means the next press and any
                        // later redraw start from it.
                        item.setNoOfRooms(Integer.toString(roomCount - 1));

                    } else {
                        Toast.makeText(context, "Cant reduce",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Cant increase",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img1, img2;
        TextView tv, tv1, img;
    }
}

/*
 * Fills a ListView with golf bookings, one GolfEventDetails per row. Each row shows date, course,
 * slot, player name and tee box, plus a red label with the players value that is added in code.
 * Every getView call inflates a fresh custom_myeventgolf row and wires its listeners, and each
 * listener captures that row's item. Tapping the course text or the feedback text opens MyGolfBook
 * with the booking's fields as extras, together with the member flag and key passed at
 * construction. The member flag also decides whether the feedback text is shown.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.GolfEventDetails;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.MyGolfBook;
import com.oblavel.univercellclub.R;
import com.oblavel.utils.AsyncPlayers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class GolfEventAdapter extends BaseAdapter {
    Context context;
    String CIN, OUT;
    String roomcheckinset;
    private SimpleDateFormat dateFormatsampleSET;
    String clubname = MainActivity.USER;
    ArrayList<GolfEventDetails> arraylist;
    /**
     * Passed unchanged to MyGolfBook as the "key" extra.
     */
    int key;
    LayoutInflater inflater = null;
    /**
     * Member flag, also forwarded as the "ismember" extra. It must not be null, since getView
     * calls equals on it.
     */
    String ismembermain = "";

    public GolfEventAdapter(Context context, ArrayList<GolfEventDetails> arraylist1, String ismember, int key) {
        this.context = context;
        arraylist = arraylist1;
        this.key = key;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ismembermain = ismember;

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

    /****** Depends upon data size called for each row , Create each ListView row ****/
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused. Each call builds a new holder and inflates a new row, so the
        // players label added below always goes into a layout that holds only its inflated
        // children.
        ViewHolder holder = new ViewHolder();
        GolfEventDetails golfEventDetails = (GolfEventDetails) getItem(position);
        convertView = inflater.inflate(R.layout.custom_myeventgolf, null);

        holder.courseType = convertView.findViewById(R.id.textView_courseType);

        holder.Dateofb = convertView.findViewById(R.id.textView_date);

        holder.slot = convertView.findViewById(R.id.slottxt);

        holder.text_viewFeedBack = convertView.findViewById(R.id.text_viewFeedBack);

        holder.pn = convertView.findViewById(R.id.pn);
        holder.teebox = convertView.findViewById(R.id.teebox);

        // Only the exact string "1" hides the feedback text. Any other value, including "", shows
        // it.
        if (ismembermain.equals("1")) {
            holder.text_viewFeedBack.setVisibility(View.GONE);
        } else {
            holder.text_viewFeedBack.setVisibility(View.VISIBLE);
        }

        holder.linearLayout = convertView.findViewById(R.id.linearLayout);

        // Booking id, captured for the listeners below and sent as the "type" extra.
        final String bookid = golfEventDetails.getID();

        LinearLayout.LayoutParams textviewparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and the padding below are in pixels, not density-independent units.
        textviewparam.setMargins(10, 10, 10, 10);

        final TextView textView = new TextView(context);
        textView.setLayoutParams(textviewparam);
        textView.setTextSize(18);
        textView.setTextColor(Color.parseColor("#ffffff"));
        // Concatenating "" turns whatever getPlayers returns into a String, so the CharSequence
        // overload of setText is used.
        textView.setText(golfEventDetails.getPlayers() + "");
        textView.setPadding(20, 10, 20, 10);
        textView.setBackgroundResource(R.color.baner_red);


        holder.linearLayout.addView(textView);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                new AsyncPlayers(context).execute(bookid, "" + i);

            }
        };


        holder.text_viewFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This listener and the course listener pass the same extras, and isupcomminglist
                // is always "0" from this list.
                Intent i = new Intent(context, MyGolfBook.class);
                i.putExtra("ismember", ismembermain);
                i.putExtra("key", key);
                i.putExtra("isupcomminglist", "0");
                i.putExtra("type", bookid);
                i.putExtra("bookno", golfEventDetails.getCourse());
                i.putExtra("date", golfEventDetails.getDates());
                i.putExtra("slot", golfEventDetails.getSlot());
                i.putExtra("max", golfEventDetails.getMaxPlayerCount());
                i.putExtra("min", golfEventDetails.getMinPlayerCount());
                i.putExtra("bt", golfEventDetails.getBookingtype());
                i.putExtra("box", golfEventDetails.getTeeBox());
                context.startActivity(i);

            }
        });

        // Tapping the course name opens the same MyGolfBook screen as the feedback text.
        holder.courseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, MyGolfBook.class);
                i.putExtra("ismember", ismembermain);
                i.putExtra("isupcomminglist", "0");
                i.putExtra("key", key);
                i.putExtra("type", bookid);
                i.putExtra("bookno", golfEventDetails.getCourse());
                i.putExtra("date", golfEventDetails.getDates());
                i.putExtra("slot", golfEventDetails.getSlot());
                i.putExtra("max", golfEventDetails.getMaxPlayerCount());
                i.putExtra("min", golfEventDetails.getMinPlayerCount());
                i.putExtra("bt", golfEventDetails.getBookingtype());
                i.putExtra("box", golfEventDetails.getTeeBox());
                context.startActivity(i);


            }
        });
        // A view keeps a single click listener, so this assignment replaces the feedback listener
        // set above and is the one that runs. It sends the same extras in a different order.
        holder.text_viewFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, MyGolfBook.class);
                i.putExtra("ismember", ismembermain);
                i.putExtra("isupcomminglist", "0");
                i.putExtra("key", key);
                i.putExtra("type", bookid);
                i.putExtra("bookno", golfEventDetails.getCourse());
                i.putExtra("date", golfEventDetails.getDates());
                i.putExtra("max", golfEventDetails.getMaxPlayerCount());
                i.putExtra("min", golfEventDetails.getMinPlayerCount());
                i.putExtra("slot", golfEventDetails.getSlot());
                i.putExtra("bt", golfEventDetails.getBookingtype());
                i.putExtra("box", golfEventDetails.getTeeBox());
                context.startActivity(i);


            }
        });

        // Text fields are filled after the listeners are wired. A null value from any getter
        // leaves that field blank.
        holder.Dateofb.setText(golfEventDetails.getDates());
        holder.courseType.setText(golfEventDetails.getCourse());
        holder.slot.setText(golfEventDetails.getSlot());
        holder.pn.setText(golfEventDetails.getPlayerName());
        holder.teebox.setText(golfEventDetails.getTeeBox());
        // Tapping the players area shows its numeric view id in a long toast.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = String.valueOf(v.getId());
                Toast.makeText(context, code, Toast.LENGTH_LONG).show();
            }
        });
        return convertView;
    }

    /**
     * Plain holder that lives for one getView call only. It is never stored as the row's tag.
     */
    class ViewHolder {
        TextView CheckOut, courseType, Dateofb, text_viewFeedBack, bgcroomtype, slot, pn, teebox;
        LinearLayout linearLayout;
    }


}

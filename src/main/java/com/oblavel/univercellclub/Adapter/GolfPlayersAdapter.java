/*
 * Lists the players of a golf tee booking in a ListView, one GolfbookDetails per row with name,
 * Aadhar number, mobile number and email. When the member flag is "0", each row shows a delete
 * control. Tapping it runs AsyncEditTeeBooking for that player, removes the player from the list,
 * shows the caller's addTextView and refreshes the rows. The list is the caller's own, so removals
 * are visible to the caller too.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavel.data.GolfbookDetails;
import com.oblavel.univercellclub.AsyncEditTeeBooking;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class GolfPlayersAdapter extends BaseAdapter {
    Context context;
    String CIN, OUT;
    String roomcheckinset;
    private SimpleDateFormat dateFormatsampleSET;
    String clubname = MainActivity.USER;
    ArrayList<GolfbookDetails> arraylist;
    LayoutInflater inflater = null;
    /**
     * ismember must not be null, since getView calls equals on it.
     */
    String ismember = "", bt;
    int min=0;
    TextView addTextView;

    public GolfPlayersAdapter(Context context, ArrayList<GolfbookDetails> arraylist1, String ismember, TextView addTextView, String bt,int min) {
        this.context = context;
        arraylist = arraylist1;
        this.addTextView = addTextView;
        this.bt = bt;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ismember = ismember;
        this.min=min;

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
        ViewHolder holder = new ViewHolder();
        GolfbookDetails golfbookDetails = (GolfbookDetails) getItem(position);
        // Each call inflates a new golfplayerlist row and ignores convertView.
        convertView = inflater.inflate(R.layout.golfplayerlist, null);

        holder.name = convertView.findViewById(R.id.name);
        holder.adharno = convertView.findViewById(R.id.adharno);
        holder.deleteplayer = convertView.findViewById(R.id.deleteplayer);
        holder.textView_mobileno = convertView.findViewById(R.id.textView_mobileno);
        holder.textView4 = convertView.findViewById(R.id.textView4);


        holder.name.setText(golfbookDetails.getPlayerName());
        holder.adharno.setText(golfbookDetails.getAadharNumber());
        holder.textView_mobileno.setText(golfbookDetails.getMobileNumber());
        holder.textView4.setText("Email id : " + golfbookDetails.getEmailAddress());

        // Only "0" shows the delete control. Any other value hides it.
        if (ismember.equals("0")) {

            holder.deleteplayer.setVisibility(View.VISIBLE);


        } else {
            holder.deleteplayer.setVisibility(View.GONE);
        }


        holder.deleteplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Remove player
                new AsyncEditTeeBooking(context, golfbookDetails).execute();
                // The local removal follows the call to execute() on the task, within the same
                // click.
                remove(golfbookDetails);
            }
        });


        return convertView;
    }

    /**
     * Removes the first list entry equal to the given player, by index. The player must be in the
     * list, because indexOf returns -1 otherwise and remove(-1) throws IndexOutOfBoundsException.
     * After removal, addTextView is made visible again and notifyDataSetChanged redraws the list.
     */
    public void remove(GolfbookDetails golfbookDetails) {
        int position = arraylist.indexOf(golfbookDetails);
        arraylist.remove(position);
        addTextView.setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView name, adharno, textView_mobileno, textView4, deleteplayer;
        LinearLayout linearLayout;
    }


}

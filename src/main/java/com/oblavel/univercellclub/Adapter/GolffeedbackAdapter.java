/*
 * Displays golf feedback records in a RecyclerView, one GolfFeedBack per row with booking
 * reference, slot, date, member name and player count. A tap leads one of two ways. Tapping the
 * reference opens MyGolfBook with the booking's id, reference, date and slot. Tapping the response
 * text stores the record in the DataSource singleton and opens AdminGolfFeedBack with the id and
 * reference numbers. The response text reads "Response" while the admin response is empty and
 * "View" otherwise.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.dto.DataSource;
import com.oblavel.dto.GolfFeedBack;
import com.oblavel.univercellclub.AdminGolfFeedBack;
import com.oblavel.univercellclub.MyGolfBook;
import com.oblavel.univercellclub.R;

import java.util.ArrayList;
import java.util.List;

public class GolffeedbackAdapter extends RecyclerView.Adapter<GolffeedbackAdapter.MygolfFeedbackViewHolder> {

    /**
     * The constructor replaces this initial empty list with its argument.
     */
    List<GolfFeedBack> golfEventDetails = new ArrayList<>();
    Context context;

    public GolffeedbackAdapter(List<GolfFeedBack> golfEventDetails, Context context) {

        this.golfEventDetails = golfEventDetails;
        this.context = context;
    }

    @Override
    public MygolfFeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myfeedbackgolf, parent, false);
        return new MygolfFeedbackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MygolfFeedbackViewHolder holder, int position) {

        // Values are read once at bind time and captured by the click listener below.
        final String id1 = golfEventDetails.get(position).getBookingID();
        final String refno = golfEventDetails.get(position).getBookingRefNo();
        final String refa = golfEventDetails.get(position).getFeedBackRefno();
        final String date = golfEventDetails.get(position).getBookingDate();
        final String slot = golfEventDetails.get(position).getSlot();

        holder.textView_courseType.setText(golfEventDetails.get(position).getBookingRefNo());
        holder.slottxt.setText(golfEventDetails.get(position).getSlot());
        holder.textView_date.setText(golfEventDetails.get(position).getBookingDate());
        holder.player.setText(golfEventDetails.get(position).getMemberName());
        holder.playercnt.setText(golfEventDetails.get(position).getNoofPlayers());

        // An empty admin response gives "Response" and any other value gives "View". A null
        // response would make equals throw, so the model must supply a string.
        if (golfEventDetails.get(position).getAdminResponse().equals("")) {
            holder.responsetxt.setText("Response");
        } else {
            holder.responsetxt.setText("View");
        }

        holder.textView_courseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int id = view.getId();
                Intent i = new Intent(context, MyGolfBook.class);
                i.putExtra("type", id1);
                i.putExtra("bookno", refno);
                i.putExtra("date", date);
                i.putExtra("slot", slot);
                // This path always opens MyGolfBook with both flags set to "0", whoever is
                // viewing.
                i.putExtra("ismember", "0");
                i.putExtra("isupcomminglist", "0");
                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        return golfEventDetails.size();
    }

    /**
     * Non-static, so the click handler can read the adapter's list and context. The holder itself
     * listens to the response text.
     */
    class MygolfFeedbackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView_courseType, responsetxt, textView_date, slottxt, playercnt, player;


        public MygolfFeedbackViewHolder(View itemView) {
            super(itemView);

            textView_courseType = (TextView) itemView.findViewById(R.id.textView_courseType);
            responsetxt = (TextView) itemView.findViewById(R.id.responsetxt);
            textView_date = (TextView) itemView.findViewById(R.id.textView_date);
            slottxt = (TextView) itemView.findViewById(R.id.slottxt);
            playercnt = (TextView) itemView.findViewById(R.id.playercnt);
            player = (TextView) itemView.findViewById(R.id.player);
            responsetxt.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The record is placed in the shared DataSource before the activity starts, so the
            // next screen can read the whole object while the extras carry only its id and
            // reference numbers. Each lookup reads getAdapterPosition at click time, not at bind
            // time.
            DataSource.getInstance().adminGolfFeedBack = golfEventDetails.get(getAdapterPosition());

            Intent intent = new Intent(context, AdminGolfFeedBack.class);
            intent.putExtra("type", golfEventDetails.get(getAdapterPosition()).getBookingID());
            intent.putExtra("bookno", golfEventDetails.get(getAdapterPosition()).getBookingRefNo());
            intent.putExtra("refa", golfEventDetails.get(getAdapterPosition()).getFeedBackRefno());
            context.startActivity(intent);

        }
    }


}

/*
 * Lists golf bookings for feedback, one row per GolfFeedBack with member name, booking date, slot,
 * hole count and booking reference. The feedback label reads View when the feedback status is
 * given and FeedBack otherwise. Tapping that label stores the row's record in the shared
 * DataSource instance and then starts GolfFeedBackActivity.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.GolfFeedBackActivity;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.GolfFeedBack;
import com.oblavel.univercellclub.R;

import java.util.List;

public class GolfFeedBackAdapter extends RecyclerView.Adapter<GolfFeedBackAdapter.MultiSelectDialogViewHolder> {

    public List<GolfFeedBack> dataSet;
    private Context mContext;
    int key;
    boolean isScore;

    public GolfFeedBackAdapter(List<GolfFeedBack> dataSet, Context mContext,int key,boolean isScore) {
        this.dataSet = dataSet;
        this.mContext = mContext;
        this.key=key;
        this.isScore=isScore;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_feedback_golf_item, parent, false);
        return new MultiSelectDialogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder holder, final int position) {
        try {
            holder.nameTextView.setText(dataSet.get(position).getMemberName());
            holder.dateTextView.setText(dataSet.get(position).getBookingDate());
            holder.slotTextView.setText(dataSet.get(position).getSlot());
            // Despite their names, noTextView shows the number of holes and courseTextView shows
            // the booking reference.
            holder.noTextView.setText(dataSet.get(position).getNoofHoles());
            holder.courseTextView.setText(dataSet.get(position).getBookingRefNo());
            // The status check ignores case, so given, Given and GIVEN all show View. A null
            // status throws and is caught, so the label is not set in that bind.
            if(dataSet.get(position).getFDStatus().toLowerCase().equals("given")){
                holder.feedBackTextView.setText("View");
            }else {
                holder.feedBackTextView.setText("FeedBack");

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type makes every row its own type, so a holder is
        // only reused for the same position and onCreateViewHolder runs for each new position.
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTextView;
        private TextView noTextView;
        private TextView dateTextView;
        private TextView slotTextView;
        private TextView courseTextView;
        private TextView feedBackTextView;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.text_viewName);
            noTextView = itemView.findViewById(R.id.text_viewNo);
            dateTextView = itemView.findViewById(R.id.text_viewDate);
            slotTextView = itemView.findViewById(R.id.text_viewSlot);
            courseTextView = itemView.findViewById(R.id.text_viewCourse);
            feedBackTextView = itemView.findViewById(R.id.text_viewFeedBack);
            // The hole count label gets the same listener, but onClick only acts on the feedback
            // label.
            noTextView.setOnClickListener(this);
            feedBackTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                if(v.getId()==R.id.text_viewFeedBack){
                    // The record is placed in DataSource before the activity is started, so it is
                    // already set when GolfFeedBackActivity is created.
                    DataSource.getInstance().golfFeedBack=dataSet.get(getAdapterPosition());
                    mContext.startActivity(new Intent(mContext, GolfFeedBackActivity.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

}

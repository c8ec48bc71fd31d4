/*
 * Lists coaching class bookings for feedback, one row per CoachingClass showing trainer, booking
 * date, slot, reference number and course. Tapping a row's feedback label stores that row's
 * booking in the shared DataSource instance and then opens SportFeedBackActivity. Other taps reach
 * onClick but start nothing.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.sports.SportFeedBackActivity;
import com.oblavel.dto.CoachingClass;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.R;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.MultiSelectDialogViewHolder> {

    public List<CoachingClass> dataSet;
    private Context mContext;
    int key;

    public FeedBackAdapter(List<CoachingClass> dataSet, Context mContext,int key) {
        this.dataSet = dataSet;
        this.mContext = mContext;
        this.key=key;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_feedback_member_item, parent, false);
        return new MultiSelectDialogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder holder, final int position) {
        try {
            holder.nameTextView.setText(dataSet.get(position).getTrainerName());
            // Only the text before the first space of the booking date is shown, so a date
            // followed by a time shows just the date, and a value with no space is shown whole.
            holder.dateTextView.setText(dataSet.get(position).getBookingDate().split(" ")[0]);
            holder.slotTextView.setText(dataSet.get(position).getSlotName());
            holder.noTextView.setText(dataSet.get(position).getBookingRefNo());
            holder.courseTextView.setText(dataSet.get(position).getCourseName());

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
            // The reference number label gets the same listener, but onClick only acts on the
            // feedback label.
            noTextView.setOnClickListener(this);
            feedBackTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                if(v.getId()==R.id.text_viewFeedBack){
                    // The booking is written to the DataSource singleton first, so it is already
                    // set when SportFeedBackActivity is started.
                    DataSource.getInstance().coachingClass=dataSet.get(getAdapterPosition());
                    mContext.startActivity(new Intent(mContext, SportFeedBackActivity.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

}

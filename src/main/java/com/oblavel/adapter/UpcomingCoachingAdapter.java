/*
 * Shows upcoming coaching bookings as RecyclerView rows, each with trainer name, slot, remarks,
 * booking reference, the date part of the booking date and the booking type. A tap anywhere on a
 * row copies that CoachingClass into DataSource.coachingClass and then starts
 * UpComingDetailsActivity. The list is kept by reference and indexed directly by adapter position.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.sports.UpComingDetailsActivity;
import com.oblavel.dto.CoachingClass;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.R;

import java.util.List;

public class UpcomingCoachingAdapter extends RecyclerView.Adapter<UpcomingCoachingAdapter.MultiSelectDialogViewHolder> {

    private Context mContext;
    public List<CoachingClass> dataSet;

    public UpcomingCoachingAdapter(List<CoachingClass> arrayList, Context context) {
        dataSet = arrayList;
        mContext = context;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_upcoming_item, parent, false);

        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder holder, int position) {
        try {
            // noTextView shows the remarks and courseTextView shows the booking reference. An
            // exception from any getter is caught, and only the views before it are updated.
            holder.nameTextView.setText(dataSet.get(position).getTrainerName());
            holder.slotTextView.setText(dataSet.get(position).getSlotName());
            holder.noTextView.setText(dataSet.get(position).getRemarks());
            holder.courseTextView.setText(dataSet.get(position).getBookingRefNo());
            // Text before the first space of the booking date. If there is no space, the whole
            // value is shown.
            holder.dateTextView.setText(dataSet.get(position).getBookingDate().split(" ")[0]);
            // The booking-type view is set twice in a row. The second call replaces the first, so
            // the view ends up showing the booking type.
            holder.text_viewbooktype.setText(dataSet.get(position).getBookingRefNo());
            holder.text_viewbooktype.setText(dataSet.get(position).getBookingType());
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
        // The row index is used as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is a separate view type, while onCreateViewHolder inflates one layout for
        // all of them.
        return position;
    }

    class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameTextView;
        private TextView noTextView;
        private TextView dateTextView;
        private TextView slotTextView;
        private TextView courseTextView;
        private TextView text_viewbooktype;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.text_viewName);
            noTextView = (TextView) itemView.findViewById(R.id.text_viewNo);
            dateTextView = (TextView) itemView.findViewById(R.id.text_viewDate);
            slotTextView = (TextView) itemView.findViewById(R.id.text_viewSlot);
            courseTextView = (TextView) itemView.findViewById(R.id.text_viewCourse);
            text_viewbooktype = (TextView) itemView.findViewById(R.id.text_viewbooktype);

            // The click target is the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // The record goes into the singleton before the activity starts. A position of -1
                // makes get throw, the exception is caught, and nothing is opened.
                DataSource.getInstance().coachingClass = dataSet.get(getAdapterPosition());
                mContext.startActivity(new Intent(mContext, UpComingDetailsActivity.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

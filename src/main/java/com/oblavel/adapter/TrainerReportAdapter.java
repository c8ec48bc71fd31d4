/*
 * Shows CoachingClass records as rows in a trainer report, each with course name, slot, member
 * name, booking reference, the date part of the booking date and the booking type. The whole row
 * is clickable. A tap stores the tapped record in DataSource.coachingClass and then opens
 * UpComingDetailsActivity, which is the same path UpcomingCoachingAdapter uses for its rows.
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

public class TrainerReportAdapter extends RecyclerView.Adapter<TrainerReportAdapter.MultiSelectDialogViewHolder> {

    private Context mContext;
    public List<CoachingClass> dataSet;

    public TrainerReportAdapter(List<CoachingClass> arrayList, Context context) {
        dataSet = arrayList;
        mContext = context;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_trainer_report_item, parent, false);

        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder holder, int position) {
        // The views do not match their names: nameTextView gets the course name, noTextView the
        // member name and courseTextView the booking reference. Any exception is caught, and the
        // views set before it keep their new text.
        try {
            holder.nameTextView.setText(dataSet.get(position).getCourseName());
            holder.slotTextView.setText(dataSet.get(position).getSlotName());
            holder.noTextView.setText(dataSet.get(position).getMemberName());
            holder.courseTextView.setText(dataSet.get(position).getBookingRefNo());
            // Text before the first space of the booking date; a null date throws, and the
            // booking-type view is then left unset for this bind.
            holder.dateTextView.setText(dataSet.get(position).getBookingDate().split(" ")[0]);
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
        // The id is the row index, so it does not follow an item when the list shifts.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and all of them inflate the same layout.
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
            noTextView = (TextView) itemView.findViewById(R.id.text_viewMem);
            dateTextView = (TextView) itemView.findViewById(R.id.text_viewDate);
            slotTextView = (TextView) itemView.findViewById(R.id.text_viewSlot);
            courseTextView = (TextView) itemView.findViewById(R.id.text_viewCourse);
            text_viewbooktype = (TextView) itemView.findViewById(R.id.text_viewbooktype);

            // The listener is on the whole item view, not on a single TextView.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // The record must be in the singleton before startActivity is called. A position
                // of -1 during layout changes throws here and is caught, so nothing opens.
                DataSource.getInstance().coachingClass = dataSet.get(getAdapterPosition());
                mContext.startActivity(new Intent(mContext, UpComingDetailsActivity.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Lists a member's coaching classes and opens the sport feedback screen for the class whose
 * feedback link is tapped. Each row shows the trainer name, the date part of the booking date, the
 * slot, the booking reference and the course name from a CoachingClass. A feedback tap stores that
 * class in the DataSource singleton. It then starts SportFeedBackActivity with an Intent that
 * carries no extras.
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

public class TodaysAdapter extends RecyclerView.Adapter<TodaysAdapter.MultiSelectDialogViewHolder> {

    public List<CoachingClass> dataSet;
    private Context mContext;
    int key;

    public TodaysAdapter(List<CoachingClass> data, Context context,int key) {
        this.dataSet = data;
        this.mContext = context;
        this.key = key;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_feedback_member_item, viewGroup, false);

        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder viewHolder, int position) {
        try {
            viewHolder.nameTextView.setText(dataSet.get(position).getTrainerName());
            // Only the text before the first space is kept, which drops a time part: "D T" shows
            // "D", and a date with no space shows whole. A null date throws here, so the slot,
            // number and course views keep the holder's earlier text.
            viewHolder.dateTextView.setText(dataSet.get(position).getBookingDate().split(" ")[0]);
            viewHolder.slotTextView.setText(dataSet.get(position).getSlotName());
            // The number view shows the booking reference. It also receives taps, but onClick
            // ignores them.
            viewHolder.noTextView.setText(dataSet.get(position).getBookingRefNo());
            viewHolder.courseTextView.setText(dataSet.get(position).getCourseName());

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
        // Using the position as view type gives each row its own holder.
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTextView,noTextView,dateTextView,slotTextView,courseTextView,feedBackTextView;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);

            nameTextView = (TextView) itemView.findViewById(R.id.text_viewName);
            noTextView = (TextView) itemView.findViewById(R.id.text_viewNo);
            dateTextView = (TextView) itemView.findViewById(R.id.text_viewDate);
            slotTextView = (TextView) itemView.findViewById(R.id.text_viewSlot);
            courseTextView = (TextView) itemView.findViewById(R.id.text_viewCourse);
            feedBackTextView = itemView.findViewById(R.id.text_viewFeedBack);

            noTextView.setOnClickListener(this);
            feedBackTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    // Only the feedback view's id is matched, so taps on the number view fall
                    // through the switch.
                    case R.id.text_viewFeedBack:
                        // Set before startActivity, so the class is already in place when the
                        // feedback screen begins.
                        DataSource.getInstance().coachingClass = dataSet.get(getAdapterPosition());
                        mContext.startActivity(new Intent(mContext, SportFeedBackActivity.class));
                        break;
                }
            } catch (Throwable e) {
                // A tap on an unbound row makes get(-1) throw. The exception is printed here and
                // nothing opens.
                e.printStackTrace();
            }
        }
    }
}

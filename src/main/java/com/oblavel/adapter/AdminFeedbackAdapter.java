/*
 * Binds admin feedback records to rows showing trainer, slot, booking reference, course and date,
 * plus a label that reads "View" or "Response". A tap on that label puts the record in the
 * DataSource singleton and starts AdminFeedBackActivity, which gets the record through that shared
 * field. The key passed to the constructor is stored when the adapter is built.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.admin.AdminFeedBackActivity;
import com.oblavel.dto.AdminFeedBack;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.R;

import java.util.List;

public class AdminFeedbackAdapter extends RecyclerView.Adapter<AdminFeedbackAdapter.MultiSelectDialogViewHolder> {
    public List<AdminFeedBack> dataSet;
    private Context mContext;
    int key = 0;

    public AdminFeedbackAdapter(List<AdminFeedBack> data, Context mContext,int key) {
        this.dataSet = data;
        this.mContext = mContext;
        this.key = key;
    }

    @Override
    public AdminFeedbackAdapter.MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feedback_admin_item, parent, false);
        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder holder, int position) {
        try {
            holder.coachTextView.setText(dataSet.get(position).getTrainername());
            holder.slotTextView.setText(dataSet.get(position).getSlotName());
            holder.noTextView.setText(dataSet.get(position).getBookingRefNo());
            holder.courseTextView.setText(dataSet.get(position).getCoursename());
            // The date is shown exactly as it arrives, unlike the admin edit list, which cuts it
            // at the first space.
            holder.dateTextView.setText(dataSet.get(position).getBookingDate());
            // An empty or null manager response means none has been given yet.
            if(dataSet.get(position).getManagerResponse() == null || dataSet.get(position).getManagerResponse().isEmpty()) {
                holder.feedBackTextView.setText("Response");
            } else {
                holder.feedBackTextView.setText("View");
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public long getItemId(int position) {
        // As in the other adapters, the position acts as both the item id and the view type, so
        // every row is inflated separately.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView coachTextView;
        private TextView noTextView;
        private TextView dateTextView;
        private TextView slotTextView;
        private TextView courseTextView;
        private TextView feedBackTextView;

        MultiSelectDialogViewHolder(View view) {

            super(view);
            coachTextView = view.findViewById(R.id.text_viewCoach);
            noTextView = view.findViewById(R.id.text_viewNo);
            dateTextView = view.findViewById(R.id.text_viewDate);
            slotTextView = view.findViewById(R.id.text_viewSlot);
            courseTextView = view.findViewById(R.id.text_viewCourse);
            feedBackTextView = view.findViewById(R.id.text_viewFeedBack);
            // Both views share this listener. onClick branches on the view id, and only the
            // feedback label has a case.
            noTextView.setOnClickListener(this);
            feedBackTextView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.text_viewFeedBack:
                        // The record must be in DataSource before the activity starts, because the
                        // intent has no extras. An invalid adapter position throws here and is
                        // caught.
                        DataSource.getInstance().adminFeedBack = dataSet.get(getAdapterPosition());
                        mContext.startActivity(new Intent(mContext, AdminFeedBackActivity.class));
                        break;

                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}

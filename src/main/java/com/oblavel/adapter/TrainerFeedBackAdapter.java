/*
 * Shows a list of trainer feedback records as RecyclerView rows, one row per record in dataSet,
 * each filled with remarks, slot, booking reference, course and the date part of the booking date.
 * The list is held by reference in a public field, so outside changes show up only after the
 * adapter is notified. Tapping a row's feedback view puts that record into the DataSource
 * singleton and then starts TrainerFeedBackActivity, so the record is in place before the activity
 * opens.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.trainer.TrainerFeedBackActivity;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.TrainerFeedBack;
import com.oblavel.univercellclub.R;

import java.util.List;

public class TrainerFeedBackAdapter extends RecyclerView.Adapter<TrainerFeedBackAdapter.MultiSelectDialogViewHolder> {

    private Context mContext;
    public List<TrainerFeedBack> dataSet;
    int key;

    public TrainerFeedBackAdapter(List<TrainerFeedBack> arrayList, Context context, int i) {
        dataSet = arrayList;
        mContext = context;
        key = i;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_feedback_trainer_item, parent, false);

        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder holder, int position) {
        // Any failure, such as a null booking date, is caught and printed. Fields set before the
        // failure keep their new text, while fields after it keep whatever a reused holder last
        // showed.
        try {
            holder.remarksTextView.setText(dataSet.get(position).getMemberFeedBackRemarks());
            holder.slotTextView.setText(dataSet.get(position).getSlotName());
            holder.noTextView.setText(dataSet.get(position).getBookingRefNo());
            holder.courseTextView.setText(dataSet.get(position).getCoursename());
            // Keeps only the text before the first space, dropping any part after it; a value with
            // no space is shown whole.
            holder.dateTextView.setText(dataSet.get(position).getBookingDate().split(" ")[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * The id is simply the row index, so an item gets a new id whenever items before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type. onCreateViewHolder ignores viewType, so every type
     * inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView remarksTextView;
        private TextView noTextView;
        private TextView dateTextView;
        private TextView slotTextView;
        private TextView courseTextView;
        private TextView feedBackTextView;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            remarksTextView = (TextView) itemView.findViewById(R.id.text_viewRemarks);
            noTextView = (TextView) itemView.findViewById(R.id.text_viewNo);
            dateTextView = (TextView) itemView.findViewById(R.id.text_viewDate);
            slotTextView = (TextView) itemView.findViewById(R.id.text_viewSlot);
            courseTextView = (TextView) itemView.findViewById(R.id.text_viewCourse);
            feedBackTextView = (TextView) itemView.findViewById(R.id.text_viewFeedBack);
            // Both views send clicks to onClick, but onClick acts only on the feedback view.
            noTextView.setOnClickListener(this);
            feedBackTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == R.id.text_viewFeedBack) {
                    // getAdapterPosition can return -1 while the layout is changing. get(-1) then
                    // throws, the exception is caught here, and no activity starts.
                    DataSource.getInstance().trainerFeedBack = dataSet.get(getAdapterPosition());
                    mContext.startActivity(new Intent(mContext, TrainerFeedBackActivity.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

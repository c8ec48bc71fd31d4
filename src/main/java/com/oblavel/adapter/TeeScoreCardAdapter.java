/*
 * Lists golf booking score cards and opens a score card screen from each row's feedback link. Each
 * row shows the member name, booking date, slot, hole count and booking reference. Tapping the
 * feedback view stores the tapped ScoreCard in the DataSource singleton. It then starts
 * TeeTimeScoreCardActivity when isScore is true, or AdminTeeScoreCardActivity when it is false.
 * The Intent carries no extras.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.TeeTimeScoreCardActivity;
import com.oblavel.activity.admin.AdminTeeScoreCardActivity;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.ScoreCard;
import com.oblavel.univercellclub.R;

import java.util.List;

public class TeeScoreCardAdapter extends RecyclerView.Adapter<TeeScoreCardAdapter.MultiSelectDialogViewHolder> {

    public List<ScoreCard> dataSet;
    private Context mContext;
    int key;
    /**
     * Set by the caller and fixed for the adapter's lifetime; it chooses between the member screen
     * and the admin screen.
     */
    boolean isScore;

    public TeeScoreCardAdapter(List<ScoreCard> data, Context context,int key,boolean isScore) {
        this.dataSet = data;
        this.mContext = context;
        this.key = key;
        this.isScore = isScore;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_tee_score_item, viewGroup, false);

        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder viewHolder, int position) {
        try {
            viewHolder.nameTextView.setText(dataSet.get(position).getMemberName());
            viewHolder.dateTextView.setText(dataSet.get(position).getBookingDate());
            viewHolder.slotTextView.setText(dataSet.get(position).getSlot());
            viewHolder.noTextView.setText(dataSet.get(position).getNoofHoles());
            // The course view shows the booking reference number, not a course name.
            viewHolder.courseTextView.setText(dataSet.get(position).getBookingRefNo());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Sized straight from dataSet, which is held by reference, not copied.
        return dataSet.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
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

            // Both the number view and the feedback view get this listener, but onClick handles
            // only the feedback id.
            noTextView.setOnClickListener(this);
            feedBackTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.text_viewFeedBack:
                        if (isScore) {
                            // Clears the static gallery image and photo path fields on
                            // TeeTimeScoreCardActivity before launch, so anything they held from a
                            // previous card is reset to empty.
                            TeeTimeScoreCardActivity.galleyImage = "";
                            TeeTimeScoreCardActivity._mCurrentPhotoPath = "";
                            // scoreCard is set before startActivity, so it is already in place
                            // when the new screen starts.
                            DataSource.getInstance().scoreCard = dataSet.get(getAdapterPosition());
                            mContext.startActivity(new Intent(mContext, TeeTimeScoreCardActivity.class));
                        } else {
                            DataSource.getInstance().scoreCard = dataSet.get(getAdapterPosition());
                            mContext.startActivity(new Intent(mContext, AdminTeeScoreCardActivity.class));
                        }
                        break;
                }
            } catch (Throwable e) {
                // With no adapter position, get(-1) throws here and no screen opens.
                e.printStackTrace();
            }
        }
    }
}

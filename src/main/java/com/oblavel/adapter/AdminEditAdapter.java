/*
 * Binds a list of CoachingClass bookings to rows with edit and delete icons for the admin screens.
 * Each row shows course, slot, member, booking reference, remarks, trainer, date and booking type.
 * The edit icon puts the tapped booking in the shared DataSource singleton and then starts
 * AdminEditDetailsActivity, so the booking is handed over through that shared field and not
 * through the intent. The delete icon only shows a toast.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.admin.AdminEditDetailsActivity;
import com.oblavel.dto.CoachingClass;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.R;

import java.util.List;

public class AdminEditAdapter extends RecyclerView.Adapter<AdminEditAdapter.MultiSelectDialogViewHolder> {
    /**
     * The adapter keeps this list reference, so changes the caller makes to it appear after a
     * notify call.
     */
    public List<CoachingClass> dataSet;
    private Context mContext;


    public AdminEditAdapter(List<CoachingClass> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
    }

    @Override
    public AdminEditAdapter.MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_edit_admin_item, parent, false);
        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder holder, int position) {
        try {
            // The holder field names do not match what they show: noTextView gets the member name
            // and courseTextView gets the booking reference.
            holder.nameTextView.setText(dataSet.get(position).getCourseName());
            holder.slotTextView.setText(dataSet.get(position).getSlotName());
            holder.noTextView.setText(dataSet.get(position).getMemberName());
            holder.courseTextView.setText(dataSet.get(position).getBookingRefNo());
            holder.remarksTextView.setText(dataSet.get(position).getRemarks());
            holder.tNameTextView.setText(dataSet.get(position).getTrainerName());
            // Keeps only the text before the first space, so "A B" shows "A". A null date throws
            // here, and the booking type on the next line is then left with whatever a recycled
            // view held.
            holder.dateTextView.setText(dataSet.get(position).getBookingDate().split(" ")[0]);
            holder.text_viewbooktype.setText(dataSet.get(position).getBookingType());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Uses the position as the id, so ids move when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position and
     * every row gets its own inflated layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView nameTextView;
        private TextView noTextView;
        private TextView dateTextView;
        private TextView slotTextView;
        private TextView courseTextView;
        private TextView tNameTextView;
        private TextView remarksTextView;
        private ImageView editImageView,deleteImageView;

        private TextView text_viewbooktype;

        MultiSelectDialogViewHolder(View view) {

            super(view);
            nameTextView =  view.findViewById(R.id.text_viewName);
            noTextView = view.findViewById(R.id.text_viewMem);
            dateTextView =  view.findViewById(R.id.text_viewDate);
            slotTextView =  view.findViewById(R.id.text_viewSlot);
            courseTextView =  view.findViewById(R.id.text_viewCourse);
            tNameTextView = view.findViewById(R.id.text_viewTName);
            remarksTextView = view.findViewById(R.id.text_viewRemarks);
            editImageView = view.findViewById(R.id.image_viewEdit);
            deleteImageView = view.findViewById(R.id.image_viewDelete);
            text_viewbooktype = view.findViewById(R.id.text_viewbooktype);
            // Both icons share this one listener, and onClick tells them apart by view id.
            deleteImageView.setOnClickListener(this);
            editImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.image_viewDelete:
                       Toast.makeText(mContext, "Coming Soon",Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.image_viewEdit:
                        // The booking must be stored before startActivity, because the edit screen
                        // is given no extras. A position of -1 during a layout change makes get()
                        // throw, and the catch below then ignores the tap.
                        DataSource.getInstance().coachingClass = dataSet.get(getAdapterPosition());
                        mContext.startActivity(new Intent(mContext, AdminEditDetailsActivity.class));
                        break;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

}

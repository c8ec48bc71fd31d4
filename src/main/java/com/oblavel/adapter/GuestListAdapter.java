/*
 * Lists guests by player name and mobile number, each row with edit and delete icons. A tap on
 * either icon is first passed to an optional listener with the row's guest and position. A delete
 * tap then also removes every guest with the same mobile number from the static
 * SportsTrainingActivity.guestDtoList and refreshes the whole adapter.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.sports.SportsTrainingActivity;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.GuestDto;
import com.oblavel.univercellclub.R;

import java.util.List;

public class GuestListAdapter extends RecyclerView.Adapter<GuestListAdapter.MultiSelectDialogViewHolder> {

    public List<GuestDto> dataSet;
    private Context mContext;
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, GuestDto> onRecyclerViewItemClickListener;

    public GuestListAdapter(List<GuestDto> dataSet, Context mContext) {
        this.dataSet = dataSet;
        this.mContext = mContext;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_guest_list_item, parent, false);
        return new MultiSelectDialogViewHolder(itemView);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, GuestDto> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder holder, final int position) {
        try {
            // Prefixing an empty string turns a null player name into the text null instead of
            // failing.
            holder.nameTextView.setText("" + dataSet.get(position).getPlayerName());
            holder.numberTextView.setText(dataSet.get(position).getMobileNumber());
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
        // Returning the position as the view type gives every row its own type, so holders are
        // only reused for the same position.
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTextView;
        private TextView numberTextView;
        private ImageView deleteImageView,editImageView;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            deleteImageView = itemView.findViewById(R.id.iv_delete);
            editImageView = itemView.findViewById(R.id.iv_edit);
            nameTextView = itemView.findViewById(R.id.tv_name);
            numberTextView = itemView.findViewById(R.id.tv_number);
            deleteImageView.setOnClickListener(this);
            editImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewItemClickListener != null) {
                // The listener runs before the delete branch, for both icons, and sees the guest
                // while it is still in dataSet.
                onRecyclerViewItemClickListener.onRecyclerViewItemClick(MultiSelectDialogViewHolder.this, v, dataSet.get(getAdapterPosition()), getAdapterPosition());
            }
            if(v.getId()==R.id.iv_delete){
                try {
                    // Removal matches on mobile number rather than on position, so every guest
                    // sharing the tapped number is removed.
                    String mobileNumber = dataSet.get(getAdapterPosition()).getMobileNumber();
                    for(int i=0;i<SportsTrainingActivity.guestDtoList.size();i++){
                        if(mobileNumber.equals(SportsTrainingActivity.guestDtoList.get(i).getMobileNumber())){
                            SportsTrainingActivity.guestDtoList.remove(i);
                            // Stepping the index back after a removal makes the next pass look at
                            // the entry that shifted into this slot, so two matching guests in a
                            // row are both removed.
                            i--;
                        }
                    }

                    // The whole list is refreshed because removals can happen at any number of
                    // positions.
                    notifyDataSetChanged();

                }catch (Throwable e){
                    e.printStackTrace();
                }

            }
        }

    }

}

/*
 * Shows sport players as selectable rows and passes taps to an external listener. Each row shows
 * the player name on a background chosen from the item's isSelected flag: bg_eclub when selected,
 * bg_trans otherwise. The adapter never flips that flag itself. The listener set through
 * setOnRecyclerViewItemClickListener receives the holder, the clicked view, the item and the
 * position. It must change the item and notify the adapter before a new background can appear.
 */
package com.oblavel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.PlayersSports;
import com.oblavel.univercellclub.R;

import java.util.List;

public class SportsPlayerAdapter extends RecyclerView.Adapter<SportsPlayerAdapter.MultiSelectDialogViewHolder> {

    public List<PlayersSports> dataSet;
    /**
     * An Activity rather than a plain Context, used here only to load drawables.
     */
    private Activity mContext;
    /**
     * Stays null until it is set, and taps made before then are ignored.
     */
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, PlayersSports> onRecyclerViewItemClickListener;

    public SportsPlayerAdapter(List<PlayersSports> data, Activity context) {
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_player_trainer_booking_item, viewGroup, false);

        return new MultiSelectDialogViewHolder(view);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, PlayersSports> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder viewHolder, int position) {
        try {
            viewHolder.nameTextView.setText(dataSet.get(position).getPlayerName());
            // Both branches set a background, so a rebind after the flag changes always replaces
            // the old one.
            if (dataSet.get(position).isSelected()) {
                viewHolder.linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_eclub));
            } else {
                viewHolder.linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_trans));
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
        // Each position is its own view type, so a holder is only rebound for the row it was made
        // for.
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTextView;
        LinearLayout linearLayout;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);

            nameTextView = (TextView) itemView.findViewById(R.id.text_viewMemberName);
            linearLayout = itemView.findViewById(R.id.linear_layoutMember);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // If the row has no adapter position, dataSet.get(-1) throws before the listener
                // runs, and the catch drops the tap.
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, view, dataSet.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

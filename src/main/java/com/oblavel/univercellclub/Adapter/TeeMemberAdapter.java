/*
 * Renders CoachingTimes items as layoutseatitem cells that show the item's size. A cell is red
 * with white text when isClick is true and green with black otherwise. The row holder registers
 * itself as the click listener and forwards the holder, view, item and current position to the
 * listener installed with setOnRecyclerViewItemClickListener. Colors are only set while binding,
 * so a listener that flips isClick must have the adapter notified before the cell changes. Holder
 * creation, binding, counting and clicks each catch Throwable, print it and go on.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.CoachingTimes;
import com.oblavel.univercellclub.R;

import java.util.List;

public class TeeMemberAdapter extends RecyclerView.Adapter<TeeMemberAdapter.DuelMatchViewHolder> {

    private List<CoachingTimes> timesList;
    private Context context;
    /**
     * Null until setOnRecyclerViewItemClickListener is called; clicks made before that do nothing.
     */
    private OnRecyclerViewItemClickListener<DuelMatchViewHolder, CoachingTimes> onRecyclerViewItemClickListener;

    public TeeMemberAdapter(List<CoachingTimes> timesList, Context context) {
        this.timesList = timesList;
        this.context = context;
    }

    @NonNull
    @Override
    public DuelMatchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        try {

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutseatitem, viewGroup, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new DuelMatchViewHolder(view);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<DuelMatchViewHolder, CoachingTimes> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull DuelMatchViewHolder holder, int i) {

        try {

            CoachingTimes times = timesList.get(i);
            // The size becomes text through string concatenation, e.g. 2 shows "2".
            holder.timeTextView.setText(times.getSize() + "");

            // Both branches set both background and text color, so a reused cell is fully reset to
            // this item's state.
            if (times.isClick()) {
                holder.timeTextView.setBackgroundResource(R.drawable.bg_red);
                holder.timeTextView.setTextColor(context.getResources().getColor(R.color.white));

            } else {
                holder.timeTextView.setBackgroundResource(R.drawable.bg_green);
                holder.timeTextView.setTextColor(context.getResources().getColor(R.color.black));

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        try {
            // If the list is null the exception is caught and 0 is returned, so the list appears
            // empty.
            count = timesList.size();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count;
    }

    public class DuelMatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView timeTextView;

        DuelMatchViewHolder(View itemView) {
            super(itemView);
            try {
                timeTextView = itemView.findViewById(R.id.seats);
                // One listener per holder, set when the row is created rather than on each bind.
                itemView.setOnClickListener(this);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {

            try {
                if (onRecyclerViewItemClickListener != null) {
                    // The position is taken at click time. An unbound holder reports -1, which
                    // makes get throw, and the catch drops the click.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, v, timesList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

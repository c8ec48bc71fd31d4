/*
 * Shows a RecyclerView of seat cells, each a layoutseatitem view whose text is a Times item's
 * size. A cell is red with white text when the item is marked clicked and green with black text
 * otherwise. Clicks go through DuelMatchViewHolder.onClick to the listener set with
 * setOnRecyclerViewItemClickListener, which receives the holder, the clicked view, the Times item
 * and its position. Colors are only set during binding, so a listener that changes an item's state
 * must notify the adapter before the cell changes. Holder creation, binding, counting and clicks
 * each catch Throwable, print the trace and go on.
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
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.tabebook.Times;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.DuelMatchViewHolder> {

    private List<Times> timesList;
    private Context context;
    /**
     * Stays null until the setter is called; while it is null, clicks are ignored.
     */
    private OnRecyclerViewItemClickListener<DuelMatchViewHolder, Times> onRecyclerViewItemClickListener;

    public MemberListAdapter(List<Times> timesList, Context context) {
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

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<DuelMatchViewHolder, Times> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DuelMatchViewHolder holder, int i) {

        try {

            Times times = timesList.get(i);
            // Appending "" turns the size into text, e.g. 4 becomes "4".
            holder.timeTextView.setText(times.getSize() + "");

            // Both branches set background and text color, so a recycled holder never keeps the
            // other state's colors.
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
            // A null list makes size() throw; the catch then leaves the count at 0, so nothing is
            // shown.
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

                // The holder itself is the click listener for the whole row, set once at creation
                // rather than on every bind.
                itemView.setOnClickListener(this);

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {

            try {
                if (onRecyclerViewItemClickListener != null) {
                    // getAdapterPosition is read at click time, so it reflects the item's current
                    // place. If the holder is not bound it is -1, the get throws and the catch
                    // drops the click.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, v, timesList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
}

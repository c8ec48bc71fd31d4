/*
 * Shows golf holes as selectable items in a RecyclerView. An item's hole number is drawn with the
 * bg1 style and white text when its isClick flag is set, and with bg2 and black text otherwise.
 * Selection state lives in the Golf_holes items, so a caller changes it there and notifies the
 * adapter to redraw. Taps go to an optional OnRecyclerViewItemClickListener set after
 * construction. The inflation, binding, counting and click steps are each wrapped in a catch of
 * Throwable that only prints the stack trace.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.Golf_holes;
import com.oblavel.univercellclub.R;

import java.util.List;
import java.util.Objects;

public class GolfHoleListAdapter extends RecyclerView.Adapter<GolfHoleListAdapter.DuelMatchViewHolder> {

    private Context context;
    private List<Golf_holes> timesList;
    /**
     * Optional. While it is null, taps do nothing.
     */
    private OnRecyclerViewItemClickListener<DuelMatchViewHolder, Golf_holes>
            onRecyclerViewItemClickListener;

    public GolfHoleListAdapter(List<Golf_holes> timesList, Context context) {
        this.timesList = timesList;
        this.context = context;
    }

    @Override
    public GolfHoleListAdapter.DuelMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        try {

            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_1, parent, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new DuelMatchViewHolder(itemView);
    }

    public void setOnRecyclerViewItemClickListener(
            OnRecyclerViewItemClickListener<DuelMatchViewHolder, Golf_holes> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(GolfHoleListAdapter.DuelMatchViewHolder holder, int position) {
        try {
            Golf_holes match = timesList.get(position);
            holder.timeTextView.setText(match.getHoleNo());
            // Both branches set background and text color, so a recycled holder never keeps the
            // previous item's look.
            if (match.isClick()) {

                holder.timeTextView.setBackgroundResource(R.drawable.bg1);
                holder.timeTextView.setTextColor(context.getResources().getColor(R.color.white));
                Objects.toString(holder.timeTextView.getText());


            } else {
                holder.timeTextView.setBackgroundResource(R.drawable.bg2);
                holder.timeTextView.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // If timesList is null, size() throws, the catch logs it and 0 is returned, so the list
        // shows empty.
        int i = 0;
        try {
            return timesList.size();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return i;
    }

    public class DuelMatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView timeTextView;

        DuelMatchViewHolder(View itemView) {
            super(itemView);
            try {

                timeTextView = itemView.findViewById(R.id.seats);
                itemView.setOnClickListener(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition returns NO_POSITION (-1) once the holder is detached, so the
                // list lookup throws and the catch drops the tap. Otherwise the listener gets the
                // holder, the tapped view, the item and its position.
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(
                            this, view, timesList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows a list of Times in a RecyclerView as single text rows: bg1 with white text when the item's
 * isClick flag is set, bg2 with black text otherwise. Row taps go from each view holder to the
 * listener set through setOnRecyclerViewItemClickListener, with the holder, the view, the item and
 * its current adapter position. Unlike TeeTimeListAdapter, binding here only styles the row and
 * sends the selection nowhere.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.tabebook.Times;

import java.util.List;

public class TimeListAdapter extends RecyclerView.Adapter<TimeListAdapter.DuelMatchViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so changes made to it show here after a notify call.
     */
    private List<Times> timesList;
    private OnRecyclerViewItemClickListener<TimeListAdapter.DuelMatchViewHolder,Times> onRecyclerViewItemClickListener;

    public TimeListAdapter(List<Times> timesList, Context context) {
        this.timesList = timesList;
        this.context = context;
    }

    @Override
    public DuelMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.layout_1, parent, false);
        } catch (Throwable e) {
            // A failure while inflating is only printed, and the holder constructor then gets a
            // null view.
            e.printStackTrace();
        }
        return new DuelMatchViewHolder(view);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<TimeListAdapter.DuelMatchViewHolder, Times> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(TimeListAdapter.DuelMatchViewHolder holder, int position) {
        try {
            Times times = timesList.get(position);
            holder.timeTextView.setText(times.getTime());
            // Every bind sets both the background and the text color, so a recycled holder never
            // keeps the previous row's look.
            if (times.isClick()) {
                holder.timeTextView.setBackgroundResource(R.drawable.bg1);
                holder.timeTextView.setTextColor(context.getResources().getColor(R.color.white));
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
        try {
            return timesList.size();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only when size() throws, for example on a null list, which then shows as empty.
        return 0;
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
        public void onClick(View v) {
            try {
                if (onRecyclerViewItemClickListener != null) {
                    // The position is read when the tap happens, so the item matches the row as it
                    // stands now; a holder with no position makes get throw, and the catch drops
                    // the click.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(DuelMatchViewHolder.this, v, timesList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

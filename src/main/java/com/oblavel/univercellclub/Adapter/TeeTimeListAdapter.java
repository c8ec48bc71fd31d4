/*
 * Shows a list of Times in a RecyclerView as tappable text rows, each styled by the item's isClick
 * flag. Taps go from each view holder to the listener set through
 * setOnRecyclerViewItemClickListener, which gets the holder, the tapped view, the item and its
 * adapter position. Binding a row whose flag is set also sends that row's time text to the
 * Golfdata object given at construction, so that object hears of the selected time each time such
 * a row is bound.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.Golfdata;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.tabebook.Times;

import java.util.List;

public class TeeTimeListAdapter extends RecyclerView.Adapter<TeeTimeListAdapter.DuelMatchViewHolder> {

    private Context context;
    private List<Times> timesList;
    private OnRecyclerViewItemClickListener<DuelMatchViewHolder,Times> onRecyclerViewItemClickListener;
    /**
     * Supplied by the caller; it receives the time of every selected row during binding.
     */
    private Golfdata mygolfdate;

    public TeeTimeListAdapter(List<Times> timesList, Context context, Golfdata mygolfdate) {
        this.timesList = timesList;
        this.context = context;
        this.mygolfdate = mygolfdate;
    }

    @Override
    public TeeTimeListAdapter.DuelMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.layout_1, parent, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new TeeTimeListAdapter.DuelMatchViewHolder(view);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<DuelMatchViewHolder, Times> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(TeeTimeListAdapter.DuelMatchViewHolder holder, int position) {
        try {
            Times times = timesList.get(position);
            holder.timeTextView.setText(times.getTime());
            // Selected rows get bg1 with white text and the rest get bg2 with black text, so a
            // rebind after the flag changes restyles the row.
            if (times.isClick()) {
                holder.timeTextView.setBackgroundResource(R.drawable.bg1);
                holder.timeTextView.setTextColor(context.getResources().getColor(R.color.white));
                // The time is read back from the text view just set from times.getTime() and sent
                // with the tag "time". Binding repeats on scrolling and on notify calls, so the
                // same time can be sent more than once.
                String time=holder.timeTextView.getText()+"";

                mygolfdate.monicamydata(time,"time");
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
        // Reached only when size() throws, for example on a null list, so the list then shows as
        // empty.
        return 0;
    }


    public class DuelMatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView timeTextView;

        DuelMatchViewHolder(View itemView) {
            super(itemView);
            try {
                // Binds to the text view with id seats in layout_1, the layout both time adapters
                // inflate.
                timeTextView = itemView.findViewById(R.id.seats);
                itemView.setOnClickListener(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // getAdapterPosition is read at click time, not bind time, so the item passed is
                // the one now at that position. If the holder has no position, get throws and the
                // catch drops the click.
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(DuelMatchViewHolder.this, v, timesList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

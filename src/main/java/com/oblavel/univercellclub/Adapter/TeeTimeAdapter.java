/*
 * Shows CoachingTimes slots as layout_1 cells labelled with a start-end time in hours and minutes.
 * Clicked slots use bg1 with white text and the others use bg2 with black text. Clicks on a cell
 * reach the listener from setOnRecyclerViewItemClickListener with the holder, view, slot and
 * current position. Holder creation, binding, counting and clicks each catch Throwable and print
 * it.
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

public class TeeTimeAdapter extends RecyclerView.Adapter<TeeTimeAdapter.DuelMatchViewHolder> {

    private List<CoachingTimes> timesList;
    private Context context;
    private OnRecyclerViewItemClickListener<DuelMatchViewHolder, CoachingTimes> onRecyclerViewItemClickListener;

    public TeeTimeAdapter(List<CoachingTimes> timesList, Context context) {
        this.timesList = timesList;
        this.context = context;
    }

    @NonNull
    @Override
    public DuelMatchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        try {

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_1, viewGroup, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new DuelMatchViewHolder(view);
    }

    /**
     * Until this is called the listener is null and taps are ignored.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<DuelMatchViewHolder, CoachingTimes> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DuelMatchViewHolder holder, int i) {

        try {

            CoachingTimes times = timesList.get(i);

            // Colors are set before the text, so if building the label below throws, the cell
            // already has this slot's colors but may keep a recycled cell's old label.
            if (times.isClick()) {
                holder.timeTextView.setBackgroundResource(R.drawable.bg1);
                holder.timeTextView.setTextColor(context.getResources().getColor(R.color.white));

            } else {
                holder.timeTextView.setBackgroundResource(R.drawable.bg2);
                holder.timeTextView.setTextColor(context.getResources().getColor(R.color.black));

            }
            // Each time is split on ":" and only its first two parts are kept, e.g. start
            // "09:30:00" and end "10:30:00" give "09:30-10:30". A time without a ":" has no part
            // [1] and throws, and a null time throws too.
            holder.timeTextView.setText(times.getsTime().split(":")[0]+":"+times.getsTime().split(":")[1]+"-"+times.geteTime().split(":")[0]+":"+times.geteTime().split(":")[1]);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        try {
            // A null list makes size() throw; the catch keeps the count at 0.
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

                // The holder registers itself as the row's click listener once, at creation.
                itemView.setOnClickListener(this);

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {

            try {
                if (onRecyclerViewItemClickListener != null) {
                    // The position is read at tap time. An unbound holder reports -1, so get
                    // throws and the catch drops the tap.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, v, timesList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
}

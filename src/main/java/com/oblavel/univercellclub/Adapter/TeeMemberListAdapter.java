/*
 * Shows Times items as layoutseatitem cells with each item's size, red for clicked items and green
 * otherwise, and also reports clicked items to a Golfdata object. On each bind the static mypos is
 * cleared. For a clicked item it is then set to the cell's text and passed with the tag "member"
 * to the Golfdata given to the constructor. Binding runs again on scroll and on notify, so the
 * same selection can be reported more than once. Row clicks go to the listener set by
 * setOnRecyclerViewItemClickListener with the holder, view, item and position.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.Golfdata;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.tabebook.Times;

import java.util.List;

public class TeeMemberListAdapter extends RecyclerView.Adapter<TeeMemberListAdapter.DuelMatchViewHolder> {

    private List<Times> timesList;
    private Context context;
    private Golfdata mygolfdate;
    private OnRecyclerViewItemClickListener<DuelMatchViewHolder, Times> onRecyclerViewItemClickListener;
    /**
     * Static, so it is shared by every instance of this adapter. It holds the text of the last
     * bound item if that item was clicked, and "" after any other bind.
     */
    public static String mypos="";

    public TeeMemberListAdapter(List<Times> timesList, Context context, Golfdata mygolfdata) {
        this.timesList = timesList;
        this.context = context;
        this.mygolfdate = mygolfdata;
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
            // Clearing first means an unclicked bind leaves mypos empty, so the field only tracks
            // the most recently bound cell.
            mypos = "";
            Times times = timesList.get(i);
            holder.timeTextView.setText(times.getSize() + "");

            if (times.isClick()) {
                holder.timeTextView.setBackgroundResource(R.drawable.bg_red);
                holder.timeTextView.setTextColor(context.getResources().getColor(R.color.white));
                // pass the selected member slot on to the golf data holder
                mypos=holder.timeTextView.getText()+"";
                // A null mygolfdate or any failure in monicamydata is caught by this inner catch,
                // so the cell still keeps its red colors.
                try{
                    getText(mypos);
                   mygolfdate.monicamydata(mypos,"member");

                }
                catch (Throwable throwable){
                    throwable.printStackTrace();
                }

            } else {
                // For unclicked items nothing is reported to the Golfdata object.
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
            // A null list gives a count of 0 through the catch.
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

                // The holder is the row's click listener, registered once at creation.
                itemView.setOnClickListener(this);

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {

            try {
                if (onRecyclerViewItemClickListener != null) {
                    // The position is read when tapped. An unbound holder reports -1, which makes
                    // get throw, and the click is dropped.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, v, timesList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Returns its argument unchanged and reads no adapter state.
     */
    public static String getText(String myPos) {
        return myPos;
    }
}

/*
 * Lists booked sport team slots and opens the attendance screen for the tapped one. Each row shows
 * the season, slot and team names from a SportBooked item. A tap stamps that item with the
 * adapter's date and stores it in the DataSource singleton. It then starts
 * SportMarkAttendanceActivity with an Intent that carries no extras, so the item travels only
 * through that shared field.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.trainer.SportMarkAttendanceActivity;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.SportBooked;
import com.oblavel.univercellclub.R;

import java.util.List;

public class SportsBookedTeamsAdapter extends RecyclerView.Adapter<SportsBookedTeamsAdapter.MultiSelectDialogViewHolder> {

    /**
     * Held by reference, not copied, so whoever changes this list must also notify the adapter;
     * getItemCount reads its size directly.
     */
    public List<SportBooked> dataSet;
    private Context mContext;
    /**
     * Written onto whichever item is tapped; it is the same value for every row of this adapter.
     */
    private String date;

    public SportsBookedTeamsAdapter(List<SportBooked> data, Context context, String date) {
        this.dataSet = data;
        this.mContext = context;
        this.date = date;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_sport_teams_booked_item, viewGroup, false);

        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder viewHolder, int position) {
        // Any exception is printed and swallowed. Fields set before the failure stay, and later
        // ones keep whatever the holder showed before.
        try {
            viewHolder.seasonTextView.setText(dataSet.get(position).getSeasonName());
            viewHolder.slotTextView.setText(dataSet.get(position).getSlotName());
            viewHolder.teamTextView.setText(dataSet.get(position).getTeamName());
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
        // Returning the position makes every row its own view type, so a holder is only ever
        // rebound at the position it was created for.
        return position;
    }

    class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView seasonTextView, teamTextView, slotTextView;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);

            seasonTextView = (TextView) itemView.findViewById(R.id.text_viewSeason);
            teamTextView = (TextView) itemView.findViewById(R.id.text_viewTeam);
            slotTextView = (TextView) itemView.findViewById(R.id.text_viewSlot);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                DataSource dataSource = DataSource.getInstance();
                // getAdapterPosition is -1 while the row is not bound. get(-1) then throws, the
                // catch swallows it, and no screen opens.
                SportBooked sportBooked = dataSet.get(getAdapterPosition());
                // Mutates the shared list item itself, so the date stays on it after the
                // attendance screen is left.
                sportBooked.setDate(date);
                dataSource.sportBooked = sportBooked;
                mContext.startActivity(new Intent(mContext, SportMarkAttendanceActivity.class));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows each player's attendance as a name and a Present or Absent label. Only the status label is
 * clickable. Its taps go, with the player's record and position, to the listener set through
 * setOnRecyclerViewItemClickListener, and the adapter itself changes no data.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.SportPlayerAttendance;
import com.oblavel.univercellclub.R;

import java.util.List;

public class SportMarkAttendanceAdapter extends RecyclerView.Adapter<SportMarkAttendanceAdapter.MultiSelectDialogViewHolder> {
    private List<SportPlayerAttendance> sportPlayerAttendanceList;
    private Context mContext;
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, SportPlayerAttendance> onRecyclerViewItemClickListener;

    public SportMarkAttendanceAdapter(List<SportPlayerAttendance> sportPlayerAttendanceList, Context mContext) {
        this.sportPlayerAttendanceList = sportPlayerAttendanceList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_sport_mark_attendance_item, parent, false);
        return new MultiSelectDialogViewHolder(itemLayoutView);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, SportPlayerAttendance> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MultiSelectDialogViewHolder holder, int position) {

        holder.nameTextView.setText(sportPlayerAttendanceList.get(position).getPlayerName());
        // The check ignores case, so "p" or "P" reads Present and any other code, such as "a",
        // reads Absent.
        if (sportPlayerAttendanceList.get(position).getAttendanceType().equalsIgnoreCase("p")) {
            holder.statusTextView.setText("Present");
        } else {
            holder.statusTextView.setText("Absent");
        }
    }

    @Override
    public int getItemCount() {
        return sportPlayerAttendanceList.size();
    }

    /**
     * Ids are just positions, so an id belongs to a slot in the list, not to a player.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Every position is its own view type, so a holder is only rebound to the row it was created
     * for.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private TextView nameTextView, statusTextView;

        MultiSelectDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.text_viewName);
            statusTextView = itemView.findViewById(R.id.text_viewStatus);

            // Only the status label is given the listener, so taps elsewhere on the row do
            // nothing.
            statusTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The id check passes for every click, since only the status label is registered; with
            // no listener set, the tap is ignored.
            if (view.getId() == R.id.text_viewStatus) {
                try {
                    if (onRecyclerViewItemClickListener != null) {
                        onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, view, sportPlayerAttendanceList.get(getAdapterPosition()), getAdapterPosition());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

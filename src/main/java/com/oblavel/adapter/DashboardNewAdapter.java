/*
 * Shows a list of DashboardDto entries as tiles, each with a title, an image drawable and a
 * background color taken from resource ids on the entry. RecyclerView calls onCreateViewHolder to
 * inflate a tile and onBindViewHolder to fill it from the list at that position. A tap anywhere on
 * a tile is passed, with the tile's entry and position, to a listener that callers attach through
 * setOnRecyclerViewItemClickListener. The list is held by reference, so callers that change it
 * must notify the adapter themselves.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.DashboardDto;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.univercellclub.R;

import java.util.List;

public class DashboardNewAdapter extends RecyclerView.Adapter<DashboardNewAdapter.MyViewHolder> {


    private Context context;
    private List<DashboardDto> stringList;
    /**
     * Stays null until a caller sets it, and tile taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener<MyViewHolder, DashboardDto> onRecyclerViewItemClickListener;

    public DashboardNewAdapter(List<DashboardDto> stringList, Context context) {
        try {
            this.stringList = stringList;
            this.context = context;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        try {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_dashboard_view_item, parent, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new DashboardNewAdapter.MyViewHolder(v);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MyViewHolder, DashboardDto> listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        try {
            final DashboardDto data = stringList.get(i);
            viewHolder.titleTextView.setText(data.getTitle());
            viewHolder.imageView.setImageResource(data.getImage());
            // The entry's color is a color resource id, so it is first resolved to an actual color
            // through the adapter's context and then applied.
            viewHolder.relative.setBackgroundColor(context.getResources().getColor(data.getColor()));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        try {
            // A null list makes size throw, which is caught, so the method falls through to a
            // count of zero.
            return stringList.size();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView titleTextView;
        RelativeLayout relative;

        MyViewHolder(View itemView) {
            super(itemView);
            try {
                imageView = itemView.findViewById(R.id.iv_image);
                titleTextView = itemView.findViewById(R.id.tv_title);
                relative = itemView.findViewById(R.id.relative);
                itemView.setOnClickListener(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                if (onRecyclerViewItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the entry passed matches the
                    // row's current place in the list rather than the place it was bound at.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(MyViewHolder.this, v, stringList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}

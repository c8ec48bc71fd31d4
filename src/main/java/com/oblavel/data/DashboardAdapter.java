/*
 * Shows a list of Dashboard entries in a RecyclerView, one row per entry, each row inflated from
 * layout_dashboard_item with a title text and an image. onCreateViewHolder inflates a row, and
 * MyViewHolder finds its two views and registers itself as the row's click handler;
 * onBindViewHolder then fills those views from the entry at the row's position. MyViewHolder is an
 * inner class, so its click handler reads the adapter's list and listener directly, and a listener
 * set at any time applies from the next click. Each method catches Throwable and prints it rather
 * than letting the failure reach RecyclerView.
 */
package com.oblavel.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.R;

import java.util.List;

/**
 * Dashboard module for the app adapter
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so the caller's later changes show only after RecyclerView is
     * told to refresh.
     */
    private List<Dashboard> dashboardList;
    private Context context;
    /**
     * Null until setOnRecyclerViewItemClickListener is called; while it is null, clicks do
     * nothing.
     */
    private OnRecyclerViewItemClickListener<MyViewHolder, Dashboard> onRecyclerViewItemClickListener;

    public DashboardAdapter(List<Dashboard> dashboardList, Context context) {
        this.dashboardList = dashboardList;
        this.context = context;

    }

    @NonNull
    @Override
    public DashboardAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            // Passing parent with attachToRoot false gives the row layout params from the
            // RecyclerView while leaving the attaching to RecyclerView itself.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_item, parent, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new MyViewHolder(itemView);
    }

    /**
     * sets listener for item click in this adapter
     *
     * @param onRecyclerViewItemClickListener is a onClick listener
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MyViewHolder, Dashboard> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardAdapter.MyViewHolder holder, int position) {
        try {
            Dashboard dashboard = dashboardList.get(position);
            holder.titleTextView.setText(dashboard.getTitle());
            // getImage supplies a drawable resource id. If this line throws after the title was
            // set, a recycled row shows the new title next to its previous image.
            holder.dashboardImageView.setImageDrawable(context.getResources().getDrawable(dashboard.getImage()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws inside the try, so the method falls through to 0 and no rows are
        // shown.
        try {
            return dashboardList.size();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Holder for this adapter .All the widgets control types to be cast here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTextView;
        ImageView dashboardImageView;


        MyViewHolder(View view) {
            super(view);
            try {
                // Registering the click handler once per holder, rather than on each bind, means
                // one listener per row; the item is found by position only when a click happens.
                view.setOnClickListener(this);
                titleTextView = view.findViewById(R.id.text_viewName);
                dashboardImageView = view.findViewById(R.id.image_viewPic);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            // Get the item at the clicked position.
            try {
                // The position is read at click time rather than bind time, so the item matches
                // the row even after earlier rows moved. A position of -1, for a row no longer in
                // the adapter, makes get throw, and the catch drops the click.
                Dashboard mClickedDashboard = dashboardList.get(getAdapterPosition());
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, view, dashboardList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                try {
                    e.printStackTrace();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}

/*
 * Shows dashboard tiles built from local DashboardDto items, each with a title, a drawable
 * resource and a colour resource. A tap on a tile is passed to the click listener, if one is set,
 * with the holder, the tapped view, the item and its adapter position. The listener is set after
 * the adapter is built and is read when a tap happens, so it can be set or replaced at any time.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.DashboardDto;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.univercellclub.R;

import java.util.List;

public class DashBoardDependentAdapter extends RecyclerView.Adapter<DashBoardDependentAdapter.MyViewHolder> {


    private List<DashboardDto> stringList;
    private Context context;
    private OnRecyclerViewItemClickListener<DashBoardDependentAdapter.MyViewHolder, DashboardDto> onRecyclerViewItemClickListener;
    public DashBoardDependentAdapter(List<DashboardDto> stringList, Context context) {
        this.stringList = stringList;
        this.context = context;
    }

    @Override
    public DashBoardDependentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // If inflation fails, view stays null and is still passed to the holder.
            // RecyclerView.ViewHolder rejects a null item view with an exception.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dependent_dashboard_item, parent, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return new DashBoardDependentAdapter.MyViewHolder(view);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<DashBoardDependentAdapter.MyViewHolder, DashboardDto> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(DashBoardDependentAdapter.MyViewHolder myViewHolder, int position) {
        try {
            DashboardDto data = stringList.get(position);
            myViewHolder.titleTextView.setText(data.getTitle());
            // getImage() must be a drawable resource id, and getColor() on the next line must be a
            // colour resource id, since both are looked up in the app's resources.
            myViewHolder.imageView.setImageResource(data.getImage());
            myViewHolder.relative.setBackgroundColor(context.getResources().getColor(data.getColor()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list makes this throw, the error is logged, and zero is returned so the list
            // shows no tiles.
            return stringList.size();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView imageView;
        TextView titleTextView;
       RelativeLayout relative;

        MyViewHolder(View itemView) {
            super(itemView);
            try{
            imageView = itemView.findViewById(R.id.iv_image);
            titleTextView = itemView.findViewById(R.id.tv_title);
            relative = itemView.findViewById(R.id.relative);
            // The whole tile is clickable, not just the image or the title.
            itemView.setOnClickListener(this);
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }

        @Override
        public void onClick(View view) {
            try {
                // With no listener set, taps are ignored without error.
                if (onRecyclerViewItemClickListener != null) {
                    // getAdapterPosition is read twice, and a stale position of -1 makes get()
                    // throw into the catch below.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, view, stringList.get(getAdapterPosition()), getAdapterPosition());
                }

            } catch (Throwable t) {
                try {
                    t.printStackTrace();
                } catch (Throwable t1) {
                    t1.printStackTrace();
                }
            }
        }


    }

}

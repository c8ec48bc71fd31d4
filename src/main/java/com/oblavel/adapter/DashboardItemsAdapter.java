/*
 * Shows dashboard modules described by DashboardItems, each with a name, an image URL and a colour
 * string. Picasso loads each image asynchronously, and the tile background comes from parsing the
 * colour text. A tap on a tile is passed to the optional click listener with the holder, the view,
 * the item and its position.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.DashboardItems;
import com.oblavel.univercellclub.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DashboardItemsAdapter extends RecyclerView.Adapter<DashboardItemsAdapter.MyViewHolder> {

    private List<DashboardItems> stringList;
    private Context context;
    /**
     * Stays null until setOnRecyclerViewItemClickListener is called, and onClick checks it on
     * every tap.
     */
    private OnRecyclerViewItemClickListener<MyViewHolder, DashboardItems> onRecyclerViewItemClickListener;

    public DashboardItemsAdapter(List<DashboardItems> stringList, Context context) {
        this.stringList = stringList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // A failed inflation leaves view null, and the holder constructor then throws because
            // RecyclerView.ViewHolder does not accept a null item view.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_view_item, parent, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return new MyViewHolder(view);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MyViewHolder, DashboardItems> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(DashboardItemsAdapter.MyViewHolder myViewHolder, int position) {
        try {
            DashboardItems data = stringList.get(position);
            myViewHolder.titleTextView.setText(data.getModuleName());
            // Picasso fills the image later, on its own thread. The image is requested before the
            // colour is parsed, so a bad colour string does not stop the image from loading.
            Picasso.get().load(data.getModuleImage()).into(myViewHolder.imageView);
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known colour name, so "#FF0000"
            // gives red. Any other text throws IllegalArgumentException, the catch logs it, and
            // the recycled view keeps its previous background.
            myViewHolder.relative.setBackgroundColor(Color.parseColor(data.getModuleColor()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list is caught and reported as zero items.
            return stringList.size();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView titleTextView;
        RelativeLayout relative;

        MyViewHolder(View itemView) {
            super(itemView);
            try{
            imageView = itemView.findViewById(R.id.iv_image);
            titleTextView = itemView.findViewById(R.id.tv_title);
            relative = itemView.findViewById(R.id.relative);
            itemView.setOnClickListener(this);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            try {
                // The listener gets the holder and the item, so it can act on the tapped module
                // without reading the list itself.
                if (onRecyclerViewItemClickListener != null) {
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

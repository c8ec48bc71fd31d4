/*
 * Binds a list of GalleryData items to RecyclerView rows built from gallery_list, each showing the
 * item's name and a remote image loaded by Picasso. Taps on a row's party layout go to the
 * OnItemClickListener given at construction, along with the row position, so the caller decides
 * what a tap does. The adapter keeps a reference to the caller's list, so changes to it appear
 * only after the caller notifies the adapter.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.Models.GalleryData;
import com.oblavel.univercellclub.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryAdpater extends RecyclerView.Adapter<GalleryAdpater.MyViewHolder> {

    private final OnItemClickListener mOnItemClickListener;
    public Context context;

    public ArrayList<GalleryData> mDataset;

    public GalleryAdpater(Context context, ArrayList<GalleryData> dataset, OnItemClickListener listener) {
        this.context = context;
        mDataset = dataset;
        mOnItemClickListener = listener;
    }

    /**
     * Callback for row taps. It receives the tapped view and the position the row had when it was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View item, int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView partyName;
        LinearLayout partyLayout;
        ImageView hallImage;

        public MyViewHolder(View v) {
            super(v);

            partyName = v.findViewById(R.id.party_name);
            partyLayout = v.findViewById(R.id.party_layout);
            hallImage = v.findViewById(R.id.hall_image);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.gallery_list, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Concatenating "" makes a null name show as "null".
        holder.partyName.setText("" + mDataset.get(position).getImageName());
        try {
            // Picasso loads the image from a fixed base path plus the item's getImageUrl and
            // scales it to 540 by 600 pixels. An OutOfMemoryError here is only logged, so binding
            // continues and the click handler below is still set.
            Picasso.get().load("http://203.0.113.10/app/images/gallery/"+mDataset.get(position).getImageUrl()).resize(540, 600).into(holder.hallImage);

        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        }

        holder.partyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


}

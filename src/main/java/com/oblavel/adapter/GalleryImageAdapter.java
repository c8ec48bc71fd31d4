/*
 * Shows a list of local image files from GalleryImage entries and marks the ones that are
 * selected. Each bind dims a selected image and shows its overlay icon in place of the loader
 * icon, then loads the file through Glide. A tap on a tile is forwarded, with the entry and its
 * current position, to a listener set through setOnRecyclerViewItemClickListener.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.GalleryImage;
import com.oblavel.univercellclub.R;

import java.util.List;

public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.DuelMatchViewHolder> {


    private Context context;
    private List<GalleryImage> galleryImageList;
    private OnRecyclerViewItemClickListener<DuelMatchViewHolder, GalleryImage> onRecyclerViewItemClickListener;

    public GalleryImageAdapter(List<GalleryImage> galleryImageList, Context context) {
        try {
            this.galleryImageList = galleryImageList;
            this.context = context;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public DuelMatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        try {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_gallery_image_item, parent, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new GalleryImageAdapter.DuelMatchViewHolder(v);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<DuelMatchViewHolder, GalleryImage> listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DuelMatchViewHolder viewHolder, int i) {
        try {
            // Both branches set all three views, because a recycled holder may still carry the
            // state of a previously bound entry.
            if (galleryImageList.get(i).isSelected()) {
                // Selected images are drawn at 30 percent opacity, with imageView1 shown and the
                // loader icon hidden.
                viewHolder.imageView.setAlpha(.3f);
                viewHolder.imageView1.setVisibility(View.VISIBLE);
                viewHolder.loaderImageView.setVisibility(View.GONE);
            } else {
                viewHolder.imageView.setAlpha(1f);
                viewHolder.imageView1.setVisibility(View.GONE);
                viewHolder.loaderImageView.setVisibility(View.VISIBLE);
            }
            Glide.with(context).load("file://" + galleryImageList.get(i).getImagePath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.imageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        try {
            // A null list throws here, and the catch falls through to zero items.
            return galleryImageList.size();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public class DuelMatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * imageView holds the picture, while imageView1 and loaderImageView are shown or hidden by
         * the bind depending on selection.
         */
        ImageView imageView, imageView1, loaderImageView;

        DuelMatchViewHolder(View itemView) {
            super(itemView);
            try {
                imageView = itemView.findViewById(R.id.iv_image);
                imageView1 = itemView.findViewById(R.id.imageView1);
                loaderImageView = itemView.findViewById(R.id.iv_loader);
                itemView.setOnClickListener(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            try {
                if (onRecyclerViewItemClickListener != null) {
                    // The position is read at click time, so the entry matches the tile's current
                    // place in the list.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(DuelMatchViewHolder.this, v, galleryImageList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Shows social media modules as a tappable list. Each row shows the module name, coloured by its
 * type, and an image that Picasso loads. Callers can swap the list shown with filterList, and row
 * taps go to the listener set through setOnRecyclerViewItemClickListener.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.data.SocialMedia;
import com.oblavel.univercellclub.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.MultiSelectDialogViewHolder> {
    public List<SocialMedia> itemCartDtoList;
    private Context mContext;
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, SocialMedia> onRecyclerViewItemClickListener;

    public SocialMediaAdapter(List<SocialMedia> itemCartDtoList, Context mContext) {
        this.itemCartDtoList = itemCartDtoList;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference and redraws every row; from then on getItemCount, binding and
     * clicks all read the list passed in.
     */
    public void filterList(List<SocialMedia> filterdNames) {
        this.itemCartDtoList = filterdNames;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, SocialMedia> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @NonNull
    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_socail_media_item, parent, false);
        return new MultiSelectDialogViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiSelectDialogViewHolder holder, int position) {

        try {
            holder.moduleTextView.setText(itemCartDtoList.get(position).getModule());
            // Picasso loads the image in the background and puts it into the row's ImageView when
            // ready.
            Picasso.get().load(itemCartDtoList.get(position).getModuleImage()).into(holder.moduleImageView);

            // The match ignores case: "Instagram" gets the instagram colour, "Events" gets the
            // events colour, and any other module name falls back to the facebook colour.
            if (itemCartDtoList.get(position).getModule().toLowerCase().equals("instagram")){
                holder.moduleTextView.setTextColor(mContext.getResources().getColor(R.color.instagram));
            }else if (itemCartDtoList.get(position).getModule().toLowerCase().equals("events")){
                holder.moduleTextView.setTextColor(mContext.getResources().getColor(R.color.events));
            }else {
                holder.moduleTextView.setTextColor(mContext.getResources().getColor(R.color.facebook));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemCartDtoList.size();
    }

    /**
     * Ids are just positions, so an id belongs to a slot, not to a module.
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
        private TextView moduleTextView;
        ImageView moduleImageView;

        MultiSelectDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            moduleTextView = itemView.findViewById(R.id.tv_module);
            moduleImageView = itemView.findViewById(R.id.iv_module);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            try {
                // With no listener set a tap does nothing; otherwise the listener receives the
                // holder, the tapped view, the item and its position.
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, view, itemCartDtoList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

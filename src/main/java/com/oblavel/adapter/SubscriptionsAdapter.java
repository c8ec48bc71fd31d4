/*
 * Lists subscriptions as rows of name and subscription text and passes whole-row taps to an
 * optional listener. The listener receives the holder, the clicked view, the SubscriptionsDto and
 * the position. With no listener set, taps do nothing. Errors in binding and clicking are printed
 * and swallowed rather than thrown.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.SubscriptionsDto;
import com.oblavel.univercellclub.R;

import java.util.List;

public class SubscriptionsAdapter extends RecyclerView.Adapter<SubscriptionsAdapter.MultiSelectDialogViewHolder> {

    /**
     * Held by reference. After changing it, the owner must notify the adapter, because
     * getItemCount reads its size directly.
     */
    public List<SubscriptionsDto> dataSet;
    private Context mContext;
    /**
     * Typed on this adapter's holder and item type, so callers receive the holder and the
     * SubscriptionsDto without casts.
     */
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, SubscriptionsDto> onRecyclerViewItemClickListener;

    public SubscriptionsAdapter(List<SubscriptionsDto> data, Context context) {
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_subscriptions_item, viewGroup, false);

        return new MultiSelectDialogViewHolder(view);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, SubscriptionsDto> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder viewHolder, int position) {
        try {
            // The "" + prefix turns each value into text, so a null name or subscription shows as
            // the word null.
            viewHolder.nameTextView.setText("" + dataSet.get(position).getName());
            viewHolder.typeTextView.setText("" + dataSet.get(position).getSubscription());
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
        // A distinct view type per position keeps holders from being shared between rows.
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTextView, typeTextView;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);

            nameTextView = (TextView) itemView.findViewById(R.id.text_viewName);
            typeTextView = (TextView) itemView.findViewById(R.id.text_viewType);
            // The whole item view takes taps, not only the two text views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // Without a listener the tap is dropped. A row with no adapter position throws on
                // get(-1), and the catch swallows it.
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, view, dataSet.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

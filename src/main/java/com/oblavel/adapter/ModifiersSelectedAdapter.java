/*
 * Shows a list of chosen modifiers, one text row each, and passes taps on a row to an optional
 * listener. Each row shows the entry's free-flow text when it has any, and otherwise the modifier
 * name and detail name. Binding and clicks both index into the same public list. The adapter keeps
 * the caller's list rather than a copy, so changes to it only appear after the usual notify call.
 */
package com.oblavel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.ModifiersDto;
import com.oblavel.univercellclub.R;

import java.util.List;

public class ModifiersSelectedAdapter extends RecyclerView.Adapter<ModifiersSelectedAdapter.MultiSelectDialogViewHolder> {

    /**
     * Assigned straight from the constructor argument and public, so outside code may mutate or
     * replace it; every bind and click reads it by position.
     */
    public List<ModifiersDto> dataSet;
    /**
     * Stays null until the setter is called; the click handler checks for null, so taps are simply
     * ignored before then.
     */
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, ModifiersDto> onRecyclerViewItemClickListener;
    private Activity mContext;

    public ModifiersSelectedAdapter(List<ModifiersDto> myDataset, Activity context) {
        dataSet = myDataset;
        mContext = context;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, ModifiersDto> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mods, parent, false);
        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiSelectDialogViewHolder holder, int position) {
        try {
            // An empty free-flow string selects the joined form, e.g. "Size" and "Large" give
            // "Size Large". A null entry or field throws, the catch below logs it, and the row
            // keeps whatever text it had before.
            if (this.dataSet.get(position).getFreeFlow().isEmpty()) {
                holder.nameTextView.setText(dataSet.get(position).getModifierName() + " " + this.dataSet.get(position).getModifierDetailName());
            } else {
                holder.nameTextView.setText(this.dataSet.get(position).getFreeFlow());
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the slot index, not anything taken from the modifier itself.
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTextView;
        LinearLayout linearLayout;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.text_viewMemberName);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layoutMember);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                if (onRecyclerViewItemClickListener != null) {
                    // When the holder is detached or awaiting layout, getAdapterPosition returns
                    // -1; the list lookup then throws and the catch drops the tap.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, v, dataSet.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}

/*
 * Lists optional hall extras in a RecyclerView, each with a name, a price and a checkbox. Each
 * item's checked state is kept on its HallExtraData. Every change is reported to the caller's
 * listener with the item's total amount, so the caller can add or subtract it. The first row is
 * always checked and cannot be unchecked.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.Models.HallExtraData;
import com.oblavel.univercellclub.R;

import java.util.ArrayList;

public class HallExtraAdpater extends RecyclerView.Adapter<HallExtraAdpater.MyViewHolder> {

    private final OnItemClickListener mOnItemClickListener;
    public Context context;

    public ArrayList<HallExtraData> mDataset;

    public HallExtraAdpater(Context context, ArrayList<HallExtraData> dataset, OnItemClickListener listener) {
        this.context = context;
        mDataset = dataset;
        mOnItemClickListener = listener;
    }

    /**
     * Receives the toggled item's amount string and its new checked state.
     */
    public interface OnItemClickListener {
        void onItemClick(String amount, boolean isChecked);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView extraPrice;
        TextView extraText;
        AppCompatCheckBox extraCheck;
        LinearLayout checkLayout;

        public MyViewHolder(View v) {
            super(v);

            extraPrice = v.findViewById(R.id.extra_price);
            extraText = v.findViewById(R.id.extra_text);
            extraCheck = v.findViewById(R.id.extra_check);
            checkLayout = v.findViewById(R.id.check_extra_layout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hall_extra_list, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.extraText.setText("" + mDataset.get(position).getName());
        // The price shows as "Rs." followed by the raw amount, so an amount of "500" reads
        // "Rs.500".
        holder.extraPrice.setText("Rs." + mDataset.get(position).getTotalAmount());

        // The listener is attached before the state is set below. Any setChecked that changes this
        // box's state therefore runs it, writing the state to this item and reporting it to the
        // caller.
        holder.extraCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDataset.get(position).setChecked(isChecked);
                mOnItemClickListener.onItemClick(mDataset.get(position).getTotalAmount(), isChecked);
            }
        });

        // Re-enabling first undoes the disabled state a recycled holder may carry from row 0.
        holder.extraCheck.setEnabled(true);
        // Row 0 is forced on and locked, and its stored checked flag is ignored.
        if (position == 0) {
            holder.extraCheck.setChecked(true);
            holder.extraCheck.setEnabled(false);
        } else if (mDataset.get(position).isChecked()) {
            holder.extraCheck.setChecked(true);
        } else {
            holder.extraCheck.setChecked(false);
        }

        holder.extraCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


}

/*
 * Shows the line items of an order with name, rate, quantity, amount, a tax breakdown and a total.
 * Rate, quantity and tax amounts arrive as strings and are parsed as doubles during binding. If
 * parsing fails, the catch logs it and the row keeps the fields already set plus stale values in
 * the rest. Amount is rate times quantity, and the total adds SGST, CGST and the other tax to it.
 * Taps on a row go to an optional listener along with the item and its position.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.ItemDetailsDto;
import com.oblavel.univercellclub.R;

import java.text.DecimalFormat;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.MultiSelectDialogViewHolder> {

    /**
     * Kept as the caller's list, not a copy, and public; binding and clicks both read it by
     * position.
     */
    public List<ItemDetailsDto> itemCartDtoList;
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, ItemDetailsDto> onRecyclerViewItemClickListener;
    private Context mContext;

    public OrderDetailsAdapter(List<ItemDetailsDto> myDataset, Context context) {
        itemCartDtoList = myDataset;
        mContext = context;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, ItemDetailsDto> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_item_details_item, parent, false);
        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiSelectDialogViewHolder holder, int position) {
        try {


            holder.nameTextView.setText(itemCartDtoList.get(position).getItemName());
            holder.rateTextView.setText(itemCartDtoList.get(position).getRate() + " ₹");
            holder.qtyTextView.setText(itemCartDtoList.get(position).getQuantity() + "");

            // Example: rate "120.5" and quantity "2" give 241.0. A non-numeric string throws
            // NumberFormatException and skips the rest of the row.
            Double amount = Double.parseDouble(itemCartDtoList.get(position).getRate()) * Double.parseDouble(itemCartDtoList.get(position).getQuantity());
            // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so 241.0
            // prints as "241" and 3.14159 as "3.14".
            holder.amountTextView.setText(new DecimalFormat("##.##").format(amount) + " ₹");

            // Example: 241 + CGST 6.03 + SGST 6.03 + OTax 0 gives 253.06. All three tax strings
            // must parse, even when OTax is zero.
            Double total = amount + Double.parseDouble(itemCartDtoList.get(position).getCGSTAmount()) + Double.parseDouble(itemCartDtoList.get(position).getSGSTAmount()) + Double.parseDouble(itemCartDtoList.get(position).getOTaxAmount());

            // The third tax line appears only when OTax is positive. Values and labels are both
            // listed SGST first and CGST second, so the two columns line up.
            if (Double.parseDouble(itemCartDtoList.get(position).getOTaxAmount()) > 0) {
                String taxString = new DecimalFormat("##.##").format(Double.parseDouble(itemCartDtoList.get(position).getSGSTAmount())) + " ₹" + "\n" + new DecimalFormat("##.##").format(Double.parseDouble(itemCartDtoList.get(position).getCGSTAmount())) + " ₹" + "\n" + new DecimalFormat("##.##").format(Double.parseDouble(itemCartDtoList.get(position).getOTaxAmount())) + " ₹";
                holder.taxTextView.setText(taxString);
                holder.tax1TextView.setText("SGST\nCGST\nOTax");
            } else {
                String taxString = new DecimalFormat("##.##").format(Double.parseDouble(itemCartDtoList.get(position).getSGSTAmount())) + " ₹" + "\n" + new DecimalFormat("##.##").format(Double.parseDouble(itemCartDtoList.get(position).getCGSTAmount())) + " ₹";
                holder.tax1TextView.setText("SGST\nCGST");
                holder.taxTextView.setText(taxString);

            }

            // Unlike the rate and amount fields, the total has no space before the rupee sign.
            holder.totalTextView.setText(new DecimalFormat("##.##").format(total) + "₹");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemCartDtoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the slot index, not derived from the item.
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The two tax views form a pair, one holding the labels and the other the matching
         * amounts.
         */
        private TextView nameTextView, qtyTextView, rateTextView, taxTextView, amountTextView, tax1TextView, totalTextView;


        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.text_viewItem);
            taxTextView = (TextView) itemView.findViewById(R.id.text_viewTax);
            qtyTextView = (TextView) itemView.findViewById(R.id.text_viewQty);
            rateTextView = (TextView) itemView.findViewById(R.id.text_viewRate);
            amountTextView = (TextView) itemView.findViewById(R.id.text_viewAmount);
            tax1TextView = (TextView) itemView.findViewById(R.id.text_viewTax1);
            totalTextView = (TextView) itemView.findViewById(R.id.text_viewTotal);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            try {
                if (onRecyclerViewItemClickListener != null) {
                    // A detached holder reports position -1; the list lookup then throws and the
                    // catch drops the tap.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, v, itemCartDtoList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}

/*
 * Shows a read-only list of menu lines, each with item name, code and quantity. A tap anywhere on
 * a row goes to the listener set through setOnRecyclerViewItemClickListener, together with that
 * row's MenuResponse and position. Every method except the setter wraps its work in try/catch and
 * logs failures, and getItemCount reports 0 when the list cannot be read.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.MenuResponse;
import com.oblavel.univercellclub.R;

import java.util.List;

public class MenuPrintAdapter extends RecyclerView.Adapter<MenuPrintAdapter.DuelMatchViewHolder> {

    private Context context;
    private List<MenuResponse> menuResponseList;
    /**
     * Null until set, so taps before then do nothing.
     */
    private OnRecyclerViewItemClickListener<DuelMatchViewHolder, MenuResponse> onRecyclerViewItemClickListener;

    public MenuPrintAdapter(List<MenuResponse> menuResponseList, Context context) {
        this.menuResponseList = menuResponseList;
        this.context = context;

    }

    @Override
    public DuelMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // create a new view
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_menu_print_item, parent, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If inflation failed, view is still null here and the holder constructor receives null.
        return new DuelMatchViewHolder(view);
    }


    public class DuelMatchViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView nameTextView,codeTextView,qtyTextView;

        DuelMatchViewHolder(View itemView) {
            super(itemView);
            try {

                this.nameTextView = (TextView) itemView.findViewById(R.id.tv_name);
                this.codeTextView = (TextView) itemView.findViewById(R.id.tv_code);
                this.qtyTextView = (TextView) itemView.findViewById(R.id.tv_qty);
                // The whole row is the click target, not a single child view.
                itemView.setOnClickListener(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            try {
                if (MenuPrintAdapter.this.onRecyclerViewItemClickListener != null) {
                    // The position is read at tap time. A detached holder gives NO_POSITION, get
                    // throws, and the catch logs it.
                    MenuPrintAdapter.this.onRecyclerViewItemClickListener.
                            onRecyclerViewItemClick(this, v, menuResponseList.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<DuelMatchViewHolder, MenuResponse> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    @Override
    public void onBindViewHolder(final DuelMatchViewHolder holder, final int position) {

        try {

            MenuResponse menuResponse = menuResponseList.get(position);

            // Concatenating with "" turns the quantity into a String, so setText shows it as text
            // whatever type getQty returns. An int passed alone would select setText(int), which
            // looks up a string resource instead.
            holder.qtyTextView.setText("" + menuResponse.getQty());
            holder.nameTextView.setText(menuResponse.getItemname());
            holder.codeTextView.setText(menuResponse.getItemcode());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Return the size of the dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        try {
            // A null list makes size throw, and the catch turns that into an empty list of 0 rows.
            return menuResponseList.size();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }
}

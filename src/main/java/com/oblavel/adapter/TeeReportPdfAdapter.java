/*
 * Lays out a tee-time report as a table whose first row is a header. Every row shows the tee box,
 * slot and four player fields from an AdminReportDto. Position 0 also gets the lightReport
 * background and the label S No. Later rows get a white background and their position as a serial
 * number. The header's column text therefore comes from the first item in the list.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.AdminReportDto;
import com.oblavel.univercellclub.R;

import java.util.List;

public class TeeReportPdfAdapter extends RecyclerView.Adapter<TeeReportPdfAdapter.MultiSelectDialogViewHolder> {

    public List<AdminReportDto> dataSet;
    private Context mContext;
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, AdminReportDto> onRecyclerViewItemClickListener;

    public TeeReportPdfAdapter(List<AdminReportDto> data, Context context) {
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_tee_report_pdf_item, viewGroup, false);

        return new MultiSelectDialogViewHolder(view);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, AdminReportDto> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder viewHolder, int position) {
        try {
            // The "" + prefix turns the tee box value into text, so a null shows as the word null.
            viewHolder.boxTextView.setText(""+dataSet.get(position).getTeeBox());
            viewHolder.timeTextView.setText(dataSet.get(position).getSlot());
            viewHolder.p1TextView.setText(dataSet.get(position).getPlayer1());
            viewHolder.p2TextView.setText(dataSet.get(position).getPlayer2());
            viewHolder.p3TextView.setText(dataSet.get(position).getPlayer3());
            viewHolder.p4TextView.setText(dataSet.get(position).getPlayer4());
            // Row 0 is the header, so data rows number from 1: the item at index 3 shows 3 in the
            // serial column.
            if (position==0){
                viewHolder.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.lightReport));
                viewHolder.snTextView.setText("S No");
            }else {
                viewHolder.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                // The "" + prefix passes a String, so setText does not take the int as a string
                // resource id.
                viewHolder.snTextView.setText(""+position);
            }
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
        // One view type per position, so the header's holder is never reused for a data row.
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView timeTextView,boxTextView,p1TextView,p2TextView,p3TextView,p4TextView,snTextView;
        LinearLayout linearLayout;
        /**
         * No click listener is attached, so rows do not react to taps.
         */
        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);

            timeTextView = itemView.findViewById(R.id.tv_time);
            boxTextView = itemView.findViewById(R.id.tv_box);
            p1TextView = itemView.findViewById(R.id.tv_p1);
            p2TextView = itemView.findViewById(R.id.tv_p2);
            snTextView = itemView.findViewById(R.id.tv_sn);
            p3TextView = itemView.findViewById(R.id.tv_p3);
            // The row container whose background marks the header.
            linearLayout = itemView.findViewById(R.id.linear_layout);
            p4TextView = itemView.findViewById(R.id.tv_p4);
        }

        @Override
        public void onClick(View view) {
        }
    }
}

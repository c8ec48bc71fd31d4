/*
 * Lists modifier names and gives selected ones the bg_eclub background and all others bg_normal,
 * based on each ModifiersDto's isSelected flag. A tap on a row goes, with its ModifiersDto and
 * position, to the listener set through setOnRecyclerViewItemClickListener. The adapter only reads
 * the flag. Whatever changes it must notify the adapter before the new background shows.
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

public class ModifiersAdapter extends RecyclerView.Adapter<ModifiersAdapter.MultiSelectDialogViewHolder> {


    /**
     * Public and held by reference. Taps index into it using the position read at click time.
     */
    public List<ModifiersDto> dataSet;
    private Activity mContext;
    /**
     * Null until set, so taps before then are ignored.
     */
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, ModifiersDto> onRecyclerViewItemClickListener;

    public ModifiersAdapter(List<ModifiersDto> dataSet, Activity mContext) {
        this.dataSet = dataSet;
        this.mContext = mContext;
    }



    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTextView;
        LinearLayout linearLayout;


        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            this.nameTextView = (TextView) itemView.findViewById(R.id.text_viewMemberName);
            this.linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layoutMember);

            // The whole row is the click target, so the listener receives the row view itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                if (ModifiersAdapter.this.onRecyclerViewItemClickListener != null) {
                    ModifiersAdapter.this.onRecyclerViewItemClickListener.
                            onRecyclerViewItemClick(this, v, dataSet.get(getAdapterPosition()), getAdapterPosition());
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, ModifiersDto> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mods, parent, false);

        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiSelectDialogViewHolder holder, final int position) {

        try {
            holder.nameTextView.setText(dataSet.get(position).getModifierName());
            // Both branches set a background, so a rebound holder never keeps the previous row's
            // highlight.
            if(dataSet.get(position).isSelected()){
                holder.linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_eclub));
            }else{
                holder.linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_normal));

            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return dataSet.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot and not the modifier.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A separate view type for each position means a holder is only rebound at the position it
        // was created for.
        return position;
    }


}

/*
 * Shows cart lines in a RecyclerView, each with name, rate, tax, total and quantity, and passes
 * clicks on a row's add, remove, info, delete and promotional icons to one listener set through
 * setOnRecyclerViewItemClickListener. filterList swaps the backing list and redraws every row.
 * Binding switches each row between a promotional layout and an editable layout based on
 * isPromotion. A click is forwarded only when that row's quantity string is non-empty.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.ItemsPreviewDto;
import com.oblavel.univercellclub.R;

import java.util.List;

public class ItemPreviewAdapter extends RecyclerView.Adapter<ItemPreviewAdapter.MultiSelectDialogViewHolder> {


    /**
     * Public and replaced wholesale by filterList. The adapter reads it by position through the
     * stored reference, so changes made to the list elsewhere appear only after a notify call.
     */
    public List<ItemsPreviewDto> itemCartDtoList;
    private Context mContext;
    /**
     * Null until setOnRecyclerViewItemClickListener is called, so taps before then are ignored.
     */
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, ItemsPreviewDto> onRecyclerViewItemClickListener;

    public ItemPreviewAdapter(List<ItemsPreviewDto> itemCartDtoList, Context mContext) {
        this.itemCartDtoList = itemCartDtoList;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference instead of editing the old list. notifyDataSetChanged then
     * rebinds every visible row, because no per-item change is known.
     */
    public void filterList(List<ItemsPreviewDto> itemCartDtoList) {
        this.itemCartDtoList = itemCartDtoList;
        notifyDataSetChanged();
    }



    /**
     * One holder serves five icons. onClick receives the tapped view, so the listener tells the
     * icons apart by that view's id.
     */
    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTextView;
        private TextView qtyTextView;
        private TextView rateTextView;
        private TextView taxTextView;
        private TextView totalTextView;
        ImageView addImageView;
        ImageView removeImageView;
        ImageView deleteImageView;
        ImageView iv_info;
        ImageView promotionalImageView;
        View view1;


        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_item);
            qtyTextView = (TextView) itemView.findViewById(R.id.tv_qty);
            rateTextView = (TextView) itemView.findViewById(R.id.tv_rate);
            totalTextView = (TextView) itemView.findViewById(R.id.tv_total);
            taxTextView = (TextView) itemView.findViewById(R.id.tv_tax);
            addImageView = (ImageView) itemView.findViewById(R.id.iv_add);
            removeImageView = (ImageView) itemView.findViewById(R.id.iv_remove);
            deleteImageView = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_info = (ImageView) itemView.findViewById(R.id.iv_info);
            promotionalImageView = (ImageView) itemView.findViewById(R.id.iv_promotional);
            view1=itemView.findViewById(R.id.view);
            addImageView.setOnClickListener(this);
            removeImageView.setOnClickListener(this);
            iv_info.setOnClickListener(this);
            deleteImageView.setOnClickListener(this);
            promotionalImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            try {
                // The position is read when the tap happens, not captured at bind time, so the row
                // shown now is used. A detached holder returns NO_POSITION, get throws, and the
                // catch logs it.
                if(!itemCartDtoList.get(getAdapterPosition()).getQty().isEmpty()) {
                    if (ItemPreviewAdapter.this.onRecyclerViewItemClickListener != null) {
                        ItemPreviewAdapter.this.onRecyclerViewItemClickListener.
                                onRecyclerViewItemClick(this, v, itemCartDtoList.get(getAdapterPosition()), getAdapterPosition());
                    }
                }else{
                    // An empty quantity blocks every icon on the row, including delete and info.
                    Toast.makeText(mContext, "failed to load quantity", Toast.LENGTH_SHORT).show();

                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, ItemsPreviewDto> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cart_item, parent, false);

        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiSelectDialogViewHolder holder, final int position) {

        try {

            holder.nameTextView.setText(itemCartDtoList.get(position).getItemName());
            holder.rateTextView.setText(itemCartDtoList.get(position).getRate());
            holder.totalTextView.setText(itemCartDtoList.get(position).getTotal());
            holder.taxTextView.setText(itemCartDtoList.get(position).getTax());
            holder.qtyTextView.setText(itemCartDtoList.get(position).getQty());

            if (itemCartDtoList.get(position).isPromotion()) {
                // Promotional rows drop delete and info with GONE, which removes their space. Add
                // and remove become INVISIBLE, which keeps their space in the layout.
                holder.deleteImageView.setVisibility(View.GONE);
                holder.iv_info.setVisibility(View.GONE);
                holder.promotionalImageView.setVisibility(View.VISIBLE);
                holder.addImageView.setVisibility(View.INVISIBLE);
                holder.removeImageView.setVisibility(View.INVISIBLE);
                holder.view1.setVisibility(View.GONE);

            } else {
                // Each branch sets all six views, so no visibility carries over from a row this
                // holder showed before.
                holder.deleteImageView.setVisibility(View.VISIBLE);
                holder.iv_info.setVisibility(View.VISIBLE);
                holder.promotionalImageView.setVisibility(View.GONE);
                holder.addImageView.setVisibility(View.VISIBLE);
                holder.removeImageView.setVisibility(View.VISIBLE);
                holder.view1.setVisibility(View.VISIBLE);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemCartDtoList.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot and not the item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, and RecyclerView pools holders per type. A
        // holder is therefore only rebound at the position it was created for.
        return position;
    }



}

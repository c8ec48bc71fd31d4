/*
 * Lists golf tee-time players with edit and delete icons and reports taps on those icons to a
 * listener. Binding decides icon visibility row by row. An item flagged isUser hides both icons.
 * Any other item shows edit, and shows delete except at position 0. Only the two icons have click
 * handlers, so the listener tells the actions apart by the clicked view it receives along with the
 * holder, the GolfbookDetails item and the position.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.GolfbookDetails;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.univercellclub.R;

import java.util.List;

public class TeePlayerAdapter extends RecyclerView.Adapter<TeePlayerAdapter.MultiSelectDialogViewHolder> {

    /**
     * Binding treats position 0 specially, so the order of this list matters.
     */
    public List<GolfbookDetails> dataSet;
    private Context mContext;
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, GolfbookDetails> onRecyclerViewItemClickListener;

    public TeePlayerAdapter(List<GolfbookDetails> data, Context context) {
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_guest_list_item, viewGroup, false);

        return new MultiSelectDialogViewHolder(view);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, GolfbookDetails> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder viewHolder, int position) {
        try {
            // The "" + prefix shows a null player name as null, while the mobile number goes
            // straight to setText.
            viewHolder.nameTextView.setText("" + dataSet.get(position).getPlayerName());
            viewHolder.numberTextView.setText(dataSet.get(position).getMobileNumber());
            if (dataSet.get(position).isUser) {
                // INVISIBLE rather than GONE keeps the icons' space, so rows line up whether or
                // not their icons show.
                viewHolder.deleteImageView.setVisibility(View.INVISIBLE);
                viewHolder.editImageView.setVisibility(View.INVISIBLE);
            } else {
                // The first non-user row keeps edit but can never be deleted. For non-user rows 0,
                // 1 and 2, delete shows on 1 and 2 only.
                if (position == 0) {
                    viewHolder.deleteImageView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.deleteImageView.setVisibility(View.VISIBLE);
                }
                viewHolder.editImageView.setVisibility(View.VISIBLE);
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
        // Per-position view types mean each row's holder is only rebound at its own position.
        return position;
    }

    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView editImageView, deleteImageView;
        private TextView nameTextView, numberTextView;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);

            deleteImageView = (ImageView) itemView.findViewById(R.id.iv_delete);
            editImageView = (ImageView) itemView.findViewById(R.id.iv_edit);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_name);
            numberTextView = (TextView) itemView.findViewById(R.id.tv_number);

            // Tapping the row outside the icons does nothing, because the item view gets no
            // listener.
            deleteImageView.setOnClickListener(this);
            editImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                if (onRecyclerViewItemClickListener != null) {
                    // The view passed on is the icon that was tapped, either iv_delete or iv_edit.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(this, view, dataSet.get(getAdapterPosition()), getAdapterPosition());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

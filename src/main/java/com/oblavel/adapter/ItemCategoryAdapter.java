/*
 * Shows menu item groups as tiles that alternate between two layouts by row parity. Each tile
 * shows the group name on a color picked at random from the androidColors array. It also shows
 * either the group's image, loaded through Picasso, or, when there is no image, the group's first
 * letter on a circle tinted with another random color. Tapping a tile opens MenuItemsActivity with
 * the group name under the extra key, and filterList swaps in a new list and redraws everything.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.menu.MenuItemsActivity;
import com.oblavel.dto.ItemsDto;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class ItemCategoryAdapter extends RecyclerView.Adapter<ItemCategoryAdapter.MultiSelectDialogViewHolder> {

    public List<ItemsDto> itemCartDtoList;
    private Context mContext;
    private DatabaseHelper db;

    public ItemCategoryAdapter(List<ItemsDto> itemCartDtoList, Context mContext) {
        this.itemCartDtoList = itemCartDtoList;
        this.mContext = mContext;
        db  = new DatabaseHelper(mContext);
    }

    /**
     * Replaces the list reference rather than copying the list, so later changes to the passed
     * list show through after the next refresh.
     */
    public void filterList( List<ItemsDto> itemCartDtoList,  Context mContext) {
        this.itemCartDtoList = itemCartDtoList;
        db  = new DatabaseHelper(mContext);
        notifyDataSetChanged();
    }

    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_category_item, parent, false);
        return new MultiSelectDialogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MultiSelectDialogViewHolder holder, final int position) {
        try {
            holder.itemTextView.setText(itemCartDtoList.get(position).getItemGroup());
            holder.item2TextView.setText(itemCartDtoList.get(position).getItemGroup());
            // Even positions show the first layout and odd positions the second, so consecutive
            // tiles alternate. The text and color are set on both layouts so whichever one is
            // visible is filled.
            if(position%2==0){
                holder.linearLayout2.setVisibility(View.GONE);
                holder.linearLayout.setVisibility(View.VISIBLE);
            }else{
                holder.linearLayout2.setVisibility(View.VISIBLE);
                holder.linearLayout.setVisibility(View.GONE);
            }
            // A new random color is chosen on every bind, so the same tile can change color when
            // it scrolls back into view or the list is refreshed.
            Random rnd = new Random();
            int[] androidColors = mContext.getResources().getIntArray(R.array.androidColors);
            int color = androidColors[rnd.nextInt(androidColors.length)];
            holder.item2TextView.setBackgroundColor(color);
            holder.itemTextView.setBackgroundColor(color);

            try {
                // Both initials come from getChars with a length of one, so a group named soups
                // shows S.
                holder.item1TextView.setText(getChars(itemCartDtoList.get(position).getItemGroup().toUpperCase(), 1));
                holder.item3TextView.setText(getChars(itemCartDtoList.get(position).getItemGroup().toUpperCase(), 1));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // An empty image string selects the initial-letter circle. Any other value is handed
            // to Picasso and shown in both image views.
            if (!itemCartDtoList.get(position).getItemGroupImage().isEmpty()) {
                holder.i1LinearLayout.setVisibility(View.VISIBLE);
                holder.i2LinearLayout.setVisibility(View.VISIBLE);
                holder.t2LinearLayout.setVisibility(View.GONE);
                holder.t1LinearLayout.setVisibility(View.GONE);
                Picasso.get().load(itemCartDtoList.get(position).getItemGroupImage()).into(holder.iconImageView);
                Picasso.get().load(itemCartDtoList.get(position).getItemGroupImage()).into(holder.icon2ImageView);
            } else {
                try {
                    holder.i1LinearLayout.setVisibility(View.GONE);
                    holder.i2LinearLayout.setVisibility(View.GONE);
                    holder.t2LinearLayout.setVisibility(View.VISIBLE);
                    holder.t1LinearLayout.setVisibility(View.VISIBLE);
                    Drawable unwrappedDrawable = AppCompatResources.getDrawable(mContext, R.drawable.bg_dynamic_circle);
                    // The circle drawable is wrapped so it can take a tint through DrawableCompat.
                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                    int[] androidColors1 = mContext.getResources().getIntArray(R.array.androidColors);
                    int color1 = androidColors1[rnd.nextInt(androidColors1.length)];
                    // The tinted circle is set only on the initial container of the layout shown
                    // for this parity: t1 for even positions and t2 for odd ones.
                    DrawableCompat.setTint(wrappedDrawable, color1);
                    (position % 2 == 0 ? holder.t1LinearLayout : holder.t2LinearLayout).setBackground(wrappedDrawable);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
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
     * Returns the first length characters of text, or the whole text when it is shorter. getChars
     * of SOUPS with 1 gives S, and an empty string comes back empty. A null text throws inside the
     * try and is returned as null.
     */
    private String getChars(String text, int length) {
        try {
            if (text.length() < length) {
                return text;
            } else {
                return text.substring(0, length);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return text;
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type makes every row its own type, so a holder is
        // only reused for the same position and onCreateViewHolder runs for each new position.
        return position;
    }

    class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView itemTextView, item2TextView, item1TextView, item3TextView;
        ImageView iconImageView, icon2ImageView;
        LinearLayout linearLayout, linearLayout2, t1LinearLayout, t2LinearLayout, i1LinearLayout, i2LinearLayout;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.text_viewName);
            item2TextView = itemView.findViewById(R.id.text_viewName2);
            item1TextView = itemView.findViewById(R.id.text_viewName1);
            item3TextView = itemView.findViewById(R.id.text_viewName3);
            iconImageView = itemView.findViewById(R.id.imageView);
            icon2ImageView = itemView.findViewById(R.id.imageView2);
            linearLayout = itemView.findViewById(R.id.linearLayout1);
            linearLayout2 = itemView.findViewById(R.id.linearLayout2);
            t1LinearLayout = itemView.findViewById(R.id.linear_layoutT1);
            t2LinearLayout = itemView.findViewById(R.id.linear_layoutT2);
            i1LinearLayout = itemView.findViewById(R.id.linear_layoutI1);
            i2LinearLayout = itemView.findViewById(R.id.linear_layoutI2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap that arrives while the row has no adapter position, such as during a removal
            // animation, is dropped so the list lookup below is never given minus one.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The target screen receives the group name, not its position, under the extra key.
            mContext.startActivity(new Intent(mContext, MenuItemsActivity.class).putExtra("key", itemCartDtoList.get(getAdapterPosition()).getItemGroup()));
        }

    }

}

/*
 * Lists catalog items with a price, an add control that depends on stock, and either an image or a
 * two-letter initials badge, and lets the user add an item to an order kept in the local database.
 * Tapping the add label opens a quantity dialog. The dialog validates the entry and checks stock
 * when the item requires it. It then updates the item's existing order row or inserts a new one
 * through DatabaseHelper, and writes the order count into the TextView given to the constructor.
 * Tapping the promotion icon opens a dialog built from the item's promotions in the same database.
 */
package com.oblavel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.dto.ItemsDto;
import com.oblavel.dto.PromotionItems;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;
import java.util.Random;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.MultiSelectDialogViewHolder> {


    /**
     * Replaced by filterList. Holders index into whichever list is current when a tap happens.
     */
    public List<ItemsDto> itemCartDtoList;
    private Context mContext;
    /**
     * Shows the value of getMenuOrderCount after each OK press in the quantity dialog. filterList
     * can swap it together with the list.
     */
    private TextView textView;

    public ItemsAdapter(List<ItemsDto> itemCartDtoList, Context mContext, TextView textView) {
        this.itemCartDtoList = itemCartDtoList;
        this.mContext = mContext;
        this.textView = textView;
    }

    public void filterList(List<ItemsDto> itemCartDtoList, TextView textView) {
        this.itemCartDtoList = itemCartDtoList;
        this.textView = textView;
        notifyDataSetChanged();
    }



    /**
     * Only the add label and the promotion icon have listeners, so taps elsewhere on the row do
     * nothing.
     */
    class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView itemTextView;
        private TextView name1TextView;
        private TextView rateTextView;
        private TextView addTextView;
        private ImageView iconImageView;
        private ImageView promotionImageView;


        private LinearLayout notLinearLayout;
        private LinearLayout addLinearLayout;
        private LinearLayout t1LinearLayout;

        MultiSelectDialogViewHolder(View itemView) {
            super(itemView);
            this.itemTextView = (TextView) itemView.findViewById(R.id.text_viewItem);
            this.name1TextView = (TextView) itemView.findViewById(R.id.text_viewName1);
            this.rateTextView = (TextView) itemView.findViewById(R.id.text_viewRate);
            this.iconImageView = (ImageView) itemView.findViewById(R.id.image_viewIcon);

            notLinearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layoutNot);
            addLinearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layoutAdd);
            t1LinearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layoutT1);
            addTextView = (TextView) itemView.findViewById(R.id.tv_add);
            promotionImageView = (ImageView) itemView.findViewById(R.id.image_viewPromotion);

            addTextView.setOnClickListener(this);
            promotionImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_add:
                    // getAdapterPosition is read at tap time, so the dialog works on the item the
                    // row shows now.
                    addQty(itemCartDtoList.get(getAdapterPosition()), 0);
                    break;
                case R.id.image_viewPromotion:
                    showPromotionItems(itemCartDtoList.get(getAdapterPosition()));

                    break;
            }
        }
    }



    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_items_item, parent, false);

        return new MultiSelectDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiSelectDialogViewHolder holder, final int position) {

        try {

            holder.rateTextView.setText(itemCartDtoList.get(position).getRate() + " \u20B9");
            holder.itemTextView.setText(itemCartDtoList.get(position).getItemName());

            // Stock is checked only when the flag reads "true" in any letter case. Any other value
            // always shows the add control. A null flag throws, and the outer catch skips the rest
            // of this row's binding.
            if(itemCartDtoList.get(position).getIsStockCheckRequired().toLowerCase().equals("true")) {

                // With checking on, an empty or exactly "0" available quantity shows the
                // not-available layout. Any other string, such as "5" or "00", shows the add
                // layout.
                if (itemCartDtoList.get(position).getAvailableQty().isEmpty()) {
                    holder.addLinearLayout.setVisibility(View.GONE);
                    holder.notLinearLayout.setVisibility(View.VISIBLE);
                }else if (itemCartDtoList.get(position).getAvailableQty().equals("0")){
                    holder.addLinearLayout.setVisibility(View.GONE);
                    holder.notLinearLayout.setVisibility(View.VISIBLE);
                }
                else {
                    holder.addLinearLayout.setVisibility(View.VISIBLE);
                    holder.notLinearLayout.setVisibility(View.GONE);
                }
            }else{
                holder.addLinearLayout.setVisibility(View.VISIBLE);
                holder.notLinearLayout.setVisibility(View.GONE);
            }

            // This has its own try so that a failure here still lets the image part run. For
            // example, a name ending in "-" leaves split with no second part, and the badge text
            // stays unchanged.
            try {
                // Names with a hyphen use the text after the first hyphen. "Snacks - chips" splits
                // into "Snacks " and " chips", which is trimmed and uppercased to "CHIPS", and
                // getChars keeps "CH". Without a hyphen, "Tea" gives "TE".
                if (itemCartDtoList.get(position).getItemName().contains("-")) {
                    String itemName1 = itemCartDtoList.get(position).getItemName().split("-")[1].trim().toUpperCase();
                    holder.name1TextView.setText(getChars(itemName1, 2));
                }else{
                    String itemName2 = itemCartDtoList.get(position).getItemName();
                    holder.name1TextView.setText(getChars(itemName2.toUpperCase(), 2));
                }

            }catch (Throwable e){
                e.printStackTrace();
            }

            // A non-empty image string is loaded as a URL by Picasso, and the initials badge is
            // hidden. An empty string shows the badge instead.
            if (!itemCartDtoList.get(position).getItemImage().isEmpty()) {
                holder.iconImageView.setVisibility(View.VISIBLE);
                holder.t1LinearLayout.setVisibility(View.GONE);
                Picasso.get().load(itemCartDtoList.get(position).getItemImage()).into(holder.iconImageView);

            } else {

                holder.iconImageView.setVisibility(View.GONE);
                holder.t1LinearLayout.setVisibility(View.VISIBLE);

                Drawable drawable = AppCompatResources.getDrawable(mContext, R.drawable.bg_dynamic_circle);
                // The drawable is wrapped so that DrawableCompat.setTint takes effect on older API
                // levels as well.
                drawable = DrawableCompat.wrap(drawable);
                int[] androidColors = mContext.getResources().getIntArray(R.array.androidColors);
                // A new random colour from R.array.androidColors is picked on every bind, so an
                // item's badge colour can change when its row is rebound. An empty array would
                // make nextInt throw.
                int randomColor = androidColors[new Random().nextInt(androidColors.length)];
                DrawableCompat.setTint(drawable, randomColor);
                holder.t1LinearLayout.setBackground(drawable);

                // The icon gets a placeholder even though it is hidden in this branch.
                holder.iconImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.image_no));

            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return itemCartDtoList.size();
    }


    private void showPromotionItems(ItemsDto itemsDto){

        try {


            final Dialog dialog = new Dialog(mContext);
            Window window = dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_promotions);
            Objects.requireNonNull(window).setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout linearLayout = dialog.findViewById(R.id.linear_layoutPromotion);
            // The dialog is shown before its rows exist. Views added to linearLayout afterwards
            // appear in the open dialog, and the empty case dismisses it again.
            dialog.show();

            DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
            // A fresh DatabaseHelper reads this item's promotions by item id on every tap.
            List<PromotionItems> promotionItems =databaseHelper.getPromotionalItemDisplay(itemsDto.getItemId());

            if (promotionItems.size() > 0) {

                // Each promotion adds six TextViews in this order: a red separator numbered from 1
                // ("------- 1 -------"), a label, the promotion name, a 10sp white "A", a second
                // label, and the free item's name.
                for (int i = 0; i < promotionItems.size(); i++) {
                    TextView textView1 = new TextView(mContext);
                    textView1.setText("------- " + (i+1) + " -------");
                    textView1.setTextSize(18);
                    textView1.setTextColor(mContext.getResources().getColor(R.color.baner_red));
                    linearLayout.addView(textView1);

                    TextView textView2 = new TextView(mContext);
                    textView2.setText("Promotion Name");
                    textView2.setTextSize(12);
                    textView2.setTextColor(mContext.getResources().getColor(R.color.year));
                    linearLayout.addView(textView2);

                    TextView textView3 = new TextView(mContext);
                    textView3.setText(promotionItems.get(i).getPromotionName());
                    textView3.setTextSize(15);
                    textView3.setTextColor(mContext.getResources().getColor(R.color.black));
                    linearLayout.addView(textView3);

                    TextView textView4 = new TextView(mContext);
                    textView4.setText("A");
                    textView4.setTextSize(10);
                    textView4.setTextColor(mContext.getResources().getColor(R.color.white));
                    linearLayout.addView(textView4);

                    TextView textView5 = new TextView(mContext);
                    textView5.setText("Promotional Item Name");
                    textView5.setTextSize(12);
                    textView5.setTextColor(mContext.getResources().getColor(R.color.year));
                    linearLayout.addView(textView5);

                    TextView textView6 = new TextView(mContext);
                    textView6.setText(promotionItems.get(i).getFreeItemName());
                    textView6.setTextSize(15);
                    textView6.setTextColor(mContext.getResources().getColor(R.color.black));
                    linearLayout.addView(textView6);
                }
            }else{
                // With no promotions, a toast appears and the dialog just shown closes at once.
                Toast.makeText(mContext, "No Promotional Items", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the first index characters, or the whole value when it is shorter. ("COLA", 2) gives
     * "CO" and ("C", 2) gives "C". A null value throws inside the try and is returned as null.
     */
    private String getChars(String value, int index){
        try {
            if (value.length() < index) {
                return value;
            } else {
                return value.substring(0, index);
            }
        }catch (Throwable e){
            e.printStackTrace();
            return value;
        }
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot and not the item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A separate view type for each position means a recycled holder is only reused at the
        // same position.
        return position;
    }


    /**
     * The OK handler runs later, when the button is tapped, so this method's try covers only
     * building and showing the dialog.
     */
    public void addQty(ItemsDto itemsDto, int position) {
        try {


            final Dialog dialog = new Dialog(mContext);
            Window window = dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_qty);
            Objects.requireNonNull(window).setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            Button buttonOK = (Button) dialog.findViewById(R.id.buttonOK);
            EditText qtyEditText = (EditText) dialog.findViewById(R.id.edit_textQty);
            Button nameButton = (Button) dialog.findViewById(R.id.buttonName);
            nameButton.setText(itemsDto.getItemName());
            dialog.show();
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatabaseHelper databaseHelper = new DatabaseHelper(mContext);

                    // Checks run in this order: empty text, then zero, then stock. Each failure
                    // shows a toast and leaves the dialog open for another entry.
                    if (qtyEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(mContext, "Please enter Quantity", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(qtyEditText.getText().toString().trim()) == 0) {
                        Toast.makeText(mContext, "Please enter valid Quantity", Toast.LENGTH_SHORT).show();
                    } else {

                        if (itemsDto.getIsStockCheckRequired().toLowerCase().equals("true")) {
                            // With stock checking on, a request above the available amount is
                            // refused. With "5" available, an entry of "7" shows the toast and
                            // returns, which also skips the count refresh below.
                            if (Integer.parseInt(qtyEditText.getText().toString().trim()) > Integer.parseInt(itemsDto.getAvailableQty())) {
                                Toast.makeText(mContext, "Please enter valid quantity, Available quantity is " + itemsDto.getAvailableQty(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The order is searched only when it already has rows. A non-empty id from
                        // getMenuItem means the item is already ordered, so the entered quantity
                        // goes to updateOrderQty instead of adding a second row for the same item.
                        if (databaseHelper.getMenuOrderCount() > 0) {
                            String itemId = databaseHelper.getMenuItem(itemsDto.getItemId());
                            if (!itemId.isEmpty()) {
                                // The update carries only the id, the name and the new quantity.
                                ItemsDto orderDto = new ItemsDto();
                                orderDto.setItemId(itemsDto.getItemId());
                                orderDto.setItemName(itemsDto.getItemName());
                                orderDto.setQty(qtyEditText.getText().toString().trim());
                                databaseHelper.updateOrderQty(orderDto);
                                Toast.makeText(mContext, "Quantity Updated", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            } else {
                                //insert
                                addItem(itemsDto, databaseHelper, qtyEditText.getText().toString().trim());
                                dialog.dismiss();
                            }
                        } else {
                            //insert
                            addItem(itemsDto, databaseHelper, qtyEditText.getText().toString().trim());
                            dialog.dismiss();
                        }
                    }

                    // Runs on every path except the stock refusal, including after the empty and
                    // zero toasts, so the count is re-read from the database on each OK tap.
                    textView.setText("" + databaseHelper.getMenuOrderCount());

                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the catalog item's fields into a fresh ItemsDto, with the entered quantity as a
     * string, and inserts it as a new order row. If this fails, the error is logged and "Item
     * Added" never appears, but the caller still dismisses the dialog.
     */
    private void addItem(ItemsDto itemsDto, DatabaseHelper databaseHelper, String qty) {

        try {
            ItemsDto orderDto = new ItemsDto();

            orderDto.setItemGroup(itemsDto.getItemGroup());
            orderDto.setItemName(itemsDto.getItemName());
            orderDto.setItemId(itemsDto.getItemId());
            orderDto.setRate(itemsDto.getRate());
            orderDto.setItemImage(itemsDto.getItemImage());
            orderDto.setQty(qty);
            orderDto.setItemCategoryID(itemsDto.getItemCategoryID());
            orderDto.setSalesUnitId(itemsDto.getSalesUnitId());
            orderDto.setItemCode(itemsDto.getItemCode());
            orderDto.setIsStockCheckRequired(itemsDto.getIsStockCheckRequired());
            orderDto.setAvailableQty(itemsDto.getAvailableQty());

            databaseHelper.insertItemOrder(orderDto);
            Toast.makeText(mContext, "Item Added", Toast.LENGTH_SHORT).show();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


}

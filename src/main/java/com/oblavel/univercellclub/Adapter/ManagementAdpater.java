/*
 * Fills a RecyclerView with management entries, one inflated management_list row per item of the
 * given list. onCreateViewHolder inflates a row and caches its three text views and one image view
 * in MyViewHolder. onBindViewHolder then copies the name, designation and incharge text of the
 * item at that position into them, and asks Picasso to load the item's image from a fixed server
 * path. The list is held by reference, so the caller changes it and notifies the adapter itself.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.Models.ManagementData;
import com.oblavel.univercellclub.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ManagementAdpater extends RecyclerView.Adapter<ManagementAdpater.MyViewHolder> {

    public ArrayList<ManagementData> mDataset;
    private OnItemClickListener mOnItemClickListener;
    public Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks each child view up once per inflated row, so binding, which runs on every scroll, does
     * no view searches.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView partyName, designation, incharge;
        ImageView hallImage;

        public MyViewHolder(View view) {
            super(view);
            partyName = view.findViewById(R.id.name);
            designation = view.findViewById(R.id.designation);
            incharge = view.findViewById(R.id.incharge);
            hallImage = view.findViewById(R.id.manage_image);
        }
    }

    public ManagementAdpater(Context context, ArrayList<ManagementData> myDataset, OnItemClickListener onItemClickListener) {
        this.context = context;
        // The list is kept, not copied, so getItemCount and binding always read its current
        // contents.
        this.mDataset = myDataset;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ManagementAdpater.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.management_list, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Prefixing with "" turns the value into a String, so a null name shows as the text "null"
        // rather than throwing.
        holder.partyName.setText("" + mDataset.get(position).getName());
        holder.designation.setText("" + mDataset.get(position).getDesignation());
        // The incharge text is only set for a non-null value other than the literal "NULL".
        // Otherwise the text is cleared so a recycled holder does not keep its old text.
        if (mDataset.get(position).getInchargeOf() != null && !mDataset.get(position).getInchargeOf().equals("NULL"))
            holder.incharge.setText(mDataset.get(position).getInchargeOf().trim());
        else
            holder.incharge.setText("");

        try {
            // The stored image name is appended to a fixed base path, so "a.jpg" becomes that path
            // plus "a.jpg". Picasso loads it off the main thread and sets it into the image view
            // when it arrives. Only OutOfMemoryError is caught here; other failures propagate.
            Picasso.get().load("http://203.0.113.10/portal/images/" + mDataset.get(position).getImageUrl())
                    .into(holder.hallImage);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so a null list throws here.
        return mDataset.size();
    }
}

/*
 * Shows party halls from a list of PartyHallData in party_hall_list rows with name, total amount,
 * capacity and an image. Binding fills the text views and hands the image URL to the imageLoader
 * of the hosting PartyHallListActivity. It also sets a click listener on the row layout that
 * passes the view and position to the OnItemClickListener given to the constructor. The context
 * must be that activity, since binding casts it.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.Models.PartyHallData;
import com.oblavel.univercellclub.PartyHall.PartyHallListActivity;
import com.oblavel.univercellclub.R;

import java.util.ArrayList;

public class PartyHallAdpater extends RecyclerView.Adapter<PartyHallAdpater.MyViewHolder> {

    public ArrayList<PartyHallData> mDataset;
    private OnItemClickListener mOnItemClickListener;
    public Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView partyName, partyPrice, partyCapacity;
        LinearLayout partyLayout;
        ImageView hallImage;

        public MyViewHolder(View view) {
            super(view);
            partyName = view.findViewById(R.id.party_name);
            partyPrice = view.findViewById(R.id.party_price);
            partyCapacity = view.findViewById(R.id.party_capacity);
            partyLayout = view.findViewById(R.id.party_layout);
            hallImage = view.findViewById(R.id.hall_image);
        }
    }

    public PartyHallAdpater(Context context, ArrayList<PartyHallData> myDataset, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.mDataset = myDataset;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public PartyHallAdpater.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.party_hall_list, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // "" + value turns numbers and null into text, e.g. an amount of 1500 shows as "1500" and
        // a null name as "null".
        holder.partyName.setText("" + mDataset.get(position).getPartyHallName());
        holder.partyPrice.setText("" + mDataset.get(position).getTotalAmount());
        holder.partyCapacity.setText("" + mDataset.get(position).getPartyHallCapacity());

        ((PartyHallListActivity)context).imageLoader.DisplayImage(mDataset.get(position).getImageUrl(), holder.hallImage);

        // A new listener is set on each bind and captures this bind's position, replacing the one
        // left from the row's earlier item.
        holder.partyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here, so the listener given to the constructor must not
                // be null when a row is tapped.
                mOnItemClickListener.onItemClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, which must not be null.
        return mDataset.size();
    }
}

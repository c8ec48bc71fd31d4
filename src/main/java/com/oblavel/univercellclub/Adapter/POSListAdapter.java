/*
 * Lists plain strings in layout_pos_item_list rows, showing each one in the tv_name text view.
 * Tapping a row starts TableBookActivity with the tapped string put in the "data" extra, using the
 * context given to the constructor. Holder creation, binding, counting and taps each print and
 * swallow any Throwable.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.tabebook.TableBookActivity;

import java.util.List;

public class POSListAdapter extends RecyclerView.Adapter<POSListAdapter.MyViewHolder> {

    private List<String> stringList;
    private Context context;


    public POSListAdapter(List<String> stringList, Context context) {
        this.stringList = stringList;
        this.context = context;
    }

    @NonNull
    @Override
    public POSListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        try {

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_pos_item_list, viewGroup, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new POSListAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull POSListAdapter.MyViewHolder holder, int i) {

        try {

           // The string is shown as is; a null entry sets null text, which TextView shows as
           // empty.
           String pos_list = stringList.get(i);

           holder.name.setText(pos_list);


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        try {
            // With a null list the exception is caught and the count stays 0.
            count = stringList.size();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            try {
                name = itemView.findViewById(R.id.tv_name);
                // Clicks are handled by the holder, which is registered once when the row is
                // created.
                itemView.setOnClickListener(this);

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {

            try {
               // The position is read when the tap happens, so the string sent is the one now at
               // that row. An unbound holder reports -1, which makes get throw, and the catch
               // drops the tap.
               context.startActivity(new Intent(context, TableBookActivity.class).putExtra("data", stringList.get(getAdapterPosition())));
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
}

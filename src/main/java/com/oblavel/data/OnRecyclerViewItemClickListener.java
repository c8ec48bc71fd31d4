/*
 * Receives a RecyclerView item click with its holder, clicked view, data and position.
 */
package com.oblavel.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerViewItemClickListener<V extends RecyclerView.ViewHolder, D> {

    void onRecyclerViewItemClick(V viewHolder, View view, D data, int position);

}

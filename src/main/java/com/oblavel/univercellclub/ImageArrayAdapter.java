/*
 * Supplies list rows that each show one image loaded from a URL string. getView hands off to
 * initView, which reuses or inflates an image_row layout and asks Picasso to fill its image view,
 * showing place_holder until the load finishes.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageArrayAdapter extends ArrayAdapter<String> {
    Context context;
    ArrayList<String> urlList;

    public ImageArrayAdapter(Context context, ArrayList<String> urlList) {
        super(context, R.layout.image_row, urlList);

        this.context = context;
        this.urlList = urlList;
    }


    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        return initView(position, cv, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        String model = getItem(position);

        // A recycled row is reused as is; a new one is inflated with the parent supplying layout
        // parameters without being attached, or with no root when parent is null.
        if (convertView == null) {
            if (parent == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_row, null);
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_row, parent, false);
            }
        }

        ImageView tv = (ImageView) convertView.findViewById(R.id.img_row);
        // If the layout has no img_row view, the row is returned without an image.
        if (tv != null) {
            Picasso.get().load(model).placeholder(R.drawable.place_holder).into(tv);
        }
        return convertView;
    }
}

/*
 * Binds a list of MviDetails movies to rows of the customvilistlayout layout, reusing a recycled
 * row view when the list passes one. Each row shows the movie name, its language and type in
 * parentheses, and a poster that Picasso fetches from a path built from the movie id.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavel.data.MviDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomMvilist extends BaseAdapter {


    ArrayList<MviDetails> arrayList;
    private Activity activity;
    LayoutInflater layoutInflater;
    public ImageLoaderRoom imageLoader;

    CustomMvilist(Activity activity, ArrayList<MviDetails> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoaderRoom(
                CustomMvilist.this.activity.getApplicationContext());

    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // Only a null convertView is inflated; a recycled row keeps its previous contents until
        // the setText calls below overwrite them.
        if (convertView == null)
            vi = layoutInflater.inflate(R.layout.customvilistlayout, null);


        TextView name = (TextView) vi.findViewById(R.id.name);
        TextView category = (TextView) vi.findViewById(R.id.category);
        TextView type = (TextView) vi.findViewById(R.id.type);
        TextView lang=(TextView) vi.findViewById(R.id.languagetxt);

        ImageView thumb_image = (ImageView) vi.findViewById(R.id.image);

        // setting all values in listview

        name.setText(arrayList.get(position).MovieName);
        // A language of Hindi shows as (Hindi), and a null value shows as (null) through string
        // concatenation.
        lang.setText("("+arrayList.get(position).Language+")");
        type.setText("("+arrayList.get(position).getMovieType()+")");


        // The poster file name is the MovieId followed by .jpg, so MovieId 42 gives 42.jpg under
        // the fixed image path.
        String imaeg = "http://203.0.113.10:2956/MMT/Images/Movies/" + arrayList.get(position).MovieId + ".jpg";
        // The placeholder is set as the background, so it stays behind whatever image content
        // Picasso puts into the view.
        thumb_image.setBackgroundResource(R.drawable.imageno);

        Picasso.get().load(imaeg).into(thumb_image);

        return vi;
    }

}

/*
 * Adapter that binds each Depentdent to an inflated row: the name and relation as text, and the
 * photo decoded from its Base64 string, then cropped round by CircularImage. When no usable photo
 * exists, the icon_no_image drawable is shown instead. Rows are reused through convertView, so
 * every view is set again on each call.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the member's dependants: photo, name and relation. Dependentab fills each Depentdent
 * with the name in Name and the Base64 photo in Photo.
 */
public class Customlistdep extends BaseAdapter {

    private Context context;
    private ArrayList<Depentdent> list;
    private LayoutInflater inflater;

    public Customlistdep(Context context, ArrayList<Depentdent> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Uses the position as the id, so ids change whenever the list order changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Inflating with a null parent drops the row root's XML layout parameters.
        if (vi == null)
            vi = inflater.inflate(R.layout.customlistdep, null);

        TextView name = (TextView) vi.findViewById(R.id.dep_name);
        TextView relation = (TextView) vi.findViewById(R.id.dep_relation);
        ImageView photo = (ImageView) vi.findViewById(R.id.dep_photo);

        Depentdent dependent = list.get(position);
        name.setText(dependent.getName());
        relation.setText(dependent.getRelation());

        Bitmap bitmap = null;
        // Malformed Base64 makes decode throw IllegalArgumentException, which is logged, and the
        // row falls back to the icon. Bytes that are not an image make decodeByteArray return
        // null, which also falls back.
        try {
            String image = dependent.getPhoto();
            // Strings of ten characters or fewer are treated as no photo and are not decoded.
            if (image != null && image.length() > 10) {
                byte[] decodedBytes = Base64.decode(image, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_no_image);
        }
        // Checked again because decodeResource can itself return null, which would leave the row
        // with no image.
        if (bitmap != null) {
            photo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));
        }
        return vi;
    }
}

package com.oblavel.univercellclub;

import android.content.Context;

/**
 * The ImageLoader of the room, movie and club lists.
 */
public class ImageLoaderRoom extends ImageLoader {

    public ImageLoaderRoom(Context context) {
        super(context);
    }
}

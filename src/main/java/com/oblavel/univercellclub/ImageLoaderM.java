package com.oblavel.univercellclub;

import android.content.Context;

/**
 * The ImageLoader of the member and dependant profile screens.
 */
public class ImageLoaderM extends ImageLoader {

    public ImageLoaderM(Context context) {
        super(context);
    }
}

/*
 * DisplayImage records which URL each view last asked for. It then either shows a bitmap from
 * memory at once, or shows the placeholder and queues a job on a pool of five threads. The job
 * reads the file cache, or downloads into it, and decodes the file downsampled. The result goes
 * into the memory map and is set on the view on the main thread. Before and after the work, the
 * job compares the view's latest requested URL with its own, so a view rebound to another image
 * meanwhile is left alone.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into ImageViews off the main thread. Images are kept in memory and in
 * files under the app's cache folder; a placeholder shows until the image arrives.
 */
public class ImageLoader {

    /**
     * This is decodeFile's target in pixels. An image is halved while one more halving keeps both
     * sides at or above this size.
     */
    private static final int REQUIRED_SIZE = 200;

    final int stub_id = R.drawable.icon_no_image;

    /**
     * Keyed by URL and with no size limit. It is cleared only when getBitmap catches an
     * OutOfMemoryError.
     */
    private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * Weak keys let views that are no longer used drop out. The value is the last URL requested
     * for that view, which queued jobs compare against.
     */
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final File cacheDir;
    private final ExecutorService executorService;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        executorService = Executors.newFixedThreadPool(5);
    }

    public void DisplayImage(String url, ImageView imageView) {
        // Prefixing "" turns a null URL into "null", so imageViewReused always has a string to
        // compare.
        imageViews.put(imageView, "" + url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            queuePhoto(url, imageView);
            imageView.setImageResource(stub_id);
        }
    }

    private void queuePhoto(final String url, final ImageView imageView) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Skips the work if the view has since been asked to show another URL.
                if (imageViewReused(url, imageView)) {
                    return;
                }
                final Bitmap bmp = getBitmap(url);
                if (bmp != null) {
                    memoryCache.put(url, bmp);
                }
                // Views may only be changed on the main thread, so the result is posted to the
                // main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the view may have been rebound while the download
                        // ran.
                        if (imageViewReused(url, imageView)) {
                            return;
                        }
                        if (bmp != null) {
                            imageView.setImageBitmap(bmp);
                        } else {
                            imageView.setImageResource(stub_id);
                        }
                    }
                });
            }
        });
    }

    private Bitmap getBitmap(String url) {
        // The file name is the URL's hash code, which is deterministic, so a URL maps to the same
        // file across runs.
        File f = new File(cacheDir, String.valueOf(("" + url).hashCode()));

        Bitmap b = decodeFile(f);
        if (b != null) {
            return b;
        }

        try {
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            try {
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(true);
                InputStream is = conn.getInputStream();
                try {
                    // The response is written to the cache file and then decoded from it, so a
                    // fresh image gets the same downsampling as a cached one.
                    OutputStream os = new FileOutputStream(f);
                    try {
                        Utils.CopyStream(is, os);
                    } finally {
                        os.close();
                    }
                } finally {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }
            return decodeFile(f);
        } catch (Throwable ex) {
            ex.printStackTrace();
            // Any failure returns null, so the view gets the placeholder. An out-of-memory error
            // also empties the memory cache to release bitmaps.
            if (ex instanceof OutOfMemoryError) {
                memoryCache.clear();
            }
            return null;
        }
    }

    /**
     * Decodes the file scaled down to about REQUIRED_SIZE pixels; null if it is missing or no
     * image.
     */
    private Bitmap decodeFile(File f) {
        try {
            if (!f.exists()) {
                return null;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass reads only the image size and allocates no pixels.
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            // Example: a 1600x1200 image halves to 800x600 (scale 2), then to 400x300 (scale 4).
            // The next halving would give 200x150, which fails the check because 150 < 200. So
            // scale is 4 and the image decodes at about 400x300. If the size could not be read,
            // the sides are -1 and scale stays 1.
            while (width_tmp / 2 >= REQUIRED_SIZE && height_tmp / 2 >= REQUIRED_SIZE) {
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when the view has no recorded URL, or a different one from this job's.
     */
    private boolean imageViewReused(String url, ImageView imageView) {
        String tag = imageViews.get(imageView);
        return tag == null || !tag.equals("" + url);
    }
}

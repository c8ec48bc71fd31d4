package com.oblavel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Small view helpers for the golf tests. */
public final class GolfViews {
    private GolfViews() {
    }

    /** Like AppTestBase.waitFor, but also lets the main looper's clock run (spinner selections, frames). */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** The row view at an adapter position of a RecyclerView, laid out first. */
    public static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
        if (vh == null) {
            fail("no row " + pos);
        }
        return vh.itemView;
    }

    /** Clicks a row of a RecyclerView, or a child view of it when childId is not 0. */
    public static void clickRow(RecyclerView rv, int pos, int childId) {
        View v = row(rv, pos);
        (childId == 0 ? v : v.findViewById(childId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps one face (0 terrible .. 4 great) of a five-face rating view, as a finger would. */
    public static void tapFace(View rating, int face) {
        rating.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rating.layout(0, 0, 1000, 200);
        float x = 200 * face + 100;
        rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
    }

    /** Makes the device gallery (MediaStore images) hold one picture file, written here. */
    public static String galleryHolds(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "card.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DeviceGallery.holds(file.getAbsolutePath());
        return file.getAbsolutePath();
    }
    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}

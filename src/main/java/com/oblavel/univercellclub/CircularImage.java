/*
 * Produces a square bitmap that shows the centre of the source image inside a circle, with
 * transparent corners.
 */
package com.oblavel.univercellclub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class CircularImage {

    /**
     * Crops the bitmap to a circle of the size of its shorter side.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // ARGB_8888 keeps an alpha channel, which the transparent corners need.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        // Centres the square crop. For example, a 300x200 bitmap gives size 200, left 50 and top
        // 0, so columns 50 to 249 are kept.
        final int left = (bitmap.getWidth() - size) / 2;
        final int top = (bitmap.getHeight() - size) / 2;
        final Rect src = new Rect(left, top, left + size, top + size);
        final Rect dst = new Rect(0, 0, size, size);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        canvas.drawOval(rectF, paint);

        // SRC_IN keeps the bitmap's pixels only where the white oval was drawn, so everything
        // outside the circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }
}

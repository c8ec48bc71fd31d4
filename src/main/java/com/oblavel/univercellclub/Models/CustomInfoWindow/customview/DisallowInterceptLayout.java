/*
 * Wraps a FrameLayout that, while its flag is on, asks its parent not to intercept touches on
 * every event it dispatches, then dispatches the event as usual. The flag starts false, so the
 * layout acts as a plain FrameLayout until setDisallowParentIntercept(true) is called.
 */
package com.oblavel.univercellclub.Models.CustomInfoWindow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 *
 * A simple FrameLayout which can disallow it's parent to intercept touch events.
 *
 */

public class DisallowInterceptLayout extends FrameLayout {

    /**
     * Read on each dispatched touch event; it only adds behaviour when true.
     */
    private boolean disallowParentIntercept = false;

    public DisallowInterceptLayout(Context context) {
        super(context);
    }

    public DisallowInterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowInterceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DisallowInterceptLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is sent again on every event because a ViewGroup clears its
        // disallow-intercept state when a new gesture starts with ACTION_DOWN.
        if (disallowParentIntercept) {
            ViewParent parent = getParent();
            if (parent != null) {
                // The parent passes this request on up its own parent chain, so no ancestor can
                // take the gesture away.
                parent.requestDisallowInterceptTouchEvent(disallowParentIntercept);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDisallowParentIntercept(boolean disallowParentIntercept) {
        this.disallowParentIntercept = disallowParentIntercept;
    }

    public boolean willDisallowParentIntercept() {
        return disallowParentIntercept;
    }
}

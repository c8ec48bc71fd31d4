/*
 * Gives every constructor the same layout animation: each row fades in while sliding up from half
 * its own height below, and rows start one after another.
 */
package com.oblavel.univercellclub.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows fade and slide in one after another when a layout animation is
 * scheduled.
 */
public class AnimatedRecyclerView extends RecyclerView {

    public AnimatedRecyclerView(Context context) {
        super(context);
        init();
    }

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors call this, so views built from XML and from code animate alike.
     */
    private void init() {
        // true makes both animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        Animation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(300);
        set.addAnimation(fade);
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(300);
        set.addAnimation(slide);
        // The 0.15 delay is a fraction of the 300 ms duration, so each row starts 45 ms after the
        // one before.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.15f);
        setLayoutAnimation(controller);
    }
}

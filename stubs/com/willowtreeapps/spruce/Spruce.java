// Stand-in for the Spruce animation library (not the real library), written from this app's
// callers: it runs copies of the given animators on every child of a ViewGroup, each child
// starting after the delay the sort gives its position.
package com.willowtreeapps.spruce;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import com.willowtreeapps.spruce.sort.DefaultSort;

import java.util.ArrayList;
import java.util.List;

public class Spruce {

    public static class SpruceBuilder {

        private final ViewGroup viewGroup;
        private DefaultSort sortFunction;
        private Animator[] animators;

        public SpruceBuilder(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        public SpruceBuilder sortWith(DefaultSort sortFunction) {
            this.sortFunction = sortFunction;
            return this;
        }

        public SpruceBuilder animateWith(Animator... animators) {
            this.animators = animators;
            return this;
        }

        public Animator start() {
            List<Animator> all = new ArrayList<>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                long delay = sortFunction.getTimeOffset(i);
                for (Animator animator : animators) {
                    Animator copy = animator.clone();
                    copy.setTarget(child);
                    copy.setStartDelay(delay);
                    all.add(copy);
                }
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(all);
            set.start();
            return set;
        }
    }
}

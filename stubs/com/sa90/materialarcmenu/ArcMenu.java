// Stand-in for the materialarcmenu library's ArcMenu (not the real library): the app only looks
// this view up, so it is a plain FrameLayout holding whatever the layout puts in it.
package com.sa90.materialarcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcMenu extends FrameLayout {

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

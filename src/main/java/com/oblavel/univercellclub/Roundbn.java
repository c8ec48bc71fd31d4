/*
 * An activity that only shows the activity_roundbn layout, with no behaviour of its own.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.os.Bundle;

public class Roundbn extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roundbn);
    }
}

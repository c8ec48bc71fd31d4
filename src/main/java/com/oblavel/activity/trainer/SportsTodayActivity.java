/*
 * Shows the activity_sports_today layout and adds no behaviour beyond the standard activity
 * lifecycle.
 */
package com.oblavel.activity.trainer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.univercellclub.R;

public class SportsTodayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_today);
    }
}

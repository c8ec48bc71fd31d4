/*
 * Shows the activity_committee layout when created and has no listeners, state or other behaviour
 * of its own.
 */
package com.oblavel.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.univercellclub.R;

public class CommitteeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_committee);
    }
}

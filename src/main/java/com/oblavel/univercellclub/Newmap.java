/*
 * Shows the affiliated clubs list in a screen titled "Affiliated Clubs" with an up arrow that
 * closes it; the list itself comes from a Newmapfrag placed in newmap_container.
 */
package com.oblavel.univercellclub;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The affiliated clubs screen of the older dashboards: hosts Newmapfrag.
 */
public class Newmap extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmap);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Affiliated Clubs");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only on first creation; after a recreation the fragment manager restores the fragment
        // already there, and replacing it again would build a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.newmap_container, new Newmapfrag())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

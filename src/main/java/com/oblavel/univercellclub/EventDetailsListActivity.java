/*
 * Shows a list of events, passed in the launching intent, as pages the user can swipe through, and
 * opens it at a chosen page. onCreate binds the views, wires the back image and then reads the
 * extras and attaches the pager adapter. The adapter takes its page count from the event field, so
 * SetData must fill that field before it sets the adapter. Each page is built from its index
 * alone, so no event object is handed to the page fragments here.
 */
package com.oblavel.univercellclub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblavel.data.Eventfields;
import com.oblavel.univercellclub.Fragment.ScreenSlidePageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe pages of the club's events, one ScreenSlidePageFragment each. Extras: "mylist" (the
 * events) and "pos" (the page to open).
 */
public class EventDetailsListActivity extends FragmentActivity {

    /**
     * SetData replaces this list with the one from the intent, and its size is the pager's page
     * count.
     */
    public List<Eventfields> event = new ArrayList<Eventfields>();
    private ViewPager mPager;
    ImageView backImage;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_event_pager);
        Initializer();
        InitializeListener();
        SetData();
    }

    public void Initializer() {
        mPager = findViewById(R.id.view_pager);
        backImage = findViewById(R.id.back_image);
    }

    public void InitializeListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void SetData() {
        // The list must be known before the pager adapter is set
        event = (ArrayList<Eventfields>) getIntent().getSerializableExtra("mylist");
        mPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager()));
        // This runs after setAdapter, so the index refers to pages that exist. A missing "pos"
        // opens the first event.
        mPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the index is passed. FragmentStatePagerAdapter may destroy far pages while the
            // user swipes, and then calls getItem again when a page is revisited.
            return ScreenSlidePageFragment.create(position);
        }

        @Override
        public int getCount() {
            return event.size();
        }
    }
}

/*
 * Shows the gallery entries passed from GalleryActivity in a swipeable ViewPager, one fragment
 * page per entry, opening on the tapped position. The current entry's name appears in a text view,
 * and a back image closes the screen. The list and start index come from the intent extras
 * "mylist" and "pos". PageListener keeps currentPage and the name in step with swipes, while
 * ScreenSlidePagerAdapter sizes the pager from the list and builds each page from its index.
 */
package com.oblavel.univercellclub.Gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblavel.univercellclub.Fragment.GallerySlidePageFragment;
import com.oblavel.univercellclub.ImageLoader;
import com.oblavel.univercellclub.Models.GalleryData;
import com.oblavel.univercellclub.R;

import java.util.ArrayList;

/**
 * Shows the gallery images one per page, starting at the selected one.
 */
public class GalleryDetailsActivity extends FragmentActivity {

    public ImageLoader imageLoader;
    private static final int NUM_PAGES = 5;

    /**
     * The pager widget, which handles animation and allows swiping horizontally
     * between the images.
     */
    private ViewPager mPager;
    ImageView backImage;
    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter mPagerAdapter;

    public ArrayList<GalleryData> event = new ArrayList<GalleryData>();
    public int currentPage;
    private PageListener page_listener;
    TextView imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_list);
        imageLoader=new ImageLoader(getApplicationContext());
        // Unchecked cast of the serialized list; it is null if the extra is absent.
        event = (ArrayList<GalleryData>) getIntent().getSerializableExtra("mylist");
        // Falls back to 0 when "pos" is missing.
        currentPage=getIntent().getIntExtra("pos",0);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = (ViewPager) findViewById(R.id.view_pager);
        backImage= (ImageView) findViewById(R.id.back_image);
        imageName= (TextView) findViewById(R.id.name_image);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // The adapter is attached before setCurrentItem, so the pager knows the page count when
        // jumping to currentPage.
        mPager.setAdapter(mPagerAdapter);

        page_listener = new PageListener();
        mPager.setOnPageChangeListener(page_listener);
        mPager.setCurrentItem(currentPage);
        // Keeps one page on each side of the visible page alive.
        mPager.setOffscreenPageLimit(1);
        // Sets the initial name only when the list exists and the index is in range; for example,
        // with 3 entries and pos 3 the name stays unset.
        if(!(event==null)&& !(event.size()<=currentPage)){
            imageName.setText(event.get(currentPage).getImageName());
        }
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Updates the image name when another page is selected.
     */
    private class PageListener extends ViewPager.SimpleOnPageChangeListener {
        public void onPageSelected(int position) {
            // Keeps currentPage in step with the visible page.
            currentPage = position;
            imageName.setText(event.get(currentPage).getImageName());


        }

    }

    /**
     * A pager adapter with one GallerySlidePageFragment per image.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives only its index into the list.
            return GallerySlidePageFragment.create(position);
        }

        @Override
        public int getCount() {
            // One page per entry in the list passed through the intent.
            return event.size();

        }
    }
}

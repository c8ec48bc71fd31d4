/*
 * Shows a swipeable pager of party halls handed over in the "mylist" extra. For the hall on the
 * current page it checks slot availability and opens a booking dialog that totals the hall charge
 * with the extras chosen. onCreate runs Initializer, InitializeListener and SetData in that order,
 * so the views exist before listeners are attached and the adapter is built. CheckSlot starts
 * CheckSlotAPI, which fills the shared hallExtraDataArrayList on a background thread and then
 * updates the fragment of the page it started from. The Book button opens BookHallPopup only once
 * that page's fragment shows its check-done view.
 */
package com.oblavel.univercellclub.PartyHall;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblavel.univercellclub.Adapter.HallExtraAdpater;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.Fragment.PartyHallSlidePageFragment;
import com.oblavel.univercellclub.ImageLoader;
import com.oblavel.univercellclub.Models.HallExtraData;
import com.oblavel.univercellclub.Models.PartyHallData;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartyHallDetailsActivity extends FragmentActivity {



    private static final int NUM_PAGES = 5;
    public ConnectionDetector cd;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private PageListener page_listener;
    public ArrayList<PartyHallData> event = new ArrayList<>();
    public ImageLoader imageLoader;
    /**
     * Starts at the "pos" extra and then tracks the selected page through PageListener;
     * BookHallPopup uses it to pick the hall whose price is shown.
     */
    public int currentPage;
    ImageView backImage;
    Button bookHall;
    ArrayList<HallExtraData> hallExtraDataArrayList = new ArrayList<>();
    /**
     * Running grand total for the booking dialog; it is reset to 0 each time the dialog opens.
     */
    int totalValue=0;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_event_details_list);
        Initializer();
        InitializeListener();
        SetData();
    }

    public void Initializer(){
        mPager =  findViewById(R.id.view_pager);
        backImage = findViewById(R.id.back_image);
        bookHall = findViewById(R.id.book_hall);
        bookHall.setVisibility(View.VISIBLE);
    }
    public void InitializeListener(){
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bookHall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live fragment for the current page comes from the adapter's position map; it
                // is there only while that page is instantiated.
                int CurrentPostion = mPager.getCurrentItem();
                ScreenSlidePagerAdapter adapter = (ScreenSlidePagerAdapter) mPager.getAdapter();
                PartyHallSlidePageFragment fragment = ((PartyHallSlidePageFragment) adapter.getFragment(CurrentPostion));
                // CheckSlotAPI.onPostExecute makes checkDone visible after a successful check, so
                // while it is still GONE the booking is refused with a toast.
                if (fragment.checkDone.getVisibility()==View.GONE){
                    Toast.makeText(PartyHallDetailsActivity.this, "Please Check Slots Availability...", Toast.LENGTH_SHORT).show();
                }
                else {
                    BookHallPopup(fragment.partyHallAdpater);
                }
            }
        });
    }
    public void SetData(){
        // The hall list and start position must be known before the pager adapter is set
        event = (ArrayList<PartyHallData>) getIntent().getSerializableExtra("mylist");
        currentPage = getIntent().getIntExtra("pos", 0);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // The adapter must be set before setCurrentItem, or there is no page at the start position
        // to select.
        mPager.setAdapter(mPagerAdapter);
        page_listener = new PageListener();
        mPager.setOnPageChangeListener(page_listener);
        mPager.setCurrentItem(currentPage);
        // A limit equal to the hall count keeps every page's fragment alive, so getFragment can
        // still find it after the user swipes away, and a finished check is not lost.
        mPager.setOffscreenPageLimit(event.size());
        cd = new ConnectionDetector(getApplicationContext());
        imageLoader = new ImageLoader(this.getApplicationContext());
    }

    /**
     * Takes the hall and slot-charge IDs from the hall on the visible page and turns the pager off
     * while the request runs.
     */
    public void CheckSlot(String bookdate){
        String hallId = event.get(mPager.getCurrentItem()).getPartyHallID();
        String slotId = event.get(mPager.getCurrentItem()).getPartyHallSlotsChargeID();
        mPager.setEnabled(false);
        new CheckSlotAPI(bookdate,hallId,slotId).execute();
    }

    /**
     * Keeps currentPage in step with the page the user lands on.
     */
    private class PageListener extends ViewPager.SimpleOnPageChangeListener {

        public void onPageSelected(int position) {
            currentPage=position;

        }

    }

    /**
     * Checks availability for one hall slot on a date. str becomes "1" on a successful response
     * and stays or falls back to "0" otherwise.
     */
    public class CheckSlotAPI extends AsyncTask<String, String, String> {
        String bookDate = "";
        String hallId = "";
        String slotId = "";
        /**
         * Starts at "0", so an unsuccessful response with no exception still reads as failure.
         */
        String str = "0";
        // The page whose hall is being checked, so the result goes back to that page.
        int position = mPager.getCurrentItem();
        public CheckSlotAPI(String bookDate, String hallId, String slotId) {
            this.bookDate = bookDate;
            this.hallId = hallId;
            this.slotId = slotId;
        }

        @Override

        protected String doInBackground(String... params) {
            RestAPI api = new RestAPI();
            try {
                JSONObject jsonObject = api.CheckAvailabilty_Party(bookDate, hallId, slotId);
                Boolean sResponce = jsonObject.getBoolean("Successful");
                if (sResponce) {
                    // A new list replaces the old one, so the results of an earlier check for
                    // another page are not mixed in.
                    hallExtraDataArrayList = new ArrayList<>();
                    str = "1";
                    JSONArray jsonArray = jsonObject.getJSONArray("Value");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        HallExtraData hallExtraData = new HallExtraData();
                        // optString returns "" for a missing key, so absent fields become empty
                        // strings rather than errors.
                        hallExtraData.setChargeAcCategory(jsonObject1.optString("ChargeAcCategory").toString());
                        hallExtraData.setChargeAcCategoryID(jsonObject1.optString("ChargeAcCategoryID").toString());
                        hallExtraData.setName(jsonObject1.optString("Name").toString());
                        hallExtraData.setRate(jsonObject1.optString("Rate"));
                        hallExtraData.setTax(jsonObject1.optString("Tax"));
                        hallExtraData.setTotalAmount(jsonObject1.optString("TotalAmount"));
                        hallExtraDataArrayList.add(hallExtraData);
                    }

                }
            } catch (Exception e) {
                // Any exception, such as a missing "Successful" key, which makes getBoolean throw,
                // resets the result to failure.
                e.printStackTrace();
                str = "0";
            }

            return str;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Reads the field str, which holds the same value that doInBackground returned.
                if (!str.equals("") && !str.equals("0")) {
                    mPager.setEnabled(false);
                    int CurrentPostion = position;
                    ScreenSlidePagerAdapter adapter = (ScreenSlidePagerAdapter) mPager.getAdapter();
                    // If the page at position has been destroyed, getFragment returns null, the
                    // next line throws, and the catch below shows the retry toast.
                    PartyHallSlidePageFragment fragment = ((PartyHallSlidePageFragment) adapter.getFragment(CurrentPostion));
                    fragment.checkProgress.setVisibility(View.GONE);
                    fragment.checkSlot.setVisibility(View.GONE);
                    // Showing checkDone is what lets the Book button open the popup for this page.
                    fragment.checkDone.setVisibility(View.VISIBLE);
                    fragment.checkLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_green_border));
                    // Hands the extras list to the fragment; BookHallPopup later reads it back
                    // through the fragment's adapter.
                    fragment.SetRecyclerview(hallExtraDataArrayList);
                }
            }catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(PartyHallDetailsActivity.this, "Unable to update slot availability. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a modal dialog that starts the grand total at the current hall's TotalAmount and adds
     * or subtracts each extra the user toggles.
     */
    public void BookHallPopup(final HallExtraAdpater adpater1){
        totalValue=0;
        final Dialog dialog = new Dialog(PartyHallDetailsActivity.this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.book_hall_popup);

        final RecyclerView hallExtraList = (RecyclerView) dialog.findViewById(R.id.hall_extra_list);
        final TextView hallPrice = (TextView) dialog.findViewById(R.id.hall_price);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        Button confirm = (Button) dialog.findViewById(R.id.confirm);
        final TextView grandTotal = (TextView) dialog.findViewById(R.id.grand_total);

        ArrayList<HallExtraData> hallExtraDataArrayList = new ArrayList<>();
        // Uses the dataset of the fragment's adapter, so the dialog lists the same extras the page
        // shows.
        hallExtraDataArrayList = adpater1.mDataset;
        hallPrice.setText("Rs."+event.get(currentPage).getTotalAmount());
        grandTotal.setText("Rs."+event.get(currentPage).getTotalAmount());

        HallExtraAdpater adpater = new HallExtraAdpater(this, hallExtraDataArrayList, new HallExtraAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(String Amount,boolean addValue) {
                // The total is parsed back from the label, so the label must hold "Rs." and a
                // whole number; for example, "Rs.5000" with Amount "250" and addValue true gives
                // "Rs.5250", and addValue false gives "Rs.4750". Integer.valueOf needs whole
                // numbers in both values.
                int gTotal = Integer.valueOf(grandTotal.getText().toString().replace("Rs.",""));
                totalValue = gTotal;
                if (addValue){
                    totalValue = totalValue + Integer.valueOf(Amount);
                }
                else {
                    totalValue = totalValue - Integer.valueOf(Amount);
                }
                grandTotal.setText("Rs."+totalValue);
                // Refreshes the fragment's adapter, whose dataset this dialog's adapter was built
                // from, so the page reflects the toggled extras.
                adpater1.notifyDataSetChanged();
            }
        });
        hallExtraList.setAdapter(adpater);
        adpater.notifyDataSetChanged();
        hallExtraList.scheduleLayoutAnimation();
        hallExtraList.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Keeps a position-to-fragment map next to the usual state handling, so the activity can reach
     * the live fragment of any page.
     */
    public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        HashMap<Integer, Fragment> mPageReferenceMap = new HashMap<>();

        @Override
        public int getCount() {
            // One page per hall in the list passed to this activity.
            return event.size();
        }
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Create a new fragment
            Fragment fragment = PartyHallSlidePageFragment.create(position);
            // getItem runs only when a fragment is created fresh.
            mPageReferenceMap.put(position, fragment);
            return fragment;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // instantiateItem also runs when a saved fragment is reused without calling getItem,
            // so the map is filled here too.
            mPageReferenceMap.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removed on destroy so getFragment returns null, not a dead fragment, for pages that
            // are no longer alive.
            mPageReferenceMap.remove(position);
        }

        public Fragment getFragment(int key) {
            return mPageReferenceMap.get(key);
        }
    }
}

/*
 * Shows a member's profile screen as four selectable text labels (member, dependents,
 * subscriptions, QR code) that swap child fragments into one container. onCreateView inflates the
 * layout, binds views through Initialier, copies the member name and account number of the passed
 * username from the local SQLite Login table into static JSONParser fields, then loads the member
 * tab. Each label's click handler recolors all four labels and replaces the child fragment.
 * SetData offers a ViewPager route to the same four pages, with MyPagerAdapter supplying pages and
 * titles to the tab strip.
 */
package com.oblavel.univercellclub;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.oblavel.univercellclub.Fragment.SubscriptionsFragment;

import java.io.ByteArrayOutputStream;

public class Myprofilefrag extends Fragment {

    String image = "";
    int imagecheck=0;

    TextView qrTextView,subTextView,memberTextView,depTextView;
    TextView pagename;
    TextView appname;
    ViewPager pager;

    public static final String CLUBIMAGE = "clubimage";
    public static int MODE;
 PagerSlidingTabStrip tabs;
    ImageView add_image,logo;


    Bitmap bm,bitmap;
    ByteArrayOutputStream bytes;
String base64image ;
    String membername;
    StubProvider stubProvider;
    StubProvider.DatabaseUser databaseUser;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myproactivity, container, false);
        Initialier(view);

        // The fragment must be created with an arguments bundle; a null bundle throws here, before
        // any click handler is wired.
        String username = getArguments().getString("username");

        // Runs before the first child fragment is created, so JSONParser.MemberName and AccountNo
        // are already filled when Membertab is built.
        GetAccountData(username);
        // The first load does not recolor the labels, so the starting look of the selected label
        // comes from the layout.
        loadFragment(new Membertab());
        // All four handlers follow one pattern: the tapped label gets white text on baner_red and
        // the other three get baner_red text on white. Adding or removing a label means editing
        // every handler. getActivity() is used for colors, so the fragment must be attached when a
        // click arrives.
        memberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
                memberTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.baner_red));

                depTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
                depTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                subTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
                subTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                qrTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
                qrTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                loadFragment(new Membertab());
            }
        });
        depTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
                depTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.baner_red));

                memberTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
                memberTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                subTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
                subTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                qrTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
                qrTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                loadFragment(new Dependentab());
            }
        });
        subTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
                subTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.baner_red));

                memberTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
                memberTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                depTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
                depTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                qrTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
                qrTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                loadFragment(new SubscriptionsFragment());
            }
        });
       qrTextView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               qrTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
               qrTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.baner_red));

               memberTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
               memberTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

               depTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
               depTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
               subTextView.setTextColor(getActivity().getResources().getColor(R.color.baner_red));
               subTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
               loadFragment(new QrcodeProfile());
           }
       });
        return view;
    }

    /**
     * Must run before the listeners are set in onCreateView, because every handler and SetData use
     * the fields assigned here.
     */
    public void Initialier(View view) {
        pager = (ViewPager) view.findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        memberTextView =(TextView) view.findViewById(R.id.tv_member);
        depTextView =(TextView) view.findViewById(R.id.tv_dep);
        subTextView =(TextView) view.findViewById(R.id.tv_sub);
        qrTextView =(TextView) view.findViewById(R.id.tv_qr);
    }
    /**
     * Uses the child fragment manager, so the tabs live inside this fragment's own frame_container
     * and not in the activity's container.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentManager
        FragmentManager fm = getChildFragmentManager();
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.frame_container, fragment);
        // Every switch is recorded, including repeated taps on the same label, so each tap adds
        // another entry that can be popped back to the previous child.
        fragmentTransaction.addToBackStack(null);
        // commit() schedules the change rather than applying it at once, and it throws
        // IllegalStateException if called after the host has saved its state.
        fragmentTransaction.commit(); // save the changes


    }
    /**
     * Builds the adapter on the child manager and then binds the tab strip, which takes its labels
     * from getPageTitle; the pager needs its adapter before setViewPager is called.
     */
    public void SetData() {
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());

        pager.setAdapter(adapter);
// Bind the tabs to the ViewPager
        tabs.setViewPager(pager);
    }

    public void GetAccountData(String uname) {
        String username = uname;
      try {
          stubProvider = new StubProvider();
          // DatabaseUser is an inner class of StubProvider, so it needs the outer instance created
          // just above.
          databaseUser = stubProvider.new DatabaseUser(getActivity());
          // Keeps only the part before the first dot, so "alice.smith" becomes "alice". A value of
          // ".x" gives an empty first part and skips the query. A lone "." splits into an empty
          // array, and parts[0] then throws into the outer catch.
          if (username.contains(".")) {

              String[] parts = username.split("\\.");
              username=parts[0];
          }
          // An empty name skips the lookup, so the static fields keep whatever values they already
          // held.
          if (!username.equals("")) {
            SQLiteDatabase db = databaseUser.getReadableDatabase();
            Cursor c = null;
            try {

            // The bound parameter matches uname exactly; of the six columns selected, only
            // membername and useraccno are read below.
            c = db.rawQuery("SELECT membername,useraccno,uname,password,checked,clublogo  FROM  Login where uname=?", new String[]{username});
            if (c != null) {

                // Each matching row overwrites the static fields, so with several matches the last
                // row wins. With no match they keep their earlier values.
                while (c.moveToNext()) {
                    JSONParser.MemberName = c.getString(c.getColumnIndex("membername"));
                    JSONParser.AccountNo = c.getString(c.getColumnIndex("useraccno"));

                }
            }
            } finally {
                // Closes the cursor and the database even when reading fails; the exception then
                // still reaches the outer catch.
                if (c != null) {
                    c.close();
                }
                db.close();
            }
        }
       }catch(Exception ex)
        {

            // Any failure in the lookup, such as a database or index error, is reported to the
            // user as a short toast instead of ending the screen.
            String exception    =ex.getMessage().toString();
            Toast.makeText(getActivity(),""+exception,Toast.LENGTH_SHORT).show();

        }

    }

        /**
         * Maps positions 0 to 3 onto the same four fragments as the labels. FragmentPagerAdapter
         * keeps pages it has created in the manager, so getItem is asked only when a page is first
         * needed.
         */
        public class MyPagerAdapter extends FragmentPagerAdapter  {

            public MyPagerAdapter(FragmentManager fragmentManager) {
                super(fragmentManager);
            }

            // Returns the fragment to display for that page
            @Override
            public Fragment getItem(int position) {
                if (position==0) {
                    return new Membertab();
                }
                else  if (position ==1) {
                    return new Dependentab();
                }
                else  if (position ==2) {
                    return new SubscriptionsFragment();
                }
                else  if (position ==3) {
                    return new QrcodeProfile();
                }
                // getCount returns 4, so a pager never asks for a position outside 0 to 3 and this
                // branch is not reached through it.
                return null;
            }

            // Returns total number of pages
            @Override
            public int getCount() {
                return 4;
            }

            // Returns the page title for the top indicator
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same order as getItem; changing one list without the other
                // puts the wrong title over a page.
                if (position==0) {
                    return "Member";
                }
                else  if (position ==1) {
                    return "Dependent";
                }
                else  if (position ==2) {
                    return "Subscriptions";
                }
                else  if (position ==3) {
                    return "Qrcode";
                }
                return "";
            }
        }



}

/*
 * Shows one event page of a pager, using the event at index mPageNumber in the host
 * EventDetailsListActivity's list. It sets the name and description and loads the attachment image
 * with Picasso into a view that supports pinch-zoom. Any exception while filling the page is
 * printed, and the inflated view is still returned.
 */
package com.oblavel.univercellclub.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblavel.univercellclub.EventDetailsListActivity;
import com.oblavel.univercellclub.R;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A page showing the name, description and attachment image of a single event.
 */
public class ScreenSlidePageFragment extends Fragment {
    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";
    /**
     * The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}.
     */
    private int mPageNumber;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static ScreenSlidePageFragment create(int pageNumber) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public ScreenSlidePageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from create; otherwise getArguments is null and this throws.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_screen_slide_page, container, false);
        // A wrong host type, an out-of-range index or a null attachment is caught below, so the
        // page is returned partly filled instead of crashing.
        try{
        TextView tv_event_name = (TextView) rootView.findViewById(R.id.TView_eventname);
        TextView tv_event_description = (TextView) rootView.findViewById(R.id.TView_description);
        TextView tv_date = (TextView) rootView.findViewById(R.id.TViewdate);
        ImageView iView_prospectus = (ImageView) rootView.findViewById(R.id.iView_PROSPECTUS);
        TextView tv_time = (TextView) rootView.findViewById(R.id.TView_time);

        tv_event_name.setText(((EventDetailsListActivity) getActivity()).event.get(mPageNumber).getEventName());
        tv_event_description.setText(((EventDetailsListActivity) getActivity()).event.get(mPageNumber).getEventDescription());

            String attachments=((EventDetailsListActivity) getActivity()).event.get(mPageNumber).getAttachments().toString();
            // Spaces are percent-encoded so a file name like "a b.jpg" becomes "a%20b.jpg" in the
            // URL path.
            if(attachments.contains(" "))attachments=attachments.replace(" ","%20");
          String  url2="http://images-host.example//Images/"+attachments;
            // Picasso decodes the image at 900 by 1200 pixels before showing it.
            Picasso.get().load(url2).resize(900, 1200).into(iView_prospectus);
            PhotoViewAttacher mAttacher = new PhotoViewAttacher(iView_prospectus);
            mAttacher.setScaleType(ImageView.ScaleType.FIT_XY);
            // update makes the attacher recompute its layout after the scale type change.
            mAttacher.update();

        }catch (Exception e){e.printStackTrace();}
        return rootView;
    }
}

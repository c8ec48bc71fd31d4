/*
 * Shows one page of a gallery: a single image, chosen by page number, that Picasso fetches from a
 * server folder and scales to 1200 px tall. The page number goes in through create and is read
 * back in onCreate. The image list comes from the host GalleryDetailsActivity's event field, so
 * this fragment works only inside that activity.
 */
package com.oblavel.univercellclub.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.oblavel.univercellclub.Gallery.GalleryDetailsActivity;
import com.oblavel.univercellclub.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GallerySlidePageFragment extends Fragment {

    public static final String ARG_PAGE = "page";
    private int mPageNumber;
    List<String>list=new ArrayList<>();

    public static GallerySlidePageFragment create(int pageNumber)
    {
        GallerySlidePageFragment fragment = new GallerySlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The literal "page" equals ARG_PAGE, the key that create writes under.
        mPageNumber = getArguments().getInt("page");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.gallery_details_list, container, false);
        final ImageView imageview=rootView.findViewById(R.id.gallery_image);
        try {
            // The image view has not been laid out yet, so getWidth() returns 0 here. Picasso
            // takes a 0 dimension as "keep the aspect ratio", so the image is scaled to 1200 px
            // tall.
            Picasso.get().load("http://203.0.113.10/exampleclub/images/gallery/"+((GalleryDetailsActivity)getActivity()).event.get(mPageNumber).getImageUrl()).resize(imageview.getWidth(),1200).into(imageview);
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }

        return rootView;
    }



}

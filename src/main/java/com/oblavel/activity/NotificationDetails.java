/*
 * Shows one notification, rule or offer passed in by NotificationActivity: the texts fill the
 * header, title and date views, and the attachment name decides what media appears. A name
 * containing "mp4" is streamed into the VideoView, an empty name shows a bundled placeholder image
 * through Glide, and any other name is fetched with Picasso into a zoomable image. On the two
 * image paths the Glide and Picasso callbacks hide the progress bar once loading ends.
 */
package com.oblavel.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oblavel.univercellclub.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NotificationDetails extends AppCompatActivity {

    VideoView videoView;
    TextView headerTxt;
    TextView titleTxt;
    TextView txtstartdate;
    TextView txtenddate;
    RelativeLayout  scrollLayout;
    CardView  imagelayout;
    ImageView iView_PROSPECTUS;
    String header = "";
    String title = "";
    String startdate = "";
    String enddate = "";
    String attachment = "";
    String offercode = "";
    private ProgressBar progressBar1;
    private PhotoViewAttacher photoViewAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);


        // The offercode and attachment strings are dereferenced below, so both extras must be
        // present; NotificationActivity sends offercode on every tap, as an empty string outside
        // the Offers page.
        Bundle extras = this.getIntent().getExtras();
        attachment = extras.getString("attachment");
         header = extras.getString("header");
         title = extras.getString("title");
        startdate = extras.getString("startdate");
        enddate = extras.getString("enddate");
        offercode = extras.getString("offercode");

        headerTxt = findViewById(R.id.header);
        titleTxt = findViewById(R.id.title);
        txtstartdate = findViewById(R.id.startdate);
        progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
        txtenddate = findViewById(R.id.enddate);
        iView_PROSPECTUS = findViewById(R.id.iView_PROSPECTUS);
        scrollLayout = findViewById(R.id.vedioLayout);
        imagelayout = findViewById(R.id.imageLayout);
        videoView = findViewById(R.id.vediov1);
        titleTxt.setText(title);
        txtstartdate.setText(startdate);
        txtenddate.setText(enddate);
        // An empty code shows the plain header; otherwise the code is appended, e.g. header "Sale"
        // and code "X1" give "Sale ( Code : X1 )".
        if(offercode.equalsIgnoreCase("")){
            headerTxt.setText(header);
        }else{
            headerTxt.setText(header+" ( Code : "+offercode + " )");
        }


        // The test is a substring match anywhere in the name, e.g. "clip.mp4"; the video layout is
        // shown and the image card hidden.
        if(attachment.contains("mp4")){
            scrollLayout.setVisibility(View.VISIBLE);
            imagelayout.setVisibility(View.GONE);
            videoView.setVideoPath("http://media.example/UploadAttachment/" + attachment);
            // Placing the video surface on top keeps it visible above the other views in the
            // window.
            videoView.setZOrderOnTop(true);
            videoView.start();
        }else if(attachment.equalsIgnoreCase("")){
            // An empty attachment loads the bundled placeholder drawable; this path leaves the two
            // layouts' visibility as the layout file sets it.
            Glide.with(this)
                    .load(getResources().getDrawable(R.drawable.image_no))
                     .placeholder(R.drawable.image_no)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar1.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its default handling of the
                            // result after the progress bar is hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar1.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(iView_PROSPECTUS);
        }else{
            imagelayout.setVisibility(View.VISIBLE);
            scrollLayout.setVisibility(View.GONE);
            loadEventImagePicasso(iView_PROSPECTUS,attachment);
            // The attacher is created after the Picasso request has started; update() makes it
            // re-read the drawable currently in the view.
            photoViewAttacher = new PhotoViewAttacher(iView_PROSPECTUS);
            photoViewAttacher.update();
        }
    }

    /**
     * Builds the full attachment URL from a fixed media base and loads it with Picasso, hiding the
     * progress bar when the load succeeds or fails.
     */
    public void loadEventImagePicasso(ImageView imageView, String Url) {
        try {
            // Spaces are percent-encoded so the name fits in a URL, e.g. "club pic.jpg" becomes
            // "club%20pic.jpg"; other characters pass through unchanged.
            if (Url.contains(" ")) {
                Url = Url.replaceAll(" ", "%20");
            }

            Url = "http://media.example/UploadAttachment/" + Url;
            Log.d("URL: ", Url);

            // The image is decoded at 1000 by 1200 pixels whatever its source size. The callbacks
            // hide the spinner and leave the view as it is when the load fails.
            Picasso.get()
                    .load(Url)
                    .resize(1000, 1200)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar1.setVisibility(View.GONE);
                            // The null check covers a success callback that arrives before
                            // onCreate has assigned the attacher; otherwise update() refreshes
                            // zooming for the newly set image.
                            if (photoViewAttacher != null) {
                                photoViewAttacher.update();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            progressBar1.setVisibility(View.GONE);
                        }
                    });

        } catch (Throwable e) {
            // An error building or starting the request is only logged, and the progress bar then
            // stays visible.
            e.printStackTrace();
        }
    }
}

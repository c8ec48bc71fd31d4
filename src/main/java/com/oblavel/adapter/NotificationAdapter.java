/*
 * Binds notification or offer entries into cards with a header, description, start and end dates
 * and an attachment area. An attachment name containing "mp4" switches the card to a video view
 * that starts playing at once. An empty name shows a bundled placeholder image, and any other name
 * loads a remote image through Glide. The offer string passed at construction decides whether the
 * offer code line is filled in. Taps on a card's inner layout report the bound position to the
 * listener given to the constructor.
 */
package com.oblavel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.oblavel.dto.Notification;
import com.oblavel.univercellclub.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationVH> {
    List<Notification> notificationList;
    Context context;
    /**
     * Overwritten on every bind, so it only ever refers to the most recently bound holder.
     */
    NotificationVH notificationVHnew;
    private NotificationAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Mode label compared case-insensitively with "Offers"; any other value hides the offer code
     * line.
     */
    String offer = "";


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The listener must not be null, because the card click handler calls it without a check.
     */
    public NotificationAdapter(List<Notification> notificationList, Context context,String offer,OnItemClickListener mOnItemClickListener) {
        this.notificationList = notificationList;
        this.context = context;
        this.mOnItemClickListener = mOnItemClickListener;
        this.offer=offer;
    }

    @Override
    public NotificationAdapter.NotificationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_adapterlayout, parent, false);
        NotificationVH vh = new NotificationVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.NotificationVH viewHolder, final int position) {
        notificationVHnew = viewHolder;
        Notification notification = notificationList.get(position);
        viewHolder.header.setText(notification.getShortDescriptin());
        viewHolder.title.setText(notification.getLongDescription());
        viewHolder.startdate.setText(notification.getStartDate());
        viewHolder.enddate.setText(notification.getEndDate());
        // In offers mode the code is prefixed, e.g. code "SAVE10" shows "Offer Code : SAVE10".
        if(offer.equalsIgnoreCase("Offers")){
            viewHolder.offerCode.setText("Offer Code : "+ notification.getOfferCode());
        } else{
            viewHolder.offerCode.setVisibility(View.GONE);
        }


        // The test is a substring match, so "promo.mp4" and any other name containing "mp4" both
        // take the video branch.
        if (notification.getAttachments().contains("mp4")) {
            RequestOptions options = new RequestOptions().frame(1000000);
            viewHolder.layoutImage.setVisibility(View.GONE);
            viewHolder.layoutVedio.setVisibility(View.VISIBLE);
            viewHolder.videoView.setVideoPath("http://attachments.example/UploadAttachment/" + notification.getAttachments());
            // A VideoView draws on its own surface; placing that surface on top of the window
            // keeps the video from being hidden behind the card.
            viewHolder.videoView.setZOrderOnTop(true);
            viewHolder.videoView.start();
        }  else if(notification.getAttachments().equalsIgnoreCase("")){
            viewHolder.layoutImage.setVisibility(View.VISIBLE);
            viewHolder.layoutVedio.setVisibility(View.GONE);
            Glide.with(context)
                    .load(context.getResources().getDrawable(R.drawable.image_no))
                    .placeholder(R.drawable.image_no)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            viewHolder.pg1.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its normal handling of the
                            // target; the listener's only job is hiding the spinner.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            viewHolder.pg1.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(viewHolder.imageView);
        }
        else {
            viewHolder.layoutImage.setVisibility(View.VISIBLE);
            viewHolder.layoutVedio.setVisibility(View.GONE);
            // Any other name is appended to a fixed base path. Disk caching is off here and the
            // memory cache is skipped below, so the image is fetched again on every bind.
            Glide.with(context).load("http://attachments.example/UploadAttachment/" + notification.getAttachments()).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    viewHolder.pg1.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    viewHolder.pg1.setVisibility(View.GONE);
                    return false;
                }
            }).skipMemoryCache(true).into(viewHolder.imageView);
        }

        // The handler is replaced on each bind and captures the position passed to that bind, so
        // the reported index is the one from the latest bind.
        viewHolder.lineaner_l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list makes size() throw; the catch turns that into an empty adapter.
        int list;
        try {
            list = notificationList.size();
        } catch (Exception e) {
            list = 0;
        }
        return list;
    }

    /**
     * Looks up each card's views once, so binding only has to set values on them.
     */
    public class NotificationVH extends RecyclerView.ViewHolder {
        TextView header,offerCode, startdate, enddate, title;
        ImageView imageView;
        VideoView videoView;
        LinearLayout lineaner_l1;
        RelativeLayout layoutImage, layoutVedio;
        ProgressBar pg1,pg2;

        public NotificationVH(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_view);
            offerCode = (TextView) view.findViewById(R.id.offerCode);
            header = (TextView) view.findViewById(R.id.header);
            title = (TextView) view.findViewById(R.id.title);
            startdate = (TextView) view.findViewById(R.id.start);
            enddate = (TextView) view.findViewById(R.id.enddate);
            lineaner_l1 = (LinearLayout) view.findViewById(R.id.lineaner_l1);
            videoView = (VideoView) view.findViewById(R.id.videoView);
            layoutImage = (RelativeLayout) view.findViewById(R.id.layoutImage);
            layoutVedio = (RelativeLayout) view.findViewById(R.id.layoutVedio);
            pg1=(ProgressBar) view.findViewById(R.id.progessbar1);
            pg2=(ProgressBar) view.findViewById(R.id.progessbar2);

        }
    }

}

/*
 * Binds a list of timeline entries to rows of item_order_timeline, colouring each message by its
 * status and showing its date only when it has one. Row types come from the timeline library by
 * position and count and are handed to each TimeLineViewHolder; the padding option is applied
 * once, when a holder is created.
 */
package com.oblavel.univercellclub;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.oblavel.data.DateTimeUtils;
import com.oblavel.data.OrderStatus;
import com.oblavel.data.TimeLineModel;

import java.util.List;

/**
 * Rows of an order's timeline, newest first. A step not reached yet (INACTIVE) is greyed and shows
 * no date; withLinePadding leaves a gap between the marker and its line.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {

    private List<TimeLineModel> mFeedList;
    private boolean mWithLinePadding;

    public TimeLineAdapter(List<TimeLineModel> feedList, boolean withLinePadding) {
        mFeedList = feedList;
        mWithLinePadding = withLinePadding;
    }

    @Override
    public int getItemViewType(int position) {
        // Passes position and row count so the library can give the first and last rows a
        // different type from the rows between.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_timeline, parent, false);
        TimeLineViewHolder holder = new TimeLineViewHolder(view, viewType);
        if (mWithLinePadding) {
            // 4 dp in pixels, e.g. 8 px at density 2.0.
            int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
            holder.mTimelineView.setPadding(0, padding, 0, padding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimeLineModel timeLineModel = mFeedList.get(position);

        // INACTIVE is grey, ACTIVE the accent red, and any other status black.
        if (timeLineModel.getStatus() == OrderStatus.INACTIVE) {
            holder.mMessage.setTextColor(Color.GRAY);
        } else if (timeLineModel.getStatus() == OrderStatus.ACTIVE) {
            holder.mMessage.setTextColor(Color.parseColor("#C72127"));
        } else {
            holder.mMessage.setTextColor(Color.BLACK);
        }

        // An empty date hides the date view, which matters because recycled holders may still show
        // an earlier row's date.
        if (!timeLineModel.getDate().isEmpty()) {
            holder.mDate.setVisibility(View.VISIBLE);
            // Reformats "yyyy-MM-dd HH:mm" into 12-hour form, e.g. 14:30 becomes "02:30 PM"
            // followed by the day.
            holder.mDate.setText(DateTimeUtils.parseDateTime(timeLineModel.getDate(), "yyyy-MM-dd HH:mm", "hh:mm a, dd-MMM-yyyy"));
        } else {
            holder.mDate.setVisibility(View.GONE);
        }

        holder.mMessage.setText(timeLineModel.getMessage());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (mFeedList != null ? mFeedList.size() : 0);
    }
}

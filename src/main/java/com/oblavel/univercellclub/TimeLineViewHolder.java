/*
 * Holds one RecyclerView row's date text, title text and timeline marker, looked up once in the
 * constructor. The constructor's view type goes to TimelineView.initLine to set up that row's
 * marker line.
 */
package com.oblavel.univercellclub;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

public class TimeLineViewHolder extends RecyclerView.ViewHolder {

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);

        mDate = (TextView) itemView.findViewById(R.id.text_timeline_date);
        mMessage = (TextView) itemView.findViewById(R.id.text_timeline_title);
        mTimelineView = (TimelineView) itemView.findViewById(R.id.time_marker);

        mTimelineView.initLine(viewType);
    }

    TextView mDate, mMessage;
    TimelineView mTimelineView;
}

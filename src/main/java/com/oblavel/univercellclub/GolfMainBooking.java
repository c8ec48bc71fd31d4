/*
 * A golf menu screen that sends each tap on its panels to another screen. Booking and my-bookings
 * pass string flags and close this menu. Feedback, score card, pin sheet and report open on top of
 * it. The back arrow and the system back key both open the dashboard and close the menu.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblavel.activity.GolfFeedBackListActivity;
import com.oblavel.activity.GolfPinSheetActivity;
import com.oblavel.activity.TeeTimeScoreCarListActivity;

public class GolfMainBooking extends Activity {
    /**
     * Tappable panels, each found once in onCreate and given its click handler there.
     */
    LinearLayout cardView1, cardView2,feedBackLinearLayout,scoreLinearLayout,pinLinearLayout,reportLinearLayout;
    ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, or they find no views.
        setContentView(R.layout.activity_golf_main_booking);

        cardView1 = (LinearLayout) findViewById(R.id.booking);
        cardView2 = (LinearLayout) findViewById(R.id.report);
        feedBackLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutFeed);
        scoreLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutScore);
        pinLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutPin);
        reportLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutReport);
        back= (ImageView) findViewById(R.id.back);
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(GolfMainBooking.this, Golfbooking.class);
                // The admin flag is sent as the string "0", not as a boolean.
                mIntent.putExtra("isAdmin","0");
                startActivity(mIntent);
                // Finishing takes this menu off the stack, so backing out of booking does not
                // return here.
                finish();
            }
        });
        feedBackLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No finish here or in the next three handlers, so the back key on those screens
                // returns to this menu.
                startActivity(new Intent(GolfMainBooking.this,GolfFeedBackListActivity.class));
            }
        });
        scoreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GolfMainBooking.this,TeeTimeScoreCarListActivity.class));
            }
        });
        pinLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GolfMainBooking.this,GolfPinSheetActivity.class));
            }
        });
        reportLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GolfMainBooking.this,AdminTeeTime_Report.class));
            }
        });
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(GolfMainBooking.this,MyGolfBook.class);
                // Both flags are sent as the string "1" for MyGolfBook to read.
                mIntent.putExtra("ismember","1");
                mIntent.putExtra("isupcomminglist","1");
                startActivity(mIntent);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dashboard is started as a new screen rather than reached by popping the
                // stack.
                startActivity(new Intent(GolfMainBooking.this,NewDashboard.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; the dashboard is then started
        // explicitly so back leads there instead of to whatever lay beneath.
        super.onBackPressed();
        startActivity(new Intent(this, NewDashboard.class));
        finish();
    }
}

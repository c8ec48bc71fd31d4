/*
 * Sports coaching menu with three tiles that open the booking, feedback list and upcoming class
 * screens. The back arrow and the system back button both open NewDashboard. All view setup runs
 * inside one catch-all block.
 */
package com.oblavel.activity.sports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.univercellclub.NewDashboard;
import com.oblavel.univercellclub.R;

import java.util.Objects;

public class SportsCoachingClassActivity extends AppCompatActivity {
    LinearLayout bookingLinearLayout,upLinearLayout,feedBackLinearLayout;
    Button primaryButton,secondaryButton;
    ImageView backImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in layout inflation or view lookup is printed, and the activity stays open
        // with whatever listeners were set before the failure.
        try {
            setContentView(R.layout.activity_coaching_class);
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar); actionBar.hide();
            bookingLinearLayout = findViewById(R.id.linear_layoutBooking);
            upLinearLayout = findViewById(R.id.linear_layoutUp);
            feedBackLinearLayout = findViewById(R.id.linear_layoutFeed);
            backImageView=findViewById(R.id.image_viewBack);
            primaryButton=(Button)findViewById(R.id.b1);
            secondaryButton=(Button)findViewById(R.id.b2);

            bookingLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SportsCoachingClassActivity.this,SportsTrainingActivity.class));
                }
            });
            feedBackLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SportsCoachingClassActivity.this,SportsFeedBackListActivity.class));
                }
            });
            upLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SportsCoachingClassActivity.this,UpComingCoachingActivity.class));
                }
            });
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the dashboard without finishing this menu, so the menu stays on the
                    // back stack beneath it.
                    startActivity(new Intent(SportsCoachingClassActivity.this,NewDashboard.class));
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(SportsCoachingClassActivity.this, NewDashboard.class));
    }
}

/*
 * Serves as the dependent member's tee-time hub, with three tiles and a back control. The booking
 * and upcoming-bookings tiles start their screens and finish this one, while the pin-sheet tile
 * leaves it on the back stack. Both the back arrow and the system back key end by starting a fresh
 * DashboardDependentActivity rather than only returning to whatever came before.
 */
package com.oblavel.activity.dependent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.activity.GolfPinSheetActivity;
import com.oblavel.univercellclub.Golfbooking;
import com.oblavel.univercellclub.MyGolfBook;
import com.oblavel.univercellclub.R;

import java.util.Objects;

public class DependentTeeMainActivity extends AppCompatActivity {
    ImageView back;
    LinearLayout bookingLinearLayout,pinLinearLayout,upLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dependent_tee_main);
        try {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.hide();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        bookingLinearLayout=findViewById(R.id.booking);
        upLinearLayout=findViewById(R.id.report);
        pinLinearLayout=findViewById(R.id.linear_layoutPin);
        back=findViewById(R.id.image_viewBack);

        bookingLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DependentTeeMainActivity.this, Golfbooking.class);
                // "isAdmin" is passed as the String "0", not a boolean, while "key1" is an int
                // extra.
                intent.putExtra("isAdmin", "0");
                intent.putExtra("key1", 124);
                startActivity(intent);
                // Finishing here means leaving the booking screen does not come back to this hub.
                finish();
            }
        });

        pinLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other tiles, this one does not call finish, so back from the pin
                // sheet returns here.
                startActivity(new Intent(DependentTeeMainActivity.this, GolfPinSheetActivity.class));
            }
        });

        upLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DependentTeeMainActivity.this, MyGolfBook.class);
                // Both flags are String extras, and "key" is an int extra.
                intent.putExtra("ismember", "1");
                intent.putExtra("isupcomminglist", "1");
                intent.putExtra("key", 123);
                startActivity(intent);
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DependentTeeMainActivity.this, DashboardDependentActivity.class));
                finish();
            }
        });
    }
    @Override
    public void onBackPressed(){
        // super finishes this screen, and a new dashboard instance is then started on every back
        // press.
        super.onBackPressed();
        startActivity(new Intent(this,DashboardDependentActivity.class));
    }
}

/*
 * Shows a booking confirmation built from intent extras: three text lines from "data3", "data1"
 * and "data", plus the "refno" booking id. Both the button and the back key toast success and open
 * a follow-up screen chosen by the "key" extra.
 */
package com.oblavel.univercellclub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.activity.dependent.DashboardDependentActivity;

import java.util.Objects;

public class GolfBooked extends AppCompatActivity {
    TextView bookingIdLabel;
    Button button;
    TextView data3Label, data1Label, dataLabel;
    /**
     * Routing value from the "key" extra. 123 opens the admin dashboard and 124 the dependent
     * dashboard. Any other value, including the default 0 when the extra is missing, opens
     * GolfMainBooking.
     */
    int key = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golf_booked);
        // requireNonNull throws immediately if the theme gives no action bar, rather than failing
        // later on hide().
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.hide();
        data3Label = findViewById(R.id.tv1);
        data1Label = findViewById(R.id.tv2);
        dataLabel = findViewById(R.id.tv3);
        button = findViewById(R.id.button);
        bookingIdLabel = findViewById(R.id.tv4);
        data3Label.setText(getIntent().getStringExtra("data3"));
        data1Label.setText(getIntent().getStringExtra("data1"));
        key = getIntent().getIntExtra("key", 0);
        dataLabel.setText(getIntent().getStringExtra("data"));
        bookingIdLabel.setText("Booking Id: " + getIntent().getStringExtra("refno"));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(GolfBooked.this, "Slot booked successfully", Toast.LENGTH_SHORT).show();
                if (key == 123) {
                    startActivity(new Intent(GolfBooked.this, AdminDashBoardActivity.class));
                } else if (key == 124) {
                    startActivity(new Intent(GolfBooked.this, DashboardDependentActivity.class));
                } else {
                    startActivity(new Intent(GolfBooked.this, GolfMainBooking.class));
                }

            }
        });

    }//onCreate

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, and the next screen is started
        // afterwards, so the confirmation is not left on the back stack.
        super.onBackPressed();
        Toast.makeText(GolfBooked.this, "Slot booked successfully", Toast.LENGTH_SHORT).show();

        if (key == 123) {
            startActivity(new Intent(GolfBooked.this, AdminDashBoardActivity.class));
        } else if (key == 124) {
            startActivity(new Intent(GolfBooked.this, DashboardDependentActivity.class));
        } else {
            startActivity(new Intent(GolfBooked.this, GolfMainBooking.class));
        }

    }
}//class

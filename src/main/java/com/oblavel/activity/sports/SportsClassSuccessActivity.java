/*
 * Shows a booking confirmation built from the "id", "date", "slot" and "size" intent extras. The
 * button then routes by the "key" extra: 1 opens the admin dashboard with type "sports", 2 opens
 * the trainer dashboard, and any other value opens the coaching menu. This screen finishes in
 * every case.
 */
package com.oblavel.activity.sports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.activity.trainer.TrainerDashboardActivity;
import com.oblavel.univercellclub.R;

import java.util.Objects;

public class SportsClassSuccessActivity extends AppCompatActivity {
    TextView idTextView,dateTextView,slotTextView,sizeTextView;
    Button button;
    /**
     * Defaults to 0 when the extra is absent, which selects the coaching menu route.
     */
    int key=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coaching_class_success);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar); actionBar.hide();
        idTextView=(TextView)findViewById(R.id.text_viewId);
        dateTextView=(TextView)findViewById(R.id.text_viewDate);
        slotTextView=(TextView)findViewById(R.id.text_viewSlot);
        sizeTextView=(TextView)findViewById(R.id.text_viewSize);
        button=(Button)findViewById(R.id.button);

        // A missing extra gives null, so the reference line reads "Ref No: null", while
        // setText(null) on the other views shows empty text.
        idTextView.setText("Ref No: "+getIntent().getStringExtra("id"));
        dateTextView.setText(getIntent().getStringExtra("date"));
        slotTextView.setText(getIntent().getStringExtra("slot"));
        sizeTextView.setText(getIntent().getStringExtra("size"));

        key=getIntent().getIntExtra("key",0);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast is shown on every tap, before routing, whatever the key.
                Toast.makeText(SportsClassSuccessActivity.this,"Booked successfully",Toast.LENGTH_SHORT).show();
                if (key==1){
                    startActivity(new Intent(SportsClassSuccessActivity.this,
                            AdminDashBoardActivity.class).putExtra("type","sports"));
                    finish();
                }else if (key==2){
                    startActivity(new Intent(SportsClassSuccessActivity.this,
                            TrainerDashboardActivity.class));
                    finish();
                }else{
                    startActivity(new Intent(SportsClassSuccessActivity.this,
                            SportsCoachingClassActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
    }
}

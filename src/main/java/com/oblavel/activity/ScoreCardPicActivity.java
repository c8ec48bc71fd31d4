/*
 * Shows a full-screen bitmap passed in the "Bitmap" intent extra, with the action bar hidden and a
 * back image that closes the screen.
 */
package com.oblavel.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.univercellclub.R;

import java.util.Objects;

public class ScoreCardPicActivity extends AppCompatActivity {
    ImageView pictureImageView,backImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_card_pic);
        try {
            ActionBar actionBar = getSupportActionBar();
            // requireNonNull throws when the theme has no action bar; the catch below then logs it
            // and the rest of setup is skipped.
            Objects.requireNonNull(actionBar);
            actionBar.hide();

            pictureImageView = (ImageView)findViewById(R.id.image_viewPicture);
            backImageView = (ImageView)findViewById(R.id.image_viewBack);

            // The bitmap travels inside the intent as a Parcelable, so the sender must put it
            // under exactly this key.
            Bitmap bitmap = getIntent().getParcelableExtra("Bitmap");

                pictureImageView.setImageBitmap(bitmap);

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
}

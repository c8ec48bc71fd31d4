/*
 * Downloads a single Base64-encoded image and shows it in a zoomable view. onCreate wires the back
 * button and immediately starts CallSubmitApi with no arguments. The task calls GetGolfPinSetImage
 * on a worker thread and keeps the Value string. onPostExecute decodes that string into a Bitmap
 * and attaches a PhotoViewAttacher to the image view.
 */
package com.oblavel.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.Objects;

import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GolfPinSheetActivity extends AppCompatActivity {
    ImageView backImageView, cameraImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golf_pin_sheet);
        ActionBar supportActionBar = getSupportActionBar();
        // onCreate has no surrounding catch, so requireNonNull throws out of it when the theme
        // provides no action bar.
        Objects.requireNonNull(supportActionBar);
        ActionBar actionOnlySubmenu = supportActionBar;
        supportActionBar.hide();
        backImageView = findViewById(R.id.image_viewBack);
        cameraImageView = findViewById(R.id.iv_camera);


        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CallSubmitApi callSubmitApi = new CallSubmitApi();
        // The task runs once per creation, and nothing in this screen starts it again after a
        // failure.
        callSubmitApi.execute();

    }

    public class CallSubmitApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result_id, result = "";
        String error = "";

        @Override
        protected String doInBackground(String... strings) {
            try {

                ConnectionDetector cd = new ConnectionDetector(GolfPinSheetActivity.this);
                boolean isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {

                    // The call takes no parameters, so the varargs passed to doInBackground go
                    // unused.
                    getResult = api.GetGolfPinSetImage();


                    result = "" + getResult;
                    // "true" anywhere in the JSON text counts as success. A null response becomes
                    // "null" and falls to the default case.
                    if (result.contains("true")) {
                        try {

                            // Value is expected to hold the image as Base64 text. A missing key
                            // puts the exception message in status.
                            result_id = getResult.getString("Value");
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(GolfPinSheetActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        // The dialog is dismissed first in this branch, so a decoding error below
                        // still leaves the screen usable.
                        pd.dismiss();
                        if (result_id != null) {


                            if (!result_id.isEmpty()) {

                                try {
                                    // Malformed Base64 throws IllegalArgumentException, which is
                                    // caught below and shown as a toast. If the bytes are not a
                                    // decodable image, BitmapFactory returns null and the view is
                                    // cleared.
                                    byte[] imageAsBytes = Base64.decode(result_id, Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                    cameraImageView.setImageBitmap(bitmap);
                                    // The attacher adds zoom gestures to the existing ImageView,
                                    // and FIT_XY stretches the image to the view's bounds.
                                    // update() makes it pick up the bitmap just set.
                                    PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(cameraImageView);
                                    photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_XY);
                                    photoViewAttacher.update();


                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                    Toast.makeText(GolfPinSheetActivity.this, "" + throwable.getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(GolfPinSheetActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(GolfPinSheetActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }


                        break;
                    case "internet":
                        Toast.makeText(GolfPinSheetActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(GolfPinSheetActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(GolfPinSheetActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                // s is empty only when a stored exception message was an empty string.
                Toast.makeText(GolfPinSheetActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

}

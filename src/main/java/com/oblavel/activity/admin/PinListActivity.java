/*
 * Lets an admin supply one photo, either taken with the camera or chosen on a separate gallery
 * screen, and upload it stamped with the current date and time. onCreate binds the views and asks
 * for storage permission. The camera buttons run captureImage, which names a file through
 * getOutputMediaFileUri and getOutputMediaFile, and onActivityResult then previews that file. On
 * resume, a non-empty static galleyImage path is shown in the gallery preview. Submit picks one
 * path by isCamera and hands it to CallSubmitApi, which decodes the image, stamps it with
 * timestampItAndSave, encodes it, posts it and reports the outcome through toasts or navigation.
 */
package com.oblavel.activity.admin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * A single onClick handles all eight views registered in onCreate and tells them apart by view id.
 */
public class PinListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Passed to requestPermissions and checked again in onRequestPermissionsResult, so both places
     * must keep the same value.
     */
    private static final int REQUEST_PERMISSIONS = 110;
    ImageView backImageView,cameraImageView,galleryImageView;
    Button cameraButton,camera1Button,galleryButton,gallery1Button;
    RelativeLayout cameraRelativeLayout,galleryRelativeLayout;
    LinearLayout cameraLinearLayout,galleryLinearLayout;
    TextView submitTextView,cameraTextView,galleryTextView;
    List<String> galleryImageList = new ArrayList<>();
    /**
     * Both fields are written by CallSubmitApi on its background thread rather than on the UI
     * thread.
     */
    Uri imageUri=null;
    String path = "";

    // Activity request codes
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * getOutputMediaFile only makes a file for this type and returns null for any other value.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;

    // directory name to store captured images and videos
    private static final String IMAGE_DIRECTORY_NAME = "PINLIST";

    /**
     * Content URI given to the camera app as the place to write the photo; it is cleared when the
     * capture is cancelled.
     */
    private Uri fileUri; // file url to store image/video

    /**
     * These paths are static, so they last beyond this activity instance for as long as the
     * process lives. _mCurrentPhotoPath holds a plain absolute path with no scheme, and a
     * non-empty value is what lets Submit go ahead in camera mode.
     */
    public static String galleyImage = "", _mCurrentPhotoPath = "";

    /**
     * Picks which source Submit uploads. It starts on the camera and is switched only by the two
     * tab text views.
     */
    boolean isCamera = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_list);
        try {
            // Removing Action Bar and set layout
            ActionBar actionBar = getSupportActionBar();
            // With no action bar this throws, and the catch at the end of onCreate then skips all
            // the view binding and listener setup below.
            Objects.requireNonNull(actionBar);
            actionBar.hide();

            backImageView = (ImageView) findViewById(R.id.image_viewBack);
            submitTextView = (TextView) findViewById(R.id.text_viewSubmit);

            cameraImageView = (ImageView) findViewById(R.id.iv_camera);
            cameraRelativeLayout = (RelativeLayout) findViewById(R.id.relative_layoutCamera);
            camera1Button = (Button) findViewById(R.id.buttonCamera1);
            cameraButton = (Button) findViewById(R.id.buttonCamera);
            cameraLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutCamera);
            cameraTextView = (TextView) findViewById(R.id.tv_camera);

            //Gallery Basic Init
            galleryImageView = (ImageView) findViewById(R.id.iv_galley);
            galleryRelativeLayout = (RelativeLayout) findViewById(R.id.relative_layoutGalley);
            gallery1Button = (Button) findViewById(R.id.buttonGalley1);
            galleryButton = (Button) findViewById(R.id.buttonGalley);
            galleryLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutGalley);
            galleryTextView = (TextView) findViewById(R.id.tv_gallery);

            //Calling Camera Events
            cameraTextView.setOnClickListener(this);
            galleryTextView.setOnClickListener(this);
            cameraButton.setOnClickListener(this);
            camera1Button.setOnClickListener(this);
            galleryButton.setOnClickListener(this);
            gallery1Button.setOnClickListener(this);
            submitTextView.setOnClickListener(this);
            backImageView.setOnClickListener(this);

            //Basic Permission Check to read write from and to SD Card
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Log.d("ECLUB APP", "Permission granted");
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_PERMISSIONS);
                }
            } else {
                Log.e("Else", "Else");
            }
        }catch (Throwable T){T.printStackTrace();}
    }

    //Capturing Picture
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // On success the photo is read back from _mCurrentPhotoPath rather than from the
            // returned intent, because EXTRA_OUTPUT sent the image to that file.
            if (resultCode == RESULT_OK) {
                previewCapturedImage();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                // Clearing the path makes Submit ask for a capture again.
                fileUri = null;
                _mCurrentPhotoPath = "";
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Shows the captured picture in the camera preview
    private void previewCapturedImage() {
        // The stored value is a bare absolute path, so Uri.parse gives a URI whose getPath returns
        // the same path, for example "/storage/emulated/0/Pictures/PINLIST/IMG_x.jpg" comes back
        // unchanged.
        Uri captureImageUri = Uri.parse(_mCurrentPhotoPath);
        File image_file=new File(captureImageUri.getPath());
        try {
            // The preview container is shown and the initial button hidden before decoding. A
            // failed decode still leaves the layout switched, with no image in it.
            cameraRelativeLayout.setVisibility(View.VISIBLE);
            cameraButton.setVisibility(View.GONE);
            // The file is decoded at full size with no sampling, and the stream is closed in the
            // finally block even if decoding throws.
            FileInputStream in = new FileInputStream(image_file);
            try {
                cameraImageView.setImageBitmap(BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        }catch (Throwable T){T.printStackTrace();}
    }

    //Capture Image from Camera
    private void captureImage() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // A camera-facing hint is added as an extra. It has an effect only in camera apps that
            // read it.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            // Besides building the URI, this sets _mCurrentPhotoPath before the camera starts, so
            // the path is known when the result comes back.
            fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            // start the image capture Intent
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // The result comes back in onActivityResult under request code 100.
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }catch (Throwable T){T.printStackTrace();}
    }

    //Basic Method to create Files of Path
    public static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the PINLIST folder under public Pictures cannot be created, the method returns
            // null and no file is named.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
            // A static field is set from a static method, so the path is recorded whatever
            // instance called in.
            _mCurrentPhotoPath = mediaFile.getAbsolutePath();
        } else {
            return null;
        }
        return mediaFile;
    }
    /**
     * The authority is the package name plus ".provider" and has to match a FileProvider declared
     * for the app, or getUriForFile throws.
     */
    public Uri getOutputMediaFileUri(int type) {
        return FileProvider.getUriForFile(PinListActivity.this,
                getPackageName()+".provider", getOutputMediaFile(type));
    }



    //Get List of Images
    private void getAllShownImagesPath(Activity activity) {
        // The list is cleared first, so each call rebuilds it from the media store and never adds
        // to an older result.
        galleryImageList.clear();
        Uri uri;
        Cursor cursor;
        int column_index_data;
        String absolutePathOfImage = null;
        uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = { MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

        cursor = activity.getContentResolver().query(uri, projection, null,
                null, null);

        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);

            galleryImageList.add(absolutePathOfImage);
        }

        // An empty result, for example with no images or no read access, shows a toast and leaves
        // the list empty.
        if(galleryImageList.size()==0)
        {
            Toast.makeText(activity, "Unable to load galley images", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {
            // Each denied entry shows its own toast, so denying both storage permissions shows the
            // long message twice.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("ECLUB APP", "PERMISSION GRANTED");
                } else {
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    //Call OnClick Event
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.buttonCamera1:
            case R.id.buttonCamera:
                // Devices without a camera get a toast, and no capture intent is started.
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    // No camera available let the user know?
                    Toast.makeText(PinListActivity.this, "No Camera on this device", Toast.LENGTH_SHORT).show();
                } else {
                    captureImage();
                }
                break;
            case R.id.buttonGalley:
            case R.id.buttonGalley1:
                // Opens the gallery screen. When the user comes back, onResume shows whatever path
                // is then held in galleyImage.
                startActivity(new Intent(PinListActivity.this,GalleryImageActivity.class));
                break;
            case R.id.text_viewSubmit:
                // Only the active tab's path is checked and sent. A path held for the other source
                // is ignored.
                if(isCamera)
                {
                    if(_mCurrentPhotoPath.isEmpty())
                    {
                        Toast.makeText(PinListActivity.this, "Please Capture Image", Toast.LENGTH_SHORT).show();
                    }else
                    {
                        CallSubmitApi publicPost = new CallSubmitApi();
                        publicPost.execute(_mCurrentPhotoPath);
                    }
                }else
                {
                    if(galleyImage.isEmpty())
                    {
                        Toast.makeText(PinListActivity.this, "Please select image from Galley", Toast.LENGTH_SHORT).show();
                    }else
                    {
                        CallSubmitApi publicPost = new CallSubmitApi();
                        publicPost.execute(galleyImage);
                    }
                }
                break;
            case R.id.image_viewBack:
                // Opens the dashboard with type "golf" but, unlike onBackPressed, does not finish
                // this activity.
                startActivity(new Intent(PinListActivity.this,AdminDashBoardActivity.class).putExtra("type", "golf"));
                break;
            // Switching tabs swaps the visible panel and gives the selected tab the filled
            // background and white text. The other tab gets the outline background and red text.
            case R.id.tv_camera:
                isCamera = true;
                cameraLinearLayout.setVisibility(View.VISIBLE);
                galleryLinearLayout.setVisibility(View.GONE);
                cameraTextView.setBackground(getResources().getDrawable(R.drawable.bg_gallery));
                cameraTextView.setTextColor(getResources().getColor(R.color.white));

                galleryTextView.setBackground(getResources().getDrawable(R.drawable.bg_eclub));
                galleryTextView.setTextColor(getResources().getColor(R.color.baner_red));
                break;
            case R.id.tv_gallery:
                isCamera = false;
                galleryLinearLayout.setVisibility(View.VISIBLE);
                cameraLinearLayout.setVisibility(View.GONE);
                galleryTextView.setBackground(getResources().getDrawable(R.drawable.bg_gallery));
                galleryTextView.setTextColor(getResources().getColor(R.color.white));

                cameraTextView.setBackground(getResources().getDrawable(R.drawable.bg_eclub));
                cameraTextView.setTextColor(getResources().getColor(R.color.baner_red));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing first and then starting the dashboard leaves this screen off the back stack.
        // The super call is skipped, so the default back behaviour does not run.
        finish();
        startActivity(new Intent(PinListActivity.this,AdminDashBoardActivity.class).putExtra("type", "golf"));
    }

   @Override
    protected void onResume() {
        super.onResume();
        try {
            // onResume also runs after returning from the gallery screen, so a selection made
            // there appears here.
            if(galleyImage.equals("")){
                Log.d("TAG","Please take image from gallery again");

            }else{


                try {
                    galleryRelativeLayout.setVisibility(View.VISIBLE);
                    galleryButton.setVisibility(View.GONE);
                    Glide.with(PinListActivity.this)
                            .load("file://"+galleyImage) // image url
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(galleryImageView);

                }catch (Throwable T){T.printStackTrace();}
            }

        }catch (Throwable T){T.printStackTrace();}
    }



    //Call API to submit image
    public class CallSubmitApi extends AsyncTask<String,Void,String>
    {
        /**
         * status is the value doInBackground returns and drives the switch in onPostExecute.
         * result keeps the raw response text used in error toasts.
         */
        ProgressDialog pd;
        RestAPI api;
        JSONObject getResult = null;
        String result_id;
        String status = "";
        String result = "",error="";

        public CallSubmitApi(){
            // Each task builds its own RestAPI client. An AsyncTask can be executed only once, so
            // each Submit creates a new task.
            api = new RestAPI();
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                // The connectivity check runs on the background thread. If it finds no connection,
                // status is "internet" and no upload is tried.
                ConnectionDetector cd = new ConnectionDetector(PinListActivity.this);
                boolean isInternet = cd.isConnectingToInternet();
                if(isInternet)
                {
                    String encodedString = "";
                    Bitmap bm = null;
                    try
                    {
                        // params[0] is a bare absolute path from either source, so parsing and
                        // then calling getPath gives back the same file path.
                        imageUri = Uri.parse(params[0]);
                        try{
                            if (imageUri != null) {
                                path = imageUri.getPath();

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    if (path != null) {
                        String pp=imageUri.getPath();
                        assert pp != null;
                        String picturePath = pp;
                        // The path is trimmed before decoding. If decoding gives null,
                        // encodedString stays empty and the API is still called with that empty
                        // string.
                        bm = BitmapFactory.decodeFile(picturePath.trim());

                        if (bm != null) {

                            // The upload sends the stamped copy, not the bitmap that was decoded.
                            bm = timestampItAndSave(bm);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Quality 50 keeps the upload smaller than the quality-100 copy
                            // written by timestampItAndSave.
                            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            byte[] b = baos.toByteArray();
                            // Base64.DEFAULT adds line breaks to the output, so the server
                            // receives a multi-line string.
                            encodedString = Base64.encodeToString(b, Base64.DEFAULT);
                        }
                    }

                    // JSONParser.MemberId is joined with an empty string so that it is passed as a
                    // String.
                    getResult = api.InsertGolfPinSet(encodedString,JSONParser.MemberId+"");
                    result=getResult+"";
                    // Success is judged by the substring "true" anywhere in the JSON text. The
                    // "Value" field is read only in that case, and if it is missing, status
                    // becomes the exception message, which onPostExecute handles as the default
                    // error case.
                    if (result.contains("true")) {
                        try {
                            result_id = getResult.getString("Value");
                            status = "success";

                        }catch (Throwable T)
                        {
                            T.getMessage();
                            status = "" + T.getMessage();
                        }
                    }else{
                        // Any other response becomes the status itself and ends up in the "Error:"
                        // toast branch.
                        status = result;
                    }
                }else
                {
                    status="internet";
                }
            }catch (Exception e)
            {
                // Any exception during the check, decoding, encoding or the call gives "server",
                // and its message is shown in the toast.
                status = "server";
                error=e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground. The dialog is made non-cancelable, so
            // the user waits for the upload to finish.
            pd = new ProgressDialog(PinListActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(!s.equals(""))
            {
                switch (status)
                {
                    case "internet":
                        Toast.makeText(PinListActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(PinListActivity.this, "failed: "+error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "success":
                        pd.dismiss();
                        // Only a Value equal to "inserted", in any letter case, counts as a
                        // successful insert.
                        if (result_id != null) {
                            if(result_id.toLowerCase().equals("inserted")){
                                Toast.makeText(PinListActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                                // Clearing both static paths means a later visit to this screen
                                // starts with no image selected.
                                galleyImage = "";
                                _mCurrentPhotoPath = "";
                               startActivity(new Intent(PinListActivity.this,AdminDashBoardActivity.class).putExtra("type", "golf"));
                                finish();
                            }else{
                                // The dialog was already dismissed above, so this failure toast
                                // leaves the user on the screen and able to try again.
                                Toast.makeText(PinListActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            Toast.makeText(PinListActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        Toast.makeText(PinListActivity.this, "Error: "+result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            }else{
                Toast.makeText(PinListActivity.this, "Error: "+result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Copies the image to a mutable ARGB_8888 bitmap, because a Canvas can only draw on a mutable
     * bitmap. It draws a yellow filled box near the top-left corner and writes the current
     * "yyyy-MM-dd HH:mm:ss" time in black over it.
     */
    public Bitmap timestampItAndSave(Bitmap bitmap) {
        Bitmap mutableBitmap;
        //get current date time with Calendar()
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String currentDateTime = dateFormat.format(cal.getTime());
        // With x 30 and border 1, the box runs from left 15 to the text width plus 61, and from
        // fm.top plus 34 to fm.bottom plus 41. fm.top is negative, so if fm.top were -17 and
        // fm.bottom 5, the box would span y 17 to 46 around the text baseline at y 36.
        int x = 30;
        int borderWidth = 1;
        mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);


        Paint.FontMetrics fm = new Paint.FontMetrics();
        Paint mainPaint = new Paint();
        mainPaint.setTextSize(18f);
        mainPaint.setColor(Color.YELLOW);
        mainPaint.setStyle(Paint.Style.FILL);
        //retrieve the properties of the text
        mainPaint.getFontMetrics(fm);


        //get the dimensions of the drawn gText, this value is needed to create the bounding rect for the text
        canvas.drawRect(x / 2, fm.top + 35 - borderWidth,//left, top
                mainPaint.measureText(currentDateTime) + (x * 2) + borderWidth,//right
                fm.bottom + 40 + borderWidth, mainPaint);//bottom

        mainPaint.measureText("yY");
        mainPaint.setColor(Color.BLACK);
        // The text starts at x 36 with its baseline at y 36, inside the yellow box drawn above.
        canvas.drawText(currentDateTime, 36, 36, mainPaint);
        // Every call writes to the same file "timestamped" at quality 100, replacing the
        // previous one. When that file cannot be opened, for example without storage
        // permission, the stamped bitmap is still returned.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory().toString() + "/timestamped"))) {
            mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mutableBitmap;
    }
}

/*
 * Loads the signed-in member's score entry for one tee-time booking, shows it read-only if it
 * already exists, and otherwise lets the member type 18 hole scores, attach a scorecard photo and
 * submit them. onCreate takes the booking from the DataSource hand-off and starts CallApi, which
 * fetches the booked players and picks the member's own row. It then chains to CallStatusAPI,
 * which looks for an existing entry and either locks the form or leaves it editable. A photo comes
 * from the camera (captureImage, then onActivityResult, then previewCapturedImage) or from the
 * gallery screen, whose path onResume reads from the static galleyImage. The submit button hands
 * the fields and the chosen path to CallSubmitApi, which stamps, encodes and uploads the image and
 * closes the screen on success.
 */
package com.oblavel.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.activity.admin.GalleryImageActivity;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.ScoreCard;
import com.oblavel.dto.ScoreCardStatus;
import com.oblavel.dto.ScorePlayer;
import com.oblavel.dto.SendScoreCard;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity fields are shared between the UI thread and the three AsyncTasks below: the tasks write
 * scorePlayer, imageUri, path, cd and isInternetPresent from background threads and read the views
 * in onPostExecute.
 */
public class TeeTimeScoreCardActivity extends AppCompatActivity {
    /**
     * Used both as the folder name under the public Pictures directory and as the log tag when
     * that folder cannot be created.
     */
    private static final String IMAGE_DIRECTORY_NAME = "PINLIST";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 110;
    /**
     * Content URI handed to the camera as EXTRA_OUTPUT. The captured file is read back through
     * _mCurrentPhotoPath, not through this field; a cancelled capture sets it back to null.
     */
    private Uri fileUri;
    ImageView scoreCardImageView,backImageView;
    LinearLayout nineLinearLayout,eighteenLinearLayout,scoreCardMLinearLayout,scoreCardLinearLayout;
    TextView nameTextView,submitTextView,manualTextView,imageTextView;
    ConnectionDetector cd;
    boolean isInternetPresent;
    SharedPreferences sharedpreferences;
    /**
     * Two long-press behaviours for the scorecard image: selecting a new picture while no entry
     * exists, and sharing the picture once CallStatusAPI finds a saved entry.
     */
    View.OnLongClickListener selectImageLongClickListener;
    View.OnLongClickListener shareLongClickListener;
    /**
     * The booking handed over through DataSource, or the one restored from saved state; it stays
     * null if neither supplied one, and then no players are loaded.
     */
    ScoreCard scoreCard;
    EditText h1EditText,h2EditText,h3EditText,h4EditText,h5EditText,h6EditText,h7EditText,h8EditText,h9EditText;
    EditText h10EditText,h11EditText,h12EditText,h13EditText,h14EditText,h15EditText,h16EditText,h17EditText,h18EditText;
    /**
     * Both are written by CallSubmitApi on its background thread while it resolves the image path
     * to upload.
     */
    Uri imageUri = null;
    String path="";
    /**
     * Absolute path of the last captured photo. onResume clears it when a gallery picture is
     * shown, so only one of the two sources is ever used at submit time.
     */
    public String cameraImage = "";
    /**
     * Static, so it survives across instances of this screen. It is cleared before the gallery
     * screen opens, and onResume loads any non-empty value into the image view. At submit time it
     * takes priority over cameraImage.
     */
    public static String galleyImage = "";
    /**
     * The only type getOutputMediaFile accepts; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Both values are read from the private "MyPrefs" preferences in onCreate; an absent key gives
     * "" and 0.
     */
    String name = "";
    int mId = 0;
    /**
     * The member's own row from the booked-player list. CallApi sets it, and it stays null until a
     * match is found, which blocks submission.
     */
    ScorePlayer scorePlayer;
    /**
     * Static path of the file the camera is told to write. getOutputMediaFile sets it before the
     * camera starts, and previewCapturedImage reads it after RESULT_OK.
     */
    public static String _mCurrentPhotoPath = "";
    /**
     * Binds the views, reads the member from preferences, takes over the booking and starts the
     * player lookup, then wires the buttons and asks for storage permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tee_time_score_card);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if the theme supplies no action bar, so this screen depends
        // on a theme that has one.
        Objects.requireNonNull(actionBar).hide();
        nameTextView = findViewById(R.id.tv_name);
        submitTextView = findViewById(R.id.tv_place);
        nineLinearLayout = findViewById(R.id.linearLayout9);
        eighteenLinearLayout = findViewById(R.id.linear_layout18);
        backImageView = findViewById(R.id.image_viewBack);
        scoreCardImageView = findViewById(R.id.image_viewScoreCard);
        scoreCardMLinearLayout = findViewById(R.id.linear_layoutMScoreCard);
        scoreCardLinearLayout = findViewById(R.id.linear_layoutScoreCard);
        manualTextView = findViewById(R.id.tv_manual);
        imageTextView = findViewById(R.id.tv_image);

        h1EditText = findViewById(R.id.et_1);
        h2EditText = findViewById(R.id.et_2);
        h3EditText = findViewById(R.id.et_3);
        h4EditText = findViewById(R.id.et_4);
        h5EditText = findViewById(R.id.et_5);
        h6EditText = findViewById(R.id.et_6);
        h7EditText = findViewById(R.id.et_7);
        h8EditText = findViewById(R.id.et_8);
        h9EditText = findViewById(R.id.et_9);
        h10EditText = findViewById(R.id.et_10);
        h11EditText = findViewById(R.id.et_11);
        h12EditText = findViewById(R.id.et_12);
        h13EditText = findViewById(R.id.et_13);
        h14EditText = findViewById(R.id.et_14);
        h15EditText = findViewById(R.id.et_15);
        h16EditText = findViewById(R.id.et_16);
        h17EditText = findViewById(R.id.et_17);
        h18EditText = findViewById(R.id.et_18);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        name = sharedpreferences.getString("member_name", "");
        mId = sharedpreferences.getInt("mId",0);
        // Single shared instance used to pass the selected booking from the previous screen.
        DataSource dataSource = DataSource.getInstance();
        // A recreated screen puts its saved card back into the hand-off.
        if(savedInstanceState!=null){
            dataSource.scoreCard = (ScoreCard) savedInstanceState.getSerializable("scoreCard");
        }
        if(dataSource.scoreCard!=null){
            scoreCard = dataSource.scoreCard;
            nameTextView.setText(scoreCard.getMemberName());
            // Starts the chain CallApi, then CallStatusAPI, using the booking ID; nothing is
            // fetched if no booking was handed over.
            new CallApi().execute(scoreCard.getBookingID());
            // The score card is handed over through the DataSource singleton and consumed only
            // once. Clearing it means a later onCreate without a saved card finds null, so it
            // neither loads the players nor shows the member name.
            dataSource.scoreCard = null;
        }
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });
        // The manual-entry panel and the image panel are mutually exclusive. Each tab shows its
        // own panel, hides the other and swaps the highlighted background and text colour between
        // the two tabs.
        manualTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreCardMLinearLayout.setVisibility(View.VISIBLE);
                scoreCardLinearLayout.setVisibility(View.GONE);
                manualTextView.setBackground(getResources().getDrawable(R.drawable.bg_gallery));
                manualTextView.setTextColor(getResources().getColor(R.color.white));
                imageTextView.setBackground(getResources().getDrawable(R.drawable.bg_eclub));
                imageTextView.setTextColor(getResources().getColor(R.color.baner_red));
            }
        });
        imageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreCardLinearLayout.setVisibility(View.VISIBLE);
                scoreCardMLinearLayout.setVisibility(View.GONE);
                imageTextView.setBackground(getResources().getDrawable(R.drawable.bg_gallery));
                imageTextView.setTextColor(getResources().getColor(R.color.white));
                manualTextView.setBackground(getResources().getDrawable(R.drawable.bg_eclub));
                manualTextView.setTextColor(getResources().getColor(R.color.baner_red));
            }
        });
        // Must run before the next line: it creates selectImageLongClickListener. Otherwise a null
        // listener would be set and a long press would do nothing.
        onLongClick();
        scoreCardImageView.setOnLongClickListener(selectImageLongClickListener);
        // A tap offers camera, gallery and viewing the current picture; a long press offers only
        // camera and gallery.
        scoreCardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageSelection1();
            }
        });
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scorePlayer is filled only after CallApi matches the member, so a tap before
                // loading finishes, or after a failed match, only shows a toast.
                if(scorePlayer!=null){
                    // This local SendScoreCard shadows the scoreCard field, which holds the
                    // booking.
                    SendScoreCard scoreCard = new SendScoreCard();
                    scoreCard.setBookingId(scorePlayer.getBookingID());
                    scoreCard.setSourceType("Member");
                    scoreCard.setBookingDetailID(scorePlayer.getPlayerID());
                    // Creator and modifier come from the static JSONParser.MemberId, not from the
                    // mId read out of preferences.
                    scoreCard.setCreatedBy(""+JSONParser.MemberId);
                    scoreCard.setModifiedBy(""+JSONParser.MemberId);
                    // Each hole is sent as trimmed text and is not checked here, so an empty field
                    // is sent as an empty string.
                    scoreCard.setHoleNoone(h1EditText.getText().toString().trim());
                    scoreCard.setHoleNotwo(h2EditText.getText().toString().trim());
                    scoreCard.setHoleNothree(h3EditText.getText().toString().trim());
                    scoreCard.setHoleNofour(h4EditText.getText().toString().trim());
                    scoreCard.setHoleNofive(h5EditText.getText().toString().trim());
                    scoreCard.setHoleNosix(h6EditText.getText().toString().trim());
                    scoreCard.setHoleNoseven(h7EditText.getText().toString().trim());
                    scoreCard.setHoleNoeight(h8EditText.getText().toString().trim());
                    scoreCard.setHoleNonine(h9EditText.getText().toString().trim());
                    scoreCard.setHoleNoten(h10EditText.getText().toString().trim());
                    scoreCard.setHoleNofeleven(h11EditText.getText().toString().trim());
                    scoreCard.setHoleNotwelve(h12EditText.getText().toString().trim());
                    scoreCard.setHoleNothirteen(h13EditText.getText().toString().trim());
                    scoreCard.setHoleNoforteen(h14EditText.getText().toString().trim());
                    scoreCard.setHoleNofifteen(h15EditText.getText().toString().trim());
                    scoreCard.setHoleNosixteen(h16EditText.getText().toString().trim());
                    scoreCard.setHoleNoseventeen(h17EditText.getText().toString().trim());
                    scoreCard.setHoleNoeighten(h18EditText.getText().toString().trim());
                    // The same day-only value, formatted in the default locale, is used for both
                    // the score card date and the modified date.
                    String datetime = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                    scoreCard.setScoreCardDate(datetime);
                    scoreCard.setModifiedDate(datetime);
                    // The gallery picture wins over the camera picture. If neither path is set,
                    // the empty string makes CallSubmitApi upload no image.
                    String image = "";
                    if(!galleyImage.isEmpty()){
                        image = galleyImage;
                    }else if(!cameraImage.isEmpty()){
                        image = cameraImage;
                    }
                    new CallSubmitApi(image).execute(scoreCard);
                }else{
                    Toast.makeText(TeeTimeScoreCardActivity.this, "Unable to load players", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A request is made only when both storage permissions are missing. If either one is
        // already granted, this falls to the else branch, which only logs.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // When the system says a rationale should be shown for both permissions, no request is
            // made and only a log line is written.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_EXTERNAL_STORAGE)){
                Log.d("ECLUB APP" , "Permission granted");
            }else{
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, REQUEST_PERMISSIONS);
            }
        }else{
            Log.e("Else","Else");
        }

    }

    /**
     * Saves the booking so that onCreate can put it back into DataSource after recreation. Because
     * onCreate clears the hand-off, this is the only way the players are reloaded after, for
     * example, a rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("scoreCard", scoreCard);
    }

    /**
     * Builds both long-press listeners; this is not itself a listener. onCreate installs the
     * select one, and CallStatusAPI swaps in the share one once an entry exists.
     */
    public void onLongClick(){
        selectImageLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                showImageSelection();
                return true;
            }
        };

        shareLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    scoreCardImageView.invalidate();
                    // If the image view holds a drawable that is not a BitmapDrawable, or none at
                    // all, this cast or getBitmap throws. The outer catch then swallows it and no
                    // share sheet opens.
                    BitmapDrawable drawable = (BitmapDrawable)scoreCardImageView.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();

                    Intent share = new Intent(Intent.ACTION_SEND);
                    if(scoreCard!=null){
                        // split(" ")[0] keeps only the text before the first space of the booking
                        // date, which drops any time part after it.
                        share.putExtra(Intent.EXTRA_TEXT,"Hi " + scoreCard.getMemberName() + ", scorecard for booking reference no. "+scoreCard.getBookingRefNo()+" on "+ scoreCard.getBookingDate().split(" ")[0]);

                    }else{
                        share.putExtra(Intent.EXTRA_TEXT,"Hi , scorecard for member ");
                    }


                    share.setType("image/jpeg");

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The JPEG is written at full quality 100 to a single fixed file, so each
                    // share overwrites the file left by the last one.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");

                    try {
                        f.createNewFile();
                        FileOutputStream fo = new FileOutputStream(f);
                        try {
                            fo.write(bytes.toByteArray());
                        } finally {
                            fo.close();
                        }
                        // The stream URI is built from a fixed path string, not from f, so it
                        // names the same file only where external storage is mounted at that path.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
                    } catch (IOException e) {
                        e.printStackTrace();

                    }

                    startActivity(Intent.createChooser(share, "Share Image"));

                }catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            }
        };
    }
    /**
     * Two-item dialog used by the long press while no entry exists: index 0 starts the camera if
     * the device reports one, and index 1 opens the gallery screen.
     */
    public void showImageSelection() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] categories = new String[]{"Capture a photo", "Choose from Gallery"};
        builder.setTitle("ScoreCard Image");
        builder.setItems(categories, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                            Toast.makeText(TeeTimeScoreCardActivity.this, "No Camera on this device", Toast.LENGTH_SHORT).show();
                        } else {
                            captureImage();
                        }
                        break;
                    case 1:
                        // Clearing the static path first means that returning from the gallery
                        // without a choice leaves onResume with nothing to reload, instead of an
                        // earlier pick.
                        galleyImage = "";
                        Intent intent = new Intent(TeeTimeScoreCardActivity.this, GalleryImageActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same as showImageSelection, with a third item that opens the current picture full screen.
     */
    public void showImageSelection1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] categories = new String[]{"Capture a photo", "Choose from Gallery", "View Picture"};
        builder.setTitle("ScoreCard Image");
        builder.setItems(categories, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                            Toast.makeText(TeeTimeScoreCardActivity.this, "No Camera on this device", Toast.LENGTH_SHORT).show();
                        } else {
                            captureImage();
                        }
                        break;
                    case 1:
                        galleyImage = "";
                        Intent intent = new Intent(TeeTimeScoreCardActivity.this, GalleryImageActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        try {
                            // Takes the view's drawing cache as a bitmap and passes it, with key
                            // 1, as extras to ScoreCardPicActivity. Any failure is caught and
                            // logged, and nothing opens.
                            scoreCardImageView.setDrawingCacheEnabled(true);
                            Bitmap bitmap = scoreCardImageView.getDrawingCache();
                            Intent intent1 = new Intent(TeeTimeScoreCardActivity.this, ScoreCardPicActivity.class);
                            intent1.putExtra("Bitmap", bitmap);
                            intent1.putExtra("key", 1);
                            startActivity(intent1);

                        }catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Decodes a file into an ARGB_8888 bitmap; returns null if the file is missing or cannot be
     * decoded.
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(new FileInputStream(f), null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Runs on first start and after returning from the gallery or the camera. After a capture,
     * onActivityResult has already cleared galleyImage, so only a gallery pick reaches the loading
     * branch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (galleyImage.equals("")) {
                Log.d("TAG", "Please take image from gallery again");
            } else {
                try {
                    // Clears the camera path so that the gallery picture alone is used at submit.
                    cameraImage = "";
                    // Memory and disk caching are both skipped, so a new picture saved under a
                    // previously used path is decoded again rather than served from cache.
                    Glide.with(TeeTimeScoreCardActivity.this)
                            .load("file://" + galleyImage)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(scoreCardImageView);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns a mutable ARGB_8888 copy with the current date and time drawn in the top-left
     * corner; the input bitmap is left unchanged. Text size is 18. The yellow box spans from x 15
     * to the text width plus 61, and from fm.top plus 34 to fm.bottom plus 41. The black text is
     * drawn over it with its baseline at (36, 36).
     */
    public Bitmap timestampItAndSave(Bitmap toEdit) {
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        // Bitmaps decoded from files are usually immutable, so the copy is needed before a Canvas
        // can draw on it.
        Bitmap dest = toEdit.copy(Bitmap.Config.ARGB_8888, true);
        Canvas cs = new Canvas(dest);
        Paint.FontMetrics fm = new Paint.FontMetrics();
        Paint tPaint = new Paint();
        tPaint.setTextSize(18);
        tPaint.setColor(Color.YELLOW);
        tPaint.setStyle(Paint.Style.FILL);
        tPaint.getFontMetrics(fm);

        float y = fm.top + 35;
        float border = 1;

        //for drawing the text in rectangle
        cs.drawRect(15, y - border, tPaint.measureText(timestamp) + 60 + border, fm.bottom + 40 + border, tPaint);

        //Drawing text (change color after so that it is visible)
        tPaint.measureText("yY");
        tPaint.setColor(Color.BLACK);
        cs.drawText(timestamp, 36, 36, tPaint);

        // A copy is also written to a file named "timestamped" in external storage, overwriting
        // the one before. If that file cannot be written the stamped bitmap is still returned.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/" + "timestamped"))) {
            dest.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dest;
    }
    /**
     * Shows one long toast for each denied permission, so denying both storage permissions queues
     * two identical toasts. Grants are only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        Log.d("ECLUB APP" , "PERMISSION GRANTED");
                    }else{
                        Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }
    /**
     * Only the camera request code is handled; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                previewCapturedImage();
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                fileUri = null;
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * _mCurrentPhotoPath is a plain absolute path, so Uri.parse gives a Uri whose getPath is that
     * same path. If the file cannot be opened, FileInputStream throws before cameraImage and
     * galleyImage are touched, and both keep their old values.
     */
    private void previewCapturedImage() {
        Uri uri = Uri.parse(_mCurrentPhotoPath);
        File file = new File(uri.getPath());
        try {
            FileInputStream fis = new FileInputStream(file);
            // Making the camera picture current also clears the gallery path, so that onResume and
            // submit do not fall back to an older gallery pick.
            cameraImage = _mCurrentPhotoPath;
            galleyImage = "";
            scoreCardImageView.setImageBitmap(BitmapFactory.decodeStream(fis));
            fis.close();

        }catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Any exception, including a failure to build the output URI, is caught and logged, so the
     * camera simply does not open.
     */
    private void captureImage() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);

            // Has the side effect of setting _mCurrentPhotoPath, which is why it must run before
            // the camera activity starts.
            fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

        }catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds Pictures/PINLIST/IMG_<yyyyMMdd_HHmmss>.jpg and records its absolute path in
     * _mCurrentPhotoPath; the file itself is not created here. It returns null if the folder
     * cannot be made or the type is not MEDIA_TYPE_IMAGE. Two captures within the same second get
     * the same name, so the second overwrites the first.
     */
    public static File getOutputMediaFile(int type) {
        // Public pictures location
        File mediaStorageDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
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
            _mCurrentPhotoPath = mediaFile.getAbsolutePath();
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * returning a content uri for a new image file
     */
    public Uri getOutputMediaFileUri(int type) {
        return FileProvider.getUriForFile(
                this,
                getPackageName() + ".provider",
                getOutputMediaFile(type));
    }
    /**
     * Fetches the booked players for a booking ID and picks the member's own row. doInBackground
     * leaves one of these in status: "internet", "server", "success", a parse-error message, or
     * the raw response text.
     */
    public class CallApi extends AsyncTask<String,Void,String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        /**
         * Each task instance holds its own client and results; an AsyncTask runs only once, so a
         * new instance is needed for each call.
         */
        RestAPI api = new RestAPI();
        String status = "",result="",error="";
        List<ScorePlayer> itemsList = new ArrayList<>();
        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(TeeTimeScoreCardActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.getbookedplayerlist(strings[0]);
                    result = getResult+"";
                    // A response counts as successful when the text "true" appears anywhere in its
                    // JSON text. Otherwise the whole response becomes the status and is shown by
                    // the default branch.
                    if(result.contains("true")){
                        // A missing "Value" array throws here, and the outer catch reports it as
                        // "server" with the exception message.
                        JSONArray generalJsonObject = getResult.getJSONArray("Value");

                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<ScorePlayer>>() {
                            }.getType();

                           itemsList = gson.fromJson(String.valueOf(generalJsonObject), type);
                           status = "success";

                        }catch (Throwable e){
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    }else{
                        status = result ;
                    }
                }else{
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
            pd = new ProgressDialog(TeeTimeScoreCardActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            // s is the same value as status. It is empty only when a parse error had an empty
            // message, and then the raw response is shown.
            if(!s.equals("")){
                switch (status){
                    case "internet" :
                        Toast.makeText(TeeTimeScoreCardActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        break;

                    case "server" :
                        Toast.makeText(TeeTimeScoreCardActivity.this, "failed: "+error, Toast.LENGTH_SHORT).show();
                        break;

                    case "success" :
                        try {
                            if(itemsList.size()>0){
                                for(int i=0;i<itemsList.size();i++){
                                   // A player matches when the text before the first "-" in its
                                   // name, trimmed, equals JSONParser.AccountNo in any case (login
                                   // stores it in lower case). For example, "A12 - Name" yields
                                   // "A12". If several players match, the last one in the list wins.
                                   if(itemsList.get(i).getPlayerName().split("-")[0].trim().equalsIgnoreCase(""+JSONParser.AccountNo)){
                                       scorePlayer = itemsList.get(i);
                                   }
                                }
                                if(scorePlayer!=null){
                                    // Only when a player matched does the existing-entry lookup
                                    // run, using that player's booking and player IDs.
                                    new CallStatusAPI().execute(scorePlayer.getBookingID(),scorePlayer.getPlayerID());
                                }else{
                                    Toast.makeText(TeeTimeScoreCardActivity.this, "Member Not Found", Toast.LENGTH_SHORT).show();
                                }

                            }else{
                                Toast.makeText(TeeTimeScoreCardActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Throwable e){
                            e.printStackTrace();
                        }

                        break;

                    default:
                        Toast.makeText(TeeTimeScoreCardActivity.this, "Error: "+result, Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(TeeTimeScoreCardActivity.this, "Error: "+result, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Looks up an existing score entry for a booking and player. The first element of "Value" is
     * parsed into a single ScoreCardStatus, and its presence decides whether the form is locked.
     */
    public class CallStatusAPI extends AsyncTask<String,Void,String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "",result="",error="";
        ScoreCardStatus itemsList;
        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(TeeTimeScoreCardActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.getTeetimescorecard_entry(strings[0],strings[1]);
                    result = getResult+"";
                    if(result.contains("true")){
                        JSONArray generalJsonObject = getResult.getJSONArray("Value");

                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<ScoreCardStatus>() {
                            }.getType();

                            // An empty "Value" array makes get(0) throw. The inner catch stores
                            // the exception message, which is the text matched by the do-nothing
                            // case below.
                            itemsList = gson.fromJson(String.valueOf(generalJsonObject.get(0)), type);
                            status = "success";

                        }catch (Throwable e){
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    }else{
                        status = result ;
                    }
                }else{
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
            pd = new ProgressDialog(TeeTimeScoreCardActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            if(!s.equals("")){
                switch (status){
                    case "internet" :
                        Toast.makeText(TeeTimeScoreCardActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        break;

                    case "server" :
                        Toast.makeText(TeeTimeScoreCardActivity.this, "failed: "+error, Toast.LENGTH_SHORT).show();
                        break;

                    // No saved entry yet: nothing changes, so the fields stay editable and the
                    // submit button stays visible.
                    case "Index 0 out of range [0..0)" :
                        break;

                    case "success" :
                    try {
                        // A saved entry exists: the submit button is hidden, all 18 fields are
                        // disabled and filled from it, and a long press now shares the picture
                        // instead of replacing it.
                        if(itemsList!=null){
                            submitTextView.setVisibility(View.GONE);
                            scoreCardImageView.setOnLongClickListener(shareLongClickListener);
                            h1EditText.setEnabled(false);h2EditText.setEnabled(false);h3EditText.setEnabled(false);
                            h4EditText.setEnabled(false);h5EditText.setEnabled(false);h6EditText.setEnabled(false);
                            h7EditText.setEnabled(false);h8EditText.setEnabled(false);h9EditText.setEnabled(false);
                            h10EditText.setEnabled(false);h11EditText.setEnabled(false);h12EditText.setEnabled(false);
                            h13EditText.setEnabled(false);h14EditText.setEnabled(false);h15EditText.setEnabled(false);
                            h16EditText.setEnabled(false);h17EditText.setEnabled(false);h18EditText.setEnabled(false);
                            h1EditText.setText(itemsList.getHoleNo1());h2EditText.setText(itemsList.getHoleNo2());h3EditText.setText(itemsList.getHoleNo3());
                            h4EditText.setText(itemsList.getHoleNo4());h5EditText.setText(itemsList.getHoleNo5());h6EditText.setText(itemsList.getHoleNo6());
                            h7EditText.setText(itemsList.getHoleNo7());h8EditText.setText(itemsList.getHoleNo8());h9EditText.setText(itemsList.getHoleNo9());
                            h10EditText.setText(itemsList.getHoleNo10());h11EditText.setText(itemsList.getHoleNo11());h12EditText.setText(itemsList.getHoleNo12());
                            h13EditText.setText(itemsList.getHoleNo13());h14EditText.setText(itemsList.getHoleNo14());h15EditText.setText(itemsList.getHoleNo15());
                            h16EditText.setText(itemsList.getHoleNo16());h17EditText.setText(itemsList.getHoleNo17());h18EditText.setText(itemsList.getHoleNo18());
                            // The picture URL is imagePath, a slash and imageCount with ".png"
                            // appended; for example imagePath "P" and count 3 give "P/3.png".
                            String imgUrl = itemsList.getImagePath()+"/"+itemsList.getImageCount()+".png";
                            Picasso.get()
                                    .load(imgUrl)
                                    .into(scoreCardImageView, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // If the picture fails to load, sharing is turned off
                                            // and a placeholder is shown, so the placeholder is
                                            // never offered for sharing.
                                            scoreCardImageView.setOnLongClickListener(null);
                                            scoreCardImageView.setImageDrawable(getResources().getDrawable(R.drawable.image_no));
                                        }
                                    });
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                    break;

                    default:
                        Toast.makeText(TeeTimeScoreCardActivity.this, "Error: "+result, Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(TeeTimeScoreCardActivity.this, "Error: "+result, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Uploads one score entry with at most one picture. The image path is fixed at construction,
     * and the entry arrives as the single execute argument.
     */
    public class CallSubmitApi extends AsyncTask<SendScoreCard, Void, String> {
        /**
         * The "Value" string returned on success; an empty value is treated as a failed submit in
         * onPostExecute.
         */
        String result_id;
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        String image;

        public CallSubmitApi(String image) {
            this.image = image;
        }

        @Override
        protected String doInBackground(SendScoreCard... strings) {
            try {
                cd = new ConnectionDetector(TeeTimeScoreCardActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    // An empty path sends an empty image list, so the entry is submitted without a
                    // picture.
                    if (!image.isEmpty()) {
                        try {
                            imageUri = Uri.parse(image);
                            if (imageUri != null) {
                                path = imageUri.getPath();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // path starts as "" and is non-null unless getPath returned null, so this
                        // check rarely skips the block.
                        if (path != null) {
                            String imgPath = imageUri.getPath();
                            // If the file cannot be decoded, decodeFile gives null, no image is
                            // added and the entry is still submitted.
                            Bitmap bitmap = BitmapFactory.decodeFile(imgPath.trim());
                            if (bitmap != null) {
                                // Stamps the date and time on the picture; this also writes the
                                // stamped copy to external storage from this background thread.
                                bitmap = timestampItAndSave(bitmap);
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                // The upload is compressed at quality 50, while the saved stamped
                                // copy uses quality 100.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                                byte[] byteArray = bos.toByteArray();
                                // Base64.DEFAULT wraps the output with line breaks, and that text
                                // is what goes into the list.
                                String byteString = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                stringArrayList.add(byteString);

                            }

                        }
                    }

                    // Sends the entry with the "ADD" action and a list of zero or one encoded
                    // images.
                    getResult = api.InsertScoreCardTeetime(strings[0], "ADD", stringArrayList);
                    result = getResult + "";
                    if (result.contains("true")) {


                        try {

                            // A response without a "Value" string throws, and the message becomes
                            // the status, which lands in the default branch.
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
            pd = new ProgressDialog(TeeTimeScoreCardActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        /**
         * Unlike the other tasks, the progress dialog is dismissed inside each branch; every
         * branch, including the empty-status one, does dismiss it.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!s.equals("")) {
                switch (status) {
                    case "internet":
                        Toast.makeText(TeeTimeScoreCardActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "server":
                        Toast.makeText(TeeTimeScoreCardActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "success":
                        pd.dismiss();

                        // An empty ID shows a failure toast and keeps the screen open with the
                        // fields as entered, so the member can submit again.
                        if (!result_id.isEmpty()) {

                            // Finishing before the toast still shows it, because the toast is
                            // queued with the activity context before teardown.
                            finish();
                            Toast.makeText(TeeTimeScoreCardActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(TeeTimeScoreCardActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }


                        break;

                    default:
                        Toast.makeText(TeeTimeScoreCardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                }
            } else {
                Toast.makeText(TeeTimeScoreCardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
    /**
     * Checks holes 1 to 9 in order and stops at the first one left blank or holding only spaces,
     * showing a toast that names that hole; it returns true only when all nine hold text.
     */
    private boolean validations(){
        if(h1EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 1", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h2EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 2", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h3EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 3", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h4EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 4", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h5EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 5", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h6EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 6", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h7EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 7", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h8EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 8", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h9EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 9", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Same check for holes 10 to 18; it reports only the first blank hole it finds.
     */
    private boolean validations18(){
        if(h10EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 10", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h11EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 11", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h12EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 12", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h13EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 13", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h14EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 14", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h15EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 15", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h16EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 16", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h17EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 17", Toast.LENGTH_SHORT).show();
            return false;
        }else if(h18EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(TeeTimeScoreCardActivity.this, "Please enter Score for Hole 18", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}

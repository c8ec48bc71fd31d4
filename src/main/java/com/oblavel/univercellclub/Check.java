/*
 * Lets the user choose check-in and check-out dates for a room, then opens one of three room
 * screens with those dates and the room values this screen received. Two date-set listeners write
 * the picked day into two calendars and show it as text. The book button compares those calendars,
 * checks that both fields are filled and builds the intent. Initializer must run before the other
 * setup steps, because the listeners and the logo task use the views it binds. A background task
 * shows the club logo from a URL and caches it in preferences as Base64, falling back to that
 * cache or a default icon when the download yields nothing.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.ClubDetails;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Check extends Activity {

    /**
     * Name of the preferences file that holds the cached logo under the key "Image"; SetData opens
     * it before starting the task whose result reads and writes it.
     */
    public static final String CLUBIMAGE = "clubimage";
    public TextView CheckIn, CheckOut;
    /**
     * Static and never assigned in this class; SetData reads it to decide whether an empty image
     * URL still starts the download.
     */
    public static int MODE;
    public static int DayO, MonthO, YearO;
    public static int Day, Month, Year;
    public static String roomcheckinSEND = "", roomcheckoutSEND = "";
    SharedPreferences sharedpreferencesImage;
    ImageView logo;

    TextView page;
    Bitmap bm;
    String base64image;
    Button buttoncheck;
    Bitmap bitmap;
    ClubDetails clubDetails;
    IMessages messages;
    ByteArrayOutputStream bytes;
    String CRoomid, CType, CRent, CBtype, Guest, name, type;
    ImageView back, add_image;
    Boolean isInternetPresent = false;
    /**
     * Display format for the two date fields, e.g. 12 March 2024 shows as "12 Mar 2024"; Locale.US
     * keeps the month abbreviation in English whatever the device language.
     */
    String myFormat = "dd MMM yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    /**
     * Format sent to the next screen, e.g. "2024-03-12"; it is built from the calendars, not
     * parsed back from the displayed text.
     */
    String myFormat1 = "yyyy-MM-dd";
    SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
    /**
     * Kept so that SetData starts the logo task at most once per activity instance.
     */
    IntialData loadLogo = null;
    String image = "";
    /**
     * Mode copied from the task's second parameter; 2 shows and caches the logo, and 1 leaves the
     * view unchanged.
     */
    int imagecheck = 0;
    /**
     * Both calendars start at the current moment, so until the user picks dates they fall on the
     * same day and the book button refuses them.
     */
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; only the
            // date fields change, and the time of day left from creation is ignored by the
            // comparison.
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DATE, dayOfMonth);
            CheckIn.setText(sdf.format(myCalendar1.getTime()));


        }
    };
    DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar2.set(Calendar.YEAR, year);
            myCalendar2.set(Calendar.MONTH, monthOfYear);
            myCalendar2.set(Calendar.DATE, dayOfMonth);
            CheckOut.setText(sdf.format(myCalendar2.getTime()));

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        // Views are bound first, because the listeners and the logo task dereference them.
        Initializer();

        messages = new Messages(this);

        // clubDetails stays null when no dashboard view is stored, and the book button then does
        // nothing.
        if (messages.getDashBoardView() != null) {
            clubDetails = messages.getDashBoardView();
        }
        InitializeListener();
        // The intent that starts this screen must carry extras, because SetData dereferences
        // getExtras directly.
        SetData();


    }

    public void Initializer() {

        page = (TextView) findViewById(R.id.name);
        logo = (ImageView) findViewById(R.id.imageView_logo);
        back = (ImageView) findViewById(R.id.back_image);
        CheckIn = (TextView) findViewById(R.id.editText);
        CheckOut = (TextView) findViewById(R.id.editText2);
        buttoncheck = (Button) findViewById(R.id.card_view1);
    }

    public void InitializeListener() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CheckIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on the calendar's current value, so reopening it shows the last
                // pick.
                DatePickerDialog datePickerDialog = new DatePickerDialog(Check.this, R.style.DialogTheme, date1,
                        myCalendar1.get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                        myCalendar1.get(Calendar.DAY_OF_MONTH));
                // Subtracting one second puts the minimum just before now, so today stays
                // selectable while earlier days are blocked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });
        CheckOut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Check.this, R.style.DialogTheme, date2,
                        myCalendar2.get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                        myCalendar2.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });
        buttoncheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSameDay also returns true when check-in falls after check-out, so those pairs
                // are rejected too.
                if (isSameDay(myCalendar1, myCalendar2)) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid date", Toast.LENGTH_LONG).show();
                } else {
                    // Reached only when check-in is strictly before check-out; if either field's
                    // text is empty, the user sees "Please fill all details" instead.
                    if (!CheckIn.getText().toString().trim().equals("") && !CheckOut.getText().toString().trim().equals("")) {
                        try {
                            // With no club details, no screen starts and no message is shown.
                            if (clubDetails != null) {
                                Intent intent;
                                // Club 54 (MainActivityRoomnsci) opens Rooms_Nsci; otherwise a value
                                // of "1" opens RoomClass and anything else opens Rooms. A null value
                                // throws inside the try and is only printed.
                                if (getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("clubid", "").equals("54")) {
                                    intent = new Intent(Check.this, Rooms_Nsci.class);
                                } else if (clubDetails.getIsNewRoomType().equals("1")){
                                    intent = new Intent(Check.this, RoomClass.class);
                                }else{
                                    intent = new Intent(Check.this, Rooms.class);
                                }
                                        // Each date is passed both as displayed text and in
                                        // yyyy-MM-dd form, followed by the room values read in
                                        // SetData, which are forwarded as received, including
                                        // null.
                                        intent.putExtra("CCheckIn", CheckIn.getText().toString());
                                        intent.putExtra("CCheckout", CheckOut.getText().toString());
                                        intent.putExtra("CCheckInSend", sdf1.format(myCalendar1.getTime()));
                                        intent.putExtra("CCheckOutSend", sdf1.format(myCalendar2.getTime()));
                                        intent.putExtra("Croomid", CRoomid);
                                        intent.putExtra("Ctype", CType);
                                        intent.putExtra("Crent", CRent);
                                        intent.putExtra("btype", CBtype);
                                        intent.putExtra("guestcharge", Guest);
                                        startActivity(intent);
                                    }
                                } catch(Exception e){
                                    e.printStackTrace();
                                }
                        } else {
                            Toast.makeText(Check.this, "Please fill all details", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        });
        }

    /**
     * Compares the calendar dates, ignoring time of day; true when cal1 falls on or after cal2. Example:
     * check-in day 12, month 3 against check-out day 12, month 3 gives true. Check-in day 10,
     * month 3 against check-out day 5, month 4 is the earlier date, so it gives false. A null
     * calendar gives false.
     */
    public boolean isSameDay(Calendar cal1, Calendar cal2) {

        if (cal1 != null && cal2 != null) {

            // Packs each date into one number as year*10000 + month*100 + day. Calendar.MONTH runs
            // from 0 to 11 and days are at most 31, so the fields never overlap and numeric order
            // is date order. Example: 12 March 2024 (month index 2) gives 20240212, and 5 April
            // 2024 gives 20240305.
            return (cal1.get(Calendar.YEAR) * 10000 + cal1.get(Calendar.MONTH) * 100 + cal1.get(Calendar.DATE)) >=

                    (cal2.get(Calendar.YEAR) * 10000 + cal2.get(Calendar.MONTH) * 100 + cal2.get(Calendar.DATE));

        } else {

            return false;

        }
    }public boolean isGreaterDay(Calendar cal1, Calendar cal2) {

        if (cal1 != null && cal2 != null) {

            // True only when day, month and year are each strictly greater. For example, 5 April
            // 2025 against 10 March 2024 gives false, because 5 is not greater than 10.
            return (cal1.get(Calendar.DATE) > cal2.get(Calendar.DATE) &&

                    cal1.get(Calendar.MONTH) > cal2.get(Calendar.MONTH)) && (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR));

        } else {

            return false;

        }
    }

    public void SetData() {

        Bundle extras = getIntent().getExtras();
        // A missing key makes getString return null, and the book button forwards that null.
        CRoomid = extras.getString("roomid");
        CBtype = extras.getString("btype");
        CType = extras.getString("type");
        CRent = extras.getString("rent");
        Guest = extras.getString("guestcharge");

        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);

        // Any MODE other than 1 downloads even with an empty URL; new URL then throws
        // MalformedURLException, the task returns null and the cached or default logo is shown. In
        // mode 1 an empty URL skips the task, so the logo view keeps whatever the layout gives it.
        if (MODE != 1) {
            if (loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }
        } else if (!MainUtility.imageURL.equals("")) {
            if (loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }
        }

    }


    /**
     * params[0] is the image URL and params[1] the mode number. It returns the decoded image, or
     * null when the stream is not an image.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            imagecheck = Integer.parseInt(params[1]);
            try {
                URL url = new URL(params[0]);
                InputStream in = (InputStream) url.getContent();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // The finally block closes the stream even when decoding throws.
                    in.close();
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // Returns the field, so a failed download yields whatever the field already held,
            // which is null on the first run.
            return bitmap;

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // The cache is read before branching, so the fallback below knows whether an earlier
            // logo exists.
            image = sharedpreferencesImage.getString("Image", "");


            if (bitmap != null) {
                if (imagecheck == 1) {

                } else {
                    if (imagecheck == 2) {
                        logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));

                        try {

                            bytes = new ByteArrayOutputStream();
                            // JPEG at quality 100 is Base64-encoded with the DEFAULT flag, and the
                            // decode below uses the same flag, so the stored text round-trips.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            byte[] b = bytes.toByteArray();
                            base64image = Base64.encodeToString(b, Base64.DEFAULT);
                            SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                            editor.putString("Image", base64image);
                            // commit writes synchronously, so the cache is saved before this
                            // method returns.
                            editor.commit();


                        } catch (Exception e) {

                            String err = e.getMessage().toString();
                        }
                    }
                }


                new BitmapDrawable(getResources(), bitmap);


            } else if (!image.equals("")) {
                // Used only when the download gave nothing but an earlier run cached a logo.
                try {
                    image = sharedpreferencesImage.getString("Image", "");
                    byte[] decodedString = Base64.decode(image, Base64.DEFAULT);

                    bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(bm));

                } catch (Exception e) {
                    String err = e.getMessage().toString();
                }
            } else {
                // With neither a download nor a cache, the bundled placeholder icon is shown.
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);

                logo.setImageBitmap(CircularImage.getCircleBitmap(b));


            }


        }

    }

}

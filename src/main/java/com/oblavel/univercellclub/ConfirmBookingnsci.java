/*
 * Shows the last step of a room booking and submits it. onCreate reads the dates, room type and
 * booking type from the launching intent, shows the rooms held in Rooms_Nsci.roomnscis as a list
 * and as a table map, and lets the user choose member or guest settlement and enter a phone
 * number. A background IntialData task loads the club logo; it rounds the logo and caches it as
 * Base64 in preferences, and when the download gives nothing it shows the cached copy or a default
 * icon. The complete button checks the phone number, loads the booked room types from
 * DatabaseHelper into RoomList and then runs AsyncBookRoomnsci. That task sends the booking
 * through RestAPI and shows a success dialog or a retry dialog, and both dialogs open
 * MainActivityRoomnsci.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.RoomnsciNew;
import com.oblavel.table.MapLayout;
import com.oblavel.table.MapLayoutnew;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class ConfirmBookingnsci extends Activity {


    /**
     * Name of the preferences file whose "Image" key holds the last downloaded logo as Base64
     * text, which IntialData falls back to.
     */
    public static final String CLUBIMAGE = "clubimage";
    CustomlistRoomnsci_new customClass;
    /**
     * Read once, when the activity object is built, so it holds MainActivity.USER as it was at
     * that moment; it is sent as the user name parameter of the booking.
     */
    String clubname = MainActivity.USER;
    TextView page, checkindate, checkoutdate, Rroomtype;
    EditText edit, phone;
    ListView listView;
    /**
     * Billsettle is set only by the spinner listener, to MEM for index 0 and to GST for index 1,
     * and it is sent as the settlement parameter.
     */
    String fcheckin, Romtype, rent2, Croomid, fcheckout, SendIn, SendOut, Billsettle, Guest, RoomN;
    Spinner spinner;
    Button completebutton;
    final Context context = this;
    /**
     * onCreate replaces this value with ac_no from MyPrefs, or "0" when that key is absent.
     */
    String memAcc = "S015";
    String contact_number, Name;
    TextView roomnum, elcub, tottalamount;
    Boolean isInternetPresent = false;
    ProgressDialog pd;
    ConnectionDetector cd;
    String BTYPE, image;
    ImageView logo;
    ImageView add_image;
    RoomnsciNew roomnsci;
    ArrayList<Object> RoomList = new ArrayList<>();
    TableLayout table_Roomlist;
    /**
     * Static, so one value is shared by every instance; when it is 1, the logo download also needs
     * a non-empty image URL.
     */
    public static int MODE;
    /**
     * Index order matters: the spinner listener maps position 0 to MEM and position 1 to GST.
     */
    String[] Settlment = {"Member", "Guest"};
    String base64image;
    ByteArrayOutputStream bytes;
    SharedPreferences sharedpreferencesImage;
    Bitmap bitmap;
    /**
     * Holds the single logo task; the null check stops a second download from starting.
     */
    IntialData loadLogo = null;
    /**
     * Set by IntialData from its second parameter: 2 rounds, shows and caches the downloaded logo,
     * and 1 leaves it unused.
     */
    int imagecheck;
    Bitmap bm;
    DatabaseHelper databaseHelper;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_booking_nsci);
        page = (TextView) findViewById(R.id.name);

        cd = new ConnectionDetector(getApplicationContext());
        imagecheck = 0;
        image = "";
        logo = (ImageView) findViewById(R.id.imageView_logo);
        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);
        // When MODE is 1, the download starts only if MainUtility.imageURL is non-empty; for any
        // other MODE it starts even with an empty URL, and the failed URL then leads to the
        // fallback branch of onPostExecute.
        if (MODE == 1) {
            if (!MainUtility.imageURL.equals("")) {
                /*IMAGE LOAD*/
                if (loadLogo == null) {
                    loadLogo = new IntialData();
                    loadLogo.execute(MainUtility.imageURL, "2");
                }
            }
        } else {
            if (MODE != 1) {
                /*IMAGE LOAD*/
                if (loadLogo == null) {
                    loadLogo = new IntialData();
                    loadLogo.execute(MainUtility.imageURL, "2");
                }
            }
        }


        listView = (ListView) findViewById(R.id.listview1);
        table_Roomlist = (TableLayout) findViewById(R.id.table_roomlist);


        checkindate = (TextView) findViewById(R.id.checkindate);
        checkoutdate = (TextView) findViewById(R.id.checkoutdate);
        Rroomtype = (TextView) findViewById(R.id.Rroomtype);
        edit = (EditText) findViewById(R.id.editText);

        phone = (EditText) findViewById(R.id.phone);
        // The field starts as the four-character "+91 " prefix with the cursor after it; ten typed
        // digits bring it to the 14 characters the complete button requires.
        phone.setText("+91 ");
        Selection.setSelection(phone.getText(), phone.getText().length());
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keep the country prefix in front of the number
                if (!editable.toString().contains("+91 ")) {
                    // Any edit that breaks the prefix resets the whole field to the bare prefix,
                    // so digits typed so far are lost; the setText fires the watcher again, which
                    // then finds the prefix and stops.
                    phone.setText("+91 ");
                    Selection.setSelection(phone.getText(), phone.getText().length());
                }
            }
        });

        spinner = (Spinner) findViewById(R.id.spinner);
        completebutton = (Button) findViewById(R.id.completebutton);


        // getExtras returns null when the intent has no extras, so this screen must be started
        // with the booking extras, or the reads below fail.
        Bundle bundle = getIntent().getExtras();

        fcheckin = bundle.getString("RCheckIn");
        fcheckout = bundle.getString("RCheckOut");
        Romtype = bundle.getString("RRoomType");
        rent2 = bundle.getString("RRent");
        Croomid = bundle.getString("Rid");

        // The server gets the yyyy-MM-dd dates, while the screen shows the RCheckIn and RCheckOut
        // extras.
        SendIn = bundle.getString("InSend");
        SendOut = bundle.getString("OutSend");
        // The account number comes from the MyPrefs preferences and not from the intent.
        memAcc = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("ac_no", "0");
        RoomN = bundle.getString("RoomNUM");
        BTYPE = bundle.getString("btype");
        Guest = bundle.getString("guestcharge");

        // If building the adapter throws, customClass stays null and the list view is given no
        // adapter.
        try {
            ArrayList<RoomnsciNew> roomnscis = Rooms_Nsci.roomnscis;
            customClass = new CustomlistRoomnsci_new(ConfirmBookingnsci.this, roomnscis);
        } catch (Exception ex) {
            ex.toString();
        }
        listView.setAdapter(customClass);
        table_Roomlist.removeAllViews();
        // The same shared room list feeds both the list view and the table map; the spinner
        // listener redraws the map on each selection.
        ArrayList<RoomnsciNew> roomnsci = Rooms_Nsci.roomnscis;
        table_Roomlist.addView(new MapLayout(ConfirmBookingnsci.this, roomnsci));

        checkindate.setText(fcheckin);
        checkoutdate.setText(fcheckout);
        Rroomtype.setText(Romtype);


        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, Settlment);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        // A Spinner reports its first selection once it is laid out, so Billsettle is normally MEM
        // before the user taps anything.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i == 0) {

                    Billsettle = "MEM";
                    edit.setVisibility(View.GONE);

                    // For members, Name takes the spinner label itself.
                    Name = spinner.getSelectedItem().toString();
                    table_Roomlist.removeAllViews();
                    ArrayList<RoomnsciNew> roomnsci = Rooms_Nsci.roomnscis;
                    table_Roomlist.addView(new MapLayout(ConfirmBookingnsci.this, roomnsci));

                }
                if (i == 1) {

                    Toast.makeText(ConfirmBookingnsci.this, "Enter Guest Name", Toast.LENGTH_SHORT).show();
                    edit.setVisibility(View.VISIBLE);
                    edit.setHint("Enter Guest Details");
                    edit.setTextColor(Color.parseColor("#000000"));

                    Billsettle = "GST";
                    // Name is read at the moment Guest is chosen, before anything is typed; the
                    // guest details that are sent come from edit when the button is clicked.
                    Name = edit.getText().toString();
                    table_Roomlist.removeAllViews();
                    ArrayList<RoomnsciNew> roomnsci = Rooms_Nsci.roomnscis;
                    // Guest settlement draws the rooms with MapLayoutnew, while member settlement
                    // uses MapLayout.
                    table_Roomlist.addView(new MapLayoutnew(ConfirmBookingnsci.this, roomnsci));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        completebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both checks count the prefix: fewer than 5 characters means only "+91 " is
                // present, and any length other than 14 is rejected; for example "+91 98765" has 9
                // characters and gets the "Valid" toast.
                if (phone.getText().toString().length() < 5) {

                    Toast.makeText(ConfirmBookingnsci.this, "Please Enter Your Contact Number",
                            Toast.LENGTH_SHORT).show();

                } else if (phone.getText().toString().length() != 14) {

                    Toast.makeText(ConfirmBookingnsci.this, "Please Enter Valid Contact Number",
                            Toast.LENGTH_SHORT).show();

                } else {
                    databaseHelper = new DatabaseHelper(getApplicationContext());
                    // RoomList must be filled before the task runs, because doInBackground passes
                    // this field to RestAPI.
                    RoomList = databaseHelper.getbkdRoomtype();
                    cd = new ConnectionDetector(getApplicationContext());
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        // The order of arguments is fixed: doInBackground reads them by position
                        // as account, reservation type, start date, end date, settlement, phone,
                        // guest text, booking type, user name and source.
                        new AsyncBookRoomnsci().execute(memAcc, "BKD", SendIn, SendOut, Billsettle,
                                phone.getText().toString(), edit.getText().toString(), BTYPE, clubname, "MobileApp");


                    } else {
                        Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

    }

    /**
     * Downloads the image at params[0] in the background and, on the UI thread, shows it or a
     * fallback according to the mode in params[1].
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // Parsed before the download, so a mode that is not a number throws
            // NumberFormatException on the background thread.
            imagecheck = Integer.parseInt(params[1]);
            try {

                URL url = new URL(params[0]);
                InputStream in = (InputStream) url.getContent();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When the URL is bad or the read fails, this returns the bitmap field, which is null
            // unless an earlier download set it.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The cached string is read first, so the null branch can tell whether a cached logo
            // exists.
            image = sharedpreferencesImage.getString("Image", "");
            if (bitmap != null) {
                if (imagecheck == 1) {

                } else if (imagecheck == 2) {
                    Bitmap roundBitmap = CircularImage.getCircleBitmap(bitmap);
                    logo.setImageBitmap(roundBitmap);
                    try {
                        bytes = new ByteArrayOutputStream();
                        // The full-quality JPEG is Base64-encoded with DEFAULT flags, and the
                        // fallback below decodes it with the same flags.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] b = bytes.toByteArray();
                        base64image = Base64.encodeToString(b, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image", base64image);
                        editor.commit();
                    } catch (Exception ex) {
                        ex.getMessage().toString();
                    }
                }
                BitmapDrawable ob2 = new BitmapDrawable(getResources(), bitmap);
            } else {
                // The cached copy is used only when the download returned no bitmap and a cached
                // string exists; decoding errors are swallowed and the logo stays unchanged.
                if (!image.equals("")) {
                    // Fall back to the logo cached in the preferences
                    try {
                        image = sharedpreferencesImage.getString("Image", "");
                        byte[] b = Base64.decode(image, Base64.DEFAULT);
                        bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                        Bitmap roundBitmap = CircularImage.getCircleBitmap(bm);
                        logo.setImageBitmap(roundBitmap);
                    } catch (Exception ex) {
                        ex.getMessage().toString();
                    }
                } else {
                    // With neither a download nor a cache, the bundled no-image icon is rounded
                    // and shown.
                    Bitmap ic = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);
                    Bitmap roundBitmap = CircularImage.getCircleBitmap(ic);
                    logo.setImageBitmap(roundBitmap);
                }
            }
        }
    }

    /**
     * Sends the booking in the background and returns the booking number from the server; the
     * result is null when there is no connection or when the request or the parsing throws.
     */
    protected class AsyncBookRoomnsci extends AsyncTask<String, JSONObject, Integer> {


        String server = "";

        @Override
        protected Integer doInBackground(String... params) {

            HasInternetAcess object = new HasInternetAcess();
            // Connectivity is checked again on the background thread, and the shared
            // isInternetPresent field is overwritten; onPostExecute reads that field.
            isInternetPresent = object.isAvailable(ConfirmBookingnsci.this);
            String memAcc = params[0];
            String RESERVTYPE = params[1];
            String BOOKINGDATE = params[2];
            String BOOKINGENDDATE = params[3];
            String BILLSETTLMENT = params[4];
            String PHONE = params[5];
            String NAME = params[6];
            String BOOKINGTYPE = params[7];
            String USERNAME = params[8];
            String SOURCE = params[9];
            JSONObject data = null;
            // Stays null unless the parser returns a value; onPostExecute treats 0 as a refused
            // booking and null as no result.
            Integer BookId = null;

            RestAPI restAPI = new RestAPI();

            try {

                if (isInternetPresent) {

                    // RoomList is the activity field that the click handler filled from the local
                    // database.
                    data = restAPI.nsci_roomtypebooking(memAcc, RESERVTYPE, BOOKINGDATE, BOOKINGENDDATE, BILLSETTLMENT, PHONE, NAME, BOOKINGTYPE, USERNAME, SOURCE, RoomList);
                    JSONParser jsonParser = new JSONParser();
                    BookId = jsonParser.parseBookRoomid(data);
                }

            } catch (Exception exception) {
                // Marks a thrown request or parse so that onPostExecute can show the network error
                // toast.
                server = "false";
                exception.toString();
                exception.printStackTrace();
            }
            return BookId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it; that method reaches the dismiss call on every path.
            pd = new ProgressDialog(ConfirmBookingnsci.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Integer booking) {
            super.onPostExecute(booking);

            if (!isInternetPresent) {
                if (!isInternetPresent) {
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
                }
                pd.dismiss();
            }

            pd.dismiss();


            // A non-zero number means success: the rooms stored locally for booking are deleted
            // and the number is shown. Zero gives the retry dialog. Null shows the network toast
            // only after an exception; when there was no connection, only the toast above appears.
            if (booking != null && booking != 0) {
                databaseHelper = new DatabaseHelper(getApplicationContext());
                databaseHelper.DeleteRoombkd();
                showAlert("Booking Done sucessfully ", booking);

            } else if (booking != null && booking == 0) {

                showAlertZero("Booking Not Done  !! ", booking);

            } else if (server.equals("false")) {

                Toast.makeText(getApplicationContext(), "Network error ,Something went Wrong", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

        }


        /**
         * The dialog cannot be cancelled, so OK is the only way out; it opens MainActivityRoomnsci
         * and does not finish this activity.
         */
        void showAlert(String message, int Bid) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmBookingnsci.this);
            builder.setTitle(message);
            builder.setMessage("Booking No: " + Bid);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(ConfirmBookingnsci.this, MainActivityRoomnsci.class);
                    startActivity(intent);
                }
            });
            builder.show();
        }

        /**
         * Shown when the server answers with 0; its message always asks the user to try again.
         */
        void showAlertZero(String message, int Bid) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmBookingnsci.this);
            builder.setTitle(message);
            builder.setMessage("Please Try Again");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // Only the failure path clears the Check dates.
                    Check.roomcheckinSEND = "";
                    Check.roomcheckoutSEND = "";

                    Intent intent = new Intent(ConfirmBookingnsci.this, MainActivityRoomnsci.class);
                    startActivity(intent);
                }
            });
            builder.show();
        }


    }
}

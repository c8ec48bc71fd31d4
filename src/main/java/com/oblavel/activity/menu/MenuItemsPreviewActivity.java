/*
 * Shows the cart saved in the local database, lets the user change quantities, delete rows, and
 * attach modifiers or allergen text, then submits the order to a REST endpoint. onCreate reads
 * store settings from the DataSource singleton and builds the table, steward and delivery
 * spinners. It asks for location permission and loads the map, and, when the cart is not empty,
 * starts a chain that clears and refills the local modifier tables. The place button checks the
 * time window, delivery option, store distance, minimum value, pax, table and steward. It then
 * builds one MenuOrder1 header, MenuOrder2 lines (free promotional lines included) and modifiers,
 * and runs AsyncCloseOrder. Shared fields carry state between steps: spinner listeners write the
 * selections, the location callback writes latLong, and each submission rebuilds sendItemsList and
 * modifierList.
 */
package com.oblavel.activity.menu;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.ItemPreviewAdapter;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.ItemsDto;
import com.oblavel.dto.ItemsPreviewDto;
import com.oblavel.dto.MenuOrder1;
import com.oblavel.dto.MenuOrder2;
import com.oblavel.dto.MenuSteward;
import com.oblavel.dto.MenuTable;
import com.oblavel.dto.Modifiers;
import com.oblavel.dto.OrderResponse;
import com.oblavel.dto.POSDto;
import com.oblavel.dto.PromotionItems;
import com.oblavel.dto.SendModifiers;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuItemsPreviewActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Reassigned by each background task on its worker thread, just before that task's network
     * call.
     */
    ConnectionDetector cd;
    boolean isInternetPresent;

    SharedPreferences sharedpreferences;
    ArrayAdapter arrayAdapter;
    ImageView backImageView;
    Button placeButton;
    Spinner tableSpinner, stewardSpinner, deliverySpinner;
    RadioGroup radioGroup;

    EditText paxEditText, otEditText;

    RecyclerView recyclerView;
    ItemPreviewAdapter itemPreviewAdapter;
    /**
     * Backing list for itemPreviewAdapter. showData clears and refills this same instance, so the
     * adapter never needs a new list and notifyDataSetChanged is enough.
     */
    List<ItemsPreviewDto> itemsPreviewDtos = new ArrayList<>();

    /**
     * Set true only when every requested location permission is granted. onMapReady reads it to
     * choose between fetching a location and asking for permission again.
     */
    private boolean locationPermissionsGranted = false;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Matched in onRequestPermissionsResult; every permission request in this class uses this
     * code.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    /**
     * Matched in onActivityResult to know the user is returning from the system location settings
     * screen.
     */
    private static final int GPS_ENABLE_REQUEST = 12345;
    private GoogleMap map;
    /**
     * "latitude,longitude" text written by the getDeviceLocation callback. It stays empty until a
     * fix arrives, and the in-dining check treats a value without a comma as no location.
     */
    String latLong = "";

    /**
     * Order lines sent to the server: each paid MenuOrder2 followed by its free promotional lines.
     * Cleared and rebuilt on every place-button press.
     */
    ArrayList<Object> sendItemsList = new ArrayList<>();
    DatabaseHelper databaseHelper;
    MenuOrder1 menuOrder1;
    /**
     * steward, table and delivery hold the current spinner texts; an empty string means the
     * placeholder row is selected.
     */
    String acc = "", steward = "", table = "", delivery = "";

    ArrayAdapter deliveryArrayAdapter, stewardArrayAdapter;

    /**
     * Store settings (order hours, selection modes, defaults, distance limit, minimum
     * home-delivery value) taken from DataSource in onCreate.
     */
    POSDto posDto;

    /**
     * The steward and table lists are kept so that a selected display name can be mapped back to
     * its id when the order is built.
     */
    List<MenuSteward> menuStewardList = new ArrayList<>();
    List<MenuTable> menuTableList = new ArrayList<>();

    /**
     * Modifiers of every cart item, gathered by item code when an order is placed and sent with
     * it.
     */
    ArrayList<Object> modifierList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_items_preview);
        // Throws if the theme provides no support action bar.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.hide();
        recyclerView = findViewById(R.id.recycler_view);
        placeButton = findViewById(R.id.buttonSubmit);
        radioGroup = findViewById(R.id.radio_group);
        backImageView = findViewById(R.id.image_viewBack);
        tableSpinner = findViewById(R.id.spinnerTable);
        stewardSpinner = findViewById(R.id.spinnerSteward);
        deliverySpinner = findViewById(R.id.spinnerDelivery);
        paxEditText = findViewById(R.id.edit_textPax);
        otEditText = findViewById(R.id.edit_textOT);

        databaseHelper = new DatabaseHelper(this);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        acc = sharedpreferences.getString("ac_no", "");

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        // The adapter starts on the empty list; rows appear only after showData runs near the end
        // of onCreate.
        itemPreviewAdapter = new ItemPreviewAdapter(itemsPreviewDtos, this);
        recyclerView.setAdapter(itemPreviewAdapter);
        itemPreviewAdapter.notifyDataSetChanged();

        List<String> tables = new ArrayList<>();
        List<String> users = new ArrayList<>();

        // Permission requests are asynchronous. When both permissions are already held, this also
        // calls initMap, and the result of a fresh request arrives in onRequestPermissionsResult.
        getLocationPermission();
        initMap();

        DataSource dataSource = DataSource.getInstance();

        // finish() only schedules the close, so the rest of onCreate still runs after any of the
        // finish calls below.
        if (dataSource.posDto != null) {
            posDto = dataSource.posDto;

            // Case-insensitive match on "listview". Any other value hides the spinner, and placing
            // an order then uses the store's default table instead.
            if (posDto.getTableSelection().toLowerCase().equals("listview")) {
                tableSpinner.setVisibility(View.VISIBLE);
                if (dataSource.menuTableList != null) {
                    menuTableList = dataSource.menuTableList;

                    // The placeholder takes position 0, so spinner position i corresponds to
                    // menuTableList index i-1.
                    tables.add("Select Table");
                    for (int i = 0; i < menuTableList.size(); i++) {
                        tables.add(menuTableList.get(i).getTableNumber());
                    }

                    arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, tables);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    tableSpinner.setAdapter(arrayAdapter);
                    tableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        // Stores the selected table number text; the listener maps the placeholder
                        // back to an empty string, which the place button rejects.
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                            try {
                                table = tableSpinner.getSelectedItem().toString();
                                if (table.equals("Select Table")) table = "";
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    // Without a table list, the list-view mode cannot work, so the screen closes.
                    Toast.makeText(this, "Unable to load table list", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                tableSpinner.setVisibility(View.GONE);
            }


            // Same pattern as the table spinner, using steward names; the name is mapped back to a
            // person id when the order is placed.
            if (posDto.getUserSelection().toLowerCase().equals("listview")) {
                stewardSpinner.setVisibility(View.VISIBLE);
                if (dataSource.menuStewardList != null) {
                    menuStewardList = dataSource.menuStewardList;

                    users.add("Select Steward");
                    for (int i = 0; i < menuStewardList.size(); i++) {
                        users.add(menuStewardList.get(i).getPersonName());
                    }

                    stewardArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, users);
                    stewardArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    stewardSpinner.setAdapter(stewardArrayAdapter);
                    stewardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        // Stores the selected steward name, mapping the placeholder to empty so
                        // the place button can ask for a choice.
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                            try {
                                steward = stewardSpinner.getSelectedItem().toString();

                                if (steward.equals("Select Steward")) steward = "";
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    Toast.makeText(this, "Unable to load steward list", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                stewardSpinner.setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(this, "unable to get store details", Toast.LENGTH_SHORT).show();
            finish();
        }

        // These labels are compared literally later ("Home Delivery", "Indining" and the
        // placeholder), so editing any of them also means editing those checks.
        List<String> del = new ArrayList<>();
        del.add("Select Delivery Option");
        del.add("Home Delivery");
        del.add("Take Away");
        del.add("Indining");

        deliveryArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, del);
        deliveryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deliverySpinner.setAdapter(deliveryArrayAdapter);
        deliverySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stores the chosen delivery label. The placeholder becomes empty, which the place
            // button rejects.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                try {
                    delivery = deliverySpinner.getSelectedItem().toString();

                    if (delivery.equals("Select Delivery Option")) delivery = "";
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        placeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The current time is formatted as zero-padded 24-hour HH:mm:ss in a fixed
                    // locale, so it matches the pattern that isTimeBetweenTwoTime requires.
                    String currentTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
                    // Orders are accepted only from OTStartTime (inclusive) to OTEndTime
                    // (exclusive). Otherwise the toast at the end of this handler shows the
                    // window.
                    if (isTimeBetweenTwoTime(posDto.getOTStartTime(), posDto.getOTEndTime(), currentTimeFormat)) {


                        if (delivery.isEmpty() || delivery.equals("Select Delivery Option")) {
                            Toast.makeText(MenuItemsPreviewActivity.this, "Please select Delivery Option", Toast.LENGTH_SHORT).show();
                        } else {

                            // In-dining orders are allowed only within the store's configured
                            // distance of its recorded location.
                            if (delivery.equals("Indining")) {
                                // locationCheck only shows a dialog when location mode is off and
                                // does not wait, so the check below uses whatever latLong an
                                // earlier fix left.
                                locationCheck();
                                // When no fix has arrived yet, the else branch asks for a new one
                                // and ends this press; the user has to tap again once latLong is
                                // filled.
                                if(latLong.toString().contains(",")) {

                                    Location locationA = new Location("locationA");
                                    Location locationB = new Location("locationB");
                                    // latLong is "lat,lng", so part 0 is the latitude and part 1
                                    // the longitude; the store's getLatlong uses the same layout.
                                    locationA.setLatitude(Double.parseDouble(latLong.split(",")[0]));
                                    locationA.setLongitude(Double.parseDouble(latLong.split(",")[1]));

                                    if(posDto.getLatlong().toString().contains(",")) {
                                        locationB.setLatitude(Double.parseDouble(posDto.getLatlong().split(",")[0]));
                                        locationB.setLongitude(Double.parseDouble(posDto.getLatlong().split(",")[1]));


                                        // distanceTo gives metres; dividing by 1000 and rounding
                                        // to two decimals gives kilometres. Example: 1534.7 m
                                        // becomes 1.5347, formatted "1.53", parsed 1.53.
                                        Float distance = Float.parseFloat(String.format(Locale.US, "%.2f", locationA.distanceTo(locationB) / 1000));

                                        // An empty or "0" distance setting counts as missing and
                                        // blocks in-dining orders entirely, instead of meaning no
                                        // limit.
                                        if (!posDto.getDistance().isEmpty() && !posDto.getDistance().equals("0")) {
                                            Float d = Float.parseFloat(posDto.getDistance());

                                            // Example: a limit of "0.5" and a measured 1.53 km
                                            // shows the too-far toast and stops here.
                                            if (distance > d) {
                                                Toast.makeText(MenuItemsPreviewActivity.this, "You are not in Store place  !! \n You're  " + distance + " Km away form the Store Location ", Toast.LENGTH_LONG).show();

                                                return;
                                            }

                                        } else {
                                            Toast.makeText(MenuItemsPreviewActivity.this, "Failed to load distance", Toast.LENGTH_SHORT).show();

                                            return;
                                        }
                                    }
                                    else {
                                        Toast.makeText(MenuItemsPreviewActivity.this, "Unable to load Store Location", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                } else {
                                    // Asks for a new fix for the next attempt; the result arrives
                                    // asynchronously in latLong.
                                    getDeviceLocation(0);
                                    Toast.makeText(MenuItemsPreviewActivity.this, "Unable to get location", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }


                            // The cart is read from the database here and read again below to
                            // build the lines.
                            if (databaseHelper.getMenuOrderList().size() > 0) {
                                // Both lists are class fields reused by AsyncCloseOrder. Clearing
                                // them keeps a repeated press from sending duplicate lines or
                                // modifiers.
                                sendItemsList.clear();
                                modifierList.clear();
                                // The ANDROID_ID value becomes the first argument of the order
                                // call.
                                String deviceId = Settings.Secure.getString(getContentResolver(),
                                        Settings.Secure.ANDROID_ID);
                                // The checked radio button's text is sent as the second order
                                // argument.
                                int selectedRadioButtonID = radioGroup.getCheckedRadioButtonId();
                                RadioButton selectedRadioButton = findViewById(selectedRadioButtonID);


                                String storeId = databaseHelper.getItemsStoreId();

                                Double tAmount = 0.0;
                                List<ItemsPreviewDto> itemsPreviewDtoList = databaseHelper.getMenuOrderList();


                                // Each cart row becomes one MenuOrder2 line. Tax fields are sent
                                // as zero text, and the line amount is quantity times rate.
                                for (int i = 0; i < itemsPreviewDtoList.size(); i++) {
                                    MenuOrder2 menuOrder2 = new MenuOrder2();
                                    menuOrder2.setItemId(itemsPreviewDtoList.get(i).getItemId());

                                    menuOrder2.setAlltax(new ArrayList<>());
                                    menuOrder2.setItemname(itemsPreviewDtoList.get(i).getItemName());
                                    menuOrder2.setServicetax("0.0");
                                    menuOrder2.setTaxId("0");
                                    menuOrder2.setQuantity(itemsPreviewDtoList.get(i).getQty());
                                    menuOrder2.setSalesUintid(itemsPreviewDtoList.get(i).getSalesUnitId());
                                    menuOrder2.setRate(itemsPreviewDtoList.get(i).getRate());
                                    menuOrder2.setSalestax("0.0");
                                    menuOrder2.setNarattionid("");
                                    menuOrder2.setItemcode(itemsPreviewDtoList.get(i).getItemCode());
                                    menuOrder2.setItemCategoryid(itemsPreviewDtoList.get(i).getItemCategoryID());
                                    menuOrder2.setTaxRate("0.0");

                                    // Text saved through the addAllen dialog for this item code
                                    // travels with the line.
                                    String allnString = databaseHelper.getAllen(itemsPreviewDtoList.get(i).getItemCode());
                                    menuOrder2.setAllergen(allnString);

                                    menuOrder2.setOtno("");
                                    menuOrder2.setNarration("");
                                    menuOrder2.setCesstax("0.0");

                                    // Example: qty "3" and rate "120.5" give 361.5. tAmount sums
                                    // only paid lines, because free lines are added separately
                                    // with amount "0".
                                    Double amount = Double.parseDouble(itemsPreviewDtoList.get(i).getQty())
                                            * Double.parseDouble(itemsPreviewDtoList.get(i).getRate());

                                    tAmount = tAmount + amount;
                                    menuOrder2.setAmount("" + amount);

                                    sendItemsList.add(menuOrder2);
                                    // Free promotional lines are placed directly after the paid
                                    // line that earned them.
                                    sendItemsList.addAll(getSendPromotionalItems(itemsPreviewDtoList.get(i)));

                                    List<SendModifiers> modifiers = new ArrayList<>();
                                    // Modifiers saved for this item code in the local database are
                                    // collected for the whole order.
                                    modifiers = databaseHelper.getModDetails(itemsPreviewDtoList.get(i).getItemCode());
                                    modifierList.addAll(modifiers);


                                }

                                // The minimum is parsed with Integer.parseInt, so the setting must
                                // be a whole number. Example: minimum "500" with total 361.5
                                // blocks a home-delivery order.
                                if (delivery.equals("Home Delivery") && tAmount < Integer.parseInt(posDto.getHomeDeliveryMinOrderValue())) {
                                    Toast.makeText(MenuItemsPreviewActivity.this, "Minimum order is Rs "
                                            + posDto.getHomeDeliveryMinOrderValue() + " for Home Delivery", Toast.LENGTH_SHORT).show();
                                } else {


                                    // Pax is only checked for being non-blank; its content is sent
                                    // as typed, trimmed.
                                    if (paxEditText.getText().toString().trim().isEmpty()) {
                                        Toast.makeText(MenuItemsPreviewActivity.this, "Please enter Pax Count", Toast.LENGTH_SHORT).show();
                                    } else {
                                        menuOrder1 = new MenuOrder1();
                                        menuOrder1.setStoreId(storeId);
                                        menuOrder1.setOrderType(delivery);

                                        menuOrder1.setPaxCount(paxEditText.getText().toString().trim());

                                        // In list-view mode the user's table choice is required;
                                        // otherwise the store default is used.
                                        if (posDto.getTableSelection().toLowerCase().equals("listview")) {

                                            if (table.isEmpty()) {
                                                Toast.makeText(MenuItemsPreviewActivity.this, "Please select table", Toast.LENGTH_SHORT).show();
                                                return;
                                            } else {
                                                menuOrder1.setTableNo(table);

                                                // Maps the chosen table number back to its id. There
                                                // is no break, so if two tables share a number the
                                                // last match wins.
                                                for (int i = 0; i < menuTableList.size(); i++) {
                                                    if (table.equals(menuTableList.get(i).getTableNumber()))
                                                        menuOrder1.setTableId(menuTableList.get(i).getTableId());
                                                }
                                            }

                                        } else {
                                            // The default has the form "id-number": for "12-T5"
                                            // the table id is "12" and the number "T5". Parts
                                            // after a second dash are ignored.
                                            if (posDto.getDefaultTableNo().contains("-")) {

                                                menuOrder1.setTableId(posDto.getDefaultTableNo().split("-")[0]);
                                                menuOrder1.setTableNo(posDto.getDefaultTableNo().split("-")[1]);
                                            } else {
                                                Toast.makeText(MenuItemsPreviewActivity.this, "failed to load details", Toast.LENGTH_SHORT).show();
                                                return;
                                            }

                                        }


                                        // The total is sent as Double text, e.g. "361.5".
                                        menuOrder1.setTamount("" + tAmount);
                                        menuOrder1.setMemberId("" + JSONParser.MemberId);

                                        String personId = "";

                                        // In list-view mode a steward must be chosen and is mapped
                                        // from name to person id; otherwise the store's default
                                        // user id is sent.
                                        if (posDto.getUserSelection().toLowerCase().equals("listview")) {
                                            if (!steward.isEmpty() && !steward.equals("Select Steward")) {
                                                // No break, so if names repeat the last matching
                                                // steward's id is used.
                                                for (int i = 0; i < menuStewardList.size(); i++) {
                                                    if (steward.equals(menuStewardList.get(i).getPersonName()))
                                                        personId = menuStewardList.get(i).getPersonID();
                                                }
                                            } else {
                                                Toast.makeText(MenuItemsPreviewActivity.this, "Please select steward", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else {
                                            personId = posDto.getDeafaultUser();
                                        }

                                        // The 13 strings are passed positionally to the API call
                                        // in doInBackground as strings[0] to strings[12], so their
                                        // order must match it. personId appears at positions 2 and
                                        // 6, and storeId at 3 and 10.
                                        new AsyncCloseOrder().execute(deviceId, selectedRadioButton.getText().toString().trim(),
                                                personId, storeId, getDeviceName(), "Ce", personId, "RR",
                                                "Account", "", storeId, "", otEditText.getText().toString().trim());
                                    }
                                }

                            } else {
                                Toast.makeText(MenuItemsPreviewActivity.this, "Please add items", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(MenuItemsPreviewActivity.this, "You can Place order in the date range between " + posDto.getOTStartTime() + " - " + posDto.getOTEndTime(), Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Must run after the adapter is created, since it registers the click listener on it.
        recyclerClick();

        // On an empty cart the screen closes. Otherwise the modifier table is emptied first, so
        // the download chain refills it from scratch while showData renders the cart right away.
        if (databaseHelper.getMenuOrderCount() > 0) {

            if (databaseHelper.getModsCount() > 0) databaseHelper.truncateMods();

            new CallModifierApi().execute();
            showData();
        } else {
            Toast.makeText(MenuItemsPreviewActivity.this, "Please add Items", Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    /**
     * Handles taps on the per-row buttons, chosen by the clicked view's id. Quantity and delete
     * actions write to the database and then call showData to rebuild the whole list from it.
     */
    public void recyclerClick() {
        itemPreviewAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<ItemPreviewAdapter.MultiSelectDialogViewHolder, ItemsPreviewDto>() {
            @Override
            public void onRecyclerViewItemClick(ItemPreviewAdapter.MultiSelectDialogViewHolder holder, View view, ItemsPreviewDto itemsPreviewDto, int position) {

                switch (view.getId()) {

                    case R.id.iv_remove: {

                        try {
                            // Quantity never drops below 1 this way: at 1 only a toast appears,
                            // and removing the row is left to the delete button.
                            if (Integer.parseInt(itemsPreviewDto.getQty()) > 1) {

                                int qtyNew = Integer.parseInt(itemsPreviewDto.getQty()) - 1;
                                ItemsDto m = new ItemsDto();
                                m.setQty("" + qtyNew);
                                m.setItemId(itemsPreviewDto.getItemId());
                                // The update is keyed by item id; showData then re-reads the
                                // database, so the list shows the stored value rather than a local
                                // edit.
                                databaseHelper.updateOrderQty(m);
                                showData();
                            } else {
                                Toast.makeText(MenuItemsPreviewActivity.this, "Min Limit reached", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case R.id.iv_add: {

                        try {
                            // The cap is 100: a row at 99 can go to 100, and a row at 100 is
                            // refused.
                            if (Integer.parseInt(itemsPreviewDto.getQty()) < 100) {

                                int qtyNew = Integer.parseInt(itemsPreviewDto.getQty()) + 1;
                                ItemsDto m = new ItemsDto();
                                m.setQty("" + qtyNew);
                                m.setItemId(itemsPreviewDto.getItemId());
                                databaseHelper.updateOrderQty(m);
                                showData();
                            } else {
                                Toast.makeText(MenuItemsPreviewActivity.this, "Max Limit reached", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case R.id.iv_delete:

                    {

                        try {

                            ItemsDto m1 = new ItemsDto();
                            m1.setItemId(itemsPreviewDto.getItemId());

                            // After a successful delete, an empty cart closes the screen, because
                            // this screen needs at least one item.
                            if (databaseHelper.deleteCartItem(m1)) {
                                Toast.makeText(MenuItemsPreviewActivity.this, "Removed", Toast.LENGTH_SHORT).show();

                                if (databaseHelper.getMenuOrderCount() > 0) {
                                    showData();
                                } else {
                                    Toast.makeText(MenuItemsPreviewActivity.this, "Please add Items", Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                            } else {
                                Toast.makeText(MenuItemsPreviewActivity.this, "Unable remove item", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case R.id.iv_info: {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MenuItemsPreviewActivity.this);

                        // The dialog item index decides the action: 0 opens the modifier screen, 1
                        // opens the allergen input.
                        String[] options = {"Add Modifiers", "Add Allergen"};
                        builder.setTitle("Select");
                        builder.setItems(options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:

                                        // The modifier screen receives the item's name and code as
                                        // extras.
                                        Intent i = new Intent(MenuItemsPreviewActivity.this, MenuModifiersActivity.class);
                                        i.putExtra("itemName", itemsPreviewDto.getItemName());
                                        i.putExtra("itemCode", itemsPreviewDto.getItemCode());
                                        startActivity(i);

                                        break;
                                    case 1:
                                        addAllen(itemsPreviewDto.getItemCode());

                                        break;
                                }
                            }
                        });
                        builder.create().show();
                        break;
                    }

                    // Promotional rows are free lines shown with zero rate; tapping them only
                    // shows a toast.
                    case R.id.iv_promotional:

                        Toast.makeText(MenuItemsPreviewActivity.this, "Promotional Item", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

    }

    /**
     * Shows a one-field dialog for the given item code and saves the entered text under that code.
     * The dialog stays open until a non-blank value is entered.
     */
    public void addAllen(String code) {
        try {
            final Dialog dialog = new Dialog(MenuItemsPreviewActivity.this);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_allen);

            // The explicit width makes the dialog span the screen instead of wrapping its content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            Button button = dialog.findViewById(R.id.buttonOK);
            final EditText qtyEditText = dialog.findViewById(R.id.edit_textQty);


            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qtyEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(MenuItemsPreviewActivity.this, "Please enter Allergen", Toast.LENGTH_SHORT).show();
                    } else {

                        // The delete runs before the insert for the same code, so the insert is
                        // not undone by the delete.
                        databaseHelper.deleteAllenId(code);
                        databaseHelper.insertAllen(code, qtyEditText.getText().toString().trim());
                        Toast.makeText(MenuItemsPreviewActivity.this, "Allergen added", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    }
                }
            });
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {


    }

    /**
     * Called after initMap's getMapAsync. With permission it fetches a location and enables the
     * my-location layer; without it, it asks for permission again.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        try {
            Log.d("ECLUB APP", "onMapReady: map is Ready");
            map = googleMap;
            if (locationPermissionsGranted) {

                getDeviceLocation(0);
                // The platform requires a granted location permission before setMyLocationEnabled,
                // so this re-check returns early when neither is held.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                map.setMyLocationEnabled(true);
                // The my-location dot is shown, but the button that recentres the map on it is
                // hidden.
                map.getUiSettings().setMyLocationButtonEnabled(false);

            } else {
                getLocationPermission();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a dialog only when the system location mode is off. Its OK button opens the location
     * settings screen, and the return is handled in onActivityResult.
     */
    public void locationCheck() {

        try {
            // Settings.Secure.getInt throws SettingNotFoundException if the value is absent; the
            // catch below swallows it and no dialog appears.
            if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_OFF) {
                final AlertDialog dialog = new AlertDialog.Builder(MenuItemsPreviewActivity.this).create();
                dialog.setTitle("Alert"); //Set Alert dialog title here
                dialog.setMessage("GPS is disabled, in order to use the application properly you need to enable GPS of your device"); //Message here

                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dia, int id) {
                        //Action for "OK".
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_ENABLE_REQUEST);
                        dia.dismiss();
                    }
                });
                dialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // The result code is ignored, so the map is re-initialised and a fix requested after any
        // return from the settings screen.
        if (requestCode == GPS_ENABLE_REQUEST) {
            initMap();
            getDeviceLocation(0);
        }
    }


    private void getDeviceLocation(final int c) {
        Log.d("ECLUB APP", "getDeviceLocation: getting device current location");
        final FusedLocationProviderClient mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        try {
            // If neither location permission is held, both are requested separately under the same
            // code and this call ends. onRequestPermissionsResult then handles each answer.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
                return;
            }


            // getLastLocation returns a cached fix; the listener runs on the main thread, tied to
            // this activity's lifecycle.
            mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(this, new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {

                    if (task.isSuccessful()) {

                        Log.d("ECLUB APP", "onComplete: found location!");

                        // A successful task can still carry a null Location when no fix is cached.
                        // The dereference below then throws and the catch resets latLong to empty.
                        Location location = (Location) task.getResult();

                        try {
                            latLong = location.getLatitude() + "," + location.getLongitude();
                            Toast.makeText(MenuItemsPreviewActivity.this, location.getLatitude() + "," + location.getLongitude(), Toast.LENGTH_SHORT).show();
                        } catch (Throwable e) {
                            latLong = "";
                            e.getMessage();
                        }

                    } else {
                        Log.d("ECLUB APP", "onComplete: current location is null");
                        Toast.makeText(MenuItemsPreviewActivity.this, "unable to get current location", Toast.LENGTH_LONG).show();
                    }
                }
            });

        } catch (Throwable e) {
            // Catches any failure, including SecurityException when permission is revoked, and
            // only logs it.
            Log.d("ECLUB APP", "getDeviceLocation: SecurityException" + e.getMessage());
        }
    }


    private void initMap() {
        Log.d("ECLUB APP", "initMap: Initializing map");
        // Looks up the map fragment declared in the layout; getMapAsync later calls onMapReady on
        // this activity.
        SupportMapFragment mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        mMapFragment.getMapAsync(this);
    }

    private void getLocationPermission() {
        Log.d("ECLUB APP", "getPermissionLocation: getting Location Permissions");
        String[] permission = {FINE_LOCATION, COURSE_LOCATION};


        // Both permissions must be granted to set the flag. If either is missing, both are
        // requested together.
        if (ContextCompat.checkSelfPermission(this, FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationPermissionsGranted = true;
                initMap();

            } else {

                ActivityCompat.requestPermissions(this, permission, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {

            ActivityCompat.requestPermissions(this, permission, LOCATION_PERMISSION_REQUEST_CODE);
        }


    }


    /**
     * Rebuilds the display list from the database. Each paid row gets tax and total, followed by
     * any free rows it earns. Example: rate 100, qty 2, tax 18.5 gives total 218.5, shown as
     * "218.5"; the "##.##" format drops trailing zeros, so 200.0 shows as "200".
     */
    private void showData() {
        try {
            itemsPreviewDtos.clear();

            List<ItemsPreviewDto> itemsPreviewDtoList = databaseHelper.getMenuOrderList();


            for (int i = 0; i < itemsPreviewDtoList.size(); i++) {
                ItemsPreviewDto itemsPreviewDto = new ItemsPreviewDto();
                itemsPreviewDto.setItemName(itemsPreviewDtoList.get(i).getItemName());
                itemsPreviewDto.setQty(itemsPreviewDtoList.get(i).getQty());
                itemsPreviewDto.setRate(itemsPreviewDtoList.get(i).getRate());
                itemsPreviewDto.setItemCode(itemsPreviewDtoList.get(i).getItemCode());
                itemsPreviewDto.setItemId(itemsPreviewDtoList.get(i).getItemId());

                try {
                    // Tax is the sum of getItemTax and getItemSubTax for the row's item id, rate
                    // and quantity.
                    Float tax = databaseHelper.getItemTax(itemsPreviewDtoList.get(i).getItemId(), itemsPreviewDtoList.get(i).getRate(), itemsPreviewDtoList.get(i).getQty(), "0", false);
                    Float subTax = databaseHelper.getItemSubTax(itemsPreviewDtoList.get(i).getItemId(), itemsPreviewDtoList.get(i).getRate(), itemsPreviewDtoList.get(i).getQty(), "0", false);
                    Float t = tax + subTax;
                    DecimalFormat df = new DecimalFormat("##.##");
                    itemsPreviewDto.setTax("" + df.format(t));

                    Double tot = ((Double.parseDouble(itemsPreviewDto.getRate()) * Double.parseDouble(itemsPreviewDto.getQty())) + t);

                    itemsPreviewDto.setTotal("" + df.format(tot));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Only rows from the cart are marked as non-promotional; the free rows added next
                // are marked true.
                itemsPreviewDto.setPromotion(false);

                itemsPreviewDtos.add(itemsPreviewDto);
                itemsPreviewDtos.addAll(getPromotionalItems(itemsPreviewDtoList.get(i)));

            }

            itemPreviewAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }


    /**
     * For each promotion on the item, the quantity must reach the threshold. Free quantity is the
     * integer quotient: qty 5 with threshold 2 gives 2 free, and qty 1 with threshold 2 gives
     * none. A "0" threshold passes the check and then throws ArithmeticException, and the catch
     * returns the rows built so far.
     */
    public List<ItemsPreviewDto> getPromotionalItems(ItemsPreviewDto itemsPreviewDto) {
        List<ItemsPreviewDto> itemsecondList = new ArrayList<>();
        try {
            List<PromotionItems> promotionItemsList = databaseHelper.getPromotionalItemDisplay(itemsPreviewDto.getItemId());
            if (promotionItemsList.size() > 0) {
                for (int j = 0; j < promotionItemsList.size(); j++) {
                    if (Integer.parseInt(itemsPreviewDto.getQty()) >= Integer.parseInt(promotionItemsList.get(j).getQuantity())) {
                        ItemsPreviewDto itemsPreviewDto1 = new ItemsPreviewDto();
                        // The free row's label is "freeCode-freeName".
                        itemsPreviewDto1.setItemName(promotionItemsList.get(j).getFreeItemCode() + "-" + promotionItemsList.get(j).getFreeItemName());
                        itemsPreviewDto1.setItemId(promotionItemsList.get(j).getFreeItemId());
                        itemsPreviewDto1.setRate("0");
                        itemsPreviewDto1.setTotal("0");
                        itemsPreviewDto1.setTax("0");


                        itemsPreviewDto1.setPromotion(true);


                        itemsPreviewDto1.setQty("" + (Integer.parseInt(itemsPreviewDto.getQty()) / Integer.parseInt(promotionItemsList.get(j).getQuantity())));


                        itemsecondList.add(itemsPreviewDto1);


                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return itemsecondList;
    }

    /**
     * Applies the same threshold and integer-division rule as getPromotionalItems, but builds
     * order lines. Both must change together, or the screen and the sent order would disagree.
     * Sales unit and category are looked up by the free item code; rate and amount are "0".
     */
    public List<MenuOrder2> getSendPromotionalItems(ItemsPreviewDto itemsPreviewDto) {
        List<MenuOrder2> itemsecondList = new ArrayList<>();
        try {
            List<PromotionItems> promotionItemsList = databaseHelper.getPromotionalItemDisplay(itemsPreviewDto.getItemId());
            if (promotionItemsList.size() > 0) {
                for (int j = 0; j < promotionItemsList.size(); j++) {

                    if (Integer.parseInt(itemsPreviewDto.getQty()) >= Integer.parseInt(promotionItemsList.get(j).getQuantity())) {
                        PromotionItems itemsPreviewDto1 = promotionItemsList.get(j);

                        MenuOrder2 menuOrder2 = new MenuOrder2();

                        menuOrder2.setItemId(itemsPreviewDto1.getFreeItemId());

                        menuOrder2.setAlltax(new ArrayList<>());
                        menuOrder2.setItemname(itemsPreviewDto1.getFreeItemName());
                        menuOrder2.setServicetax("0.0");
                        menuOrder2.setTaxId("0");
                        menuOrder2.setSalesUintid(databaseHelper.getSalesUnitId(itemsPreviewDto1.getFreeItemCode()));
                        menuOrder2.setRate("0");
                        menuOrder2.setSalestax("0.0");
                        menuOrder2.setNarattionid("");
                        menuOrder2.setItemcode(itemsPreviewDto1.getFreeItemCode());
                        menuOrder2.setItemCategoryid(databaseHelper.getItemCategoryId(itemsPreviewDto1.getFreeItemCode()));
                        menuOrder2.setTaxRate("0.0");
                        menuOrder2.setOtno("");
                        menuOrder2.setNarration("");
                        menuOrder2.setCesstax("0.0");
                        menuOrder2.setAmount("0");
                        // Example: a paid qty of 7 with a promotion quantity of 3 sends 2 free
                        // units.
                        menuOrder2.setQuantity("" + (Integer.parseInt(itemsPreviewDto.getQty()) / Integer.parseInt(itemsPreviewDto1.getQuantity())));

                        itemsecondList.add(menuOrder2);


                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return itemsecondList;
    }

    /**
     * Resets the flag first. Any denied result or an empty result (an interrupted request) leaves
     * it false. Only when every result is granted does it set the flag and re-initialise the map
     * so onMapReady runs again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("ECLUB APP", "onRequestPermissionsResult : Called.");
        locationPermissionsGranted = false;
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            locationPermissionsGranted = false;
                            Log.d("ECLUB APP", "onRequestPermissionsResult : Permission failed.");
                            return;
                        }
                    }
                } else {
                    return;
                }
                locationPermissionsGranted = true;
                Log.d("ECLUB APP", "onRequestPermissionsResult : Permission granted.");
                //initialize again
                initMap();
            }
        }
    }

    /**
     * Example: manufacturer "maker" and model "maker one" give "Maker one". Model "Z2" gives
     * "Maker Z2", so the manufacturer is not repeated when the model already starts with it.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty gives "". Only the first character is upper-cased; the rest is left as it is.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    /**
     * Sends the order off the main thread. doInBackground stores its result in the fields, and
     * onPostExecute turns them into a toast or the success screen. It reads menuOrder1,
     * sendItemsList and modifierList from the activity, and the non-cancelable progress dialog
     * keeps them from being rebuilt mid-call.
     */
    protected class AsyncCloseOrder extends
            AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        ProgressDialog pd;
        OrderResponse menuResponseList;


        @Override
        protected String doInBackground(String... strings) {

            try {
                cd = new ConnectionDetector(
                        MenuItemsPreviewActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {

                    getResult = api.cms_WebplaceOrder_member_WithModifier(menuOrder1, sendItemsList, strings[0], strings[1],
                            strings[2], strings[3], strings[4], strings[5],
                            strings[6], strings[7], strings[8], strings[9],
                            strings[10], strings[11], strings[12], modifierList);
                    result = "" + getResult;
                    // Any response whose text contains "true" anywhere counts as success and must
                    // then hold a "Value" object. If it does not, getJSONObject throws and the
                    // outer catch reports "server".
                    if (result.contains("true")) {

                        JSONObject jsonObject = getResult.getJSONObject("Value");

                        try {
                            // If Gson fails, status becomes the exception message, which
                            // onPostExecute routes to the default error toast.
                            menuResponseList = new Gson().fromJson(String.valueOf(jsonObject), new TypeToken<OrderResponse>() {
                            }.getType());
                            status = "success";
                            error = "" + jsonObject;
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }

                    } else {
                        // The raw response text becomes the status, so it reaches the default
                        // branch and is shown after "Error: ".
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

            pd = new ProgressDialog(MenuItemsPreviewActivity.this);
            pd.show();
            // The dialog cannot be dismissed by the user, so the button cannot be pressed again
            // until the call returns.
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.setMessage("Please wait loading....");
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            pd.dismiss();
            // doInBackground returns status, so response and status carry the same text; the
            // switch picks the message from it.
            if (!response.equals("")) {
                switch (status) {
                    case "internet":
                        Toast.makeText(MenuItemsPreviewActivity.this,
                                "Opps... You lost the internet connection",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case "server":
                        Toast.makeText(MenuItemsPreviewActivity.this,
                                "failed: " + error,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case "success":
                        // The parsed response is handed over through DataSource, and the table
                        // number and order type go as extras. This activity stays on the back
                        // stack.
                        if (menuResponseList != null) {
                            DataSource dataSource = DataSource.getInstance();
                            dataSource.menuResponseList = menuResponseList;
                            startActivity(new Intent(MenuItemsPreviewActivity.this, OrderSuccessActivity.class).putExtra("table", menuOrder1.getTableNo()).putExtra("orderType", delivery));
                        } else {
                            Toast.makeText(MenuItemsPreviewActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        Toast.makeText(MenuItemsPreviewActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(MenuItemsPreviewActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Downloads the modifier list and inserts each entry into the local database. Its
     * onPostExecute always starts CallModifierDetailsApi, whatever the outcome, so the two
     * downloads run one after the other, never together.
     */
    public class CallModifierApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        ProgressDialog pd;
        List<Modifiers> itemsList = new ArrayList<>();


        @Override
        protected String doInBackground(String... strings) {

            try {
                cd = new ConnectionDetector(
                        MenuItemsPreviewActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.cms_getModifier();

                    result = "" + getResult;
                    // The same "contains true" success rule as the order call applies; the "Value"
                    // entry must be a JSON array here.
                    if (result.contains("true")) {

                        JSONArray jsonArray = getResult.getJSONArray("Value");

                        try {
                            itemsList = new Gson().fromJson(String.valueOf(jsonArray), new TypeToken<List<Modifiers>>() {
                            }.getType());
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

            pd = new ProgressDialog(MenuItemsPreviewActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (!response.equals("")) {

                switch (status) {
                    case "internet":
                        Toast.makeText(MenuItemsPreviewActivity.this,
                                "Opps... You lost the internet connection",
                                Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MenuItemsPreviewActivity.this,
                                "failed: " + error,
                                Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "success":
                        // Rows are inserted one by one into the table that onCreate emptied before
                        // this task started.
                        if (itemsList.size() > 0) {
                            for (int i = 0; i < itemsList.size(); i++) {
                                databaseHelper.insertMods(itemsList.get(i));
                            }
                        }
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MenuItemsPreviewActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                Toast.makeText(MenuItemsPreviewActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

            // Runs after every outcome, failures included, so the detail table is emptied before
            // its own download starts.
            if (databaseHelper.getModDetailsCount() > 0) databaseHelper.truncateModDetails();


            new CallModifierDetailsApi().execute();
        }
    }

    /**
     * Second step of the chain: downloads modifier details and inserts them into the table that
     * CallModifierApi emptied just before. A failure only shows a toast and leaves that table
     * empty.
     */
    public class CallModifierDetailsApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        ProgressDialog pd;
        List<Modifiers> itemsList = new ArrayList<>();


        @Override
        protected String doInBackground(String... strings) {

            try {
                cd = new ConnectionDetector(
                        MenuItemsPreviewActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.cms_getModifierDetails();

                    result = "" + getResult;
                    if (result.contains("true")) {

                        JSONArray jsonArray = getResult.getJSONArray("Value");

                        try {
                            itemsList = new Gson().fromJson(String.valueOf(jsonArray), new TypeToken<List<Modifiers>>() {
                            }.getType());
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

            pd = new ProgressDialog(MenuItemsPreviewActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (!response.equals("")) {

                switch (status) {
                    case "internet":
                        Toast.makeText(MenuItemsPreviewActivity.this,
                                "Opps... You lost the internet connection",
                                Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MenuItemsPreviewActivity.this,
                                "failed: " + error,
                                Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "success":
                        if (itemsList.size() > 0) {
                            for (int i = 0; i < itemsList.size(); i++) {
                                databaseHelper.insertModDetails(itemsList.get(i));
                            }
                        }
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MenuItemsPreviewActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                Toast.makeText(MenuItemsPreviewActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Returns true only when all three values are zero-padded 24-hour HH:mm:ss; a malformed store
     * time blocks every order. The start is inclusive and the end exclusive: for 09:00:00 to
     * 22:00:00, 09:00:00 passes and 22:00:00 fails.
     */
    private boolean isTimeBetweenTwoTime(String startTime,
                                         String endTime, String input) throws ParseException {
        boolean valid = false;
        if (startTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$") &&
                endTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$") &&
                input.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$")) {
            // All three values are parsed with the same pattern and default time zone, so they
            // land on the same base date and compare as times of day.
            java.util.Date sTime = new SimpleDateFormat("HH:mm:ss").parse(startTime);
            Calendar sCalendar = Calendar.getInstance();
            sCalendar.setTime(sTime);

            java.util.Date inpuTime = new SimpleDateFormat("HH:mm:ss").parse(input);
            Calendar iCalendar = Calendar.getInstance();
            iCalendar.setTime(inpuTime);


            java.util.Date eTime = new SimpleDateFormat("HH:mm:ss").parse(endTime);
            Calendar eCalendar = Calendar.getInstance();
            eCalendar.setTime(eTime);

            // a window ending before it starts runs past midnight
            if (endTime.compareTo(startTime) < 0) {
                // Example: for 20:00:00 to 02:00:00, input 01:30:00 moves to the next day and
                // passes, 21:00:00 stays and passes, and 03:00:00 moves and fails. Plain string
                // comparison works because every value is fixed-width and zero-padded.
                eCalendar.add(Calendar.DATE, 1);
                // only a time after midnight belongs to the next day
                if (input.compareTo(startTime) < 0) iCalendar.add(Calendar.DATE, 1);
            }
            java.util.Date x = iCalendar.getTime();
            // "After or equal" makes the start inclusive; before() makes the end exclusive.
            if ((x.after(sCalendar.getTime()) || x.compareTo(sCalendar.getTime()) == 0) && x.before(eCalendar.getTime())) {
                valid = true;
            }
            return valid;


        } else {
            return false;
        }

    }
}

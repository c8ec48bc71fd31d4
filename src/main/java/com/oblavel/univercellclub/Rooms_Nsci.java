/*
 * Lets the user pick a room type from a locally stored list, fetch live availability for that type
 * and the stay dates, and build up to two booked-room rows that are mirrored into the local
 * database. Choosing a spinner item runs AsyncRoom. Its result sets the static Roomnocount and the
 * per-type roomAvail map, and shows the room counter panel through showTempview. The add button
 * reads that counter, checks it against Roomnocount, stores a RoomnsciNew and redraws every row
 * with showtempnewview. Plus and minus icons on each row write the new count back with
 * UpdateRooms. Confirm forwards the booking extras to ConfirmBookingnsci, and back clears the
 * stored rooms and returns to MainActivityRoomnsci.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.RoomnsciNew;
import com.oblavel.data.RoomtypeNsci;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class Rooms_Nsci extends Activity {
    /**
     * Source list for the spinner adapter; onCreate replaces it with the list returned by
     * getRoomtype before the adapter is built.
     */
    ArrayList arry = new ArrayList();
    DatabaseHelper databaseHelper;
    LinearLayout header;
    Spinner spinner;
    LinearLayout linei;
    TextView txt_itemname, shwRoomtype, shwNoRoom;
    /**
     * Rooms chosen in this session, one entry per room type. It is static, so it outlives the
     * activity instance until onCreate replaces it with an empty list.
     */
    public static ArrayList<RoomnsciNew> roomnscis = new ArrayList<RoomnsciNew>();
    /**
     * Availability string from the last AsyncRoom response with data. The add, plus and counter
     * handlers parse it as an int; it stays "0" until a response arrives.
     */
    public static String Roomnocount = "0";
    /**
     * Id of the type last chosen in the spinner, used as the roomAvail key and by the counter
     * panel's plus handler.
     */
    String roomTYpeID;
    ImageView plus, minus, shwplus, shwminus;
    Button confirm, add;
    TextView Textroomno, roomtext;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    TableLayout table_Roomlist;
    CustomlistRoomnsci customClass;
    String roomtypedb = "";
    RoomnsciNew roomnsci;
    String RoomTYpe, RoomRent, CheckIndate, CheckOutDate, CheckIndateSend, CheckOutDateSend, type, Guest;
    LinearLayout itemView, closeItemView;
    ViewGroup viewGroup;
    /**
     * Holds whichever layout was inflated last, whether by showtempnewview or by showTempview.
     */
    View view = null;
    ProgressDialog pd;
    /**
     * Counter text read when add is pressed; it is the requested number of rooms.
     */
    public String nini = "";
    public String viewtxt = "";
    String roomtypeidfoud = "";
    /**
     * Maps a room type id to the availability string received for it, so each row's plus handler
     * can check its own type rather than only the latest Roomnocount.
     */
    HashMap<String, String> roomAvail = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooms_);
        spinner = (Spinner) findViewById(R.id.spinner2);
        add = (Button) findViewById(R.id.button7);
        confirm = (Button) findViewById(R.id.button8);
        itemView = (LinearLayout) findViewById(R.id.newlay);
        // Booking details from the launching screen; this activity does not use them itself and
        // only passes them on in the confirm intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            RoomTYpe = extras.getString("Ctype");
            RoomRent = extras.getString("Crent");
            CheckIndate = extras.getString("CCheckIn");
            CheckOutDate = extras.getString("CCheckout");
            CheckIndateSend = extras.getString("CCheckInSend");
            CheckOutDateSend = extras.getString("CCheckOutSend");
            type = extras.getString("btype");
            Guest = extras.getString("guestcharge");
        }
        try {
            arry.add("select RoomType");
        } catch (Exception e) {
            e.toString();
        }
        databaseHelper = new DatabaseHelper(getApplicationContext());
        // The list from the database is what the spinner shows; the entry added just above does
        // not survive this assignment.
        arry = databaseHelper.getRoomtype();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Rooms_Nsci.this, R.layout.roomspinnerlayout, arry);
        spinner.setAdapter(dataAdapter);
        linei = (LinearLayout) findViewById(R.id.linei);
        header = (LinearLayout) findViewById(R.id.dfdfd);
        // Starts each visit to this screen with no chosen rooms, because the static list could
        // still hold entries from an earlier instance.
        roomnscis = new ArrayList<RoomnsciNew>();
        closeItemView = (LinearLayout) findViewById(R.id.closeItemView);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseHelper = new DatabaseHelper(getApplicationContext());
                // Adding is allowed only while fewer than 2 room types are chosen, matching the
                // "Maximum 2" message.
                if (roomnscis.size() < 2) {
                    // Textroomno is bound only in showTempview, which runs after an availability
                    // response with data, so until then add reports that no rooms are available.
                    if (Textroomno == null) {
                        Toast.makeText(Rooms_Nsci.this, "No rooms available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Clears the rendered rows because showtempnewview rebuilds one row per list
                    // entry each time it is called.
                    itemView.removeAllViews();
                    nini = Textroomno.getText().toString();
                    // The requested count may not exceed the availability last received. For
                    // example, with the counter at 3 and Roomnocount "2", the entry is refused
                    // with a toast.
                    if (Integer.parseInt(nini) <= Integer.parseInt(Roomnocount)) {
                        String text = spinner.getSelectedItem().toString();
                        String text2 = Textroomno.getText().toString();
                        roomnsci = new RoomnsciNew();
                        roomnsci.setNoOfRooms(text2);
                        roomnsci.setRoomtype(text);
                        databaseHelper = new DatabaseHelper(getApplicationContext());
                        // The id looked up from the type name is stored in the entry and is also
                        // the key for the duplicate check below.
                        roomtypeidfoud = databaseHelper.getRoomtypeid(text);
                        roomnsci.setRoomTypeID(roomtypeidfoud);
                        String roomrent = "";
                        try {
                            roomrent = databaseHelper.getRoomtyperent(text);
                        } catch (Exception e) {
                            e.toString();
                        }
                        String roomrentgst = databaseHelper.getRoomtyperentgst(text);
                        roomnsci.setRoomRent(roomrent);
                        roomnsci.setRoomRentgst(roomrentgst);
                        if (roomnscis.size() > 0) {
                            // When a room is already in the list, a positive Roomaddedcount for
                            // this type id means the type is stored, so the list is only redrawn.
                            int cout = databaseHelper.Roomaddedcount(roomtypeidfoud);
                            if (cout > 0) {
                                Toast.makeText(Rooms_Nsci.this, "Already added", Toast.LENGTH_SHORT).show();
                                showtempnewview(roomnscis);
                            } else {
                                roomnscis.add(roomnsci);
                                // Only the new entry is stored; the earlier ones are already in.
                                databaseHelper.insertbkdroom(new ArrayList<RoomnsciNew>(Arrays.asList(roomnsci)));
                                showtempnewview(roomnscis);
                            }
                        } else {
                            roomnscis.add(roomnsci);
                            // On the first add the list holds just this entry, so inserting the
                            // whole list stores it exactly once.
                            databaseHelper.insertbkdroom(roomnscis);
                            showtempnewview(roomnscis);
                        }
                    } else {
                        Toast.makeText(Rooms_Nsci.this, "No rooms available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Rooms_Nsci.this, "Maximum 2 Rooms Can be Booked", Toast.LENGTH_SHORT).show();
                }
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                String roomtype = spinner.getSelectedItem().toString();
                databaseHelper = new DatabaseHelper(getApplicationContext());
                // Only a non-placeholder entry starts an availability lookup.
                if (!roomtype.equals("Select RoomType")) {
                    roomTYpeID = databaseHelper.getRoomtypeid(roomtype);
                    cd = new ConnectionDetector(getApplicationContext());
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        // The type id and the send-format check-in and check-out dates become
                        // strings[0], strings[1] and strings[2] in doInBackground.
                        new AsyncRoom().execute(databaseHelper.getRoomtypeid(roomtype), CheckIndateSend, CheckOutDateSend);
                    } else {
                        Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_LONG).show();
                    }
                    // The room panel container is made visible even when there is no connection
                    // and no lookup runs.
                    linei.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the booking extras received in onCreate go into the intent; the chosen
                // rooms are not put in it.
                Intent i = new Intent(Rooms_Nsci.this, ConfirmBookingnsci.class);
                Bundle bundle = new Bundle();
                i.putExtra("RCheckIn", CheckIndate);
                i.putExtra("RCheckOut", CheckOutDate);
                i.putExtra("RRoomType", RoomTYpe);
                i.putExtra("RRent", RoomRent);
                i.putExtra("InSend", CheckIndateSend);
                i.putExtra("OutSend", CheckOutDateSend);
                i.putExtra("btype", type);
                i.putExtra("guestcharge", Guest);
                try {
                    startActivity(i);
                } catch (Exception e) {
                    e.toString();
                }

            }
        });
    }

    /**
     * Inflates one customroomlayout row per entry into itemView, showing the type and room count,
     * and wires plus and minus icons that change the count on screen and in the database.
     */
    private void showtempnewview(ArrayList<RoomnsciNew> roomnscisnew) {
        header.setVisibility(View.VISIBLE);
        for (int i = 0; i < roomnscisnew.size(); i++) {
            // This branch runs only when itemView is null. It looks the container up again and
            // wires handlers through the shared row fields instead of the clicked view.
            if (itemView == null) {
                itemView = (LinearLayout) findViewById(R.id.newlay);
                view = getLayoutInflater().inflate(R.layout.customroomlayout, itemView, false);
                shwRoomtype = (TextView) view.findViewById(R.id.roomno);
                shwNoRoom = (TextView) view.findViewById(R.id.imageView4);
                shwplus = (ImageView) view.findViewById(R.id.imageView8);
                shwminus = (ImageView) view.findViewById(R.id.imageView9);
                // The row index is kept as the view id so the list entry can be found again from
                // the view.
                shwplus.setId(i);
                shwRoomtype.setId(i);
                shwRoomtype.setText(roomnscisnew.get(shwplus.getId()).getRoomtype());
                shwNoRoom.setText(roomnscisnew.get(shwplus.getId()).getNoOfRooms());
                shwplus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int getid = shwplus.getId();
                        viewtxt = shwNoRoom.getText().toString();
                        String roomname1;
                        roomname1 = roomnscisnew.get(getid).getRoomtype();
                        databaseHelper = new DatabaseHelper(Rooms_Nsci.this.getApplicationContext());
                        roomtypedb = databaseHelper.getRoomtypeid(roomname1);
                        try{
                            int totroomno = Integer.parseInt(Roomnocount);
                            int count1 = Integer.parseInt(viewtxt);
                            int count2 = count1 + 1;
                            // Increase is allowed while the new count stays within Roomnocount.
                            // For example, with 3 available, going from 3 to 4 shows a toast.
                            if (totroomno >= count2) {

                                shwNoRoom.setText(Integer.toString(count2));
                                databaseHelper.UpdateRooms(Integer.toString(count2), roomtypedb);

                            } else {
                                Toast.makeText(Rooms_Nsci.this, "Canot increase", Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch(Exception e)
                        {
                            Toast.makeText(Rooms_Nsci.this, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                shwminus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewtxt = shwNoRoom.getText().toString();
                        String roomname1 = shwRoomtype.getText().toString();
                        databaseHelper = new DatabaseHelper(Rooms_Nsci.this.getApplicationContext());
                        roomtypedb = databaseHelper.getRoomtypeid(roomname1);
                        try {
                            int count1 = Integer.parseInt(viewtxt);
                            // The count never drops below 1 here; the minus icon does not remove a
                            // row.
                            if (count1 > 1) {
                                int count2 = Integer.parseInt(viewtxt) - 1;
                                shwNoRoom.setText(Integer.toString(count2));
                                databaseHelper.UpdateRooms(Integer.toString(count2), roomtypedb);

                            } else {
                                Toast.makeText(Rooms_Nsci.this, "Cannot Reduce", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(Rooms_Nsci.this, e.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            } else {
                // Normal path: each row gets its own inflated view, and its handlers find their
                // labels through the clicked view's parent, so they act on that row.
                view = getLayoutInflater().inflate(R.layout.customroomlayout, itemView, false);
                shwRoomtype = (TextView) view.findViewById(R.id.roomno);
                shwNoRoom = (TextView) view.findViewById(R.id.imageView4);
                shwplus = (ImageView) view.findViewById(R.id.imageView8);
                shwminus = (ImageView) view.findViewById(R.id.imageView9);
                shwRoomtype.setText(roomnscisnew.get(i).getRoomtype());
                shwNoRoom.setText(roomnscisnew.get(i).getNoOfRooms());
                itemView = (LinearLayout) findViewById(R.id.newlay);
                shwplus.setId(i);
                shwRoomtype.setId(i);
                // Captured so the minus handler knows which list entry its row shows.
                final int row = i;
                shwplus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        databaseHelper = new DatabaseHelper(Rooms_Nsci.this.getApplicationContext());
                        // The plus icon works only while the total returned by RoomAddcountnew is
                        // below 3.
                        int countrooms = databaseHelper.RoomAddcountnew();
                        if(countrooms<3) {
                            // the count label of the clicked row
                            ViewGroup viewGroup = (ViewGroup) v.getParent();
                            TextView text = (TextView) viewGroup.findViewById(R.id.imageView4);
                            // The id is the row index set when the row was built. A negative id,
                            // such as View.NO_ID (-1), is treated as row 0.
                            int getid = v.getId();
                            if (getid <= 0) {
                                getid = 0;
                            }
                            String roomname1;
                            roomname1 = roomnscisnew.get(getid).getRoomtype();
                            viewtxt = text.getText().toString();
                            databaseHelper = new DatabaseHelper(Rooms_Nsci.this.getApplicationContext());
                            roomtypedb = databaseHelper.getRoomtypeid(roomname1);
                            try{
                                int count1 = Integer.parseInt(viewtxt);
                                int count2 = count1 + 1;
                                // Uses the availability received for this row's own type, and
                                // falls back to Roomnocount when no response for that type id has
                                // been stored.
                                String avail = roomAvail.get(roomtypedb);
                                int totroomno = Integer.parseInt(avail != null ? avail : Roomnocount);
                                // Two limits: at most 2 per row, and no more than the availability
                                // last received for this row's type. For example, with 5 available,
                                // going from 2 to 3 fails the first check.
                                if((2>= count2) &&(totroomno >= count2)) {
                                    text.setText(Integer.toString(count2));
                                    // The new count is saved against the row's type id so the
                                    // stored booking matches the screen.
                                    databaseHelper.UpdateRooms(Integer.toString(count2), roomtypedb);
                                } else{
                                    Toast.makeText(Rooms_Nsci.this, "Cant increase", Toast.LENGTH_SHORT).show();
                                }
                            } catch(Exception e)
                            {
                                Toast.makeText(Rooms_Nsci.this, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Rooms_Nsci.this, "Maximum 2 Rooms Can be Booked", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                shwminus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup viewGroup = (ViewGroup) v.getParent();
                        TextView text = (TextView) viewGroup.findViewById(R.id.imageView4);
                        int getid = shwplus.getId();
                        viewtxt = text.getText().toString();
                        // Uses the captured row index rather than the view id to find the room
                        // type.
                        String roomname1 = roomnscisnew.get(row).getRoomtype();
                        databaseHelper = new DatabaseHelper(Rooms_Nsci.this.getApplicationContext());
                        roomtypedb = databaseHelper.getRoomtypeid(roomname1);
                        try{
                            int count1 = Integer.parseInt(viewtxt);
                            // Same floor of 1 as the other minus handlers: a count of 1 shows a
                            // toast instead of reaching 0.
                            if (count1 > 1) {
                                int count2 = Integer.parseInt(viewtxt) - 1;
                                text.setText(Integer.toString(count2));
                                databaseHelper.UpdateRooms(Integer.toString(count2), roomtypedb);

                            } else {
                                Toast.makeText(Rooms_Nsci.this, "Cannot Reduce", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(Rooms_Nsci.this, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            itemView.addView(view);
        }
    }

    /**
     * Replaces the content of closeItemView with a freshly inflated room_layout panel and rebinds
     * Textroomno, plus and minus to it. Both branches inflate the same way, so each availability
     * response gives a new panel showing the layout's starting count.
     */
    private void showTempview() {
        closeItemView.removeAllViews();
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.room_layout, closeItemView, false);
        } else {
            view = getLayoutInflater().inflate(R.layout.room_layout, closeItemView, false);
        }
        txt_itemname = (TextView) view.findViewById(R.id.textView8);
        Textroomno = (TextView) view.findViewById(R.id.textView33);
        roomtext = (TextView) view.findViewById(R.id.textView85);
        plus = (ImageView) view.findViewById(R.id.imageView8);
        minus = (ImageView) view.findViewById(R.id.imageView9);
        // Takes the counter's starting text from the layout right after inflation.
        nini = Textroomno.getText().toString();
        plus.setImageResource(R.drawable.plus);
        minus.setImageResource(R.drawable.minus);
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nini = Textroomno.getText().toString();
                try {
                    int count1 = Integer.parseInt(nini);
                    int count2 = count1 + 1;
                    int totroomno = Integer.parseInt(Roomnocount);
                    // The counter is capped at Roomnocount. For example, with 2 available, 1 goes
                    // to 2, while 2 to 3 shows a toast.
                    if (totroomno >= count2) {
                        Textroomno.setText(Integer.toString(count2));
                        // Saves the new count under the type currently chosen in the spinner.
                        databaseHelper.UpdateRooms(Integer.toString(count2), roomTYpeID);

                    } else {
                        Toast.makeText(Rooms_Nsci.this, "Cannot increase", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(Rooms_Nsci.this,e.toString(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String roomtexts = Textroomno.getText().toString();
                try {
                    int count1 = Integer.parseInt(roomtexts);
                    // The minus handler changes only the displayed number; it makes no UpdateRooms
                    // call, unlike the plus handler.
                    if (count1 > 1) {
                        int count2 = Integer.parseInt(roomtexts) - 1;
                        Textroomno.setText(Integer.toString(count2));
                    } else {
                        Toast.makeText(Rooms_Nsci.this, "Cannot Reduce", Toast.LENGTH_SHORT).show();
                    }
                }catch(Exception e){
                    Toast.makeText(Rooms_Nsci.this,e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        closeItemView.addView(view);

    }

    /**
     * Fetches availability for one room type and date range off the UI thread and parses it into
     * RoomtypeNsci items. onPostExecute then updates the shared counts and the counter panel.
     * onPreExecute opens a modal progress dialog that onPostExecute dismisses.
     */
    protected class AsyncRoom extends AsyncTask<String, JSONObject, ArrayList<RoomtypeNsci>> {
        /**
         * Set to "false" when the request or the parsing throws; onPostExecute then shows the
         * network error.
         */
        String server = "";
        /**
         * Stays null when the device is offline or an exception is thrown, which onPostExecute
         * treats differently from an empty list.
         */
        ArrayList<RoomtypeNsci> value = null;

        @Override
        protected ArrayList<RoomtypeNsci> doInBackground(String... strings) {

            HasInternetAcess acess = new HasInternetAcess();
            // Checks reachability again in the background; the result overwrites the activity
            // field that onPostExecute reads.
            isInternetPresent = acess.isAvailable(Rooms_Nsci.this);
            RestAPI api = new RestAPI();
            JSONObject jsonOBJ = null;

            try {

                if (isInternetPresent) {
                    jsonOBJ = api.getRoomnocount(strings[0], strings[1], strings[2]);
                    JSONParser jsonp = new JSONParser();
                    value = jsonp.parseRoomDetailsNSCI(jsonOBJ);
                }
            } catch (Exception e) {
                server = "false";
                e.printStackTrace();
            }
            return value;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Rooms_Nsci.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<RoomtypeNsci> value)
        {
            if (isInternetPresent) {
                // An empty list means the server returned no rooms for these dates.
                if (value != null && value.size() == 0) {
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "No rooms are  available for selected dates", Toast.LENGTH_SHORT).show();
                } else if (value != null) {
                    // The counter panel is rebuilt before the count is read, so txt_itemname
                    // points at the new panel's label.
                    showTempview();
                    try {
                        // Only the last item's NoOfRooms is kept. For example, items with "4" then
                        // "2" leave Roomnocount at "2".
                        for (int i = 0; i < value.size(); i++) {
                            Roomnocount = value.get(i).NoOfRooms;
                        }
                        // Keyed by roomTYpeID as it is when the response arrives, which is the
                        // spinner choice at that moment.
                        roomAvail.put(roomTYpeID, Roomnocount);
                        // A non-numeric count throws here; the exception is caught below and the
                        // label keeps its layout text.
                        if(Integer.parseInt(Roomnocount)>0){
                        txt_itemname.setText("Rooms Available:" + Roomnocount);}
                        else
                        {
                            txt_itemname.setText("Rooms not  Available");
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    pd.dismiss();

                } else if (server.equals("false")) {
                    Toast.makeText(getApplicationContext(), "Network error ,Something went Wrong", Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            } else{
                if (!isInternetPresent) {
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
                }
                pd.dismiss();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen deletes the stored booked rooms, so rooms chosen here are not kept
        // when the user starts again from MainActivityRoomnsci.
        finish();
        databaseHelper = new DatabaseHelper(getApplicationContext());
        databaseHelper.DeleteRoombkd();
        Intent i = new Intent(Rooms_Nsci.this, MainActivityRoomnsci.class);
        startActivity(i);
    }
}

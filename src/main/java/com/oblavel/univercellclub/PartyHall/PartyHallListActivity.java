/*
 * Loads party halls from the REST API in a background task, groups the returned slot rows by hall
 * and shows one card per hall. Tapping a card opens PartyHallDetailsActivity with the whole list
 * and the tapped position. onCreate sets up the toolbar, finds the RecyclerView and then starts
 * GetPartyHallList, whose onPostExecute builds the adapter on the main thread. The task's str
 * field signals the outcome: "1" once a successful response is seen and "0" when there is no
 * connection. It stays "" when the response is unsuccessful or fails early, and then nothing is
 * shown.
 */
package com.oblavel.univercellclub.PartyHall;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.Adapter.PartyHallAdpater;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.ImageLoader;
import com.oblavel.univercellclub.Models.PartyHallData;
import com.oblavel.univercellclub.Models.SlotData;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.willowtreeapps.spruce.Spruce;
import com.willowtreeapps.spruce.animation.DefaultAnimations;
import com.willowtreeapps.spruce.sort.DefaultSort;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartyHallListActivity extends AppCompatActivity {

    public ConnectionDetector cd;
    Boolean isInternetPresent = false;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    public ImageLoader imageLoader;
    PartyHallAdpater partyHallAdpater;
    PartyHallData partyHallData = new PartyHallData();
    ArrayList<PartyHallData> partyHallDataArrayList = new ArrayList<>();
    public Animator spruceAnimator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_hall_list);
        imageLoader = new ImageLoader(this.getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Party Halls");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Initializer();
        SetAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen rather than going to a parent activity.
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public void Initializer(){
        // Starts with an empty list so the adapter never sees stale data before the task finishes.
        partyHallDataArrayList = new ArrayList<>();
        recyclerView =  findViewById(R.id.party_hall_list);
    }
    private void initSpruce() {

        spruceAnimator = new Spruce.SpruceBuilder(recyclerView)
                .sortWith(new DefaultSort(50))
                .animateWith(DefaultAnimations.shrinkAnimator(recyclerView, 1000),
                        ObjectAnimator.ofFloat(recyclerView, "translationX", -recyclerView.getWidth(), 0)
                                .setDuration(1000))
                .start();

    }
    public void SetAdapter(){
        new PartyHallListActivity.GetPartyHallList().execute();
    }
    protected class GetPartyHallList extends AsyncTask<String, String, String> {

        String str ="";
        String exp = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is replaced on the main thread before doInBackground fills it, so each run
            // starts empty.
            partyHallDataArrayList = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... params) {
            RestAPI api = new RestAPI();
            try {
                // The connection check runs in the background; with no connection str is set to
                // "0" and no request is made.
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    JSONObject jsonObject =api.GetPartyHall();
                    Boolean sResponce = jsonObject.getBoolean("Successful");
                    if (sResponce) {
                        str="1";
                        JSONArray jsonArray1 = jsonObject.getJSONArray("Value");
                        ArrayList<SlotData> slotDataProfile = new ArrayList<>();
                        // Each row is one slot; rows sharing a PartyHallID are merged into one hall
                        for (int a = 0; a < jsonArray1.length(); a++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(a);
                            ArrayList<SlotData> slotData = new ArrayList<>();
                            // Scans only the rows after row a. Each row with the same PartyHallID
                            // gives up its slot and is removed from the array, and b-- keeps the
                            // row that shifts into slot b from being skipped. For example, rows
                            // [A-morning, B-evening, A-night] give hall A with morning and night,
                            // and hall B with evening.
                            for (int b = a+1; b < jsonArray1.length(); b++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(b);
                                if (jsonObject1.optString("PartyHallID").equals(jsonObject2.optString("PartyHallID"))) {
                                    SlotData slotData1 = new SlotData();
                                    slotData1.setSlotName(jsonObject2.optString("SlotName"));
                                    slotData1.setSlotTime(jsonObject2.optString("SlotTime"));
                                    slotData.add(slotData1);
                                    jsonArray1.remove(b);
                                    b--;
                                }
                            }
                            SlotData slotData2 = new SlotData();
                            slotData2.setSlotName(jsonObject1.optString("SlotName"));
                            slotData2.setSlotTime(jsonObject1.optString("SlotTime"));
                            // The first row's own slot goes in at index 0, so slots keep the order
                            // in which they appear in the response.
                            slotData.add(0,slotData2);
                            // All hall fields come from the first row for that hall; later rows
                            // add only their slot name and time.
                            PartyHallData partyHallData = new PartyHallData();
                            partyHallData.setPartyHallID(jsonObject1.optString("PartyHallID").toString());
                            partyHallData.setPartyHallSlotsChargeID(jsonObject1.optString("PartyHallSlotsChargeID").toString());
                            partyHallData.setPartyHallCode(jsonObject1.optString("PartyHallCode").toString());
                            partyHallData.setPartyHallName(jsonObject1.optString("PartyHallName"));
                            partyHallData.setPartyHallCapacity(jsonObject1.optString("PartyHallCapacity"));
                            partyHallData.setSlotName(jsonObject1.optString("SlotName"));
                            partyHallData.setCharge(jsonObject1.optString("Charge"));
                            partyHallData.setSlotTime(jsonObject1.optString("SlotTime"));
                            partyHallData.setGuestCharge(jsonObject1.optString("GuestCharge"));
                            partyHallData.setImageUrl(jsonObject1.optString("ImageUrl"));
                            partyHallData.setTax(jsonObject1.optString("Tax"));
                            partyHallData.setTotalAmount(jsonObject1.optString("TotalAmount"));
                            partyHallData.setSlotData(slotData);
                            partyHallDataArrayList.add(partyHallData);
                        }
                    }

                } else {
                    str = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only the message is kept; str keeps whatever value it had, so a failure after
                // "1" still shows the halls parsed so far.
                exp = e.toString();

            }
            return str;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reads the field str, which holds the same value as result.
            if (!str.equals("") && !str.equals("0")) {
                partyHallAdpater = new PartyHallAdpater(PartyHallListActivity.this, partyHallDataArrayList, new PartyHallAdpater.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent in = new Intent(PartyHallListActivity.this, PartyHallDetailsActivity.class);
                        // The ArrayList is passed as a Serializable extra, and
                        // PartyHallDetailsActivity reads it back with getSerializableExtra, so
                        // PartyHallData must stay serializable.
                        in.putExtra("mylist", partyHallDataArrayList);
                        in.putExtra("pos", position);
                        startActivity(in);
                    }
                });
                recyclerView.setAdapter(partyHallAdpater);
                partyHallAdpater.notifyDataSetChanged();
               // Runs the RecyclerView's layout animation on its next layout pass.
               recyclerView.scheduleLayoutAnimation();
            } else if (str.equals("0")) {
                Toast.makeText(PartyHallListActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

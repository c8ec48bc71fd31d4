/*
 * Loads the club's management members from the server on a background task and shows them as a
 * header card plus two animated lists. onCreate binds the views in Initializer, then runs
 * GetManagementList. onPreExecute replaces both lists, and doInBackground splits the JSON entries:
 * the first into mainUser, those with the designation "Managing Committee" into the second list,
 * and all the rest into the first. onPostExecute then fills the header texts and image and
 * attaches an adapter to each list on the UI thread, with status passed through the task's str and
 * exp fields.
 */
package com.oblavel.univercellclub.Management;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.Adapter.ManagementAdpater;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.ImageLoader;
import com.oblavel.univercellclub.Models.ManagementData;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.univercellclub.Utility.AnimatedRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagementActivity extends AppCompatActivity {
    RecyclerView recyclerView1,recyclerView2;
    ManagementAdpater galleryAdpater1,galleryAdpater2;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    public ImageLoader imageLoader;
    /**
     * Members shown in recyclerView1: every entry after the first whose designation is not
     * "Managing Committee".
     */
    ArrayList<ManagementData> galleryDataArrayList1 = new ArrayList<ManagementData>();
    /**
     * Members shown in recyclerView2: entries after the first whose designation is exactly
     * "Managing Committee".
     */
    ArrayList<ManagementData> galleryDataArrayList2 = new ArrayList<ManagementData>();
    public ImageView manageImage;
    TextView name,designation,incharge;
    /**
     * Data for the header card; it stays an empty object until the first entry of a successful
     * response is parsed.
     */
    ManagementData mainUser=new ManagementData();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management);
        // Views must be bound before the task starts, because onPostExecute writes to them.
        Initializer();
        GetManagementList sendComment = new GetManagementList();
        sendComment.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes this screen and returns true; any other item goes to the superclass.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void Initializer(){
        imageLoader=new ImageLoader(getApplicationContext());
        // Both casts require the layout's recycler views to be AnimatedRecyclerView instances.
        recyclerView1 =(AnimatedRecyclerView) findViewById(R.id.recycler_view1);
        recyclerView2 =(AnimatedRecyclerView) findViewById(R.id.recycler_view2);
        manageImage=findViewById(R.id.manage_image);
        name=findViewById(R.id.name);
        designation=findViewById(R.id.designation);
        incharge=findViewById(R.id.incharge);
    }


    /**
     * Background task that loads the management members from the server.
     * The first entry is shown on top, "Managing Committee" members go to the
     * second list and everyone else to the first.
     * */
    protected class GetManagementList extends AsyncTask<String, String, String> {
        /**
         * Status codes as in the other loaders: "1" after a successful response, "0" when offline,
         * and "" on failure or when "Successful" is false. exp holds the exception text.
         */
        String str="";
        String exp="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Fresh lists are built on the UI thread before the background fill, so a repeated
            // load does not append to earlier results.
            galleryDataArrayList1 =new ArrayList<ManagementData>();
            galleryDataArrayList2 =new ArrayList<ManagementData>();
        }

        protected String doInBackground(String... args) {
            RestAPI restAPI = new RestAPI();
            try {
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                if(isInternetPresent) {
                    int i;
                    JSONObject jSon = restAPI.GetManagmentDetails("18");
                    boolean Success = jSon.getBoolean("Successful");
                    if(Success) {
                        // Set before parsing, so entries parsed before a failing one are still
                        // shown.
                        str = "1";
                        JSONArray ja = jSon.getJSONArray("Value");
                        for ( i = 0; i < ja.length(); i++) {
                            /****** Get Object for each JSON node.* *********/
                            JSONObject commentObj = ja.getJSONObject(i);
                            ManagementData singleSetter = new ManagementData();
                            // Index 0 always becomes the header, whatever its designation. For
                            // example, with 5 entries where entries 2 and 4 are "Managing
                            // Committee", the header gets entry 0, the second list gets 2 and 4,
                            // and the first list gets 1 and 3.
                            if(i==0){
                                // A new object, so no field from an earlier load carries over into
                                // the header.
                                mainUser=new ManagementData();
                                mainUser.setName(commentObj.optString("Name").toString());
                                mainUser.setDesignation(commentObj.optString("Designation").toString());
                                mainUser.setInchargeOf(commentObj.optString("InchargeOf").toString());
                                mainUser.setImageUrl(commentObj.optString("ImageUrl").toString());
                            }else if(commentObj.optString("Designation").equals("Managing Committee")){
                                singleSetter.setName(commentObj.optString("Name").toString());
                                singleSetter.setDesignation(commentObj.optString("Designation").toString());
                                singleSetter.setInchargeOf(commentObj.optString("InchargeOf").toString());
                                singleSetter.setImageUrl(commentObj.optString("ImageUrl").toString());
                                galleryDataArrayList2.add(singleSetter);
                            }else {
                                singleSetter.setName(commentObj.optString("Name").toString());
                                singleSetter.setDesignation(commentObj.optString("Designation").toString());
                                singleSetter.setInchargeOf(commentObj.optString("InchargeOf").toString());
                                singleSetter.setImageUrl(commentObj.optString("ImageUrl").toString());
                                galleryDataArrayList1.add(singleSetter);
                            }
                        }

                    }

                }

                else{
                    str="0";
                }

            } catch (Exception e) {
                e.printStackTrace();
                exp = e.toString();
            }

            return str;
        }

        /**
         * Shows the loaded members.
         * * **/
        protected void onPostExecute(final String file_url) {
            super.onPostExecute(file_url);

            // "1" binds the header and both lists; "" (a failed request or "Successful" false)
            // shows nothing, with a toast when the request failed.
            if((!str.equals("")) && !(str.equals("0"))){


                // Only OutOfMemoryError is caught here; the lists below are bound after the header
                // whether or not it was caught.
                try {
                    name.setText(mainUser.getName().trim());
                    designation.setText(mainUser.getDesignation().trim());
                    // InchargeOf is the only header field checked for null before trim.
                    if(mainUser.getInchargeOf()!=null)
                    incharge.setText(mainUser.getInchargeOf().trim());
                    // Picasso loads the image asynchronously from a fixed base path with the
                    // member's ImageUrl appended.
                    Picasso.get().load("http://203.0.113.10/app/images/"+mainUser.getImageUrl()).into(manageImage);

                }catch (OutOfMemoryError m){
                    m.printStackTrace();

                }
                    // The listener does nothing, so tapping a member has no effect.
                    galleryAdpater1 =
                            new ManagementAdpater(ManagementActivity.this, galleryDataArrayList1,
                                    new ManagementAdpater.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                        }
                                    });
                    recyclerView1.setAdapter(galleryAdpater1);
                    galleryAdpater1.notifyDataSetChanged();
                    recyclerView1.scheduleLayoutAnimation();

                    // Same setup as the first list, fed with the "Managing Committee" members.
                    galleryAdpater2 =
                            new ManagementAdpater(ManagementActivity.this, galleryDataArrayList2,
                                    new ManagementAdpater.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                        }
                                    });
                    recyclerView2.setAdapter(galleryAdpater2);
                    galleryAdpater2.notifyDataSetChanged();
                    recyclerView2.scheduleLayoutAnimation();

            }else if(str.equals("0")){
                // Shown only when the connectivity check failed.
                Toast.makeText(ManagementActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            }else if(!exp.equals("")){
                Toast.makeText(ManagementActivity.this, "Could not load management", Toast.LENGTH_SHORT).show();
            }
        }

    }
}

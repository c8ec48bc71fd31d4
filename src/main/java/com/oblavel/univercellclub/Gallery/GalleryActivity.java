/*
 * Loads gallery image entries from the server on a background task and shows them in an animated
 * RecyclerView, where tapping an entry opens GalleryDetailsActivity with the whole list and the
 * tapped position. onCreate sets up the toolbar, then Initializer binds the ImageLoader and the
 * RecyclerView, then GetGalleryList runs. The task's onPreExecute replaces the shared list,
 * doInBackground fills it off the UI thread, and onPostExecute binds the adapter. Outcomes pass
 * between these steps through the task's str and exp fields rather than through the return value.
 */
package com.oblavel.univercellclub.Gallery;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.univercellclub.Adapter.GalleryAdpater;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.ImageLoader;
import com.oblavel.univercellclub.Models.GalleryData;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.univercellclub.Utility.AnimatedRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    GalleryAdpater galleryAdpater;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    public ImageLoader imageLoader;
    /**
     * Shared between the task, which fills it, and the click listener, which sends it to the
     * details screen; the task replaces it rather than clearing it.
     */
    ArrayList<GalleryData> galleryDataArrayList = new ArrayList<GalleryData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Gallery");
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar was just called; its up arrow
        // arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before the task starts, because onPostExecute uses recyclerView.
        Initializer();
        GetGalleryList sendComment = new GetGalleryList();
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
        // The cast requires the layout's recycler_view to be an AnimatedRecyclerView, otherwise a
        // ClassCastException is thrown here.
        recyclerView = (AnimatedRecyclerView) findViewById(R.id.recycler_view);
    }


    /**
     * Background task that loads the gallery images from the server.
     * Result "1" on success, "0" when there is no internet connection.
     * */
    protected class GetGalleryList extends AsyncTask<String, String, String> {
        /**
         * str holds the status: "1" after a successful response, "0" when offline, and "" when the
         * call failed or "Successful" was false. exp holds the exception text, if any.
         */
        String str="";
        String exp="";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds a fresh list on the UI thread before the fill, so a repeated load does not
            // append to earlier entries.
            galleryDataArrayList=new ArrayList<GalleryData>();

        }

        protected String doInBackground(String... args) {
            RestAPI restAPI = new RestAPI();
            try {

                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                if(isInternetPresent == true) {
                    // getBoolean throws when "Successful" is missing, which lands in the catch
                    // with exp set and str still "".
                    JSONObject jSon = restAPI.GetGalleryImages("18");
                    Boolean Success = jSon.getBoolean("Successful");
                    if(Success) {
                        // str is set before parsing, so if an entry fails partway the entries
                        // already added are still shown, with no toast.
                        str = "1";
                        JSONArray ja = jSon.getJSONArray("Value");
                        for (int i = 0; i < ja.length(); i++) {
                            /****** Get Object for each JSON node.***********/
                            JSONObject commentObj = ja.getJSONObject(i);
                            GalleryData singleSetter = new GalleryData();
                            // optString gives "" for a missing key, so an entry without ImageName
                            // or ImageUrl still becomes an item.
                            singleSetter.setImageName(commentObj.optString("ImageName").toString());
                            singleSetter.setImageUrl(commentObj.optString("ImageUrl").toString());
                            galleryDataArrayList.add(singleSetter);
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
         * Shows the loaded images in the list.
         * * **/
        protected void onPostExecute(final String file_url) {
            super.onPostExecute(file_url);
            // The order is success first, then offline, then error. For example, an exception
            // before str is set leaves str "" and exp non-empty, which gives the third toast,
            // while "Successful" false leaves both empty and shows nothing.
            if((!str.equals("")) && !(str.equals("0"))){

                    galleryAdpater =
                            new GalleryAdpater(GalleryActivity.this, galleryDataArrayList,
                                    new GalleryAdpater.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent i = new Intent(GalleryActivity.this, GalleryDetailsActivity.class);
                                            // The ArrayList goes in as a Serializable extra.
                                            // GalleryDetailsActivity reads the keys "mylist" and
                                            // "pos" back, so they must match there.
                                            i.putExtra("mylist",galleryDataArrayList);
                                            i.putExtra("pos",position);
                                            startActivity(i);
                                        }
                                    });
                    recyclerView.setAdapter(galleryAdpater);
                    galleryAdpater.notifyDataSetChanged();
                    // Starts the RecyclerView's layout animation on its next layout pass.
                    recyclerView.scheduleLayoutAnimation();


            }else if(str.equals("0")){
                Toast.makeText(GalleryActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            }else if(!exp.equals("")){
                Toast.makeText(GalleryActivity.this, "Unable to load gallery", Toast.LENGTH_SHORT).show();
            }
        }

    }
}

/*
 * Fetches the club's social media links from the REST service and lists them; tapping an entry
 * opens it in the Facebook app, the Instagram app or any app that can view the link. onCreate
 * binds an empty adapter and starts CallSocialApi, which checks connectivity and fetches off the
 * UI thread. The task reports its outcome as a status string. onPostExecute turns that status into
 * either a new adapter with a click listener or a toast. The three fixed layout rows have empty
 * click handlers, so only list entries open links.
 */
package com.oblavel.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.SocialMediaAdapter;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.data.SocialMedia;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialMediaActivity extends AppCompatActivity {
    ImageView backImageView;
    LinearLayout facebookLinearLayout,instagramLinearLayout,eventsLinearLayout;
    SocialMediaAdapter socialMediaAdapter;
    /**
     * Starts empty for the first adapter and is replaced by the parsed list when the fetch
     * succeeds.
     */
    List<SocialMedia> socialMediaList = new ArrayList<>();
    ConnectionDetector cd;
    /**
     * Set by the background task from ConnectionDetector before any request.
     */
    boolean isInternetPresent;
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_media);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        backImageView=(ImageView)findViewById(R.id.image_viewBack);
        facebookLinearLayout=(LinearLayout)findViewById(R.id.linear_layoutFaceBook);
        instagramLinearLayout=(LinearLayout)findViewById(R.id.linear_layoutInstagram);
        eventsLinearLayout = (LinearLayout)findViewById(R.id.linear_layoutEvents);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SocialMediaActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        // An empty adapter is set first so the list has one before the fetch finishes; it is
        // replaced once data arrives.
        socialMediaAdapter = new SocialMediaAdapter(socialMediaList,SocialMediaActivity.this);
        recyclerView.setAdapter(socialMediaAdapter);
        socialMediaAdapter.notifyDataSetChanged();

        new CallSocialApi().execute();

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        facebookLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        instagramLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        eventsLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Opens the link in the Facebook app when getFacebookPageURL returns an app URL, and as a
     * plain link otherwise; failures such as no app handling the intent are only logged.
     */
    void faceBook(String id){
        try {
            if (this.getFacebookPageURL(SocialMediaActivity.this,id).equals("WEB!")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(this.getFacebookPageURL(SocialMediaActivity.this,id)));
                startActivity(intent);
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
    /**
     * Targets the Instagram app package first; when that app is missing, startActivity throws
     * ActivityNotFoundException and the link is opened with any app that can view it.
     */
    void instagram(String id){
        Uri uri = Uri.parse(id);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(id)));
        }
    }
    public String getFacebookPageURL(Context context,String id) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + id;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "WEB!"; //normal web url
    }

    protected class CallSocialApi extends AsyncTask<String, Void, String> {

        /**
         * status is the outcome handed to onPostExecute: "success", "internet", "server", a parse
         * error message, or the raw response when it lacks "true". error and result carry the text
         * for the toasts.
         */
        String status = "", result = "", error = "";
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        ProgressDialog pd;


        List<SocialMedia> menuResponseList = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            try {
                // Connectivity is checked before any request, so an offline device reports
                // "internet" without contacting the service.
                cd = new ConnectionDetector(SocialMediaActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.GetSocialmedialinks();

                    // Concatenating with "" turns a null response into the text "null" instead of
                    // throwing; success is judged by whether the response text contains "true"
                    // anywhere.
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<SocialMedia>>() {
                            }.getType();
                            menuResponseList = gson.fromJson(String.valueOf(jsonArray), type);//converting json array to string and passing to list

                            status = "success";
                            // On success error holds the raw array text, which the empty-list
                            // toast shows.
                            error = "" + jsonArray;
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    } else
                        status = result;
                } else
                    status = "internet";
            } catch (Exception e) {
                // A failing request, or a response with no "Value" array, lands here.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(SocialMediaActivity.this);
            pd.show();
            pd.setMessage("Please wait loading....");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // A non-empty status picks a message below; the default case covers a parse error
            // message or a response without "true" and shows the raw response text.
            if (!result.equals("")) {

                switch (status) {
                    case "success":
                        // A success with an empty array falls to the toast with the array text,
                        // e.g. "failed: []".
                        if (menuResponseList.size() > 0) {
                            // A new adapter is built over the parsed list, so the click listener
                            // is attached to the adapter actually on screen.
                            socialMediaList = menuResponseList;

                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(SocialMediaActivity.this);
                            recyclerView.setLayoutManager(mLayoutManager);
                            socialMediaAdapter = new SocialMediaAdapter(menuResponseList,SocialMediaActivity.this);
                            recyclerView.setAdapter(socialMediaAdapter);
                            socialMediaAdapter.notifyDataSetChanged();

                            socialMediaAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<SocialMediaAdapter.MultiSelectDialogViewHolder, SocialMedia>() {
                                @Override
                                public void onRecyclerViewItemClick(SocialMediaAdapter.MultiSelectDialogViewHolder viewHolder, View view, SocialMedia s, int position) {

                                    // Module names are compared exactly; anything other than
                                    // Facebook or Instagram opens the link with a plain view
                                    // intent, which needs an app that can handle that URI.
                                    if(s.getModule().equals("Facebook")){
                                        faceBook(s.getLink());
                                    }else if(s.getModule().equals("Instagram")){
                                        instagram(s.getLink());

                                    }else{
                                        String url = s.getLink();
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(url));
                                        startActivity(i);
                                    }
                                }
                            });


                        } else
                            Toast.makeText(SocialMediaActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        break;
                    case "server":
                        Toast.makeText(SocialMediaActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        break;
                    case "internet":
                        Toast.makeText(SocialMediaActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(SocialMediaActivity.this, "Error: " + this.result, Toast.LENGTH_SHORT).show();
                        break;
                }
            } else
                Toast.makeText(SocialMediaActivity.this, "Error: " + this.result, Toast.LENGTH_SHORT).show();
        }
    }
}

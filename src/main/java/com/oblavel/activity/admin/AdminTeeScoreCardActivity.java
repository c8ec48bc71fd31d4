/*
 * Admin screen for reviewing and entering one player's tee-time scorecard, either as 18 hole
 * scores typed in by hand or as a stored scorecard image. onCreate takes a ScoreCard handed over
 * through the DataSource singleton, and CallApi fetches the players booked under its booking id to
 * fill the spinner. Picking a player runs CallStatusAPI, which loads any saved entry into the hole
 * fields and the image view. The submit button packs the fields into a SendScoreCard that
 * CallSubmitApi posts. The activity fields scorePlayer and itemsList are shared by these steps:
 * scorePlayer must be set before submitting, and a non-null itemsList turns the submit from ADD
 * into EDIT.
 */
package com.oblavel.activity.admin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All three AsyncTask inner classes write their results straight into this activity's fields, so
 * each task's onPostExecute must run on the UI thread of a screen that is still alive.
 */
public class AdminTeeScoreCardActivity extends AppCompatActivity {
    Spinner spinner;
    TextView submitTextView;
    ImageView backImageView,scoreCardImageView;
    /**
     * scoreCardMLinearLayout is the manual-entry panel and scoreCardLinearLayout is the image
     * panel; the two tab handlers in onCreate always show one and hide the other.
     */
    LinearLayout scoreCardLinearLayout, scoreCardMLinearLayout,nineLinearLayout,eighteenLinearLayout;
    TextView manualTextView, imageTextView;
    EditText h1EditText, h2EditText, h3EditText, h4EditText, h5EditText, h6EditText, h7EditText, h8EditText, h9EditText,
            h10EditText, h11EditText, h12EditText, h13EditText, h14EditText, h15EditText, h16EditText, h17EditText, h18EditText;

    /**
     * Loaded from the "MyPrefs" preferences in onCreate, with an empty name and 0 as the defaults
     * when nothing is stored.
     */
    String name = "";
    int mId = 0;

    /**
     * boList holds the spinner labels with the "Select Player" placeholder at index 0, so spinner
     * position p names player p - 1 of scorePlayerList once CallApi has filled both lists.
     */
    ArrayAdapter boAdapter;
    List<String> boList = new ArrayList<>();
    List<ScorePlayer> scorePlayerList = new ArrayList<>();
    ConnectionDetector cd;
    boolean isInternetPresent;
    SharedPreferences sharedpreferences;
    /**
     * Label of the spinner item picked last; the placeholder text is the sentinel for no player
     * chosen.
     */
    String selected = "Select Player";
    /**
     * Booking handed over from the previous screen; onSaveInstanceState saves it so a recreated
     * screen can run its player fetch again.
     */
    ScoreCard scoreCard;
    /**
     * Saved scorecard of the chosen player as filled in by CallStatusAPI, which has no field of
     * its own by this name; null means no entry exists yet, so submit sends type ADD.
     */
    ScoreCardStatus itemsList;
    /**
     * Player chosen in the spinner; while it is null the submit button only shows a toast.
     */
    ScorePlayer scorePlayer;
    /**
     * Built by onLongClick() but attached to the image only after CallStatusAPI has parsed a saved
     * entry, so long-press sharing follows a successful load.
     */
    View.OnLongClickListener onLongClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_tee_score_card);

        ActionBar actionBar = getSupportActionBar();
        // Throws at once if the theme gives no action bar, rather than failing later inside
        // hide().
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        spinner = findViewById(R.id.spinner);
        submitTextView = findViewById(R.id.tv_place);
        backImageView = findViewById(R.id.image_viewBack);
        scoreCardImageView = findViewById(R.id.image_viewScoreCard);
        scoreCardMLinearLayout = findViewById(R.id.linear_layoutMScoreCard);
        scoreCardLinearLayout = findViewById(R.id.linear_layoutScoreCard);
        manualTextView = findViewById(R.id.tv_manual);
        imageTextView = findViewById(R.id.tv_image);

        nineLinearLayout = findViewById(R.id.linearLayout9);
        eighteenLinearLayout = findViewById(R.id.linear_layout18);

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
        mId = sharedpreferences.getInt("mId", 0);

        // Seeds the spinner with the placeholder alone and type 0, so nothing is preselected until
        // CallApi replaces the list.
        boList.add("Select Player");
        spinner(boList, 0, new ArrayList<>());

        DataSource dataSource = DataSource.getInstance();
        // The hand-off is read once and then cleared. Only the first onCreate after
        // DataSource.scoreCard is set starts the player fetch, and the next screen to open here
        // finds null. A recreated screen puts its saved card back into the hand-off.
        if(savedInstanceState != null) {
            // A recreated screen overwrites the hand-off with the saved card, even when the saved
            // value is null.
            dataSource.scoreCard = (ScoreCard) savedInstanceState.getSerializable("scoreCard");
        }
        if(dataSource.scoreCard != null) {
            scoreCard = dataSource.scoreCard;
            // The booking id is the only parameter CallApi reads, as arg0[0].
            new CallApi().execute(scoreCard.getBookingID());
            dataSource.scoreCard = null;
        }

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only builds the share listener and stores it in the field; the image keeps the listener
        // set just below until CallStatusAPI swaps it.
        onLongClick();

        manualTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manual tab shows the hole-entry panel, hides the image panel and swaps the
                // two tab styles; the image tab handler below does the mirror image of this.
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

        // Share listener attached at start-up, with the same body as the one onLongClick() builds;
        // CallStatusAPI removes it on its first result.
        scoreCardImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                try {


                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    scoreCardImageView.invalidate();

                    // The cast assumes the view holds a BitmapDrawable; any other drawable or no
                    // drawable at all throws, the outer catch logs it, and no chooser opens.
                    Bitmap icon = ((BitmapDrawable)scoreCardImageView.getDrawable()).getBitmap();
                    Intent share = new Intent(Intent.ACTION_SEND);

                    if(scoreCard != null) {
                        // split(" ")[0] keeps only the text before the first space, so a date-time
                        // booking value is cut down to its date part in the message.
                        share.putExtra(Intent.EXTRA_TEXT,"Hi " + scoreCard.getMemberName() + ", scorecard for booking reference no. " +
                                scoreCard.getBookingRefNo() + " on " + scoreCard.getBookingDate().split(" ")[0]);
                    } else {
                        share.putExtra(Intent.EXTRA_TEXT,"Hi , scorecard " +
                                "for member ");
                    }

                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Quality 100 is the highest JPEG setting, so the image is compressed as
                    // lightly as JPEG allows.
                    icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    // One fixed file name at the external storage root, so each share overwrites
                    // the image written by the previous one.
                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");

                    try {
                        // The return value is ignored: when the file already exists,
                        // FileOutputStream truncates it anyway before the write.
                        f.createNewFile();
                        FileOutputStream fo = null;
                        fo = new FileOutputStream(f);
                        try {
                            fo.write(bytes.toByteArray());
                        } finally {
                            fo.close();
                        }
                        // The stream is attached only after the write succeeded; on IOException
                        // the chooser still opens with the text alone.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    startActivity(Intent.createChooser(share, "Share Image"));
                }
                catch (Throwable e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A player must be chosen first; the hole fields are sent trimmed and as they
                // stand, and an empty field goes as an empty string.
                if(scorePlayer != null) {
                    SendScoreCard sendScoreCard = new SendScoreCard();
                    sendScoreCard.setBookingId(scorePlayer.getBookingID());
                    sendScoreCard.setSourceType("Admin");
                    // The booking detail id sent to the server is the chosen player's player id.
                    sendScoreCard.setBookingDetailID(scorePlayer.getPlayerID());

                    sendScoreCard.setHoleNoone(h1EditText.getText().toString().trim());
                    sendScoreCard.setHoleNotwo(h2EditText.getText().toString().trim());
                    sendScoreCard.setHoleNothree(h3EditText.getText().toString().trim());
                    sendScoreCard.setHoleNofour(h4EditText.getText().toString().trim());
                    sendScoreCard.setHoleNofive(h5EditText.getText().toString().trim());
                    sendScoreCard.setHoleNosix(h6EditText.getText().toString().trim());
                    sendScoreCard.setHoleNoseven(h7EditText.getText().toString().trim());
                    sendScoreCard.setHoleNoeight(h8EditText.getText().toString().trim());
                    sendScoreCard.setHoleNonine(h9EditText.getText().toString().trim());
                    sendScoreCard.setHoleNoten(h10EditText.getText().toString().trim());
                    sendScoreCard.setHoleNofeleven(h11EditText.getText().toString().trim());
                    sendScoreCard.setHoleNotwelve(h12EditText.getText().toString().trim());
                    sendScoreCard.setHoleNothirteen(h13EditText.getText().toString().trim());
                    sendScoreCard.setHoleNoforteen(h14EditText.getText().toString().trim());
                    sendScoreCard.setHoleNofifteen(h15EditText.getText().toString().trim());
                    sendScoreCard.setHoleNosixteen(h16EditText.getText().toString().trim());
                    sendScoreCard.setHoleNoseventeen(h17EditText.getText().toString().trim());
                    sendScoreCard.setHoleNoeighten(h18EditText.getText().toString().trim());

                    // Today's date, formatted with the default locale, serves as the creation date
                    // for a new card and as the modified date in both cases.
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

                    // JSONParser.MemberId is a static value read at submit time, so the creator
                    // and modifier are whoever it holds then.
                    sendScoreCard.setCreatedBy(JSONParser.MemberId + "");
                    sendScoreCard.setScoreCardDate(date);
                    sendScoreCard.setType("ADD");

                    // When CallStatusAPI found a saved entry, the request becomes an EDIT that
                    // keeps the entry's original creator and score-card date, and only the
                    // modified fields below change.
                    if(itemsList != null) {
                        sendScoreCard.setType("EDIT");
                        sendScoreCard.setCreatedBy(itemsList.getCreatedBy());
                        sendScoreCard.setScoreCardDate(itemsList.getScoreCardDate());
                    }
                    sendScoreCard.setModifiedDate(date);
                    sendScoreCard.setModifiedBy(JSONParser.MemberId + "");

                    new CallSubmitApi().execute(sendScoreCard);
                } else {
                    Toast.makeText(AdminTeeScoreCardActivity.this, "Please Select Player", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * ScoreCard must be Serializable here, because onCreate casts the value read back with
     * getSerializable.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("scoreCard", scoreCard);
    }

    /**
     * Builds the share listener with the same steps as the one attached in onCreate and only
     * stores it; CallStatusAPI attaches it after a saved entry has loaded.
     */
    public void onLongClick() {
        onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                try {


                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    scoreCardImageView.invalidate();

                    Bitmap icon = ((BitmapDrawable)scoreCardImageView.getDrawable()).getBitmap();
                    Intent share = new Intent(Intent.ACTION_SEND);

                    if(scoreCard != null) {
                        share.putExtra(Intent.EXTRA_TEXT,"Hi " + scoreCard.getMemberName() + ", scorecard for booking reference no. " +
                                scoreCard.getBookingRefNo() + " on " + scoreCard.getBookingDate().split(" ")[0]);
                    } else {
                        share.putExtra(Intent.EXTRA_TEXT,"Hi , scorecard " +
                                "for member ");
                    }

                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");

                    try {
                        f.createNewFile();
                        FileOutputStream fo = null;
                        fo = new FileOutputStream(f);
                        try {
                            fo.write(bytes.toByteArray());
                        } finally {
                            fo.close();
                        }
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    startActivity(Intent.createChooser(share, "Share Image"));
                }
                catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            }
        };
    }

    /**
     * Checks holes 1 to 9 in order, toasts about the first empty one and returns false there; it
     * returns true only when all nine have text after trimming.
     */
    private boolean validations() {
        if(h1EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 1", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h2EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 2", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h3EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 3", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h4EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 4", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h5EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 5", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h6EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 6", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h7EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 7", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h8EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 8", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h9EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 9", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Same check as validations() for holes 10 to 18, stopping at the first empty field.
     */
    private boolean validations18() {
        if(h10EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 10", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h11EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 11", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h12EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 12", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h13EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 13", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h14EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 14", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h15EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 15", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h16EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 16", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h17EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 17", Toast.LENGTH_SHORT).show();
            return false;
        } else if(h18EditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter Score for Hole 18", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Replaces the spinner adapter on every call, so the spinner always shows the current contents
     * of boList.
     */
    public void spinner(List<String> boList, int type, List<ScorePlayer> playerList) {
        boAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, boList);
        boAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(boAdapter);

        // Type 1 preselects the player whose name equals the booking's member name, shifted by one
        // for the placeholder: with players [A, B] and member B, i = 1 selects position 2. The
        // loop does not break, so among duplicate names the last match wins. Only CallApi passes
        // 1, and it runs only when scoreCard is set.
        if(type == 1) {
            for (int i = 0; i < playerList.size(); i++) {
                if (playerList.get(i).getPlayerName().equals(scoreCard.getMemberName())) {
                    spinner.setSelection(i + 1);
                }
            }
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Showing selected spinner item
                selected = parent.getItemAtPosition(position).toString();

                // The placeholder clears both the player and the saved entry, so submit is blocked
                // again.
                if(selected.equals("Select Player")) {
                    scorePlayer = null;
                    itemsList = null;
                } else {
                    // Players are matched by display name; with duplicate names the last one in
                    // the list wins.
                    for (int i = 0; i < scorePlayerList.size(); i++) {
                        if (scorePlayerList.get(i).getPlayerName().equals(selected)) {
                            scorePlayer = scorePlayerList.get(i);
                        }
                    }

                    // Clears the old entry and shows the placeholder image before fetching, so a
                    // failed or empty fetch leaves ADD mode and no stale image. Booking id and
                    // player id go to CallStatusAPI as arg0[0] and arg0[1].
                    if(scorePlayer != null) {
                        itemsList = null;
                        scoreCardImageView.setImageDrawable(getResources().getDrawable(R.drawable.image_no));
                        new CallStatusAPI().execute(scorePlayer.getBookingID(), scorePlayer.getPlayerID());
                    } else {
                        Toast.makeText(AdminTeeScoreCardActivity.this, "Player not found", Toast.LENGTH_SHORT).show();
                        itemsList = null;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Loads the players booked under one booking id and, when there are any, rebuilds the spinner
     * with them.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "", error = "";
        /**
         * This list shadows the activity field of the same name, so inside CallApi it holds the
         * fetched players and not the saved scorecard entry.
         */
        List<ScorePlayer> itemsList = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminTeeScoreCardActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Made non-cancelable, so the dialog stays up until onPostExecute dismisses it on
            // every path.
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // cd and isInternetPresent are activity fields that all three tasks overwrite from
                // their background threads.
                cd = new ConnectionDetector(AdminTeeScoreCardActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.getbookedplayerlist(arg0[0]);
                    result = getResult + "";
                    // Success is judged by the text "true" appearing anywhere in the response
                    // JSON, not by one named field.
                    if (result.contains("true")) {
                        // A response without a "Value" array throws here, outside the inner try,
                        // so it ends in the outer catch as "server".
                        JSONArray jArray = getResult.getJSONArray("Value");
                        try {
                            Gson gsonObj = new Gson();
                            itemsList = gsonObj.fromJson(String.valueOf(jArray),
                                    new TypeToken<List<ScorePlayer>>() {
                                    }.getType());
                            status = "success";
                        } catch (Throwable t) {
                            t.getMessage();
                            // A parse failure makes its exception message the status, and
                            // onPostExecute shows that in the default branch.
                            status = "" + t.getMessage();
                        }
                    } else {
                        // Any response without "true" becomes the status itself and is shown
                        // through the default branch.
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // s is the same value as status, so the switch and the empty check test one string;
            // empty is the only case the else branch handles.
            if (!s.equals("")) {
                switch (status) {
                    case "internet":
                        Toast.makeText(AdminTeeScoreCardActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "success":
                        // The old list is cleared and the field then points to the new one; boList
                        // is rebuilt with the placeholder first so spinner positions line up with
                        // the players.
                        if (itemsList.size() > 0) {
                            scorePlayerList.clear();
                            scorePlayerList = itemsList;
                            boList.clear();
                            boList.add("Select Player");

                            for (int i = 0; i < itemsList.size(); i++) {
                                boList.add(itemsList.get(i).getPlayerName());
                            }

                            spinner(boList, 1, itemsList);
                        } else {
                            // An empty result leaves the spinner with only the placeholder, so no
                            // player can be chosen.
                            Toast.makeText(AdminTeeScoreCardActivity.this, "No members found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(AdminTeeScoreCardActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(AdminTeeScoreCardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminTeeScoreCardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches the saved scorecard entry for one booking id and player id, fills the hole fields
     * from it and loads its image.
     */
    public class CallStatusAPI extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "", error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminTeeScoreCardActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                cd = new ConnectionDetector(AdminTeeScoreCardActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.getTeetimescorecard_entry(arg0[0], arg0[1]);
                    result = getResult + "";
                    if (result.contains("true")) {
                        JSONArray jArray = getResult.getJSONArray("Value");
                        try {
                            Gson gsonObj = new Gson();
                            // Only the first element of "Value" is parsed. An empty array makes
                            // get(0) throw, its message becomes the status, and onPostExecute has
                            // a case for the message an empty array gives.
                            itemsList = gsonObj.fromJson(String.valueOf(jArray.get(0)),
                                    new TypeToken<ScoreCardStatus>() {
                                    }.getType());
                            status = "success";
                        } catch (Throwable t) {
                            t.getMessage();
                            status = "" + t.getMessage();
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed first here, so it closes on every outcome before any branch
            // runs.
            pd.dismiss();

            // The share listener is detached first and put back only after an entry has parsed, so
            // after a failure or an empty result a long press does nothing.
            scoreCardImageView.setOnLongClickListener(null);

            if (!s.equals("")) {
                switch (status) {
                    case "internet":
                        Toast.makeText(AdminTeeScoreCardActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        break;
                    case "success":
                        // A non-null entry is what later turns the submit into an EDIT.
                        if(itemsList != null) {
                            try {
                                h1EditText.setText(itemsList.getHoleNo1());
                                h2EditText.setText(itemsList.getHoleNo2());
                                h3EditText.setText(itemsList.getHoleNo3());
                                h4EditText.setText(itemsList.getHoleNo4());
                                h5EditText.setText(itemsList.getHoleNo5());
                                h6EditText.setText(itemsList.getHoleNo6());
                                h7EditText.setText(itemsList.getHoleNo7());
                                h8EditText.setText(itemsList.getHoleNo8());
                                h9EditText.setText(itemsList.getHoleNo9());
                                h10EditText.setText(itemsList.getHoleNo10());
                                h11EditText.setText(itemsList.getHoleNo11());
                                h12EditText.setText(itemsList.getHoleNo12());
                                h13EditText.setText(itemsList.getHoleNo13());
                                h14EditText.setText(itemsList.getHoleNo14());
                                h15EditText.setText(itemsList.getHoleNo15());
                                h16EditText.setText(itemsList.getHoleNo16());
                                h17EditText.setText(itemsList.getHoleNo17());
                                h18EditText.setText(itemsList.getHoleNo18());

                                // Attached before the image loads; the Picasso error callback
                                // detaches it again and shows the placeholder image.
                                scoreCardImageView.setOnLongClickListener(onLongClickListener);

                                // The image URL is the entry's image path, a slash, then its image
                                // count with ".png": path P and count 3 give "P/3.png".
                                String url = itemsList.getImagePath() + "/" + itemsList.getImageCount()+ ".png";
                                Picasso.get().load(url).into(scoreCardImageView, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        scoreCardImageView.setOnLongClickListener(null);
                                        scoreCardImageView.setImageDrawable(getResources().getDrawable(R.drawable.image_no));
                                    }
                                });
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "server":
                        Toast.makeText(AdminTeeScoreCardActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        break;
                    // No saved entry yet: every hole field is cleared so the previous player's
                    // scores do not stay visible, and itemsList stays null, so submit sends ADD.
                    case "Index 0 out of range [0..0)":
                        h1EditText.setText("");
                        h2EditText.setText("");
                        h3EditText.setText("");
                        h4EditText.setText("");
                        h5EditText.setText("");
                        h6EditText.setText("");
                        h7EditText.setText("");
                        h8EditText.setText("");
                        h9EditText.setText("");
                        h10EditText.setText("");
                        h11EditText.setText("");
                        h12EditText.setText("");
                        h13EditText.setText("");
                        h14EditText.setText("");
                        h15EditText.setText("");
                        h16EditText.setText("");
                        h17EditText.setText("");
                        h18EditText.setText("");
                        break;
                    default:
                        Toast.makeText(AdminTeeScoreCardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                Toast.makeText(AdminTeeScoreCardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the built scorecard and closes the screen when the server returns a non-empty id.
     */
    public class CallSubmitApi extends AsyncTask<SendScoreCard, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "", error = "", result_id;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminTeeScoreCardActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(SendScoreCard... arg0) {

            try {

                cd = new ConnectionDetector(AdminTeeScoreCardActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {

                    // The request type, ADD or EDIT, is passed beside the card as well as inside
                    // it.
                    getResult = api.InsertScoreCardTeetime(arg0[0], arg0[0].getType());
                    result = getResult + "";
                    if (result.contains("true")) {

                        try {

                            // The server's "Value" is read as a string; an empty id is treated as
                            // a failure in onPostExecute.
                            result_id = getResult.getString("Value");

                            status = "success";
                        } catch (Throwable t) {
                            t.getMessage();
                            status = "" + t.getMessage();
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!s.equals("")) {
                switch (status) {
                    case "internet":
                        Toast.makeText(AdminTeeScoreCardActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "success":
                        pd.dismiss();
                        // The dialog has already been dismissed, so finishing here leaves no
                        // window open; the toast is shown after finish() is called.
                        if (!result_id.isEmpty()) {
                            finish();
                            Toast.makeText(AdminTeeScoreCardActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            // An empty id shows the whole response text and keeps the screen open,
                            // so the admin can submit again.
                            Toast.makeText(AdminTeeScoreCardActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "server":
                        Toast.makeText(AdminTeeScoreCardActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(AdminTeeScoreCardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminTeeScoreCardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}

/*
 * Builds a club member's home screen. It reads the logged-in member and club settings from the
 * MyPrefs preferences and a local database helper, shows the member number, name, handicap and
 * dues, and fills a two-column grid of feature tiles. Tiles come from one of two sources: a server
 * list fetched by the Dashboard task, used when the saved club details carry a dashboard flag
 * other than "0", or a fixed list built by getData. Taps from either source end in onClicks, which
 * maps a tile id to the screen to open. Background work runs as a chain: the dashboard load, then
 * the member profile fetch, which on success starts the outstanding-balance fetch and the photo
 * decode.
 */
package com.oblavel.univercellclub;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.FloatingActionButton.FloatingActionButton;
import com.oblavel.Payment.PgReports;
import com.oblavel.Payment.axis.MpayAxisHBCActivity;
import com.oblavel.Payment.payu.PaymentPayUActivity;
import com.oblavel.activity.NotificationMainActivity;
import com.oblavel.activity.SocialMediaActivity;
import com.oblavel.activity.menu.MenuMainActivity;
import com.oblavel.activity.sports.SportsCoachingClassActivity;
import com.oblavel.adapter.DashboardItemsAdapter;
import com.oblavel.univercellclub.PartyHall.PartyHallListActivity;
import com.oblavel.adapter.DashboardNewAdapter;
import com.oblavel.data.ClubDetails;
import com.oblavel.data.DashboardDto;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.data.Webgetter;
import com.oblavel.dto.DashboardItems;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.Models.RetrofitInstance;
import com.oblavel.univercellclub.tabebook.POSListActivity;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the fixed cards in the layout, the change-password icon and
 * the logout icon all go through one onClick method, which forwards most of them to onClicks with
 * the same ids the grid tiles use.
 */
public class Dashboard_fragment extends Fragment implements View.OnClickListener {

    TextView txt, txt_paybill, text_pastoutstanding;
    TextView text_outstanding, textroom, labelcurrent, acc, acce, mname;
    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat dateFormatter1;
    DatabaseHelper db = null;
    ImageView logout, changepassword, add_image;
    ConnectionDetector cd;
    ClubDetails clubDetails;
    Button button_makepayment;
    /**
     * Payment mode read from the database for the current club. When no named gateway type
     * matches, the pay flows treat "2" and "1" as two member-detail fetch routes, and any other
     * value as not available.
     */
    String ispayavailable = "";
    String  isroomavailable = "", isReceipt = "", isAffliated = "", isWebsiteAvailable = "", isProfile = "";
    /**
     * Starts as "false" so the offers card stays hidden when the database lookups in onCreateView
     * are skipped because no login name is stored.
     */
    String isAdv = "false", isMviBooking = "", isMonthlybill = "";
    String CommitteMemberUrl = "", ContactUs = "", ContactUsURL = "";
    /**
     * PaymentGatewayType is filled from the database in onCreateView and is compared
     * case-insensitively against fixed gateway names. The first matching branch decides both
     * whether the pay button shows and which payment screen opens.
     */
    String PaymentGatewayType = "", sharemulticlb = "", hValue = "", isH = "", refNo = "";
    String paymenturl = "", outstanding = "0", prevoutstanding = "0";
    String modules, links;
    /**
     * Rewritten by every connectivity check, including those inside background tasks, so it only
     * reflects the most recent check.
     */
    Boolean isInternetPresent = false;
    /**
     * Kept as an instance field because its inner DatabaseUser class is created with sp.new, which
     * needs an enclosing StubProvider instance.
     */
    StubProvider sp = new StubProvider();
    SharedPreferences sharedpreferences, sharedpreferencesImage;
    String sharedu = "", shareregister = "";
    CardView mvibooking;
    LinearLayout eIdLinearLayout, linearLayoutH;
    TextView handiTextView;
    CardView billingInfoCard, monthlyStateCard, eventsCard, roomBookCard, kotBotCard, payBillCard, offers, partyHall, spareCard;
    /* display member photo and club logo*/
    ImageView logo;
    /**
     * Set once per fragment instance. If onCreateView runs again on the same instance, a non-null
     * value stops a second logo download from starting.
     */
    IntialData loadLogo = null;
    Bitmap bitmap;
    /**
     * Filled from the second argument given to IntialData. The logo is drawn and cached only when
     * this value is 2.
     */
    int imagecheck = 0;
    /**
     * Name of the preferences file that holds the last downloaded club logo, stored as base64 JPEG
     * text under the key "Image".
     */
    public static final String CLUBIMAGE = "clubimage";
    ImageView viewImage;
    /**
     * Base64 member photo. AsyncGetMamberDeatilsnew fills it on a background thread, and ImageLoad
     * decodes it afterwards.
     */
    String Photo = "";
    String encodedImage = "";
    FloatingActionButton check;
    //Model for Recycler List
    RecyclerView recyclerView;
    DashboardNewAdapter dashboardAdapter;
    DashboardItemsAdapter dashboardItemsAdapter;
    /**
     * Backing list for the fallback adapter. getData appends to it without clearing it first.
     */
    List<DashboardDto> dashboardList = new ArrayList<>();
    String sharecdd = "";
    CardView dashboard_sub;
    LinearLayout layout_os, layout_prevos;
    IMessages messages;
    /**
     * Static, so it is shared by every instance of this fragment. When it equals 1, the logo is
     * fetched only if MainUtility.imageURL is non-empty.
     */
    public static int MODE;
    /**
     * Static list filled by the two payment-detail tasks with eight strings per member record, in
     * this order: account number, email, name, mobile, address, city, pin code, member id. Each of
     * those tasks clears it before fetching.
     */
    public static List<String> memberPayment = new ArrayList<>();
    /**
     * Shared progress dialog reference. Each task that shows a dialog through it reassigns it, so
     * a later dismiss acts on whichever dialog was created most recently.
     */
    ProgressDialog pd;

    public Dashboard_fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.dashboard_frag, container, false);
        billingInfoCard = rootView.findViewById(R.id.billinginfo);
        monthlyStateCard = rootView.findViewById(R.id.monthlystate);
        eventsCard = rootView.findViewById(R.id.events);
        roomBookCard = rootView.findViewById(R.id.roombook);
        labelcurrent = rootView.findViewById(R.id.labelcurrent);
        partyHall = rootView.findViewById(R.id.party_hall);
        offers = rootView.findViewById(R.id.offers);
        viewImage = rootView.findViewById(R.id.ivImage);
        eIdLinearLayout = rootView.findViewById(R.id.ll_eid);
        mvibooking = rootView.findViewById(R.id.Mviticket);
        textroom = rootView.findViewById(R.id.roomb);
        text_outstanding = rootView.findViewById(R.id.text_outstanding);
        text_pastoutstanding = rootView.findViewById(R.id.text_pastoutstanding);
        txt_paybill = rootView.findViewById(R.id.txt_paybill);
        kotBotCard = rootView.findViewById(R.id.kotbot);
        payBillCard = rootView.findViewById(R.id.paybill);
        button_makepayment = rootView.findViewById(R.id.button_makepayment);
        // Kept hidden until the gateway type has been read from the database further down in this
        // method. Only then is it shown or left hidden.
        button_makepayment.setVisibility(View.GONE);
        logout = rootView.findViewById(R.id.logout);
        logout.setImageResource(R.drawable.switchacc);
        mname = rootView.findViewById(R.id.memname);
        acc = rootView.findViewById(R.id.acc);
        acce = rootView.findViewById(R.id.acce);
        handiTextView = rootView.findViewById(R.id.handy);
        txt = rootView.findViewById(R.id.myprofile);
        logo = rootView.findViewById(R.id.imageView_logo);
        changepassword = rootView.findViewById(R.id.imageView);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        layout_os = rootView.findViewById(R.id.layout_os);
        layout_prevos = rootView.findViewById(R.id.layout_prevos);
        linearLayoutH = rootView.findViewById(R.id.linearLayoutH);
        //Room Booking is shown as Condominium Billing for club 62
        if (getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("62")) {
            // getData later uses this TextView's text as the title of tile "4". Relabelling it
            // here therefore also renames that tile in the fallback grid.
            textroom.setText("Condominium Billing");
            txt_paybill.setText("Recharge");
        }

        sharedpreferencesImage = getActivity().getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);

        // The logo loads when MODE is not 1, or when MODE is 1 and an image URL is set, and in
        // both cases only if no load has started yet. Example: with MODE 1 and an empty
        // MainUtility.imageURL, no load starts and the layout's default logo stays.
        if (MODE!=1 && loadLogo==null){
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL, "2");
        } else if (!MainUtility.imageURL.equals("") && loadLogo==null){
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL, "2");
        }

        // Messages wraps the stored dashboard configuration. clubDetails is taken from it only
        // when a saved view exists; otherwise it stays null, and later calls on it fall into the
        // surrounding try/catch blocks.
        messages = new Messages(getActivity());

        if (messages.getDashBoardView()!=null){
            clubDetails = messages.getDashBoardView();
        }

        billingInfoCard.setOnClickListener(this);
        monthlyStateCard.setOnClickListener(this);
        eventsCard.setOnClickListener(this);
        roomBookCard.setOnClickListener(this);
        kotBotCard.setOnClickListener(this);
        payBillCard.setOnClickListener(this);
        partyHall.setOnClickListener(this);
        offers.setOnClickListener(this);
        mvibooking.setOnClickListener(this);

        changepassword.setOnClickListener(this);
        logout.setOnClickListener(this);

        // Branches are tried in order and the first match wins. Club id "18" is checked after the
        // first gateway name but before the other three. When no gateway name matches, the older
        // mode field ispayavailable decides the route.
        button_makepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PaymentGatewayType.equalsIgnoreCase("PayU")) {
                    startActivity(new Intent(getActivity(), PaymentPayUActivity.class));
                } else if (getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("18")) {
                    Intent intent = new Intent(getActivity(), IncPaymentdetail.class);
                    startActivity(intent);
                } else if (PaymentGatewayType.equalsIgnoreCase("AxisBank")) {
                    sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                            Context.MODE_PRIVATE);
                    sharedu = sharedpreferences.getString("lastNameKey", "");
                    // The member number is the segment after the first dot of lastNameKey, so that
                    // key must contain a dot. A segment longer than 8 characters is replaced by
                    // ac_no. Example: "abc.12345" gives "12345", while "abc.123456789" (9
                    // characters) falls back to ac_no.
                    String mem = sharedu.split("\\.")[1];
                    if (mem.length() > 8) {
                        mem = getActivity().getSharedPreferences("MyPrefs",
                                Context.MODE_PRIVATE).getString("ac_no", "0");
                    }
                    // The chosen number is saved under eclub_payment_accno for the payment screen
                    // started next. apply updates the in-memory preferences at once, so the next
                    // screen can already read the value.
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("eclub_payment_accno", mem);
                    editor.apply();
                    Intent intent = new Intent(getActivity(), MpayAxisHBCActivity.class);
                    startActivity(intent);


                } else if (PaymentGatewayType.equalsIgnoreCase("Paytm")) {
                    sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                            Context.MODE_PRIVATE);
                    sharedu = sharedpreferences.getString("lastNameKey", "");
                    String mem = sharedu.split("\\.")[1];
                    if (mem.length() > 8) {
                        mem = getActivity().getSharedPreferences("MyPrefs",
                                Context.MODE_PRIVATE).getString("ac_no", "0");
                    }
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("eclub_payment_accno", mem);
                    editor.apply();
                    Intent intent = new Intent(getActivity(), MpayNew_Paytm.class).putExtra("key", 1);
                    startActivity(intent);


                } else if (PaymentGatewayType.equalsIgnoreCase("CCAvenue")) {
                    // Copies the field into a local variable so it can be handed to the task. The
                    // task passes it on to the payment screen as the "pgurl" extra.
                    String paymenturl = Dashboard_fragment.this.paymenturl;
                    sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                            Context.MODE_PRIVATE);
                    sharedu = sharedpreferences.getString("lastNameKey", "");
                    String mem = sharedu.split("\\.")[1];

                    if (mem.length() > 8) {
                        // The task takes two parameters in a fixed order: the member or account
                        // number first, then the payment URL.
                        new GetPaymentdetailsccavanue().execute(
                                getActivity().getSharedPreferences("MyPrefs",
                                        Context.MODE_PRIVATE).getString("ac_no", "0"),
                                paymenturl);
                    } else {
                        new GetPaymentdetailsccavanue().execute(mem, paymenturl);
                    }


                } else {
                    // This fallback route needs a connection because both of its tasks fetch
                    // member details from the server before any payment screen opens.
                    cd = new ConnectionDetector(getActivity());
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {

                        // Mode "2" fetches member details and opens MpayNew. Mode "1" does the
                        // same fetch but opens MpayccAvenue with the payment URL. Any other mode
                        // shows a notice and makes no request.
                        if (ispayavailable.equals("2")) {
                            sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                                    Context.MODE_PRIVATE);
                            sharedu = sharedpreferences.getString("lastNameKey", "");
                            String mem = sharedu.split("\\.")[1];
                            if (mem.length() > 8) {
                                new GetPaymentdetails().execute(getActivity().getSharedPreferences("MyPrefs",
                                        Context.MODE_PRIVATE).getString("ac_no", "0"));

                            } else {
                                new GetPaymentdetails().execute(mem);

                            }
                        } else if (ispayavailable.equals("1")) {
                            String paymenturl = Dashboard_fragment.this.paymenturl;
                            sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                                    Context.MODE_PRIVATE);
                            sharedu = sharedpreferences.getString("lastNameKey", "");
                            String mem = sharedu.split("\\.")[1];

                            if (mem.length() > 8) {
                                new GetPaymentdetailsccavanue().execute(
                                        getActivity().getSharedPreferences("MyPrefs",
                                                Context.MODE_PRIVATE).getString("ac_no", "0"),
                                        paymenturl);
                            } else {
                                new GetPaymentdetailsccavanue().execute(mem, paymenturl);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Under Construction",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Need internet connection",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Loads the login values that the header rows and the logout dialogs depend on.
        // shareregister and sharemulticlb later choose which logout dialog appears.
        sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        sharedu = sharedpreferences.getString("lastNameKey", "");
        shareregister = sharedpreferences.getString("Registerkey", "");
        sharemulticlb = sharedpreferences.getString("IsMultiClub", "");
        refNo = sharedpreferences.getString("referenceNo", "");
        hValue = sharedpreferences.getString("handicapValue", "");
        isH = sharedpreferences.getString("isHandicap", "");
        sharecdd = sharedpreferences.getString("CdeKey", "");
        String mname1 = sharedpreferences.getString("member_name", "");
        // The member number shown here uses the same part-after-the-dot rule as the payment flows,
        // but without the 8-character fallback to ac_no.
        String mem = sharedu.split("\\.")[1];
        acc.setText(mem);
        try {
            acce.setText(refNo);
            // The handicap row appears only when isHandicap equals "true" in any letter case; any
            // other value, including an empty one, hides it.
            if (isH.toLowerCase().equals("true")) {
                linearLayoutH.setVisibility(View.VISIBLE);
                handiTextView.setText(hValue);
            } else {
                linearLayoutH.setVisibility(View.GONE);
            }

            // Clubs with code "epgc" or "east" show the extra id row holding the reference number.
            // For all other clubs the row is hidden and acce shows the member number instead.
            if(!(clubDetails.getClubCode().equalsIgnoreCase("epgc") || clubDetails.getClubCode().equalsIgnoreCase("east"))) {
                eIdLinearLayout.setVisibility(View.GONE);
                acce.setText(mem);
            }else{
                eIdLinearLayout.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
         /*Recycler View*/
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        dashboardAdapter = new DashboardNewAdapter(dashboardList, getActivity());
        recyclerView.setAdapter(dashboardAdapter);
        dashboardAdapter.notifyDataSetChanged();

        // A stored code of "bc", in any letter case, hides the room booking card no matter what
        // the database says about rooms.
        if (sharecdd.equalsIgnoreCase("bc")) {
            roomBookCard.setVisibility(View.GONE);
        }
        /*To set Member Name*/
        mname.setText(mname1.toLowerCase().trim());
        db = new DatabaseHelper(getActivity());
        // From here on, sharedu is reused to hold the club id, which is the key for every database
        // lookup below. It no longer holds the login name.
        if (!sharedu.equals("")) {
            sharedu = sharedpreferences.getString("clubid", "");
            ispayavailable = db.getpayment(sharedu);
            isroomavailable = db.getroombooking(sharedu);
            paymenturl = db.getpaymenturl(sharedu);
            Log.d("paymenturl", paymenturl);
            isReceipt = db.geteceiptin(sharedu);
            isAffliated = db.getAffliated(sharedu);
            isWebsiteAvailable = db.getWebsites(sharedu);
            isProfile = db.getisProfile(sharedu);
            isAdv = db.getisAdvertisment(sharedu);
            isMviBooking = db.getMvibooking(sharedu);
            isMonthlybill = db.getMonthlybilling(sharedu);
            CommitteMemberUrl = db.GetCommitteUrl(sharedu);
            ContactUs = db.GetContactUs(sharedu);
            ContactUsURL = db.GetContactUsUrl(sharedu);
            PaymentGatewayType = db.GetPaymentGatewayType(sharedu);

            // The visibility mirrors the branch order of the pay button listener. Any of the four
            // named gateways shows the button. Club "18" hides it even though its listener branch
            // exists, and an unknown type also hides it.
            if (PaymentGatewayType.equalsIgnoreCase("PayU")) {
                button_makepayment.setVisibility(View.VISIBLE);
            } else if (getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("18")) {

                button_makepayment.setVisibility(View.GONE);

            } else if (PaymentGatewayType.equalsIgnoreCase("AxisBank")) {
                button_makepayment.setVisibility(View.VISIBLE);
            } else if (PaymentGatewayType.equalsIgnoreCase("Paytm")) {
                button_makepayment.setVisibility(View.VISIBLE);
            } else if (PaymentGatewayType.equalsIgnoreCase("CCAvenue")) {

                button_makepayment.setVisibility(View.VISIBLE);

            } else {
                button_makepayment.setVisibility(View.GONE);

            }
        }

        // Only the exact text "false", in any letter case, hides the offers card. Any other stored
        // value, including an empty string from the database, shows it.
        if (isAdv.equalsIgnoreCase("false")) {
            offers.setVisibility(View.GONE);
        } else {
            offers.setVisibility(View.VISIBLE);

        }

        // Movie booking shows only for "true" in any letter case. This is the opposite default to
        // the offers card, which shows for anything but "false".
        if (isMviBooking.equalsIgnoreCase("true")) {
            mvibooking.setVisibility(View.VISIBLE);
        } else {
            mvibooking.setVisibility(View.GONE);
        }

        // The floating button starts hidden. It becomes visible only for club id "45", checked
        // below, and it opens the Webviee screen.
        check = (FloatingActionButton) rootView.findViewById(R.id.fab_siginstatus);
        check.setVisibility(View.GONE);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iv = new Intent(getActivity(), Webviee.class);
                startActivity(iv);

            }
        });
        // Tapping the member photo opens it enlarged in a dialog through showImage.
        viewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImage(viewImage);
            }
        });
        // Club "45" keeps the layout's default label. Otherwise a website flag of exactly "True"
        // picks a club-specific label, and any other value picks "KOT / BOT". This must run before
        // getData, because tile "5" takes its title from txt.
        if (getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("45")) {
            check.setVisibility(View.VISIBLE);
        } else if (isWebsiteAvailable.equals("True")) {
            if (getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("54")) {
                txt.setText("Partner Club Website");
            } else if (getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("62")) {
                txt.setText("Club Information");
            } else {
                txt.setText("Club Website");
            }
        } else {
            txt.setText("KOT / BOT");

        }


        // A saved dashboard flag other than "0" loads server-defined tiles. The Dashboard task
        // then starts the profile fetch from its onPostExecute. With no saved details, or a flag
        // of "0", the fixed tiles are built and the profile fetch starts here directly.
        if (clubDetails != null && !clubDetails.getDashBoard().equals("0")) {
            new Dashboard().execute(clubDetails.getId());
        } else {
            getData();
            new AsyncGetMamberDeatilsnew().execute(JSONParser.AccountNo);
        }


        return rootView;
    }

    /**
     * Opens the photo shown in the given view in a title-less dialog with an OK button that closes
     * it. The bitmap is read straight from the view's drawable, so nothing is reloaded.
     */
    public void showImage(final ImageView v) {
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow();
            // The window feature has to be requested before setContentView; Android does not
            // accept feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_displayimage);
            Button ok = (Button) dialog.findViewById(R.id.buttonOK);
            ImageView i = (ImageView) dialog.findViewById(R.id.image);
            // If the view does not hold a BitmapDrawable, this cast throws. The catch below then
            // swallows the error and no dialog appears.
            i.setImageBitmap(((BitmapDrawable) v.getDrawable()).getBitmap());
            dialog.show();
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void GetRSA() {
        try {

            Call<String> call = RetrofitInstance.getRetrofitInstance().create(RetrofitInstance.GetEmployeeDataService.class).getEmployeeData(1234, "ACCESS_CODE_PLACEHOLDER");
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String strDetails = response.body();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(getActivity(), "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the fallback tile list. Billing Info, Monthly Statement and Events are always added
     * first. Every other tile depends on a club flag, which hides the tile only when it reads
     * "false" or "0" in any letter case. Example: "0" hides a tile, while "1" or "yes" shows it.
     */
    public void getData() {
        try {
            DashboardDto dashboardDto = new DashboardDto("1", "Billing Info", R.drawable.billing_info20, R.color.lightPurple);
            dashboardList.add(dashboardDto);
            dashboardDto = new DashboardDto("2", "Monthly Statement", R.drawable.monthy_statement20, R.color.lightRed);
            dashboardList.add(dashboardDto);
            dashboardDto = new DashboardDto("3", "Events", R.drawable.events20, R.color.lightDeepOrange);
            dashboardList.add(dashboardDto);
            // Tile "4" takes its title from the room label. That label may have been changed to
            // "Condominium Billing" for club "62" earlier in onCreateView.
            if (!(clubDetails.getIsRoomavailable().toLowerCase().equals("false") || clubDetails.getIsRoomavailable().toLowerCase().equals("0"))) {
                dashboardDto = new DashboardDto("4", textroom.getText().toString().trim(), R.drawable.room20, R.color.lightTeal);
                dashboardList.add(dashboardDto);
            }
            /*Receipt Info only for club 66*/
            if (getActivity().getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE).getString("clubid", "").equals("66")) {
                dashboardDto = new DashboardDto("9", "Receipt Info", R.drawable.receipt20, R.color.lightTeal);
                dashboardList.add(dashboardDto);
            }
            // Tile "5" uses whichever website label onCreateView put into txt, so getData must run
            // after that label is chosen.
            if (!(clubDetails.getIsWebsiteAvailable().toLowerCase().equals("false") || clubDetails.getIsWebsiteAvailable().toLowerCase().equals("0"))) {
                dashboardDto = new DashboardDto("5", txt.getText().toString().trim(), R.drawable.website20, R.color.lightBlue);
                dashboardList.add(dashboardDto);
            }
            if (!(clubDetails.getIsPaymentAvailable().toLowerCase().equals("false") || clubDetails.getIsPaymentAvailable().toLowerCase().equals("0"))) {
                dashboardDto = new DashboardDto("6", "Pay Bill", R.drawable.pay20, R.color.lightBrown);
                dashboardList.add(dashboardDto);
            }
            if (!(clubDetails.getIsAdvertisment().toLowerCase().equals("false") || clubDetails.getIsAdvertisment().toLowerCase().equals("0"))) {
                dashboardDto = new DashboardDto("7", "Offers", R.drawable.offers20, R.color.lightPurple);
                dashboardList.add(dashboardDto);
            }
            if (!(clubDetails.getIsTheaterBooking().toLowerCase().equals("false") || clubDetails.getIsTheaterBooking().toLowerCase().equals("0"))) {
                dashboardDto = new DashboardDto("8", "Movie Booking", R.drawable.movie20, R.color.lightRed);
                dashboardList.add(dashboardDto);
            }
            if (!(clubDetails.getIsCoachingClass().toLowerCase().equals("false") || clubDetails.getIsCoachingClass().toLowerCase().equals("0"))) {
                dashboardDto = new DashboardDto("11", "Sports", R.drawable.sports, R.color.lightDeepOrange);
                dashboardList.add(dashboardDto);
            }

            // The golf tile needs two conditions: the club's tee time flag and the member's own
            // handicap flag. Example: tee time enabled with isHandicap "false" adds no tile.
            if (!(clubDetails.getIsTeeTime().toLowerCase().equals("false") || clubDetails.getIsTeeTime().toLowerCase().equals("0"))) {
                if (isH.equalsIgnoreCase("true")) {
                    dashboardDto = new DashboardDto("12", "Golf", R.drawable.golfer, R.color.lightPink);
                    dashboardList.add(dashboardDto);
                }
            }

            if (!(clubDetails.getIsMenu().toLowerCase().equals("false") || clubDetails.getIsMenu().toLowerCase().equals("0"))) {
               dashboardDto = new DashboardDto("13", "Menu", R.drawable.dash_drink, R.color.lightCyan);
                dashboardList.add(dashboardDto);

            }
            if (!(clubDetails.getSocialMedia().toLowerCase().equals("false") || clubDetails.getSocialMedia().toLowerCase().equals("0"))) {
               dashboardDto = new DashboardDto("14", "Social Media", R.drawable.social_media, R.color.lightTeal);
                dashboardList.add(dashboardDto);
            }

            if (!(clubDetails.getIsCommitteMember().toLowerCase().equals("false") || clubDetails.getIsCommitteMember().toLowerCase().equals("0"))) {
                dashboardDto = new DashboardDto("15", "Committee", R.drawable.social_media, R.color.lightTeal);
                dashboardList.add(dashboardDto);

            }
            if (!(clubDetails.getIsNotification().toLowerCase().equals("false") || clubDetails.getIsNotification().toLowerCase().equals("0"))) {
                dashboardDto = new DashboardDto("16", "Notification", R.drawable.social_media, R.color.lightTeal);
                dashboardList.add(dashboardDto);
            }
            if (!(clubDetails.getContactUs().toLowerCase().equals("false") || clubDetails.getContactUs().toLowerCase().equals("0"))) {
                dashboardDto = new DashboardDto("17", "Contact Us", R.drawable.social_media, R.color.lightTeal);
                dashboardList.add(dashboardDto);
            }
            // A single notify after all additions redraws the grid once, instead of once for each
            // tile.
            dashboardAdapter.notifyDataSetChanged();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Registered outside the try block, so taps still work even if building the list stopped
        // partway through. Each tap passes the tile's string id to onClicks.
        dashboardAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<DashboardNewAdapter.MyViewHolder, DashboardDto>() {
            @Override
            public void onRecyclerViewItemClick(DashboardNewAdapter.MyViewHolder viewHolder, View view, final DashboardDto dto, int position) {

                onClicks(dto.getId());
            }
        });

    }

    /**
     * Maps a tile id to the screen it opens. Ids "1" to "17" come from the fixed tiles, from the
     * layout cards and from module names in the server grid. An unknown id does nothing, and any
     * exception is swallowed by the outer catch without a message.
     */
    private void onClicks(String id) {
        try {
            switch (id) {
                case "1":
                    Intent billingIntent = new Intent(getActivity(), DashboardBillingInfo.class);
                    billingIntent.putExtra("accNO", getActivity().getSharedPreferences("MyPrefs",
                            Context.MODE_PRIVATE).getString("ac_no", "0"));
                    billingIntent.putExtra("Item", 0);
                    startActivity(billingIntent);
                    break;

                case "2":
                    // A monthly-billing flag of "1" selects the print-style statement as the
                    // default screen. Otherwise the default is M_Monthlybill_new. In both cases,
                    // certain login prefixes go to the GC variant instead.
                    if (isMonthlybill.equalsIgnoreCase("1")) {
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so one is added to get a calendar month.
                        // Example: in March, get returns 2 and the extra carries "3".
                        int month = c.get(Calendar.MONTH) + 1;
                        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        sharedu = sharedpreferences.getString("lastNameKey", "");
                        // The prefix before the first dot of lastNameKey identifies the club type.
                        // Example: "scg.1001" gives "scg", which selects M_Monthlybill_newGC.
                        String type = sharedu.split("\\.")[0];
                        // With the monthly-billing flag set, club id "59" also goes to the GC
                        // statement, even when its login prefix is not in the list.
                        if (type.equalsIgnoreCase("scg") || type.equalsIgnoreCase("abc") || type.equalsIgnoreCase("epgc") || getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid","").equals("59")) {
                            Intent gc = new Intent(getActivity(), M_Monthlybill_newGC.class);
                            gc.putExtra("_monthString", month + "");
                            gc.putExtra("_localYear", year + "");
                            startActivity(gc);

                        } else {
                            Intent monthly = new Intent(getActivity(), MonthlybillprintActivity.class);
                            monthly.putExtra("_monthString", month + "");
                            monthly.putExtra("_localYear", year + "");
                            startActivity(monthly);
                        }


                    } else {
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH) + 1;
                        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        sharedu = sharedpreferences.getString("lastNameKey", "");
                        String type = sharedu.split("\\.")[0];
                        if (type.equalsIgnoreCase("scg") || type.equalsIgnoreCase("epgc") || type.equalsIgnoreCase("abc")) {
                            Intent gc = new Intent(getActivity(), M_Monthlybill_newGC.class);
                            gc.putExtra("_monthString", month + "");
                            gc.putExtra("_localYear", year + "");
                            startActivity(gc);

                        } else {
                            Intent monthly = new Intent(getActivity(), M_Monthlybill_new.class);
                            monthly.putExtra("_monthString", month + "");
                            monthly.putExtra("_localYear", year + "");
                            startActivity(monthly);
                        }

                    }

                    break;
                case "3":
                    startActivity(new Intent(getActivity(), Event.class));
                    break;
                case "4":
                    // Room booking checks connectivity first. It then picks a target in this
                    // order: club "54", the new room type flag, club "64" with a fixed web page,
                    // club "66" with reports, and finally the generic room flag.
                    cd = new ConnectionDetector(getActivity());
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {

                        if (getActivity().getSharedPreferences("MyPrefs",
                                Context.MODE_PRIVATE).getString("clubid", "").equals("54")) {
                            startActivity(new Intent(getActivity(), MainActivityRoomnsci.class));
                        } else if (clubDetails.getIsNewRoomType().equals("1")) {
                            Intent iv = new Intent(getActivity(), MainActivityRoom.class);
                            startActivity(iv);
                        }else if(getActivity().getSharedPreferences("MyPrefs",
                                Context.MODE_PRIVATE).getString("clubid", "").equals("64")){
                                    Intent iv = new Intent(getActivity(), Myclub.class);
                                    iv.putExtra("webpage", "page");
                                    iv.putExtra("module", "Room Booking");
                                    iv.putExtra("weblink", "http://roombooking.example/club-system/index.php");
                                    startActivity(iv);
                        } else if(getActivity().getSharedPreferences("MyPrefs",
                            Context.MODE_PRIVATE).getString("clubid", "").equals("66")){
                            Intent pg = new Intent(getActivity(), PgReports.class);
                            pg.putExtra("type", "dashboard");
                            startActivity(pg);
                        }
                        else {
                            // Only the exact text "True" counts here, so "true" in lowercase shows
                            // the under-construction notice.
                            if (isroomavailable.equals("True")) {
                                Intent iv = new Intent(getActivity(), MainActivityRoom.class);
                                startActivity(iv);

                            } else {
                                Toast.makeText(getActivity(), "Under Construction",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Need internet connection",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case "5":
                    if (isWebsiteAvailable.equals("True")) {
                        // When website links are already stored locally, they open straight away.
                        // Otherwise Asynscwebsite fetches them, saves them and then opens the same
                        // screen, so later taps skip the network.
                        int cnt = db.Websitecount();
                        if (cnt > 0) {
                            Intent mycl = new Intent(getActivity(), Myclubnew.class);
                            startActivity(mycl);
                        } else {
                            new Asynscwebsite().execute();
                        }
                    } else {
                        // Without a website, only club id "1" gets a fallback, which is the
                        // tee-time page; every other club sees the under-construction notice.
                        if (getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("1")) {
                            Intent iv = new Intent(getActivity(), Myclub.class);
                            iv.putExtra("webpage", "TeeTime");
                            startActivity(iv);

                        } else {
                            Toast.makeText(getActivity(), "Under Construction",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case "6":
                    // Follows the same branch order as the pay button listener in onCreateView. In
                    // addition, it reveals that button for the named gateways, so once the user
                    // has gone through this tile the button stays visible.
                    if (PaymentGatewayType.equalsIgnoreCase("PayU")) {
                        button_makepayment.setVisibility(View.VISIBLE);
                        startActivity(new Intent(getActivity(), PaymentPayUActivity.class));
                    } else if (getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("clubid", "").equals("18")) {
                        startActivity(new Intent(getActivity(), IncPaymentdetail.class));
                    } else if (PaymentGatewayType.equalsIgnoreCase("AxisBank")) {
                        button_makepayment.setVisibility(View.VISIBLE);
                        sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                                Context.MODE_PRIVATE);
                        sharedu = sharedpreferences.getString("lastNameKey", "");
                        String mem = sharedu.split("\\.")[1];
                        if (mem.length() > 8) {
                            mem = getActivity().getSharedPreferences("MyPrefs",
                                    Context.MODE_PRIVATE).getString("ac_no", "0");
                        }
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("eclub_payment_accno", mem);
                        editor.apply();
                        startActivity(new Intent(getActivity(), MpayAxisHBCActivity.class));
                    } else if (PaymentGatewayType.equalsIgnoreCase("Paytm")) {
                        button_makepayment.setVisibility(View.VISIBLE);
                        sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                                Context.MODE_PRIVATE);
                        sharedu = sharedpreferences.getString("lastNameKey", "");
                        String mem = sharedu.split("\\.")[1];
                        if (mem.length() > 8) {
                            mem = getActivity().getSharedPreferences("MyPrefs",
                                    Context.MODE_PRIVATE).getString("ac_no", "0");
                        }
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("eclub_payment_accno", mem);
                        editor.apply();
                        startActivity(new Intent(getActivity(), MpayNew_Paytm.class).putExtra("key", 1));
                    } else if (PaymentGatewayType.equalsIgnoreCase("CCAvenue")) {
                        button_makepayment.setVisibility(View.VISIBLE);
                        // this.paymenturl names the fragment field, because onClicks is a method
                        // of the fragment itself, not of an anonymous listener.
                        String paymenturl = this.paymenturl;
                        sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                                Context.MODE_PRIVATE);
                        sharedu = sharedpreferences.getString("lastNameKey", "");
                        String mem = sharedu.split("\\.")[1];

                        if (mem.length() > 8) {
                            new GetPaymentdetailsccavanue().execute(
                                    getActivity().getSharedPreferences("MyPrefs",
                                            Context.MODE_PRIVATE).getString("ac_no", "0"),
                                    paymenturl);
                        } else {
                            new GetPaymentdetailsccavanue().execute(mem, paymenturl);
                        }
                    } else {
                        cd = new ConnectionDetector(getActivity());
                        isInternetPresent = cd.isConnectingToInternet();
                        if (isInternetPresent) {

                            if (ispayavailable.equals("2")) {
                                sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                                        Context.MODE_PRIVATE);
                                sharedu = sharedpreferences.getString("lastNameKey", "");
                                String mem = sharedu.split("\\.")[1];
                                if (mem.length() > 8) {
                                    new GetPaymentdetails().execute(getActivity().getSharedPreferences("MyPrefs",
                                            Context.MODE_PRIVATE).getString("ac_no", "0"));

                                } else {
                                    new GetPaymentdetails().execute(mem);

                                }
                            } else if (ispayavailable.equals("1")) {
                                String paymenturl = this.paymenturl;
                                sharedpreferences = getActivity().getSharedPreferences("MyPrefs",
                                        Context.MODE_PRIVATE);
                                sharedu = sharedpreferences.getString("lastNameKey", "");
                                String mem = sharedu.split("\\.")[1];

                                if (mem.length() > 8) {
                                    new GetPaymentdetailsccavanue().execute(
                                            getActivity().getSharedPreferences("MyPrefs",
                                                    Context.MODE_PRIVATE).getString("ac_no", "0"),
                                            paymenturl);
                                } else {
                                    new GetPaymentdetailsccavanue().execute(mem, paymenturl);
                                }
                            } else {
                                Toast.makeText(getActivity(), "Under Construction",
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Need internet connection",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case "7":
                    // Uses the sharedpreferences field assigned in onCreateView. The member id is
                    // the part of lastNameKey after the first dot.
                    String memberId = sharedpreferences.getString("lastNameKey", "").split("\\.")[1];
                    // If the profile is already cached locally, the list screen opens at once.
                    // Otherwise AsyncGetMamberDeatils fetches and stores the profile first, and
                    // then opens the same screen.
                    if (sp.new DatabaseUser(getActivity()).isMemberProfileAvailable(memberId)) {
                        Intent profile = new Intent(getActivity(), SuggestedKMCList.class);
                        profile.putExtra("webpage", "Help");
                        startActivity(profile);
                    } else {
                        new AsyncGetMamberDeatils().execute(memberId);
                    }
                    break;
                case "8":
                    startActivity(new Intent(getActivity(), MviList.class));
                    break;
                case "9":
                    Intent movie = new Intent(getActivity(), PgReports.class);
                    movie.putExtra("type", "dashboard");
                    startActivity(movie);
                    break;
                //PosMain
                case "10":
                    startActivity(new Intent(getActivity(), POSListActivity.class));
                    break;
                case "11":
                    startActivity(new Intent(getActivity(), SportsCoachingClassActivity.class));
                    break;
                case "12":
                    Intent teetime = new Intent(getActivity(), GolfMainBooking.class);
                    teetime.putExtra("webpage", "Help");
                    startActivity(teetime);
                    break;
                case "13":
                    // Clears the shared POS selection and key on the DataSource singleton, so the
                    // menu screen starts without state from an earlier visit.
                    final DataSource ds = DataSource.getInstance();
                    ds.posDto = null;
                    ds.key = 0;
                    final Intent menu = new Intent(getActivity(), MenuMainActivity.class);
                    startActivity(menu);
                    break;
                case "14":
                    final Intent socialMedia = new Intent(getActivity(), SocialMediaActivity.class);
                    startActivity(socialMedia);
                    break;
                case "15":
                    // The committee page link comes from the database lookup in onCreateView. If
                    // that lookup was skipped, the field still holds its empty default.
                    Intent com = new Intent(getActivity(), Myclub.class);
                    com.putExtra("webpage", "page");
                    com.putExtra("module", "Committee");
                    com.putExtra("weblink", CommitteMemberUrl);
                    startActivity(com);
                    break;
                case "16":
                    Intent noti = new Intent(getActivity(), NotificationMainActivity.class);
                    // Sends the club id along with a "notification" page marker, so the
                    // notification screen knows which club and which view to load.
                    noti.putExtra("clubId", getActivity().getSharedPreferences(
                        "MyPrefs", Context.MODE_PRIVATE).getString("clubid", ""));
                    noti.putExtra("page", "notification");
                    startActivity(noti);
                    break;
                case "17":
                    try {
                        // First tries to launch one specific browser app by its component name and
                        // give it the contact URL. If that app is not present, the launch throws
                        // ActivityNotFoundException and the code falls back below.
                        Intent intent1 = new Intent(Intent.ACTION_MAIN);
                        intent1.setComponent(ComponentName
                                .unflattenFromString("com.android.chrome"+ "/com.android.chrome.Main"));
                        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent1.setData(Uri.parse(ContactUsURL));
                        startActivity(intent1);
                    }
                    // Chrome is not installed
                    catch (ActivityNotFoundException e) {
                        // ACTION_VIEW lets the system choose any installed app that can open the
                        // contact URL.
                        Intent intent1 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(ContactUsURL));
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    }
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Cards that match a grid tile reuse onClicks with the same id, so a card and its tile
        // behave the same. Party hall and change password open their screens directly.
        switch (v.getId()) {
            case R.id.billinginfo:
                onClicks("1");
                break;
            case R.id.monthlystate:
                onClicks("2");
                break;
            case R.id.events:
                onClicks("3");
                break;
            case R.id.roombook:
                onClicks("4");
                break;
            case R.id.party_hall:
                startActivity(new Intent(getActivity(), PartyHallListActivity.class));
                break;
            case R.id.kotbot:
                onClicks("5");
                break;
            case R.id.paybill:
                onClicks("6");
                break;
            case R.id.offers:
                onClicks("7");
                break;
            case R.id.Mviticket:
                onClicks("8");
                break;
            case R.id.imageView:
                startActivity(new Intent(getActivity(), Changepassword.class));
                break;
            case R.id.logout:
                // Registration takes priority over multi-club. Example: Registerkey "true" opens
                // the add-account dialog even when IsMultiClub is also "true"; IsMultiClub "true"
                // alone opens alertThreeButtons; neither opens the plain two-button dialog.
                if (shareregister.equalsIgnoreCase("true")) {
                    alertButtons();
                } else if (sharemulticlb.equalsIgnoreCase("true")) {
                    alertThreeButtons();
                } else {
                    alertTwoButtons();
                }
                break;
        }
    }
    /**
     * Shows Logout, Add Account and a third button. That third button reads "Switch Account" for
     * multi-club members and "Cancel" for everyone else.
     */
    private void alertButtons() {
        String cancelOption = "";
        if (sharemulticlb.equalsIgnoreCase("true")) {
            cancelOption = "Switch Account";

        } else {
            cancelOption = "Cancel";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Logout").setMessage("Do you want to logout?")
                .setNeutralButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Logout clears the static login values held in memory. It does not touch
                        // MyPrefs, so the stored login keys stay in place.
                        JSONParser.AccountNo = "";
                        MainUtility.pass = "";
                        MainUtility.ircacde = "";
                        sharecdd = "";
                        // CLEAR_TOP together with NEW_TASK removes the activities above
                        // MainActivity, and finish closes the host activity, so Back does not
                        // return to the dashboard.
                        Intent s1 = new Intent(getActivity(),
                                MainActivity.class);
                        s1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(s1);
                        getActivity().finish();
                    }
                })
                .setPositiveButton("Add Account", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The "addaccount" extra tells the registration screen it is adding a
                        // second account rather than registering a first one.
                        Intent i = new Intent(getActivity(), Memberregisterclub.class);
                        i.putExtra("addaccount", "true");
                        startActivity(i);
                    }
                })
                .setNegativeButton(cancelOption, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // For multi-club members this button switches to the club picker and
                        // closes the dashboard; for others it just closes the dialog.
                        if (sharemulticlb.equalsIgnoreCase("true")) {
                            Intent intent = new Intent(getActivity(),
                                    ClubnameActivity.class);
                            startActivity(intent);
                            getActivity().finish();

                        } else {
                            dialog.cancel();
                        }
                    }
                }).show();
    }

    /**
     * Used when the member is neither registered nor multi-club. It offers only Logout, which
     * clears the same static values as the other dialogs, and Cancel.
     */
    private void alertTwoButtons() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setPositiveButton("Logout",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                JSONParser.AccountNo = "";
                                MainUtility.pass = "";
                                MainUtility.ircacde = "";
                                sharecdd = "";
                                Intent s1 = new Intent(getActivity(),
                                        MainActivity.class);
                                s1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(s1);
                                getActivity().finish();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).show();

    }

    /**
     * Reached from onClick only when sharemulticlb is "true", so on that path the third button is
     * always labelled "Switch Account" and opens the club picker.
     */
    private void alertThreeButtons() {
        String cancelOption = "";
        if (sharemulticlb.equalsIgnoreCase("true")) {
            cancelOption = "Switch Account";

        } else {
            cancelOption = "Cancel";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Logout").setMessage("Do you want to logout?")
                .setNeutralButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        JSONParser.AccountNo = "";
                        MainUtility.pass = "";
                        MainUtility.ircacde = "";
                        sharecdd = "";
                        Intent s1 = new Intent(getActivity(),
                                MainActivity.class);
                        s1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(s1);
                        getActivity().finish();
                    }
                })
                .setPositiveButton("Add Account", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent i = new Intent(getActivity(), Memberregisterclub.class);
                        i.putExtra("addaccount", "true");
                        startActivity(i);
                    }
                })
                .setNegativeButton(cancelOption, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (sharemulticlb.equalsIgnoreCase("true")) {
                            Intent intent = new Intent(getActivity(),
                                    ClubnameActivity.class);
                            startActivity(intent);
                            getActivity().finish();

                        } else {
                            dialog.cancel();
                        }
                    }
                }).show();

    }

    public class CallAPI extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://203.0.113.10:4785/clubapp/GetRSA.aspx");
            try {
                List<BasicNameValuePair> nameValuePairs = new ArrayList<>(2);
                nameValuePairs.add(new BasicNameValuePair("order_id", "457587"));
                nameValuePairs.add(new BasicNameValuePair("access_code", "ACCESS_CODE_PLACEHOLDER"));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                return EntityUtils.toString(httpclient.execute(httppost).getEntity());
            } catch (ClientProtocolException e) {
                return "";
            } catch (IOException e) {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches member contact details for the number given as the first parameter and fills
     * memberPayment. On the UI thread it then opens MpayNew, or shows an error or an
     * inactive-member notice.
     */
    protected class GetPaymentdetails extends AsyncTask<String, JSONObject, Boolean> {
        /**
         * status stays empty on success. Otherwise it holds the exception message, which
         * onPostExecute shows to the user.
         */
        String status = "", AccountNumber = "";

        @Override
        protected Boolean doInBackground(String... params) {

            RestAPI api = new RestAPI();
            try {
                // The stored payment account number is blanked before the request. A failed fetch
                // therefore leaves it empty rather than holding the previous member's number.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("eclub_payment_accno", "");
                editor.apply();

                JSONObject jResult = null;
                jResult = api.getMemeberdetails(params[0]);
                JSONArray jsonArr = jResult.getJSONArray("Value");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject json_data = jsonArr.getJSONObject(i);
                    AccountNumber = json_data.optString("AccountNumber", "");

                    String email = json_data.optString("email");
                    String membername = json_data.optString("membername");
                    String MobileNo = json_data.optString("MobileNo");
                    String Address = json_data.optString("ResiAddress");
                    String City = json_data.optString("CityR");
                    String PinCodeR = json_data.optString("PinCodeR");
                    String MemberID = json_data.optString("MemberID");
                    // Eight values are added per record in a fixed order. Example: a reply with
                    // one record gives a list of size 8, and a reply with no records leaves it
                    // empty.
                    memberPayment.add(AccountNumber);
                    memberPayment.add(email);
                    memberPayment.add(membername);
                    memberPayment.add(MobileNo);
                    memberPayment.add(Address);
                    memberPayment.add(City);
                    memberPayment.add(PinCodeR);
                    memberPayment.add(MemberID);

                    // Saved once per record, so with several records the last record's account
                    // number is the one kept.
                    editor.putString("eclub_payment_accno", AccountNumber);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.d("AsyncLogin", String.valueOf(e.getMessage()));
                status = "" + e.getMessage();
            }
            // The return value is not used to decide the outcome. onPostExecute looks only at
            // whether memberPayment received any entries.
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared static list is cleared on the UI thread before the background fill
            // starts, so entries from an earlier payment attempt do not carry over.
            memberPayment.clear();
            pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading.. please wait");
            pd.show();

        }

        @Override
        protected void onPostExecute(Boolean th) {
            pd.dismiss();
            // A non-empty list means at least one record was read. An empty list with no error
            // message means the server returned no records, which is shown as an inactive-member
            // notice.
            if (memberPayment.size() != 0) {
                Intent i = new Intent(getActivity(), MpayNew.class);
                startActivity(i);
            } else {
                if (!status.equals("")) {
                    Toast.makeText(getActivity(), "Error:" + status,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(),
                            "Please contact club you are inactive",
                            Toast.LENGTH_LONG).show();
                }

            }
        }
    }
    /**
     * Same member-detail fetch as GetPaymentdetails. The difference is that it also takes the
     * payment URL as a second parameter and opens MpayccAvenue with it.
     */
    protected class GetPaymentdetailsccavanue extends AsyncTask<String, JSONObject, Boolean> {
        String status = "", AccountNumber = "";
        String pgurl = "";

        @Override
        protected Boolean doInBackground(String... params) {
            // Read from the background thread and later read again in onPostExecute. AsyncTask
            // guarantees that onPostExecute sees fields written in doInBackground.
            pgurl = params[1];


            RestAPI api = new RestAPI();
            try {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("eclub_payment_accno", "");
                editor.apply();

                JSONObject jResult = null;
                jResult = api.getMemeberdetails(params[0]);
                JSONArray jsonArr = jResult.getJSONArray("Value");
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject json_data = jsonArr.getJSONObject(i);
                    AccountNumber = json_data.optString("AccountNumber", "");

                    String email = json_data.optString("email");
                    String membername = json_data.optString("membername");
                    String MobileNo = json_data.optString("MobileNo");
                    String Address = json_data.optString("ResiAddress");
                    String City = json_data.optString("CityR");
                    String PinCodeR = json_data.optString("PinCodeR");
                    String MemberID = json_data.optString("MemberID");
                    memberPayment.add(AccountNumber);
                    memberPayment.add(email);
                    memberPayment.add(membername);
                    memberPayment.add(MobileNo);
                    memberPayment.add(Address);
                    memberPayment.add(City);
                    memberPayment.add(PinCodeR);
                    memberPayment.add(MemberID);

                    editor.putString("eclub_payment_accno", AccountNumber);
                    editor.commit();
                }
            } catch (Exception e) {
                Log.d("AsyncLogin", String.valueOf(e.getMessage()));
                status = "" + e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            memberPayment.clear();
            pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading.. please wait");
            pd.show();

        }

        @Override
        protected void onPostExecute(Boolean th) {
            pd.dismiss();
            if (memberPayment.size() != 0) {
                Intent i = new Intent(getActivity(), MpayccAvenue.class);
                // Passes along the payment URL that onCreateView read from the database for this
                // club.
                i.putExtra("pgurl", pgurl);
                startActivity(i);
            } else {
                if (!status.equals("")) {
                    Toast.makeText(getActivity(), "Error:" + status,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(),
                            "Please contact club you are inactive",
                            Toast.LENGTH_LONG).show();
                }

            }


        }
    }
    /**
     * Decodes the base64 Photo string into a bitmap off the UI thread, then places it in the
     * member photo view.
     */
    private class ImageLoad extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            // Photo must already hold the profile text. That is why this task is started only
            // after AsyncGetMamberDeatilsnew finishes successfully.
            byte[] decodedString = Base64.decode(Photo, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            return decodedByte;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // BitmapFactory returns null for bytes it cannot decode, in which case the no-image
            // placeholder is shown instead.
            if (result != null) {
                viewImage.setImageBitmap(result);
            } else {
                viewImage.setImageResource(R.drawable.noimage);
            }
        }
    }
    Bitmap bm;
    String image = "";
    ByteArrayOutputStream bytes;
    String base64image;
    /**
     * Downloads the club logo from the URL in args[0]. It shows the logo as a circle and caches it
     * in the CLUBIMAGE preferences. If the download gives no bitmap, it falls back to the cached
     * copy, and then to a placeholder.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... args) {
            // The second argument selects the display mode. onCreateView passes "2", which is the
            // only value that draws and caches the logo.
            imagecheck = Integer.parseInt(args[1]);
            try {
                // For an http or https URL, getContent returns an input stream. decodeStream reads
                // it, and the finally block closes it whether or not decoding succeeds.
                InputStream in = (InputStream) new URL(args[0]).getContent();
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
            // Returns the shared bitmap field rather than a local value. A download error is only
            // logged, so execution still reaches this line.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The cached copy is read before branching, so the fallback branch can tell whether
            // any earlier logo was saved.
            image = sharedpreferencesImage.getString("Image", "");
            if (result != null) {

                Drawable drawable = new BitmapDrawable(getResources(), result);
                // Only mode 2 draws the logo and refreshes the cache. For a non-null bitmap with
                // any other mode, nothing changes on screen.
                if(imagecheck != 1 && imagecheck==2){
                    logo.setImageBitmap(CircularImage.getCircleBitmap(result));
                    try {

                        bytes = new ByteArrayOutputStream();
                        // Encoded as JPEG at quality 100, then as base64 text, because
                        // SharedPreferences can only store strings.
                        result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] byteArray = bytes.toByteArray();
                        base64image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image",base64image);
                        editor.commit();

                    }
                    catch (Exception e) {
                       e.getMessage().toString();
                    }
                }

            } else if (!image.equals("")) {
                try {
                    image = sharedpreferencesImage.getString("Image", "");
                    byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
                    bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    logo.setImageBitmap(CircularImage.getCircleBitmap(bm));

                } catch (Exception e) {
                    e.getMessage().toString();
                }
            } else {
                // Neither a download nor a cached copy is available, so a bundled placeholder
                // image is drawn as a circle.
                Bitmap large = BitmapFactory.decodeResource(getActivity().getResources(),
                        R.drawable.icon_no_image);
                logo.setImageBitmap(CircularImage.getCircleBitmap(large));

            }
        }
    }
    /**
     * Fetches the club's module and link pairs by club code, stores them through the database
     * helper, and opens the website list screen.
     */
    protected class Asynscwebsite extends AsyncTask<String, Void, String> {
        ArrayList<Webgetter> ll = new ArrayList<>();
        String masterStoreArrayList = null;
        Long storeInsertCount = null;

        @Override
        protected String doInBackground(String... params) {
            RestAPI api = new RestAPI();
            try {
                // Each entry in the "Value" array supplies one module name and one link. The loop
                // writes them into the fragment fields modules and links before copying them into
                // a new Webgetter.
                JSONObject jResult = api.Getwebsitelinks(clubDetails.getClubCode());
                JSONArray jsonArr = jResult.getJSONArray("Value");
                masterStoreArrayList = "";
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject json_data = jsonArr.getJSONObject(i);
                    modules = json_data.optString("Module");
                    links = json_data.optString("Link");

                    Webgetter lastmodel = new Webgetter();
                    lastmodel.setLink(links);
                    lastmodel.setModule(modules);
                    ll.add(lastmodel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return masterStoreArrayList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity());
            pd.show();
            pd.setCancelable(false);
            pd.setMessage("Please wait loading ....");
        }

        @Override
        protected void onPostExecute(String th) {
            super.onPostExecute(th);
            pd.dismiss();
            // The screen opens even when the fetch failed; in that case an empty list is saved.
            // Once links are stored, Websitecount in onClicks is above zero and later taps skip
            // this task.
            db.addweblinks(ll);
            Intent iv = new Intent(getActivity(), Myclubnew.class);
            startActivity(iv);

        }
    }

    /**
     * Loads the server-defined tiles for a club id. It sorts and filters them, saves the Rules,
     * Offers and Notification entries through Messages, and replaces the grid adapter. Whether the
     * load succeeds or fails, it then starts the member profile fetch.
     */
    public class Dashboard extends AsyncTask<String, Void, String> {
        JSONObject ATT = null;
        List<DashboardItems> dashboardItemsList;
        String error = "";
        RestAPI api = new RestAPI();
        String attenCheck = "";
        ProgressDialog md;
        Date date = new Date();

        @Override
        protected String doInBackground(String... params) {
            try {

                // Connectivity is checked on the background thread. When offline, attenCheck
                // becomes "internet", which later appears in the failure toast.
                cd = new ConnectionDetector(getActivity());
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {

                    ATT = api.GetDashboradDetails(params[0]);
                    JSONArray jsonArray = ATT.getJSONArray("Value");
                    // On success attenCheck holds the raw reply text. An exception outside the
                    // Gson block sets it to "error" instead.
                    attenCheck = "" + ATT;

                    try {
                        // A TypeToken carries the generic type List<DashboardItems> to Gson, which
                        // a plain class literal cannot express.
                        dashboardItemsList = new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<List<DashboardItems>>() {
                                }.getType());

                    } catch (Throwable t) {
                        t.getMessage();
                        error = t.getMessage();

                    }
                } else {
                    attenCheck = "internet";
                }


            } catch (Exception e) {
                e.printStackTrace();
                attenCheck = "error";
                error = e.getMessage();
            }
            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses its own dialog, md, instead of the shared pd. The profile task started at the
            // end of onPostExecute assigns pd, and this keeps the two dialogs separate.
            md = new ProgressDialog(getActivity());
            md.setMessage("Loading... please wait");
            md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            md.show();
            md.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                md.dismiss();
                if (dashboardItemsList != null && dashboardItemsList.size() > 0) {

                    Collections.sort(dashboardItemsList, new Comparator<DashboardItems>() {
                        @Override
                        public int compare(DashboardItems o1, DashboardItems o2) {
                            // Orders tiles by their numeric order strings in ascending order.
                            // Example: orders "3", "1" and "2" come out as 1, 2, 3. Each order
                            // value must parse as an integer.
                            return Integer.parseInt(o1.getOrder()) - Integer.parseInt(o2.getOrder());
                        }
                    });

                    List<DashboardItems> items = new ArrayList<>();
                    List<DashboardItems> itemsRules = new ArrayList<>();

                    // Tee Time Booking and Golf are kept only for members whose handicap flag is
                    // "true". Rules and Offers go only to the saved list, not to the grid.
                    // Notification goes to both, and every other module goes to the grid.
                    for (int i = 0; i < dashboardItemsList.size(); i++) {
                        if (dashboardItemsList.get(i).getModule().equalsIgnoreCase("Tee Time Booking") || dashboardItemsList.get(i).getModule().equalsIgnoreCase("Golf")) {
                            if (isH.equalsIgnoreCase("true")) {
                                items.add(dashboardItemsList.get(i));
                            }
                        } else if (dashboardItemsList.get(i).getModule().equalsIgnoreCase("Rules") || dashboardItemsList.get(i).getModule().equalsIgnoreCase("Offers")) {
                            Log.d("", "");
                            itemsRules.add(dashboardItemsList.get(i));
                        } else if(dashboardItemsList.get(i).getModule().equalsIgnoreCase("Notification")){
                            itemsRules.add(dashboardItemsList.get(i));
                            items.add(dashboardItemsList.get(i));
                        }else {
                            items.add(dashboardItemsList.get(i));
                        }
                    }
                    // Saves the Rules, Offers and Notification entries through Messages so they
                    // can be read back from storage without another request.
                    messages.saveDashboardDetails(itemsRules);


                    List<DashboardItems> items1 = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        // Drops tiles whose active flag is "false" or "0" in any letter case. Any
                        // other value keeps the tile on the grid.
                        if (!(items.get(i).getIsActive().toLowerCase().equals("false") || items.get(i).getIsActive().toLowerCase().equals("0"))) {
                            items1.add(items.get(i));
                        }
                    }

                    // For club code "east", a Sports tile is added after filtering, so it always
                    // appears last, and its module name routes taps to id "11".
                    if (clubDetails.getClubCode().equalsIgnoreCase("east")){
                        DashboardItems itm = new DashboardItems();
                        itm.setClubCode("EPGC");
                        itm.setClubName("Lakeside Golf Club");
                        itm.setModule("Sports");
                        itm.setModuleName("Sports");
                        itm.setModuleColor("#7e57c2");
                        itm.setModuleImage("http://clubportal.example/images/golfer.png");
                        items1.add(itm);
                    }

                    //Recycler View

                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
                    recyclerView.setLayoutManager(mLayoutManager);
                    dashboardItemsAdapter = new DashboardItemsAdapter(items1, getActivity());
                    recyclerView.setAdapter(dashboardItemsAdapter);
                    dashboardItemsAdapter.notifyDataSetChanged();

                    dashboardItemsAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<DashboardItemsAdapter.MyViewHolder, DashboardItems>() {
                        @Override
                        public void onRecyclerViewItemClick(DashboardItemsAdapter.MyViewHolder viewHolder, View view, final DashboardItems dto, int position) {


                            // Matching on the module name is exact and case-sensitive. A module
                            // not listed here, for example one with different capitalisation, does
                            // nothing when tapped. The contact tile must carry the module name
                            // "ContactUsURL".
                            switch (dto.getModule()) {
                                case "Billing Info":
                                    onClicks("1");
                                    break;
                                case "Monthly Statement":
                                    onClicks("2");
                                    break;
                                case "Events":
                                    onClicks("3");
                                    break;
                                case "Club Website":
                                    onClicks("5");
                                    break;
                                case "Pay Bill":
                                    onClicks("6");
                                    break;
                                case "Tee Time Booking":
                                case "Golf":
                                    onClicks("12");
                                    break;
                                case "Menu":
                                    onClicks("13");
                                    break;
                                case "Social Media":
                                    onClicks("14");
                                    break;
                                case "Committee":
                                    onClicks("15");
                                    break;
                                case "Notification":
                                    onClicks("16");
                                    break;
                                case "ContactUsURL":
                                    onClicks("17");
                                    break;
                                case "Sports":
                                    onClicks("11");
                                    break;
                            }

                        }
                    });

                } else {
                    // Example: when offline, the toast reads "failed to load internet". An empty
                    // or unparsable reply produces the same message with the raw text or "error"
                    // appended.
                    Toast.makeText(getActivity(), "failed to load " + attenCheck, Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success and the failure branch, so the member profile and
                // dues are still loaded when the tiles are not.
                new AsyncGetMamberDeatilsnew().execute(JSONParser.AccountNo);
            } catch (Throwable s1) {
                s1.printStackTrace();
            }
        }
    }


    /**
     * Fetches the member's opening balance and shows it in the dues rows. A value containing a
     * hyphen is split into current dues and past dues.
     */
    protected class AsyncGetOutstanding extends AsyncTask<String, JSONObject, Boolean> {

        HasInternetAcess obj = new HasInternetAcess();
        String d = "", str = "", s1, s2;
        String error = "";

        Date d1, d2;
        String date;
        /**
         * This local pd shadows the fragment field, so this task's dialog does not replace the
         * reference used by the other tasks.
         */
        ProgressDialog pd;

        @Override
        protected Boolean doInBackground(String... params) {
            RestAPI api = new RestAPI();
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
            cd = new ConnectionDetector(getActivity());
            isInternetPresent = cd.isConnectingToInternet();
            try {
                if (isInternetPresent) {

                    JSONObject jResult = null;
                    // The "Value" field of the reply becomes the outstanding text. When offline no
                    // request is made, so outstanding keeps its earlier value.
                    jResult = api.GetOpeningBalace(params[0]);
                    outstanding = jResult.getString("Value");

                }
            } catch (Exception e) {
                error = "" + e.getMessage();
                Log.d("AsyncLogin", String.valueOf(e.getMessage()));
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity());
            pd.setCancelable(false);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

        @Override
        protected void onPostExecute(Boolean th) {
            try {
                pd.dismiss();
                if (!error.equals("")) {
                    Toast.makeText(getActivity(),
                            "Something went wrong !!" + error,
                            Toast.LENGTH_SHORT).show();
                } else {
                    layout_os.setVisibility(View.VISIBLE);
                    // A hyphen separates current dues from past dues. Example: "1500-300" shows
                    // "1500" as current and "300" as past, reveals the past-dues row and relabels
                    // the current amount as "Current dues:".
                    if (outstanding.contains("-")) {
                        layout_prevos.setVisibility(View.VISIBLE);
                        String[] amts = outstanding.split("-");
                        text_outstanding.setText(amts[0]);
                        text_pastoutstanding.setText(amts[1]);
                        labelcurrent.setText("Current dues:");
                    } else {
                        text_outstanding.setText(outstanding);
                        layout_prevos.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fetches the member profile for the account number. On the UI thread it stores the email and
     * phone, then starts the outstanding-balance fetch and the photo decode, in that order.
     */
    protected class AsyncGetMamberDeatilsnew extends AsyncTask<String, JSONObject, Boolean> {

        HasInternetAcess obj = new HasInternetAcess();
        String d = "", str = "", s1, s2;
        String error = "";
        String phone, email;
        Date d1, d2;
        String date;

        @Override
        protected Boolean doInBackground(String... params) {
            RestAPI api = new RestAPI();
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
            cd = new ConnectionDetector(getActivity());
            isInternetPresent = cd.isConnectingToInternet();
            try {
                if (isInternetPresent) {

                    JSONObject jResult = null;
                    jResult = api.getMemeberdetails_profile(params[0]);
                    JSONArray jsonArr = jResult.getJSONArray("Value");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject json_data = jsonArr.getJSONObject(i);
                        // With several records in the reply, each pass overwrites these values, so
                        // the last record's photo, email and phone are kept.
                        Photo = json_data.optString("Photo");
                        outstanding = json_data.optString("OfficeAddress");
                        phone = json_data.optString("MobileNo");
                        email = json_data.optString("email");

                    }


                }
            } catch (Exception e) {
                error = "" + e.getMessage();
                Log.d("AsyncLogin", String.valueOf(e.getMessage()));
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity());
            pd.setCancelable(false);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

        @Override
        protected void onPostExecute(Boolean th) {
            try {
                pd.dismiss();
                if (!error.equals("")) {
                    Toast.makeText(getActivity(),
                            "Something went wrong !!" + error,
                            Toast.LENGTH_SHORT).show();
                } else {


                    // When the device was offline, email and phone are still null here;
                    // SharedPreferences treats putString with null as removing those keys.
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("emailNew", email);
                    editor.putString("phoneNew", phone);
                    editor.apply();

                    // Both follow-up tasks start only on success. ImageLoad depends on the Photo
                    // field filled by this task.
                    new AsyncGetOutstanding().execute(JSONParser.AccountNo);
                    new ImageLoad().execute();
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Fetches the full member profile and converts the birth and confirmation dates. It stores one
     * profile row through StubProvider's DatabaseUser, then opens the profile list screen.
     */
    protected class AsyncGetMamberDeatils extends AsyncTask<String, JSONObject, Boolean> {

        HasInternetAcess obj = new HasInternetAcess();
        String d = "", strr = "", str = "", s1, s2;
        String error = "";
        String ref = "", isH="", hValue="";
        Date d1, d2;
        String date, datej;


        @Override
        protected Boolean doInBackground(String... params) {
            RestAPI api = new RestAPI();
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
            cd = new ConnectionDetector(getActivity());
            isInternetPresent = cd.isConnectingToInternet();
            try {
                if (isInternetPresent) {

                    JSONObject jResult = null;
                    jResult = api.getMemeberdetails_profile(params[0]);
                    JSONArray jsonArr = jResult.getJSONArray("Value");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject json_data = jsonArr.getJSONObject(i);
                        String AccountNumber = json_data.optString("AccountNumber");
                        String membername = json_data.optString("membername");
                        String Photo = json_data.optString("Photo");
                        String Designation = json_data.optString("MemberType");
                        String birthdate = json_data.optString("DateOfBirth");
                        String phone = json_data.optString("MobileNo");
                        String email = json_data.optString("email");
                        String Address = json_data.optString("ResiAddress");
                        String City = json_data.optString("CityR");
                        String PinCodeR = json_data.optString("PinCodeR");
                        String MemberID = json_data.optString("MemberID");
                        String CityO = json_data.optString("CityO");
                        String PinCodeO = json_data.optString("PinCodeO");
                        String ConfirmationDate = json_data.optString("ConfirmationDate");
                        String OfficeAddress = json_data.optString("OfficeAddress");
                        str = birthdate;
                        json_data.optString("isE");
                        json_data.optString("isPE");

                        // Dates containing a hyphen are read as day-month-year with a time and
                        // written back as day-month-year. Example: "05-03-1980 00:00:00" becomes
                        // "05-03-1980". Other dates are read as month/day/year and written as
                        // day/month/year, so "03/05/1980 00:00:00 AM" becomes "05/03/1980".
                        if (!str.equals("")) {
                            if (str != null) {
                                if (str.contains("-")) {
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                    @SuppressLint("SimpleDateFormat") Date parsed = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(str);
                                    date = sdf.format(parsed);

                                } else {
                                    d1 = dateFormatter1.parse(str);
                                    date = dateFormatter.format(d1);
                                }

                            }
                        }


                        strr = ConfirmationDate;

                        // The confirmation date goes through the same two formats as the birth
                        // date and ends up in datej.
                        if (!ConfirmationDate.equals("")) {
                            if (strr != null) {
                                if (strr.contains("-")) {
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                    @SuppressLint("SimpleDateFormat") Date parsed = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(strr);
                                    datej = sdf.format(parsed);

                                } else {
                                    d2 = dateFormatter1.parse(strr);
                                    datej = dateFormatter.format(d2);
                                }

                            }
                        }
                        // The table is cleared before every insert, so after the loop only the
                        // last record's profile remains stored.
                        StubProvider.DatabaseUser objbill = sp.new DatabaseUser(getActivity());

                        objbill.deleteTable();
                        objbill.insertmemprofile(AccountNumber, membername, Photo,
                                Designation, date, phone, Address, City,
                                PinCodeR, MemberID, CityO, PinCodeO, datej,
                                OfficeAddress, email);
                    }

                }
            } catch (Exception e) {
                error = "" + e.getMessage();
                Log.d("AsyncLogin", String.valueOf(e.getMessage()));
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity());
            pd.setCancelable(false);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

        @Override
        protected void onPostExecute(Boolean th) {

            pd.dismiss();
            if (!error.equals("")) {
                Toast.makeText(getActivity(),
                        "Something went wrong !!" + error,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Opens the same screen onClicks opens when the profile is already cached, with
                // the same "Help" page extra.
                final Intent i = new Intent(getActivity(), SuggestedKMCList.class);
                i.putExtra("webpage", "Help");
                startActivity(i);
            }
        }
    }

}

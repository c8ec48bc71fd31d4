/*
 * Shows the login screen, restores a remembered user, and resolves the club server before anyone
 * logs in. As the user types a "clubcode.account" name, the text before the first dot is looked up
 * in the local irca_club table; this fills the static server URL, club name and logo URL in
 * MainUtility and sets the background. Login then branches on the user name: dotted names go
 * through AsyncLogin, longer names without a dot go through AsyncLoginRegistered, and a few fixed
 * names open screens directly. Both tasks fill static JSONParser fields in the background, then
 * save session keys to "MyPrefs" and start the dashboard matching the login type.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.oblavel.activity.ChangePasswordNewActivity;
import com.oblavel.activity.ForgotPasswordActivity;
import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.activity.admin.AdminDashBoardActivityNew;
import com.oblavel.activity.dependent.DashboardDependentActivity;
import com.oblavel.activity.menu.MenuDashboardActivity;
import com.oblavel.activity.posadmin.AdminPOSDashboardActivity;
import com.oblavel.activity.trainer.TrainerDashboardActivity;
import com.oblavel.data.ClubDetails;
import com.oblavel.data.Clubmemberdata;
import com.oblavel.dto.RememberMe;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Key names inside the "MyPrefs" preferences file. Values already stored on a device stay
     * under these exact strings, so changing a constant leaves earlier data unread.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String lastUserName = "lastNameKey";
    public static final String Registerkey = "Registerkey";
    public static final String pas = "password";
    public static final String Chosedclub = "Chosedclubkey";
    public static final String Mobileno = "Mobileno";
    public static final String IsMultiClub = "IsMultiClub";
    /**
     * Name of a second preferences file; IntialData keeps the last downloaded logo there as Base64
     * under the key "Image".
     */
    public static final String CLUBIMAGE = "clubimage";
    public static final String Cde = "CdeKey";
    /**
     * When the launching intent carries extra "key" equal to this, onCreate fills the fields from
     * the "user" and "pass" extras and logs in at once.
     */
    public static final int KEY_1 = 1;
    /**
     * Static, so it survives between instances; 1 is set when the user picks offline mode in
     * alertMode, 0 on cancel, and it also decides whether getAppdetails downloads a logo when no
     * logo URL is known.
     */
    public static int MODE;
    /**
     * Last club code (from getAppdetails) or club id (from getAppdetailsregisterd) that was looked
     * up; it is also stored as "ccode" by addNotification.
     */
    public static String USER;
    /**
     * Reset to true at the start of each login task and set false only when the background request
     * throws, so onPostExecute can tell a connection failure from rejected credentials.
     */
    boolean SERVER = true;
    /**
     * Second argument of the last IntialData run; only the value 2 makes a downloaded image become
     * the logo and the cached copy.
     */
    int imagecheck = 0;
    EditText pass, user;
    Button Login;
    TextView visit, forget_passtext, Newuser, clubname;
    TextView appname;
    Spanned Text;
    /**
     * Credentials from the local Login row matching the user name shown at start; loginMethod
     * compares against them to offer offline mode.
     */
    String storedPassword, storedUserName;
    ImageView logo;
    /**
     * Refreshed by loginMethod and again inside each login task's background step, which overrides
     * what loginMethod saw.
     */
    Boolean isInternetPresent = false;
    ProgressDialog pd;
    ConnectionDetector connectionDetector;
    Context context;
    /**
     * Copy of the last login task's result, set in onPostExecute before any branching.
     */
    boolean _result;
    SharedPreferences sharedpreferences;
    SharedPreferences sharedpreferencesImage;
    StubProvider.DatabaseUser loginDatabase, databaseUser;
    StubProvider stubProvider;
    /**
     * firsttime becomes 1 only when SetData finds a local Login row for the displayed user name;
     * only then does ticking "remember" update that row.
     */
    int firsttime = 0, notification = 0;
    ImageView imageView, add_image;
    Bitmap bitmap;
    ByteArrayOutputStream bytes;
    String base64image;
    Bitmap bm;
    /**
     * Stored as text "true" or "false" with each Login row written by the login tasks.
     */
    String ischecked = "false";
    /**
     * Values read from "MyPrefs" in SetData; sharedu is then replaced by the remembered user name
     * when one exists, and the offline branches of both tasks compare against sharedu and sharedP.
     */
    String sharedu = "", sharedregister = "", sharedP = "";
    RelativeLayout relativeLayout;
    /**
     * Cached Base64 logo, reread in IntialData.onPostExecute before each decision.
     */
    String image = "";
    ImageView img_pass;
    IMessages messages;
    /**
     * Non-null once a logo download has started, which stops getAppdetails from starting another;
     * the text watcher sets it back to null before each lookup so every newly typed club code can
     * load its own logo.
     */
    IntialData loadLogo = null;
    int key = 0;
    DatabaseHelper clubDatabase;
    CheckBox remember;
    TextView textView4_version;

    /**
     * Runs the club lookup on every edit of the user name. It fires only when the text contains a
     * dot and is at least two characters long, and it looks up the part before the first dot, e.g.
     * "abc.m12" looks up "abc".
     */
    final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            if (s.toString().contains(".") && s.length() >= 2) {
                String clubcode = user.getText().toString();
                String[] club = clubcode.split("\\.");
                loadLogo = null;
                getAppdetails(club[0]);
            } else {
                // Any text without a dot falls back to the default background; the club name and
                // logo stay as they were.
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.login_bg));
            }
        }
    };

    /**
     * The order of steps matters: Initializer binds the views and creates messages,
     * InitializeListener needs those views, and SetData needs both. The auto-login runs last
     * because loginMethod relies on connectionDetector and sharedpreferences, which SetData
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.layout_login);
            try {
                // Runtime permission prompts only exist from API 23 on, so older devices skip the
                // request entirely.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkappPermission();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Initializer();
            InitializeListener();
            SetData();
            // Auto-login path: mode 1 is passed, and the "url" extra becomes the otp argument that
            // loginMethod forwards to AsyncLogin as its fifth parameter.
            key = getIntent().getIntExtra("key", 0);
            if (key == KEY_1) {
                user.setText(getIntent().getStringExtra("user"));
                pass.setText(getIntent().getStringExtra("pass"));
                loginMethod(1, getIntent().getStringExtra("url"));
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Binds every view field used elsewhere; a missing id leaves that field null, and the catch
     * only logs it.
     */
    public void Initializer() {
        try {
            textView4_version = (TextView) findViewById(R.id.textView4);
            Login = (Button) findViewById(R.id.button_login);
            user = (EditText) findViewById(R.id.editText_user);
            pass = (EditText) findViewById(R.id.editText_pass);
            logo = (ImageView) findViewById(R.id.imageView_logo);
            forget_passtext = (TextView) findViewById(R.id.forget_passtext);
            Newuser = (TextView) findViewById(R.id.textView_newuser);
            img_pass = (ImageView) findViewById(R.id.img_pass);
            clubname = (TextView) findViewById(R.id.textView_clubname);
            remember = (CheckBox) findViewById(R.id.checkBox_rember);
            imageView = (ImageView) findViewById(R.id.image_view);
            relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
            visit = findViewById(R.id.visit);
            messages = new Messages(this);
            // The dashboard club is set to null here; each successful login path later saves the
            // ClubDetails entry whose code matches the logged-in club.
            messages.saveDashBoardView(null);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public void InitializeListener() {
        // Opens the club portal page in whatever app handles web links.
        visit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://club-portal.example/"));
                startActivity(intent);

            }
        });
        // Checking the box writes "true" to the local Login row only when SetData found one
        // (firsttime is 1). Unchecking writes "false" for storedUserName regardless of firsttime.
        // The setChecked calls match the state the box already has, so the listener is not
        // notified again.
        remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    ischecked = "true";
                    remember.setChecked(true);
                    if (firsttime == 1) {
                        loginDatabase.updateIschecked(ischecked, storedUserName);
                    }
                } else {
                    remember.setChecked(false);
                    ischecked = "false";
                    loginDatabase.updateIschecked(ischecked, storedUserName);
                }
            }
        });
        forget_passtext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(MainActivity.this, ForgotPasswordActivity.class);
                startActivity(newIntent);
            }
        });
        Newuser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent Intent = new Intent(MainActivity.this, MemberRegistrationOTP.class);
                startActivity(Intent);
            }
        });

        // Three fixed user names, compared ignoring case, open their screens straight away without
        // calling loginMethod. Every other name goes through loginMethod with mode 0 and an empty
        // otp.
        Login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user.getText().toString().equalsIgnoreCase("Tee01")){
                    Intent intent = new Intent(MainActivity.this, TeeTimeManagerAct.class);
                    startActivity(intent);
                } else if(user.getText().toString().equalsIgnoreCase("co1")) {
                    Intent intent = new Intent(MainActivity.this, TrainerDashboardActivity.class);
                    startActivity(intent);
                } else if(user.getText().toString().equalsIgnoreCase("ao1")) {
                    Intent intent = new Intent(MainActivity.this, AdminDashBoardActivity.class);
                    startActivity(intent);
                } else {
                    loginMethod(0, "");
                }
            }
        });

        // The watcher is attached before SetData runs, so the remembered name SetData puts into
        // the field already triggers one lookup. SetData's own getAppdetails call then finds
        // loadLogo non-null and does not start a second download.
        user.addTextChangedListener(mTextEditorWatcher);

        // The tag records visibility: 1 means the password is shown. The tag starts as null, so
        // the first tap reveals the password.
        img_pass.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (img_pass.getTag() != null && img_pass.getTag().equals(1)) {
                    img_pass.setImageResource(R.drawable.ic_visibility_off_24dp);
                    img_pass.setTag(0);
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    img_pass.setTag(1);
                    // Keeps the field a text field of password variation and moves the cursor to
                    // the end of the text before the plain-text transformation is applied.
                    pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pass.setSelection(pass.getText().length());
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_pass.setImageResource(R.drawable.ic_visibility_24dp);
                }
            }
        });

    }

    /**
     * Loads the Ubuntu font from assets and applies it in bold to the login widgets; a missing
     * asset makes createFromAsset throw.
     */
    public void SetFont() {
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "font/ubunturegular.ttf");
        Login.setTypeface(tf, Typeface.BOLD);
        user.setTypeface(tf, Typeface.BOLD);
        pass.setTypeface(tf, Typeface.BOLD);
        forget_passtext.setTypeface(tf, Typeface.BOLD);
        Newuser.setTypeface(tf, Typeface.BOLD);
        clubname.setTypeface(tf, Typeface.BOLD);
        remember.setTypeface(tf, Typeface.BOLD);

    }


    /**
     * Prepares the screen's data: underlined register link, MODE, connectivity, stored
     * preferences, remembered credentials, the local Login row, and the club lookup for the name
     * shown.
     */
    public void SetData() {
        try {
            Spanned Text;
            // The underline span covers the whole link text, from 0 to its length.
            Text = new SpannableString("New User? Register Here");
            ((Spannable) Text).setSpan(new UnderlineSpan(), 0, Text.length(), 0);
            Newuser.setText(Text);
            try {
                // getExtras() is null when the activity starts without extras; the exception is
                // swallowed, and MODE keeps its earlier static value (0 on first start).
                MODE = getIntent().getExtras().getInt("mode");
            } catch (Exception e) {
            }

            context = MainActivity.this;

            connectionDetector = new ConnectionDetector(
                    getApplicationContext());
            isInternetPresent = connectionDetector.isConnectingToInternet();

            sharedpreferences = getSharedPreferences(MyPREFERENCES,
                    Context.MODE_PRIVATE);
            sharedu = sharedpreferences.getString(lastUserName, "");
            sharedregister = sharedpreferences.getString(Registerkey, "");
            sharedP = sharedpreferences.getString(pas, "");


            sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);

            // A remembered login takes priority over the lastUserName preference for the name
            // shown and compared offline.
            RememberMe remem = messages.getRememberMe(this);

            if (remem != null) {
                sharedu = remem.getUserName();
                // The password field and checkbox are restored only when the user chose to save
                // the password.
                if (remem.isSave()) {
                    pass.setText(remem.getPassWord());
                    remember.setChecked(true);
                }
                // Names for club "kgc" may be stored with the suffix " 01", which loginMethod
                // adds, and it is removed for display: "kgc.123 01" is shown as "kgc.123".
                if (sharedu.contains(".")) {
                    String[] username = sharedu.split("\\.");
                    if (username[0].equalsIgnoreCase("kgc")) {
                        user.setText(sharedu.replace(" 01", ""));
                    } else {
                        user.setText(sharedu);
                    }
                } else {
                    user.setText(sharedu);
                }
            }

            stubProvider = new StubProvider();
            loginDatabase = stubProvider.new DatabaseUser(
                    getApplicationContext());

            try {

                // Reads the local Login row whose uname exactly matches the displayed name. If
                // several rows match, the last one's values remain. The checked and clublogo
                // columns are read but not kept.
                String userName = user.getText().toString();
                if (!userName.equals("")) {
                    Cursor c = null;
                    SQLiteDatabase sql = loginDatabase.getReadableDatabase();
                    c = sql.rawQuery(
                            "SELECT membername,useraccno,uname,password,checked,clublogo  FROM  Login where uname=?",
                            new String[]{userName});

                    if (c != null) {

                        while (c.moveToNext()) {
                            // JSONParser's static member name and account number come from this
                            // row; alertMode later saves them for offline use.
                            JSONParser.MemberName = c.getString(c
                                    .getColumnIndex("membername"));
                            JSONParser.AccountNo = c.getString(c
                                    .getColumnIndex("useraccno"));
                            storedUserName = c.getString(c
                                    .getColumnIndex("uname"));
                            storedPassword = c.getString(c
                                    .getColumnIndex("password"));
                            c.getString(c
                                    .getColumnIndex("checked"));

                            c.getString(c
                                    .getColumnIndex("clublogo"));
                            firsttime = 1;

                        }
                    }
                    sql.close();
                }
            } catch (Exception e) {
                String err = e.getMessage();
                Toast.makeText(getApplicationContext(), "" + err,
                        Toast.LENGTH_SHORT).show();
            }


            // Same split as the text watcher. The club code is also kept in MainUtility.ircacde
            // and saved lowercased under Cde, e.g. "ABC.m12" stores "abc".
            String userNameLast = user.getText().toString();
            if (userNameLast.contains(".") && userNameLast.length() >= 2) {
                String clubcode = userNameLast;
                String[] club = clubcode.split("\\.");
                MainUtility.ircacde = club[0];
                Editor edit = sharedpreferences.edit();
                String clubcodes = club[0];
                edit.putString(Cde, clubcodes.toLowerCase());
                edit.apply();
                getAppdetails(club[0]);
            }

            // Appends the build version label to the text the layout already shows.
            String version = textView4_version.getText().toString();
            textView4_version.setText(version + " (v5.2.73)");

        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Validates input in a fixed order and starts the matching login task. The order is: empty
     * user name, empty password, no server URL yet, a server URL still being resolved, a name
     * without a dot (registered login), offline with a dotted name, then online dotted login. mode
     * and otp are only used by AsyncLogin.
     */
    private void loginMethod(int mode, String otp) {
        try {
            String userName = user.getText().toString();
            String Password = pass.getText().toString();
            isInternetPresent = connectionDetector.isConnectingToInternet();
            if (userName.equals("")) {
                Toast.makeText(getApplicationContext(), "Enter username ",
                        Toast.LENGTH_SHORT).show();
            } else if (Password.equals("")) {
                Toast.makeText(getApplicationContext(), "Enter password ",
                        Toast.LENGTH_SHORT).show();
            } else if (MainUtility.MAINURL.equals("")) {
                Toast.makeText(getApplicationContext(), "IP is not assigned",
                        Toast.LENGTH_SHORT).show();
            }else if (MainUtility.MAINURL.equals("http://203.0.113.10/uV4/club.ashx")) {
                Toast.makeText(getApplicationContext(), "Your internet is too slow please be patient we are finding you..",
                        Toast.LENGTH_SHORT).show();
            } else if (!userName.contains(".")) {
                if (userName.length() > 8) {
                    String clubcode1 = userName;
                    String[] club2 = clubcode1.split("\\.");
                    String clubcode = club2[0].toUpperCase();
                    Editor edit = sharedpreferences.edit();
                    edit.putString(Cde, clubcode.toLowerCase());
                    edit.apply();
                    new AsyncLoginRegistered().execute(userName, Password);
                } else {
                    Toast.makeText(getApplicationContext(), "please check your username",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (!isInternetPresent) {
                if (userName.equals(storedUserName)
                        && Password.equals(storedPassword)) {
                    alertMode();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "No internet connection", Toast.LENGTH_SHORT).show();
                }

            } else {
                // The part before the first dot is uppercased as the club code; the part after it
                // is lowercased and sent as the account, while the typed password goes separately.
                // E.g. "abc.M12" gives club "ABC" and account "m12". "abc." has no second part, so
                // club[1] throws and the outer catch only prints it.
                String clubcode = userName;
                String[] club = clubcode.split("\\.");
                clubcode = club[0].toUpperCase();
                String password = club[1].toLowerCase();
                clubDatabase = new DatabaseHelper(context);
                // The club code must exist in the local club table (Getclubcode returns more than
                // 0); otherwise only a toast is shown.
                if (clubDatabase.Getclubcode(clubcode) > 0) {
                    Editor edit = sharedpreferences.edit();
                    // "kgc" names are saved with " 01" appended unless they already contain it;
                    // SetData removes the suffix again for display.
                    if (clubcode.equalsIgnoreCase("kgc") && !userName.contains(" 01")) {
                        edit.putString(lastUserName, userName.concat(" 01"));
                    } else {
                        edit.putString(lastUserName, userName);
                    }
                    edit.putString(Registerkey, "false");
                    edit.putString(IsMultiClub, "false");
                    edit.putString(Cde, clubcode.toLowerCase());
                    edit.putString(pas, Password);
                    edit.apply();

                    // Parameter order AsyncLogin relies on: account, password, club code, mode as
                    // text, otp.
                    new AsyncLogin().execute(password, Password, clubcode, mode + "", otp);
                }
                else
                {
                    Toast.makeText(this,"Please Enter Valid Club Code",Toast.LENGTH_SHORT).show();
                }
            }

        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    /**
     * Walks the grant results and stops at the first denial; nothing else is done with the
     * outcome, so the screen runs with whatever was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int permission : grantResults) {
            if (permission == PackageManager.PERMISSION_DENIED) {
                break;
            }
        }
    }

    /**
     * If any one of the nine permissions is denied, all nine are requested together; request code
     * 225 is not checked in onRequestPermissionsResult.
     */
    void checkappPermission() {
        try {
            int fine_loc = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int ACCESS_NETWORK_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
            int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int READ_SYNC_SETTINGS = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SYNC_SETTINGS);
            int WRITE_SYNC_SETTINGS = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SYNC_SETTINGS);
            int MvnStAccService = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int ReadExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int ReadPhoneStorage=ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int Call = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (fine_loc == PackageManager.PERMISSION_DENIED || ACCESS_NETWORK_STATE == PackageManager.PERMISSION_DENIED
                    || WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_DENIED || READ_SYNC_SETTINGS == PackageManager.PERMISSION_DENIED
                    || WRITE_SYNC_SETTINGS == PackageManager.PERMISSION_DENIED || MvnStAccService == PackageManager.PERMISSION_DENIED
                    || ReadExternalStorage==PackageManager.PERMISSION_DENIED || ReadPhoneStorage ==PackageManager.PERMISSION_DENIED
                    || Call==PackageManager.PERMISSION_DENIED) {

                final int PERMISSION_REQUEST_CODE = 225;
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_SYNC_SETTINGS,
                                Manifest.permission.WRITE_SYNC_SETTINGS,
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CALL_PHONE

                        },
                        PERMISSION_REQUEST_CODE
                );
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two phases. First it shows the layout and, for the ClubDetails entry whose code
     * matches ignoring case, either loads its background URL through Picasso or uses the default.
     * Then it queries irca_club to set the server URL, club name and logo URL, and may start the
     * logo download.
     */
    private void getAppdetails(String club) {
		relativeLayout.setVisibility(View.VISIBLE);
        try {
			for (int i = 0; i < messages.getClubDetails().size(); i++) {
				if (messages.getClubDetails().get(i).getClubCode().toLowerCase().equals(club.toLowerCase())) {
					// A flag value of "1" hides the layout so the downloaded background shows,
					// with the default drawable as a placeholder while it loads.
					if (messages.getClubDetails().get(i).getIsBackgroundImg().equals("1")) {
						relativeLayout.setVisibility(View.INVISIBLE);
						Picasso.get()
								.load(messages.getClubDetails().get(i).getBackgroundImgUrl())
								.placeholder(R.drawable.login_bg)
								.into(imageView);
					}
					else {
						imageView.setImageDrawable(getResources().getDrawable(R.drawable.login_bg));
					}
				}
			}
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.login_bg));
            } catch (Throwable e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {

            // SQLite's LIKE ignores ASCII case, so "abc" matches a stored "ABC". The parameter
            // carries no wildcards, so otherwise the match is exact.
            USER = club;
            String post = USER;
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append("SELECT Clubid,Club_Name,Ip,Imageurl,isAdvertisment ");
            pathBuilder.append(" FROM  irca_club ");
            pathBuilder.append(" WHERE Club_code like ?");
            DatabaseHelper DB = new DatabaseHelper(getApplicationContext());

            try {

                SQLiteDatabase sql = DB.getReadableDatabase();
                int version = sql.getVersion();
                // The query runs only when the database version is at least 2; on an older version
                // the URL statics keep their previous values.
                if (version >= 2) {
                    Cursor c = sql.rawQuery(pathBuilder.toString(), new String[]{post});
                    if (c != null) {
                        // Each matching row overwrites the MainUtility statics and the preferences
                        // and calls addNotification; if several rows match, the last one wins.
                        while (c.moveToNext()) {
                            String sclubid = c.getString(c.getColumnIndex("Clubid"));
                            MainUtility.clubNAME = c.getString(c
                                    .getColumnIndex("Club_Name"));
                            MainUtility.MAINURL = c.getString(c
                                    .getColumnIndex("Ip"));
                            MainUtility.imageURL = c.getString(c
                                    .getColumnIndex("Imageurl"));
                            MainUtility.isAdvertisment = c.getString(c
                                    .getColumnIndex("isAdvertisment"));
                            clubname.setText(MainUtility.clubNAME);
                            addNotification(
                                    c.getString(c.getColumnIndex("Clubid")),
                                    USER, MainUtility.clubNAME);
                            Editor edit = sharedpreferences.edit();
                            MainUtility.myurlip = c.getString(c
                                    .getColumnIndex("Ip"));
                            edit.putString("clubid",
                                    c.getString(c.getColumnIndex("Clubid")));
                            edit.putString("club_name",
                                    c.getString(c.getColumnIndex("Club_Name")));
                            edit.apply();
                        }
                        c.close();
                    }
                }
                sql.close();
            } catch (Exception e) {
                String err = e.getMessage();
                Toast.makeText(getApplicationContext(), "" + err,
                        Toast.LENGTH_SHORT).show();
            }

            // A logo download starts only if none has started since the last reset. Outside
            // offline mode it always starts, even with an empty logo URL; in offline mode only
            // when a URL is known. E.g. MODE 1 with an empty imageURL starts nothing, and the logo
            // stays as it was.
            if (MODE != 1 && loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");

            } else if (!MainUtility.imageURL.equals("") && loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Same club lookup as getAppdetails, but keyed on Clubid, and without the background image
     * step. It runs after a single-account registered login using JSONParser.Clubid, and it
     * commits the preferences synchronously with commit().
     */
    private void getAppdetailsregisterd(String club) {
        try {
            USER = club;
            String post = USER;
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append("SELECT Clubid,Club_Name,Ip,Imageurl,isAdvertisment ");
            pathBuilder.append(" FROM  irca_club ");
            pathBuilder.append(" WHERE Clubid like ?");
            DatabaseHelper DB = new DatabaseHelper(getApplicationContext());

            try {

                SQLiteDatabase sql = DB.getReadableDatabase();
                int version = sql.getVersion();
                if (version >= 2) {
                    Cursor c = sql.rawQuery(pathBuilder.toString(), new String[]{post});
                    if (c != null) {
                        while (c.moveToNext()) {
                            String sclubid = c.getString(c.getColumnIndex("Clubid"));
                            MainUtility.clubNAME = c.getString(c
                                    .getColumnIndex("Club_Name"));
                            MainUtility.MAINURL = c.getString(c
                                    .getColumnIndex("Ip"));
                            MainUtility.imageURL = c.getString(c
                                    .getColumnIndex("Imageurl"));
                            MainUtility.isAdvertisment = c.getString(c
                                    .getColumnIndex("isAdvertisment"));
                            clubname.setText(MainUtility.clubNAME);
                            addNotification(
                                    c.getString(c.getColumnIndex("Clubid")),
                                    USER, MainUtility.clubNAME);
                            Editor edit = sharedpreferences.edit();
                            MainUtility.myurlip = c.getString(c
                                    .getColumnIndex("Ip"));
                            edit.putString("clubid",
                                    c.getString(c.getColumnIndex("Clubid")));
                            edit.commit();
                        }

                    }
                }
            } catch (Exception e) {
                String err = e.getMessage();
                Toast.makeText(getApplicationContext(), "" + err,
                        Toast.LENGTH_SHORT).show();
            }
            if (MODE != 1 && loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");

            } else if (!MainUtility.imageURL.equals("") && loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the club name in "MyPrefs" and inserts the club id, code and name into the local user
     * database through a new DatabaseUser; the databaseUser field is replaced on every call.
     */
    private void addNotification(String cid, String ccode, String cname) {
        try {

            Editor edit = sharedpreferences.edit();
            edit.putString("club_name", cname);
            edit.apply();
            ContentValues initialValues = new ContentValues();
            initialValues.put("cid", cid);
            initialValues.put("ccode", ccode);
            initialValues.put("cname", cname);
            StubProvider stubProvider = new StubProvider();
            databaseUser = stubProvider.new DatabaseUser(MainActivity.this);
            databaseUser.insertClubdetails(initialValues);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    /**
     * Offers offline mode after a matching offline login.
     */
    private void alertMode() {
        try {
            new AlertDialog.Builder(this)
                    .setTitle("Chooose Mode")
                    .setMessage("Do you want to Enable offline Mode?")
                    .setPositiveButton("Offline",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0,
                                                    int arg1) {
                                    // Choosing offline marks the session as logged in using
                                    // JSONParser statics: member name and account number come from
                                    // the Login row read in SetData, and MemberId is whatever
                                    // JSONParser last held.
                                    MODE = 1;
                                    Editor edit = sharedpreferences
                                            .edit();
                                    edit.putBoolean("login", true);
                                    edit.putString("ac_no",
                                            JSONParser.AccountNo);
                                    edit.putInt("mId", JSONParser.MemberId);
                                    edit.putString("member_name",
                                            JSONParser.MemberName);
                                    edit.commit();
                                    // Saves the ClubDetails entry whose code matches, ignoring
                                    // case, the part before the first dot, so the dashboard opens
                                    // for that club.
                                    String[] id = user.getText().toString().split("\\.");
                                    for (int i = 0; i < messages.getClubDetails().size(); i++) {
                                        if (messages.getClubDetails().get(i).getClubCode().equalsIgnoreCase(id[0])) {
                                            messages.saveDashBoardView(messages.getClubDetails().get(i));
                                        }
                                    }
                                    Intent dashboard = new Intent(
                                            MainActivity.this,
                                            NewDashboard.class);
                                    dashboard.putExtra("materialname",
                                            JSONParser.MemberName);
                                    dashboard.putExtra("mId",
                                            JSONParser.MemberId);
                                    startActivity(dashboard);
                                    finish();
                                }
                            })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(
                                        DialogInterface dialo, int arg1) {
                                    // Cancelling resets MODE to 0 and leaves the login screen
                                    // open.
                                    MODE = 0;
                                    dialo.cancel();

                                }
                            }).show();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancellable update prompt. "Update" first tries the store app through a market
     * URI and, if no activity can handle it, opens the store's web page for the same package name.
     */
    public void eclubupdate() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("New Update");
        builder.setMessage("Dear Club Member a New eClub version  is available, kindly update for better performance.");
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String appName =getPackageName();

				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
				}

			}
		});
		AlertDialog bill = builder.create();
		bill.show();

	}


	/**
	 * Logs in with a dotted name against the club server. The user name field is captured when the
	 * task is created, on the UI thread. Parameters: account, password, club code, mode text, otp.
	 */
	public class AsyncLogin extends AsyncTask<String, JSONObject, Boolean> {
		String userName = user.getText().toString();
		String password = null;

		@Override
		protected Boolean doInBackground(String... params) {
			// The reachability check is repeated here, and its result replaces the one loginMethod
			// used.
			HasInternetAcess access = new HasInternetAcess();
			isInternetPresent = access.isAvailable(MainActivity.this);
			RestAPI api = new RestAPI();
			boolean result = false;
			SERVER = true;
			try {
				JSONObject object = null;
				if (isInternetPresent) {

					// Mode "1" (auto-login) calls the newer authentication call with "yes" and the
					// otp; every other mode uses the plain one.
					if (params[3].equals("1")) {
						object = api.MemberAuthentication_new(params[0], params[1], "yes", params[4]);
					} else {
						object = api.MemberAuthentication(params[0], params[1]);
					}

					JSONParser parser = new JSONParser();

					// The club code arrives uppercased, so equalsIgnoreCase is what lets "KGC"
					// select the kgc parser.
					if (params[2].equalsIgnoreCase("kgc")) {
						result = parser.parseMemberAuthKGC(object);
					} else {
						result = parser.parseMemberAuth(object);
					}

					// After a successful first login for this name, a local Login row is created;
					// its credentials are what SetData and the offline path compare against later.
					// Rows that already exist are not updated.
					password = params[1];
					loginDatabase = stubProvider.new DatabaseUser(context);
					String name = loginDatabase.getUserName(userName);
					if (name.equals("")) {
						if (result)
							loginDatabase.insetLogin(userName, password,
									ischecked, MainUtility.imageURL, params[0], JSONParser.MemberName);
					}
				} else {
					password = params[1];
				}
			} catch (Throwable e) {
				Log.d("AsyncLogin", String.valueOf(e.getMessage()));
				SERVER = false;
			}

			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Uses the context that SetData set, so SetData must have run before any login task
			// starts.
			pd = new ProgressDialog(context);
			pd.setMessage("Loading.. please wait");
			pd.show();
		}

		/**
		 * Branch order: no internet, then success with an active member, then names containing
		 * "kurlon", then server failure, rejected credentials, and finally an inactive member
		 * (reached only when result is true but MemberActive is false).
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			boolean members = JSONParser.MemberActive;
			_result = result;
			if (!isInternetPresent) {
				pd.dismiss();
				if (!isInternetPresent) {
					Toast.makeText(getApplicationContext(), "No internet connection",
							Toast.LENGTH_LONG).show();

					// Offline login succeeds only when the typed name and password equal the
					// stored last name and password; otherwise only the toast appears, and the
					// progress dialog has already been dismissed.
					if (!sharedu.equals("")) {
						if (sharedu.equals(userName)
								&& sharedP.equals(password)) {
							Editor edit = sharedpreferences.edit();
							edit.putBoolean("login", true);
							edit.putInt("mId", JSONParser.MemberId);
							edit.putString("member_name",
									JSONParser.MemberName);
							edit.putString("LoginType", JSONParser.LoginType);
							edit.apply();
							if (userName.contains(".")) {
								// Routing by LoginType: "st" opens the trainer dashboard, "admin"
								// the admin dashboard, "pos" the POS dashboard, and anything else
								// goes to the member screens.
								if (JSONParser.LoginType.toLowerCase().equals("st")) {
									Intent dashboard = new Intent(
											MainActivity.this,
											TrainerDashboardActivity.class);
									dashboard.putExtra("materialname",
											JSONParser.MemberName);
									dashboard.putExtra("mId",
											JSONParser.MemberId);
									startActivity(dashboard);
									finish();
								} else if (JSONParser.LoginType.toLowerCase().equals("admin")) {
									Intent dashboard = new Intent(
											MainActivity.this,
											AdminDashBoardActivityNew.class);
									dashboard.putExtra("materialname",
											JSONParser.MemberName);
									dashboard.putExtra("mId",
											JSONParser.MemberId);
									startActivity(dashboard);
									finish();
								} else if (JSONParser.LoginType.toLowerCase().equals("pos")) {
                                    Intent dashboard = new Intent(
                                            MainActivity.this,
                                            AdminPOSDashboardActivity.class);
                                    dashboard.putExtra("materialname",
                                            JSONParser.MemberName);
                                    dashboard.putExtra("mId",
                                            JSONParser.MemberId);
                                    startActivity(dashboard);
                                    finish();
                                } else {
									String clubcode = userName;
									String[] club = clubcode.split("\\.");
									// A "kgc" account whose part after the dot equals the typed
									// password opens the password-change screen, e.g. "kgc.123"
									// with password "123".
									if (club[0].equalsIgnoreCase("kgc")
											&& club[1]
											.equals(password)) {
										Intent dashboard = new Intent(
												MainActivity.this,
												Kgcchangepass.class);
										dashboard.putExtra(
												"materialname",
												JSONParser.MemberName);
										dashboard.putExtra("mId",
												JSONParser.MemberId);
										startActivity(dashboard);
										finish();
									} else {
										Intent dashboard = new Intent(
												MainActivity.this,
												NewDashboard.class);
										dashboard.putExtra("materialname",
												JSONParser.MemberName);
										dashboard.putExtra("mId",
												JSONParser.MemberId);
										startActivity(dashboard);
										finish();
									}
								}
							} else {
								Intent dashboard = new Intent(
										MainActivity.this, NewDashboard.class);
								dashboard.putExtra("materialname",
										JSONParser.MemberName);
								dashboard.putExtra("mId", JSONParser.MemberId);
								startActivity(dashboard);
								finish();
							}
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Invalid Username or Password", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (_result && members) {
				MainUtility.pass = password;
				pd.dismiss();
				Editor edit = sharedpreferences.edit();
				edit.putBoolean("login", true);
				edit.putString("ac_no", JSONParser.AccountNo);
				edit.putInt("mId", JSONParser.MemberId);
				edit.putString("LoginType", JSONParser.LoginType);
				edit.putString("member_name", JSONParser.MemberName);
				edit.putString("isHandicap", JSONParser.IsHandicap);
				edit.putString("handicapValue", JSONParser.HandicapValue);
				edit.putString("referenceNo", JSONParser.ReferenceNo);
				edit.apply();
				String[] id = userName.split("\\.");
				for (int i = 0; i < messages.getClubDetails().size(); i++) {
					if (messages.getClubDetails().get(i).getClubCode().toLowerCase().equals(id[0].toLowerCase())) {
						messages.saveDashBoardView(messages.getClubDetails().get(i));
					}
				}
				// The user name is always remembered; the password is stored only when the
				// checkbox is ticked, otherwise as an empty string.
				RememberMe remem = new RememberMe();
				remem.setUserName(user.getText().toString().trim());
				remem.setPassWord(remember.isChecked() ? pass.getText().toString().trim() : "");
				if (remember.isChecked())
					remem.setSave(true);
				else
					remem.setSave(false);
				messages.rememberMe(MainActivity.this, remem);
				if (userName.contains(".")) {
					// The OTP flag takes priority over every LoginType and sends the user to set a
					// new password.
					if (JSONParser.ISOTP.equalsIgnoreCase("true")) {
						Intent Intent = new Intent(MainActivity.this, ChangePasswordNewActivity.class);
						Intent.putExtra("otp", 1);
						Intent.putExtra("userName", userName);
						startActivity(Intent);
						finish();
					} else if (JSONParser.LoginType.toLowerCase().equals("st")) {
						Intent dashboard = new Intent(MainActivity.this,
								TrainerDashboardActivity.class);
						dashboard.putExtra("materialname",
								JSONParser.MemberName);
						dashboard.putExtra("mId", JSONParser.MemberId);
						startActivity(dashboard);
						finish();
					} else if (JSONParser.LoginType.contains("Admin")) {
						Intent dashboard = new Intent(MainActivity.this,
								AdminDashBoardActivityNew.class);
						dashboard.putExtra("materialname",
								JSONParser.MemberName);
						dashboard.putExtra("mId", JSONParser.MemberId);
						startActivity(dashboard);
						finish();
					} else if (JSONParser.LoginType.toLowerCase().equals("pos")) {
                        Intent dashboard = new Intent(MainActivity.this,
                                AdminPOSDashboardActivity.class);
                        dashboard.putExtra("materialname",
                                JSONParser.MemberName);
                        dashboard.putExtra("mId", JSONParser.MemberId);
                        startActivity(dashboard);
                        finish();
                    } else if (JSONParser.LoginType.toLowerCase().equals("dep")) {
						Intent dashboard = new Intent(MainActivity.this,
								DashboardDependentActivity.class);
						dashboard.putExtra("materialname",
								JSONParser.MemberName);
						dashboard.putExtra("mId", JSONParser.MemberId);
						startActivity(dashboard);
						finish();
					} else {
						String clubcode = userName;
						String[] club = clubcode.split("\\.");
						if (club[0].equalsIgnoreCase("kgc")
								&& club[1].equals(password)) {
							Intent dashboard = new Intent(MainActivity.this,
									Kgcchangepass.class);
							dashboard.putExtra("materialname",
									JSONParser.MemberName);
							dashboard.putExtra("mId", JSONParser.MemberId);
							startActivity(dashboard);
							finish();
						} else {
							// An account part of "guest", in any case, opens MenuDashboardActivity
							// instead of the member dashboard.
							if(club[1].toLowerCase().equals("guest")){
								Intent dashboard = new Intent(MainActivity.this,
										MenuDashboardActivity.class);
								dashboard.putExtra("materialname",
										JSONParser.MemberName);
								dashboard.putExtra("mId", JSONParser.MemberId);
								startActivity(dashboard);
								finish();
							}else{
								Intent dashboard = new Intent(MainActivity.this,
										NewDashboard.class);
								dashboard.putExtra("materialname",
										JSONParser.MemberName);
								dashboard.putExtra("mId", JSONParser.MemberId);
								startActivity(dashboard);
								finish();
							}
						}
					}
				} else {
					Intent dashboard = new Intent(MainActivity.this,
							NewDashboard.class);
					dashboard.putExtra("materialname", JSONParser.MemberName);
					dashboard.putExtra("mId", JSONParser.MemberId);
					startActivity(dashboard);
					finish();
				}

			} else if (userName.contains("kurlon")) {
				Intent dashboard = new Intent(MainActivity.this,
						DashboardKurlon.class);
				startActivity(dashboard);

			} else if (!SERVER) {

				Toast.makeText(getApplicationContext(),
						"Internet connectivity issue could not connect to server",
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else if (SERVER && !_result) {
				Toast.makeText(getApplicationContext(),
						"Invalid Username or Password", Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();

			} else if (!members) {
				Toast.makeText(getApplicationContext(),
						"Invalid Active", Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
			}
		}
	}

	/**
	 * Logs in with a name that has no dot. The server's "Value" array decides the flow: one entry
	 * is a single account filled into JSONParser, and more than one are club accounts written to
	 * the local dual list for choosing.
	 */
	public class AsyncLoginRegistered extends
			AsyncTask<String, JSONObject, Boolean> {

		String userName = user.getText().toString();
		String password = null;
		int len = 0;
		JSONObject jsonobject = null;
		ArrayList<Clubmemberdata> clublist = null;

		@Override
		protected Boolean doInBackground(String... params) {
			HasInternetAcess access = new HasInternetAcess();
			isInternetPresent = access.isAvailable(MainActivity.this);
			RestAPI api = new RestAPI();
			JSONObject object = null;
			JSONArray jsonArray = null;
			boolean result = false;
			clublist = new ArrayList<Clubmemberdata>();
			SERVER = true;
			try {
				if (isInternetPresent) {

					object = api.eclub_ICMSLogin(params[0],
							params[1], 0);
					jsonobject = object;
					jsonArray = object.getJSONArray("Value");

					if (jsonArray != null)
						len = jsonArray.length();

					// result becomes true only in this single-entry branch, so a multi-entry
					// response always reaches onPostExecute with false.
					if (len == 1)

					{
						password = params[1];
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject mObject = jsonArray.getJSONObject(i);

							String MemberName = mObject
									.optString("MemberName");
							// getInt and getString throw when MemberId, Accno or ClubCode is
							// missing; the catch below then reports a server failure.
							int MemberId = mObject.getInt("MemberId");
							String username = mObject.getString("Accno")
									.toLowerCase();

							String clubcode = mObject.getString("ClubCode")
									.toLowerCase();
							String clubid = mObject.optString("ClubId");
							// MemberActive is forced true here because this response gives no
							// active flag; the account and club code are stored lowercased.
							JSONParser.MemberActive = true;
							JSONParser.MemberName = MemberName;

							JSONParser.MemberId = MemberId;
							JSONParser.AccountNo = username;
							JSONParser.Clubcode = clubcode;
							JSONParser.Clubid = clubid;
							result = true;

						}
						loginDatabase = stubProvider.new DatabaseUser(context);

						String name = loginDatabase.getUserName(userName);
						if (name.equals(""))
							if (result) {
								loginDatabase.insetLogin(userName, password,
										ischecked, MainUtility.imageURL,
										params[0], JSONParser.MemberName);

							}
					} else if (len > 1) {
						loginDatabase = stubProvider.new DatabaseUser(context);
						JSONParser parser = new JSONParser();
						loginDatabase.deleteaccduallist();
						clublist = parser.Clublistregistered(jsonobject);
						for (int i = 0; i < clublist.size(); i++) {
							loginDatabase
									.insetLogindual(
											clublist.get(i).getMobileNo(),
											password,
											ischecked,
											clublist.get(i).getImageURL(),
											clublist.get(i).getAccno(),
											clublist.get(i).getMemberName(),
											clublist.get(i).getMemberId(),
											clublist.get(i).getClubId(),
											clublist.get(i).getClubName(),
											clublist.get(i).getClubCode(),
											clublist.get(i).getURL());
						}
					}
				} else {
					password = params[1];
				}

			} catch (Exception e) {
				Log.d("AsyncLogin", String.valueOf(e.getMessage()));
				SERVER = false;
			}

			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				pd = new ProgressDialog(context);
				pd.setMessage("Loading.. please wait");
				pd.show();
			}catch (Throwable e)
			{
				e.printStackTrace();
			}
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Boolean result) {
			boolean members = JSONParser.MemberActive;
			_result = result;

			if (!isInternetPresent) {
				pd.dismiss();
				if (!isInternetPresent) {
					Toast.makeText(getApplicationContext(),
							"No internet connection", Toast.LENGTH_LONG).show();

					// Offline: len is still 0 because no request was made, so only the
					// stored-credential match can log in. The last-user name is rebuilt from
					// JSONParser's club code and account number.
					if (!sharedu.equals("")) {
						if (len > 1) {
							JSONParser parser = new JSONParser();
							clublist = parser.Clublistregistered(jsonobject);
							Intent dashboard = new Intent(MainActivity.this,
									ClubnameActivity.class);
							dashboard.putExtra("clublist",
									jsonobject.toString());
							startActivity(dashboard);
						} else if (sharedu.equals(userName)
								&& sharedP.equals(password)) {
							Editor edit = sharedpreferences.edit();
							String lastUser = JSONParser.Clubcode + "."
									+ JSONParser.AccountNo;
							edit.putString(lastUserName, lastUser);
							edit.putBoolean("login", true);
							edit.putString("ac_no", JSONParser.AccountNo);
							edit.putInt("mId", JSONParser.MemberId);
							edit.putString("member_name",
									JSONParser.MemberName);
							edit.apply();
							for(int i =0; i < messages.getClubDetails().size(); i++){
								if (messages.getClubDetails().get(i).getClubCode().toLowerCase().equals(JSONParser.Clubcode)){
									messages.saveDashBoardView(messages.getClubDetails().get(i));
								}
							}
							Intent dashboard = new Intent(MainActivity.this,
									NewDashboard.class);
							dashboard.putExtra("materialname",
									JSONParser.MemberName);
							dashboard.putExtra("mId", JSONParser.MemberId);
							startActivity(dashboard);
							finish();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Invalid Username or Password", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (_result && members) {
				if (len > 1) {

					loginDatabase = stubProvider.new DatabaseUser(context);
					JSONParser parser = new JSONParser();
					loginDatabase.deleteaccduallist();
					clublist = parser.Clublistregistered(jsonobject);

					for (int i = 0; i < clublist.size(); i++) {
						loginDatabase
								.insetLogindual(clublist.get(i).getMobileNo(),
										password, ischecked, clublist.get(i)
												.getImageURL(), clublist.get(i)
												.getAccno(), clublist.get(i)
												.getMemberName(),
										clublist.get(i).getMemberId(),
										clublist.get(i).getClubId(),
										clublist.get(i).getClubName(),
										clublist.get(i).getClubCode(),
										clublist.get(i).getURL());
					}

					Intent dashboard = new Intent(MainActivity.this,
							ClubnameActivity.class);
					dashboard.putExtra("clublist", jsonobject.toString());
					startActivity(dashboard);
				} else {
					// A Clubid of "0" opens Memberregisterclub with the typed credentials; the
					// password extra key is spelled "passowrd" and must be read under that exact
					// name.
					if (JSONParser.Clubid.equalsIgnoreCase("0")) {
						MainUtility.pass = password;
						pd.dismiss();
						Intent dashboard = new Intent(MainActivity.this,
								Memberregisterclub.class);
						dashboard.putExtra("username", userName);
						dashboard.putExtra("passowrd", password);
						dashboard.putExtra("addaccount", "");
						startActivity(dashboard);
					} else {
						MainUtility.pass = password;
						pd.dismiss();
						// Looks the club up by id first, so the server URL and logo match the
						// account before the session is saved.
						getAppdetailsregisterd(JSONParser.Clubid);
						Editor edit = sharedpreferences.edit();
						// The name saved for next time is "clubcode.account", e.g. "abc.m12", so
						// the next start shows a dotted name, which goes through AsyncLogin.
						String lastUser = JSONParser.Clubcode + "."
								+ JSONParser.AccountNo;
						edit.putString(lastUserName, lastUser);
						edit.putString(Registerkey, "true");
						edit.putString(IsMultiClub, "false");
						edit.putString(pas, password);
						edit.putString(Cde, JSONParser.Clubcode);
						edit.putBoolean("login", true);
						edit.putString("member_name", JSONParser.MemberName);
						edit.putInt("member_id", JSONParser.MemberId);
						edit.putString("ac_no", JSONParser.AccountNo);
						edit.putBoolean("login", true);
						edit.putInt("mId", JSONParser.MemberId);
						edit.apply();
						for(int i =0; i < messages.getClubDetails().size(); i++){
							if (messages.getClubDetails().get(i).getClubCode().toLowerCase().equals(JSONParser.Clubcode)){
								messages.saveDashBoardView(messages.getClubDetails().get(i));
							}
						}
						Intent dashboard = new Intent(MainActivity.this,
								NewDashboard.class);
						dashboard.putExtra("materialname",
								JSONParser.MemberName);
						dashboard.putExtra("mId", JSONParser.MemberId);
                        // Clearing the task removes the login screen and anything beneath it from
                        // the back stack.
                        dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(dashboard);
						finish();
					}
				}
			} else if (userName.contains("kurlon")) {
				Intent dashboard = new Intent(MainActivity.this,
						DashboardKurlon.class);
				startActivity(dashboard);

			} else if (!SERVER) {

				Toast.makeText(getApplicationContext(),
						"Could not Connect to Server" + MainUtility.MAINURL,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else if (SERVER && !_result) {
				// Multiple accounts: the entry whose club id and mobile number equal the saved
				// Chosedclub and Mobileno values is logged into directly and the method returns.
				// If none matches, ClubnameActivity opens with the raw JSON when the last entry is
				// reached; e.g. with three entries and no match it opens at i == 2.
				if (len > 1) {
					pd.dismiss();
					JSONParser parser = new JSONParser();

					clublist = parser.Clublistregistered(jsonobject);
					for (int i = 0; i < clublist.size(); i++) {
						sharedpreferences = getSharedPreferences(MyPREFERENCES,
								Context.MODE_PRIVATE);
						String clubid = sharedpreferences.getString(Chosedclub,
								"");
						String mobileno = sharedpreferences.getString(Mobileno,
								"");
						String Ismulticlub = sharedpreferences.getString(
								IsMultiClub, "");
						String cid = clublist.get(i).ClubId;
						String mnumber = clublist.get(i).MobileNo;

						if (clubid.equalsIgnoreCase(cid)
								&& mobileno.equalsIgnoreCase(mnumber)) {

							// MemberId arrives as text; a non-numeric value throws
							// NumberFormatException here.
							JSONParser.MemberId = Integer
									.parseInt(clublist.get(i).MemberId);
							JSONParser.AccountNo = clublist.get(i).Accno;
							JSONParser.Clubcode = clublist.get(i).ClubCode;
							JSONParser.MemberName = clublist.get(i).MemberName;
							JSONParser.Clubid = clublist.get(i).ClubId;
							Editor edit = sharedpreferences.edit();
							edit.putString(IsMultiClub, "true");
							edit.putString(Cde, JSONParser.Clubcode.toLowerCase());
							edit.putBoolean("login", true);
							edit.putString("ac_no", JSONParser.AccountNo);
							edit.putInt("mId", JSONParser.MemberId);
							edit.putString("member_name",
									JSONParser.MemberName);
							edit.commit();
							for (int j = 0; j < messages.getClubDetails().size(); j++) {
								if (messages.getClubDetails().get(j).getClubCode().equalsIgnoreCase(JSONParser.Clubcode)) {
									messages.saveDashBoardView(messages.getClubDetails().get(j));
								}
							}
							Intent dashboard = new Intent(MainActivity.this,
									NewDashboard.class);
							dashboard.putExtra("materialname",
									clublist.get(i).MemberName);
							dashboard.putExtra("mId",
									clublist.get(i).MemberId);
							startActivity(dashboard);
							finish();
							return;
						} else if (i == clublist.size() - 1) {
							Intent dashboard = new Intent(MainActivity.this,
									ClubnameActivity.class);
							dashboard.putExtra("clublist",
									jsonobject.toString());
							startActivity(dashboard);
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Invalid Username or Password", Toast.LENGTH_SHORT)
							.show();
					pd.dismiss();
				}

			} else if (!members) {
				Toast.makeText(getApplicationContext(), "Invalid Active",
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}
	}


	/**
	 * Downloads an image and shows it as the round logo, caching it as Base64 and falling back to
	 * the cache or a default icon. Arguments: the image URL, then a mode number stored in
	 * imagecheck.
	 */
	private class IntialData extends AsyncTask<String, String, Bitmap> {

		@SuppressWarnings("static-access")
		@Override
		protected Bitmap doInBackground(String... URL) {
			imagecheck = Integer.parseInt(URL[1]);

			try {
				// The parameter named URL hides the class name only as a variable; new URL(...)
				// still refers to java.net.URL.
				URL url = new URL(URL[0]);
				InputStream in = (InputStream) url.getContent();
				try {
					// The result goes into the shared bitmap field, so when a download fails the
					// bitmap from an earlier run, if any, is returned again.
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					if (in != null)
						in.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			image = sharedpreferencesImage.getString("Image", "");

			// A decoded image in mode 2 becomes the circular logo and is cached as a JPEG at
			// quality 100, encoded as Base64, in the CLUBIMAGE preferences for later runs.
			if (bitmap != null) {
				if (imagecheck == 2) {
					logo.setImageBitmap(CircularImage.getCircleBitmap(bitmap));
					try {
						bytes = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
						byte[] b2 = bytes.toByteArray();
						base64image = Base64.encodeToString(b2, Base64.DEFAULT);
						Editor edit = sharedpreferencesImage.edit();
						edit.putString("Image", base64image);
						edit.commit();
					} catch (Exception e) {
					}
				}

				Drawable drawable = new BitmapDrawable(getResources(), bitmap);
			}

			else if (!image.equals("")) {
				try {
					image = sharedpreferencesImage.getString("Image", "");

					byte[] b = Base64.decode(image, Base64.DEFAULT);
					bm = BitmapFactory.decodeByteArray(b, 0, b.length);
					logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
				} catch (Exception e) {
				}
			} else {
				Bitmap defaultimage = BitmapFactory.decodeResource(getResources(),R.drawable.icon_no_image);
				logo.setImageBitmap(CircularImage.getCircleBitmap(defaultimage));
			}

		}

	}
}

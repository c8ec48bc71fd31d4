/*
 * Builds the More menu, with rows for the gallery, present and past management, the notice board,
 * offers, password change, logout and sharing the app. Three strings from the "MyPrefs" shared
 * preferences drive it. The value under CdeKey decides whether the five club rows and their
 * dividers show. The Registerkey and IsMultiClub flags decide which logout dialog appears. Each
 * logout dialog clears the static login values, stores login as false and restarts at MainActivity
 * in a fresh task; some dialogs also offer adding an account or switching club.
 */
package com.oblavel.univercellclub.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.oblavel.univercellclub.Changepassword;
import com.oblavel.univercellclub.ClubnameActivity;
import com.oblavel.univercellclub.Gallery.GalleryActivity;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.Management.ManagementActivity;
import com.oblavel.univercellclub.Management.PastManagementActivity;
import com.oblavel.univercellclub.Memberregisterclub;
import com.oblavel.univercellclub.Myclub;
import com.oblavel.univercellclub.R;

public class MoreFragment extends Fragment {
    /**
     * Opened in SetData and kept so that the logout handlers can write the login flag through it.
     */
    public SharedPreferences sharedpreferences;
    /**
     * The three strings start as "", so equalsIgnoreCase never runs on null before SetData
     * replaces them.
     */
    public String shareregister = "";
    public String sharemulticlb = "";
    public String sharecdd = "";

    /**
     * Menu rows; Initializer finds them, and it must run before InitializeListener attaches
     * handlers to them.
     */
    LinearLayout presentLayout, pastLayout, galleryLayout, offerLayout, noticeLayout, passwordLayout;

    /**
     * Divider images under the club rows, shown and hidden together with those rows.
     */
    ImageView noticeLine, offerLine, galleryLine, manageLine, pastLine;
    LinearLayout logoutLayout, shareLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters. The preference fields are filled first, because Initializer shows or
        // hides the rows by sharecdd; then views are found and listeners attached.
        View view = inflater.inflate(R.layout.more_fragment, container, false);
        SetData();
        Initializer(view);
        InitializeListener();
        return view;
    }

    public void Initializer(View viewrootise) {
        galleryLayout = viewrootise.findViewById(R.id.gallery_layout);
        pastLayout = viewrootise.findViewById(R.id.past_layout);

        // The password, logout and share rows keep the visibility set in the layout, whatever the
        // stored code is.
        logoutLayout = viewrootise.findViewById(R.id.logout_layout);
        shareLayout = viewrootise.findViewById(R.id.share_layout);
        presentLayout = viewrootise.findViewById(R.id.manage_layout);
        passwordLayout = viewrootise.findViewById(R.id.passwpord_layout);

        noticeLayout = viewrootise.findViewById(R.id.notice_layout);
        offerLayout = viewrootise.findViewById(R.id.offer_layout);

        noticeLine = viewrootise.findViewById(R.id.notice_line);
        offerLine = viewrootise.findViewById(R.id.pos_line);
        galleryLine = viewrootise.findViewById(R.id.gallery_line);
        manageLine = viewrootise.findViewById(R.id.manage_line);
        pastLine = viewrootise.findViewById(R.id.past_line);
        // The test ignores case, so "INC" or "Inc" also shows the rows. Any other value, including
        // the "" default, hides all ten views.
        if (sharecdd.equalsIgnoreCase("inc")) {
            galleryLayout.setVisibility(View.VISIBLE);
            pastLayout.setVisibility(View.VISIBLE);
            presentLayout.setVisibility(View.VISIBLE);
            noticeLayout.setVisibility(View.VISIBLE);
            offerLayout.setVisibility(View.VISIBLE);
            noticeLine.setVisibility(View.VISIBLE);
            offerLine.setVisibility(View.VISIBLE);
            galleryLine.setVisibility(View.VISIBLE);
            manageLine.setVisibility(View.VISIBLE);
            pastLine.setVisibility(View.VISIBLE);

        } else {
            galleryLayout.setVisibility(View.GONE);
            pastLayout.setVisibility(View.GONE);
            presentLayout.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.GONE);
            offerLayout.setVisibility(View.GONE);
            noticeLine.setVisibility(View.GONE);
            offerLine.setVisibility(View.GONE);
            galleryLine.setVisibility(View.GONE);
            manageLine.setVisibility(View.GONE);
            pastLine.setVisibility(View.GONE);
        }
    }

    /**
     * Handlers read the preference fields when clicked, not when attached.
     */
    public void InitializeListener() {
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test from Initializer is repeated here, so a tap opens GalleryActivity only
                // while the code is "inc".
                if (sharecdd.equalsIgnoreCase("inc")) {
                    Intent intent = new Intent(getActivity(), GalleryActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Under Constuction", Toast.LENGTH_SHORT).show();
                }

            }
        });
        presentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharecdd.equalsIgnoreCase("inc")) {
                    Intent intent = new Intent(getActivity(), ManagementActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Under Constuction", Toast.LENGTH_SHORT).show();
                }

            }
        });

        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharecdd.equalsIgnoreCase("inc")) {
                    Intent intent = new Intent(getActivity(), Myclub.class);
                    intent.putExtra("webpage", "page");
                    intent.putExtra("module", "Notice Board");
                    intent.putExtra("weblink", "http:\\" +"203.0.113.10\\exampleclub\\notice");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Under Constuction", Toast.LENGTH_SHORT).show();
                }

            }
        });

        offerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers have no screen: every tap only shows a toast, whatever the stored code
                // is.
                Toast.makeText(getActivity(), "Under Construction...", Toast.LENGTH_SHORT).show();
            }
        });

        passwordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password change is open to every user, with no code check.
                Intent intent = new Intent(getActivity(), Changepassword.class);
                startActivity(intent);
            }
        });
        pastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharecdd.equalsIgnoreCase("inc")) {
                    Intent intent = new Intent(getActivity(), PastManagementActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Under Constuction", Toast.LENGTH_SHORT).show();
                }

            }
        });
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A registered user gets alertButtons; otherwise a multi-club user gets
                // alertThreeButtons, and anyone else gets alertTwoButtons. Example: with
                // Registerkey "false" and IsMultiClub "TRUE", alertThreeButtons is shown, because
                // both tests ignore case.
                if (shareregister.equalsIgnoreCase("true")) {
                    alertButtons();
                } else if (sharemulticlb.equalsIgnoreCase("true")) {
                    alertThreeButtons();
                } else {
                    alertTwoButtons();
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app's store link wrapped in paragraph tags, sent as plain
                // text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "<p> https://play.google.com/store/apps/details?id=com.oblavel.univercellclub&hl=en</p>");
                sendIntent.setType("text/plain");
                // createChooser shows the app picker on every share, titled "Share using", instead
                // of going to a saved default app.
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });

    }

    public void SetData() {
        // Opens the host activity's private "MyPrefs" file, so getActivity() must be non-null, as
        // it is during onCreateView.
        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // A missing key gives "", which counts as neither "true" nor "inc" in the later tests.
        shareregister = sharedpreferences.getString("Registerkey", "");
        sharemulticlb = sharedpreferences.getString("IsMultiClub", "");
        sharecdd = sharedpreferences.getString("CdeKey", "");
    }

    /**
     * Dialog for registered users. Logout is the neutral button and Add Account the positive one.
     * The negative button reads "Switch Account" for multi-club users and "Cancel" otherwise.
     */
    private void alertButtons() {
        String switchAccString;
        if (sharemulticlb.equalsIgnoreCase("true")) {
            switchAccString = "Switch Account";
        } else {
            switchAccString = "Cancel";
        }

        new AlertDialog.Builder(getActivity())
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setNeutralButton("Logout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears JSONParser.AccountNo, MainUtility.pass, MainUtility.ircacde and
                        // this fragment's code before leaving.
                        JSONParser.AccountNo = "";
                        MainUtility.pass = "";
                        MainUtility.ircacde = "";
                        sharecdd = "";
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("login", false);
                        // commit writes synchronously, so the false login flag is stored before
                        // MainActivity starts.
                        editor.commit();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so
                        // Back from MainActivity cannot return to the logged-in screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();

                    }
                })
                .setPositiveButton("Add Account", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), Memberregisterclub.class);
                        intent.putExtra("addaccount", "true");
                        // The current activity is not finished, so Back from Memberregisterclub
                        // returns here.
                        startActivity(intent);
                    }
                })
                .setNegativeButton(switchAccString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is tested again at tap time. Multi-club users get
                        // ClubnameActivity in place of this activity; for others the button reads
                        // "Cancel" and only closes the dialog.
                        if (sharemulticlb.equalsIgnoreCase("true")) {
                            Intent intent = new Intent(getActivity(), ClubnameActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            dialog.cancel();
                        }

                    }
                }).show();
    }

    /**
     * Dialog for users who are neither registered nor multi-club. It offers only Logout and
     * Cancel, and its Logout clears state the same way as in alertButtons.
     */
    private void alertTwoButtons() {

        new AlertDialog.Builder(getActivity())
                .setTitle("Logout")
                .setMessage("Do you want to logout?")

                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONParser.AccountNo = "";
                        MainUtility.pass = "";
                        MainUtility.ircacde = "";
                        sharecdd = "";
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("login", false);
                        editor.commit();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Shown only from the logout row, when Registerkey is not "true" and IsMultiClub is "true". So
     * switchAccString ends up "Switch Account" on every call from there; the buttons and handlers
     * match alertButtons.
     */
    private void alertThreeButtons() {
        String switchAccString;
        if (sharemulticlb.equalsIgnoreCase("true")) {
            switchAccString = "Switch Account";
        } else {
            switchAccString = "Cancel";
        }

        new AlertDialog.Builder(getActivity())
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setNeutralButton("Logout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONParser.AccountNo = "";
                        MainUtility.pass = "";
                        MainUtility.ircacde = "";
                        sharecdd = "";
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("login", false);
                        editor.commit();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setPositiveButton("Add Account", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), Memberregisterclub.class);
                        intent.putExtra("addaccount", "true");
                        startActivity(intent);
                    }
                })
                .setNegativeButton(switchAccString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // On the logout-row path this test is always true, so tapping the button
                        // always opens ClubnameActivity and finishes the current activity.
                        if (sharemulticlb.equalsIgnoreCase("true")) {
                            Intent intent = new Intent(getActivity(), ClubnameActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            dialog.cancel();
                        }
                    }
                }).show();
    }
}

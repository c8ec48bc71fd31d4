/*
 * Persists the values shared between screens as Gson JSON strings under fixed keys in one private
 * preferences file. Every setter goes through save, which writes with apply and removes the key
 * when given null. Every getter reads the string back and deserializes it, returning an empty list
 * or null when the key is absent. The remembered login opens the same "Messages" file through the
 * context passed to each call, so it reaches the same data as the stored preferences.
 */
package com.oblavel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.data.ClubDetails;
import com.oblavel.dto.DashboardItems;
import com.oblavel.dto.RememberMe;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stores the values as Gson text in the "Messages" preferences. Saving null clears a value.
 */
public class Messages implements IMessages {

    private static final String PREFS = "Messages";
    private static final String CLUB_DETAILS = "ClubDetails";
    private static final String DASHBOARD_VIEW = "DashBoardView";
    private static final String DASHBOARD_DETAILS = "DashboardDetails";
    private static final String REMEMBER_ME = "RememberMe";

    // At least 8 characters, no spaces, with a digit, a capital letter and a special character
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[^a-zA-Z0-9])(?=\\S+$).{8,}$");

    private SharedPreferences preferences;
    /**
     * One Gson instance used for both directions; the stored text must match the shape of the
     * classes it is read back into.
     */
    private Gson gson = new Gson();

    public Messages(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Takes the preferences as a parameter so that rememberMe can pass the ones it opens from its
     * own context.
     */
    private void save(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a save sees the new value.
        editor.apply();
    }

    @Override
    public void saveClubDetails(List<ClubDetails> clubDetails) {
        save(preferences, CLUB_DETAILS, clubDetails);
    }

    /**
     * An empty list when the splash has loaded no clubs.
     */
    @Override
    public List<ClubDetails> getClubDetails() {
        String json = preferences.getString(CLUB_DETAILS, null);
        if (json == null) {
            // A fresh empty list on each call, so callers may add to it without touching stored
            // data.
            return new ArrayList<ClubDetails>();
        }
        return gson.fromJson(json, new TypeToken<List<ClubDetails>>() {
        }.getType());
    }

    @Override
    public void saveDashBoardView(ClubDetails clubDetails) {
        save(preferences, DASHBOARD_VIEW, clubDetails);
    }

    /**
     * The club of the logged-in user, or null.
     */
    @Override
    public ClubDetails getDashBoardView() {
        String json = preferences.getString(DASHBOARD_VIEW, null);
        if (json == null) {
            // Returns null rather than an empty object when nothing is stored or a null was saved.
            return null;
        }
        return gson.fromJson(json, ClubDetails.class);
    }

    @Override
    public void saveDashboardDetails(List<DashboardItems> dashboardItems) {
        save(preferences, DASHBOARD_DETAILS, dashboardItems);
    }

    @Override
    public List<DashboardItems> getDashboardDetails() {
        String json = preferences.getString(DASHBOARD_DETAILS, null);
        if (json == null) {
            // Unlike getClubDetails, a missing value yields null, so callers must check for it.
            return null;
        }
        return gson.fromJson(json, new TypeToken<List<DashboardItems>>() {
        }.getType());
    }

    @Override
    public void rememberMe(Context context, RememberMe rememberMe) {
        // Opens the same "Messages" file that the constructor opened, through the given context.
        save(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE), REMEMBER_ME, rememberMe);
    }

    /**
     * The last saved login, or null.
     */
    @Override
    public RememberMe getRememberMe(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(REMEMBER_ME, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, RememberMe.class);
    }

    @Override
    public boolean isValidPassword(String password) {
        // The password must not be null. For example, "Secret#12" matches (9 characters, a digit,
        // a capital, '#'); "secret#12" fails for lack of a capital; "Sec ret#1" fails because of
        // the space.
        return PASSWORD_PATTERN.matcher(password).matches();
    }
}

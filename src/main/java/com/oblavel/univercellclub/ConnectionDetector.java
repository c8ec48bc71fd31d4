/*
 * Answers whether the device has a connected active network, using the context given at
 * construction.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    /**
     * Checking for an active network connection
     */
    public boolean isConnectingToInternet() {
        // A missing ConnectivityManager and a missing active network both count as offline. Being
        // connected does not prove that a server can be reached.
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return true;
            }
        }
        return false;
    }
}

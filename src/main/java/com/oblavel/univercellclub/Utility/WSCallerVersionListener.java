package com.oblavel.univercellclub.Utility;

/**
 * Told whether a newer version of the app is available.
 */
public interface WSCallerVersionListener {

    void onGetResponse(boolean isUpdateAvailable);
}

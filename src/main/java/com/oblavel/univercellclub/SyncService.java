/*
 * Creates one SyncAdapter for the whole process, under a static lock so concurrent service
 * creation cannot make two, and returns its binder to the sync framework when bound.
 */
package com.oblavel.univercellclub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the {@link SyncAdapter} to the system's sync framework.
 */
public class SyncService extends Service {
    private static final Object sSyncAdapterLock = new Object();
    private static SyncAdapter sSyncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}

package com.oblavel.univercellclub;

import android.content.ContentResolver;
import android.content.SyncRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/** The device's sync service is absent under Robolectric: a sync request that NewDashboard makes is dropped. */
@Implements(ContentResolver.class)
public class SyncShadow extends ShadowContentResolver {

    @Implementation
    protected static void requestSync(SyncRequest request) {
    }
}

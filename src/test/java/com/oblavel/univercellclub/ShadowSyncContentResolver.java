package com.oblavel.univercellclub;

import android.content.ContentResolver;
import android.content.SyncRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's content resolver plus the periodic {@link SyncRequest} form of requestSync that
 * NewDashboard uses (Robolectric has no system sync service for it): the requests are kept.
 */
@Implements(ContentResolver.class)
public class ShadowSyncContentResolver extends ShadowContentResolver {
    public static final List<SyncRequest> REQUESTS = new ArrayList<SyncRequest>();

    @Implementation
    protected static void requestSync(SyncRequest request) {
        REQUESTS.add(request);
    }
}

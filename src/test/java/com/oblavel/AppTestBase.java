package com.oblavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/**
 * Runs the app under Robolectric against the backend stand-in: every HTTP request of the app goes to
 * {@link #backend}, which answers from the data a test puts in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public abstract class AppTestBase {
    protected BackendStub backend;

    static {
        // As on Android, URL.getContent() gives the body's stream whatever its type (the JDK under Robolectric
        // would give an AWT image source for image/*, which the app's logo loaders cast to InputStream).
        try {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier sandbox of this run
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.startProxied(null);
        Application app = RuntimeEnvironment.getApplication();
        // the user allows every permission that the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // A device creates the manifest's providers when the app starts, Robolectric only on first use; Picasso
        // takes its context from its provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.oblavel.univercellclub.com.squareup.picasso");
        // On a device Downloads lies inside the external storage that the FileProvider's external-path root names;
        // Robolectric keeps the two apart and gives each test new folders, while the FileProvider keeps the roots
        // it first read in a static cache.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void stopBackend() {
        // The tasks this test started finish against the stand-in, so that none answers into the next test.
        waitForTasks();
        BackendStub.stopProxied(backend);
    }

    /** The last request of the method, once the app has sent one. */
    protected BackendStub.Request last(String method) {
        waitFor(() -> backend.getRequests().stream().anyMatch(r -> method.equals(r.method)));
        BackendStub.Request found = null;
        for (BackendStub.Request r : backend.getRequests()) {
            if (method.equals(r.method)) {
                found = r;
            }
        }
        return found;
    }

    /** Runs the main looper until no AsyncTask is running or queued and no result waits on the looper. */
    protected static void waitForTasks() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Looked at twice: a worker that has just taken a task from the queue is not yet counted active.
        for (int look = 0; look < 2; look++) {
            waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle());
            LockSupport.parkNanos(50_000_000L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and so the AsyncTasks' results) until the condition holds, for up to 20 s. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Waits until {@code from} starts {@code next}, then starts that activity with the intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> next) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }
}

/*
 * Feeds a decoded QR result straight into QrCodeScannerActivity.handleResult. It then checks that
 * the scanned text reaches MenuListActivity as the qrcode extra, with the starting intent's key of
 * 1 carried along.
 */
package com.oblavel.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class QrCodeScannerTest extends AppTestBase {

    @Test
    public void scannedTableCodeOpensTheStoreMenu() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QrCodeScannerActivity.class).putExtra("key", 1);
        QrCodeScannerActivity scanner = Robolectric.buildActivity(QrCodeScannerActivity.class, start).setup().get();

        // The camera is bypassed: a Result holding only text and format is enough for the handler.
        scanner.handleResult(new Result("T12", null, null, BarcodeFormat.QR_CODE));
        // Idling the main looper runs any work the handler posted, so the started intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent menu = shadowOf(scanner).getNextStartedActivity();
        assertEquals(MenuListActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("T12", menu.getStringExtra("qrcode"));
        assertEquals(1, menu.getIntExtra("key", 0));
    }
}

/*
 * Checks the admin tee-time report end to end. One scorecard row is stubbed, the screen loads it
 * for the date in its from field, and the PDF label becomes visible once data arrives. Tapping the
 * label writes a PDF to the external cache directory and starts a viewer intent whose URI comes
 * from the app's FileProvider. The test then reads the file back to check its page markers.
 * texts() walks the view tree so row values can be found without knowing the row layout.
 */
package com.oblavel.univercellclub;

import static com.oblavel.GolfViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AdminTeeTimeReportTest extends AppTestBase {

    /**
     * Depth-first collection of every TextView's text under v; a view that is both a TextView and
     * a ViewGroup contributes its own text and then its children's.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void reportShowsOnScreenAndOpensAsPdf() throws Exception {
        backend.put("getMobile_GetTeeTimeReportscorecard", "[{\"BookingID\":\"77\",\"TeeBox\":\"1\",\"Slot\":\"06:10\","
                + "\"Player1\":\"A100-Ravi\",\"Player2\":\"Gita\",\"Player3\":\"\",\"Player4\":\"\"}]");
        AdminTeeTime_Report report = Robolectric.buildActivity(AdminTeeTime_Report.class).setup().get();
        View pdf = report.findViewById(R.id.tv_pdf);
        // The PDF label doubles as the load-finished signal, since it is only visible after the
        // report data arrives.
        settle(() -> pdf.getVisibility() == View.VISIBLE);
        String from = ((TextView) report.findViewById(R.id.et_from)).getText().toString();
        // The request date must equal whatever the from field shows, so the test does not depend
        // on today's default.
        assertEquals(from, backend.getRequests().get(0).param("fdate"));
        List<String> shown = new ArrayList<>();
        texts(report.findViewById(R.id.relativeLayout), shown);
        assertTrue(shown.toString(), shown.contains("A100-Ravi"));
        assertTrue(shown.toString(), shown.contains("06:10"));

        // The PDF: saved in the external cache dir, one page a row (header + booking), and opened through the
        // app's FileProvider.
        pdf.performClick();
        // The test waits until an intent is recorded; peek leaves it in place for the next line to
        // take.
        settle(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent view = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.oblavel.univercellclub.provider", view.getData().getAuthority());
        // Without the read grant the receiving viewer could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Only .pdf files are listed, so other cache contents do not affect the count of one.
        File[] saved = report.getExternalCacheDir().listFiles((d, n) -> n.endsWith(".pdf"));
        assertEquals(1, saved.length);
        assertEquals(view.getData(), FileProvider.getUriForFile(report, "com.oblavel.univercellclub.provider", saved[0]));
        String content = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.US_ASCII);
        // ASCII is enough to see the header and comment markers; "% page 2" present and "% page 3"
        // absent pins the page count at two.
        assertTrue(content, content.startsWith("%PDF") && content.contains("% page 2\n") && !content.contains("% page 3"));
    }
}

/*
 * Checks that Robolectric creates MyApplication from the manifest, and that the DEFAULT,
 * MONOSPACE, SERIF and SANS_SERIF Typeface constants each report the font/trebuchetms.ttf asset as
 * their family, read through the Typeface shadow.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationFromManifestOverridesDefaultFontsWithTheAssetFont() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        for (Typeface face : new Typeface[]{Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SERIF, Typeface.SANS_SERIF}) {
            assertEquals("font/trebuchetms.ttf", shadowOf(face).getFontDescription().getFamilyName());
        }
    }
}

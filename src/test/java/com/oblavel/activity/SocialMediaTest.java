package com.oblavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.RoomsTestBase;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SocialMediaTest extends RoomsTestBase {

    @Test
    public void eachLinkOpensInItsAppOrTheBrowser() {
        backend.put("GetSocialmedialinks", "[{\"Module\":\"Facebook\",\"Link\":\"https://facebook.test/club\","
                + "\"ModuleImage\":\"http://club.test/f.png\"},{\"Module\":\"Instagram\",\"Link\":\"https://instagram.test/club\","
                + "\"ModuleImage\":\"http://club.test/i.png\"},{\"Module\":\"Website\",\"Link\":\"https://club.test/\","
                + "\"ModuleImage\":\"http://club.test/w.png\"}]");
        SocialMediaActivity social = Robolectric.buildActivity(SocialMediaActivity.class).setup().get();
        RecyclerView links = social.findViewById(R.id.recycler_view);
        waitFor(() -> links.getAdapter().getItemCount() == 3);
        assertEquals("Instagram", ((TextView) row(links, 1).findViewById(R.id.tv_module)).getText().toString());

        row(links, 0).performClick();
        Intent facebook = shadowOf(social).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://facebook.test/club", facebook.getDataString());
        row(links, 1).performClick();
        Intent instagram = shadowOf(social).getNextStartedActivity();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("https://instagram.test/club", instagram.getDataString());
        row(links, 2).performClick();
        Intent site = shadowOf(social).getNextStartedActivity();
        assertNull(site.getPackage());
        assertEquals("https://club.test/", site.getDataString());
    }
}

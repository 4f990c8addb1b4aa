/*
 * Tests the screen reached from the follow-up screen: its heading, its eight rows of names and
 * subtitles, its black background and the "regency" preference it records, the link each image
 * click starts, and that the close button and the heading both finish it. openMoreApps starts the
 * gallery with startApp, stores a set_or_save_count of 2, and opens the follow-up screen with
 * FollowUpTest.openFollowUp. It then clicks R.id.wakefield and builds the activity from the intent
 * that click started.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreAppsTest extends AppTest {
    /**
     * The five arrays are read in parallel by index and must keep the same order and length 8,
     * because the tests loop i from 0 to 7 over all of them; index 7, for example, pairs R.id.bows
     * with "Rain" and the link "rain", which the store-app test depends on.
     */
    static final int[] TITLES = {R.id.himself, R.id.shouts, R.id.amnesty, R.id.abhi, R.id.wanna, R.id.contract, R.id.chirantan, R.id.condition};
    static final int[] SUBTITLES = {R.id.owls, R.id.auction, R.id.proverbs, R.id.namacharya, R.id.usenet, R.id.sopan, R.id.longhorn, R.id.candles};
    static final int[] IMAGES = {R.id.shire, R.id.hridik, R.id.furnish, R.id.minutes, R.id.definitely, R.id.clipboard, R.id.coach, R.id.bows};
    static final String[] NAMES = {"Ocean", "Forest", "Mountain", "Night Sky", "Flower", "City", "Desert", "Rain"};
    static final String[] LINKS = {"ocean", "forest", "mountain", "nightsky", "flower", "city", "desert", "rain"};

    /** Opens the more-apps screen as the follow-up screen's classic mode does. */
    static ekanpreet openMoreApps() {
        intention gallery = startApp().get();
        // apply() updates the in-memory preferences at once, so the follow-up screen opened on the
        // next line already reads 2.
        prefs().edit().putLong("set_or_save_count", 2).apply();
        seeks followUp = FollowUpTest.openFollowUp(gallery).get();
        followUp.findViewById(R.id.wakefield).performClick();
        // Robolectric records the started intent but does not launch it, so the screen is built
        // here from that same intent to receive whatever the click put in it.
        return Robolectric.buildActivity(ekanpreet.class, shadowOf(followUp).getNextStartedActivity()).setup().get();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the screen's layout.
     */
    static String text(ekanpreet screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHeadingAndEightRowsOnBlack() {
        ekanpreet screen = openMoreApps();
        assertEquals("More apps", text(screen, R.id.dixie));
        for (int i = 0; i < 8; i++) {
            assertEquals(NAMES[i] + " Wallpapers", text(screen, TITLES[i]));
            assertEquals("Free HD wallpapers", text(screen, SUBTITLES[i]));
        }
        // The cast requires a plain colour background; a different drawable type would make the
        // test fail with a ClassCastException.
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.ilango).getBackground()).getColor());
        assertEquals("screen_more_apps", prefs().getString("regency", null));
    }

    @Test
    public void imagesOpenTheFallbackUrlWithoutTheStoreApp() {
        ekanpreet screen = openMoreApps();
        for (int i = 0; i < 8; i++) {
            screen.findViewById(IMAGES[i]).performClick();
            Intent link = shadowOf(screen).getNextStartedActivity();
            // With no activity registered for the market link, each click falls back to the web
            // store URL; for i = 0 that is the URL ending in com.example.wallpapers.ocean.
            assertEquals("https://play.google.com/store/apps/details?id=com.example.wallpapers." + LINKS[i], link.getDataString());
            // A null component means the intent is implicit and names no store app.
            assertNull(link.getComponent());
        }
    }

    @Test
    public void imagesOpenTheStoreAppWhenItHandlesTheLink() {
        ekanpreet screen = openMoreApps();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        Uri uri = Uri.parse("market://details?id=com.example.wallpapers.rain");
        // Registering a handler for this exact ACTION_VIEW market URI makes the package manager
        // report a store app, but only for the rain link, so the test clicks R.id.bows (index 7).
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), store);
        screen.findViewById(R.id.bows).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(uri, link.getData());
        assertEquals("com.android.vending.AssetBrowserActivity", link.getComponent().getClassName());
        // Masking with these three flags checks that all of them are set while allowing any
        // others.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, link.getFlags() & flags);
    }

    @Test
    public void closeButtonAndHeadingClose() {
        ekanpreet screen = openMoreApps();
        screen.findViewById(R.id.oecd).performClick();
        assertTrue(screen.isFinishing());
        // A second screen is built with no intent at all, which shows the heading closes the
        // screen and that it can start without extras.
        ekanpreet again = Robolectric.buildActivity(ekanpreet.class).setup().get();
        again.findViewById(R.id.dixie).performClick();
        assertTrue(again.isFinishing());
    }
}

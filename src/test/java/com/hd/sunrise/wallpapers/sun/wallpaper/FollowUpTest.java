/*
 * Exercises the seeks screen that the gallery opens after a set or a save. Each test starts the
 * app, adjusts preference values such as "set_or_save_count", "udyam" and "zaire", and opens seeks
 * with a plain intent. It then checks which mode text and buttons are visible and what each button
 * starts. The mode follows the opening count in a three-step cycle: rating, studio, more apps.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FollowUpTest extends AppTest {

    /** Opens the follow-up screen as the gallery does after a set or a save. */
    static ActivityController<seeks> openFollowUp(intention gallery) {
        ActivityController<seeks> controller = Robolectric.buildActivity(seeks.class, new Intent(gallery, seeks.class)).setup();
        settle();
        return controller;
    }

    static String mode(seeks screen) {
        return ((TextView) screen.findViewById(R.id.whitney)).getText().toString();
    }

    static boolean shown(seeks screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void modesRotateByOpeningCountAndShowTheTexts() {
        intention gallery = startApp().get();
        prefs().edit().putString("renders", "Wallpaper set successfully!").apply();
        seeks first = openFollowUp(gallery).get();
        // The first opening shows the rating text, with both communion and the publicly button
        // visible.
        assertEquals("Do you like this app? Please rate us.", mode(first));
        assertTrue(shown(first, R.id.communion) && shown(first, R.id.publicly));
        assertEquals("Enjoy your new wallpaper!", ((TextView) first.findViewById(R.id.canoeing)).getText().toString());
        assertEquals("Wallpaper set successfully!", ((TextView) first.findViewById(R.id.pooh)).getText().toString());
        assertEquals("Continue", ((Button) first.findViewById(R.id.publicly)).getText().toString());
        assertEquals("Let's go", ((Button) first.findViewById(R.id.wakefield)).getText().toString());
        // The second and third openings move on to the studio text and then the more-apps text.
        assertEquals("See all apps from our studio", mode(openFollowUp(gallery).get()));
        assertEquals("Find more wallpaper apps", mode(openFollowUp(gallery).get()));
        // The fourth opening wraps back to the rating text but hides the publicly button.
        // "set_or_save_count" has now reached 4.
        seeks fourth = openFollowUp(gallery).get();
        assertEquals("Do you like this app? Please rate us.", mode(fourth));
        assertFalse(shown(fourth, R.id.publicly));
        assertEquals(4, prefs().getLong("set_or_save_count", 0));

        // With "udyam" at 1 and six openings counted, the seventh opening would fall on rating in
        // the cycle, but it shows the studio text and then more-apps.
        prefs().edit().putLong("udyam", 1).putLong("set_or_save_count", 6).apply();
        assertEquals("See all apps from our studio", mode(openFollowUp(gallery).get()));
        assertEquals("Find more wallpaper apps", mode(openFollowUp(gallery).get()));
    }

    @Test
    public void adsOffWithNoRatingForcesPropsWithoutTheAdButton() {
        intention gallery = startApp().get();
        // A count of 1 would normally lead to the studio mode. With ads turned off, the screen
        // shows the rating text and hides the publicly button.
        prefs().edit().putLong("set_or_save_count", 1).apply();
        AdManager.adsEnabled = false;
        seeks screen = openFollowUp(gallery).get();
        assertEquals("Do you like this app? Please rate us.", mode(screen));
        assertFalse(shown(screen, R.id.publicly));
    }

    @Test
    public void closeButtonClosesTheScreen() {
        seeks screen = openFollowUp(startApp().get()).get();
        screen.findViewById(R.id.crater).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void discretionOpensTheStudioLinkByItsPrefix() {
        intention gallery = startApp().get();
        // A count of 1 gives the studio mode. Its wakefield button records "left_for_store" under
        // "regency" and starts an ACTION_VIEW link.
        prefs().edit().putLong("set_or_save_count", 1).apply();
        seeks screen = openFollowUp(gallery).get();
        screen.findViewById(R.id.wakefield).performClick();
        assertEquals("left_for_store", prefs().getString("regency", null));
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=8145021736594802217", link.getDataString());

        // Once "zaire" holds a name, the link switches to the developer-page form built from that
        // name.
        prefs().edit().putString("zaire", "SunRiseStudio").apply();
        screen.findViewById(R.id.wakefield).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=SunRiseStudio",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void classicOpensMoreApps() {
        intention gallery = startApp().get();
        // A count of 2 gives the more-apps mode, whose wakefield button starts ekanpreet.
        prefs().edit().putLong("set_or_save_count", 2).apply();
        seeks screen = openFollowUp(gallery).get();
        screen.findViewById(R.id.wakefield).performClick();
        assertEquals(ekanpreet.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void propsAsksForAReviewThenOpensTheStorePageOnceAndCollapsesToBack() {
        // The first opening after a fresh start is the rating mode. Tapping wakefield sets "udyam"
        // to 1, relabels publicly as BACK, and hides wakefield, whitney and communion at once.
        seeks screen = openFollowUp(startApp().get()).get();
        screen.findViewById(R.id.wakefield).performClick();
        assertEquals("left_for_store", prefs().getString("regency", null));
        assertEquals(1, prefs().getLong("udyam", 0));
        Button back = screen.findViewById(R.id.publicly);
        assertEquals("BACK", back.getText().toString());
        assertFalse(shown(screen, R.id.wakefield) || shown(screen, R.id.whitney) || shown(screen, R.id.communion));
        // Settling lets the review step finish: a toast appears, and the store details page for
        // this package is started exactly once.
        settle();
        assertNotNull(ShadowToast.getLatestToast());
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), store.getDataString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adButtonShowsAnInterstitialOrClosesWhenNoneCanShow() {
        intention gallery = startApp().get();
        // A count of 1 keeps the publicly button visible. Clicking it shows an interstitial on
        // follow_up_first and leaves the screen open.
        prefs().edit().putLong("set_or_save_count", 1).apply();
        seeks screen = openFollowUp(gallery).get();
        screen.findViewById(R.id.publicly).performClick();
        settle();
        assertEquals(1, AdManager.dailySignCount(screen, "follow_up_first"));
        assertEquals("ad_network_shown", prefs().getString("regency", null));
        assertFalse(screen.isFinishing());

        // With all three follow-up placements at 15 shows today, the test expects no ad to be able
        // to show, so the click closes the screen instead.
        for (String id : new String[]{"follow_up_first", "follow_up_second", "follow_up_third"}) {
            prefs().edit().putLong(today("sign", id), 15).apply();
        }
        screen.findViewById(R.id.publicly).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returningClosesTheScreenAfterLeavingForMoreAppsAndLoadsAnAdOtherwise() {
        intention gallery = startApp().get();
        ActivityController<seeks> controller = openFollowUp(gallery);
        // Puts follow_up_first at 15 shows. After a return, the screen stays open and no AdMob
        // interstitial is held.
        prefs().edit().putLong(today("sign", "follow_up_first"), 15).apply();
        controller.pause().stop().restart().start().resume();
        settle();
        assertFalse(controller.get().isFinishing());
        assertNull(AdManager.adMobInterstitial);

        controller.pause().stop();
        // Starting ekanpreet while seeks is stopped counts as leaving for more apps, so the next
        // resume closes seeks.
        Robolectric.buildActivity(ekanpreet.class).setup();
        controller.restart().start().resume();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // Destroying the screen records "screen_follow_up" under "regency".
        assertEquals("screen_follow_up", prefs().getString("regency", null));
    }
}

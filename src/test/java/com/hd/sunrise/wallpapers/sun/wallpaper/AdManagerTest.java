/*
 * Drives AdManager through a started app, the Firebase Realtime Database and the app's shared
 * preferences. Helpers read the locally stored settings JSON under "tries", and read or write the
 * remote record at REMOTE. Each test starts the app, whose startup compares the remote version
 * with the local one kept under "residual" and loads ads. Shows and clicks are then checked
 * through dailySignCount and date-stamped preference keys built by today().
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AdManagerTest extends AppTest {
    static final String REMOTE = "apps/sun_rise_wallpapers";

    static AdSettings stored() {
        return new Gson().fromJson(prefs().getString("tries", ""), AdSettings.class);
    }

    /**
     * The one-element array lets the anonymous listener hand back its result. settle() runs the
     * looper so the callback has fired before value[0] is read. When the node is absent, getValue
     * yields null, which withoutNetworkTheRemoteCheckIsSkipped relies on.
     */
    static AdSettingsRecord remote() {
        AdSettingsRecord[] value = new AdSettingsRecord[1];
        FirebaseDatabase.getInstance().getReference(REMOTE).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(AdSettingsRecord.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        settle();
        return value[0];
    }

    /**
     * Writes a remote record holding the given version ("ubuntu"), ads chance ("karan") and one
     * AdMob config in jars11, so that startup can meet a newer, equal or older remote.
     */
    static void placeRemote(long version, long adsChance) {
        AdSettingsRecord settings = new AdSettingsRecord();
        settings.ubuntu = version;
        settings.cascade = new AdSettings();
        settings.cascade.karan = adsChance;
        settings.cascade.ostg = "release";
        settings.cascade.jars11 = "1, 1, 1, 0, 1, 100, admob, ca-app-pub-1/2";
        FirebaseDatabase.getInstance().getReference(REMOTE).setValue(settings);
    }

    @Test
    public void startDecodesConfigResetsCountersGivesCapsAndStoresLocalSettings() {
        // Seeds all three counters with 7, so the assertions below prove that startup resets them
        // to 0.
        prefs().edit().putLong("melbourne", 7).putLong("cite", 7).putLong("belmont", 7).apply();
        Activity gallery = startApp().get();
        assertEquals("90", prefs().getString("prix", null));
        assertEquals("com.example.wallpapers.rain", prefs().getString("stefani", null));
        for (String counter : new String[]{"melbourne", "cite", "belmont"}) {
            assertEquals(0, prefs().getLong(counter, -1));
        }
        // Each placement key holds a name. That name's cap is stored under "notch" followed by the
        // name, and it must lie between 1 and 90.
        String[] placements = {"scholastic", "turtles", "detroit", "tokens", "pleasant", "trojans", "nextel", "loans", "multimedia",
                "tiava", "chain", "sambaran", "manavendra", "molecules", "mediawiki", "scrolling", "chickens", "arithmetic"};
        for (String key : placements) {
            long cap = prefs().getLong("notch" + prefs().getString(key, ""), 0);
            assertTrue(key, cap >= 1 && cap <= 90);
        }
        // With no remote record, the local version stays at 90.
        assertEquals(90, prefs().getLong("residual", 0));
        assertEquals(prefs().getString("need11", null), stored().jars11);
        assertEquals(100, stored().karan);
        assertTrue(AdManager.adsEnabled);
        assertEquals(0, AdManager.dailySignCount(gallery, "gallery_first"));
        assertNotNull(AdManager.adMobInterstitial);
    }

    @Test
    public void localSettingsArePushedWhenTheRemoteHasNone() {
        startApp();
        // Startup found no remote node and pushed its local record, so version 90 and the stored
        // jars23 line are read back.
        AdSettingsRecord pushed = remote();
        assertEquals(90, pushed.ubuntu);
        assertEquals(prefs().getString("need23", null), pushed.cascade.jars23);
        assertEquals("release", pushed.cascade.ostg);
    }

    @Test
    public void newerRemoteSettingsReplaceTheStoredOnesAndApply() {
        // Version 95 is newer than the local 90, so its values replace the stored ones, and karan
        // 0 turns ads off.
        placeRemote(95, 0);
        startApp();
        assertEquals(95, prefs().getLong("residual", 0));
        assertEquals(0, stored().karan);
        assertEquals("1, 1, 1, 0, 1, 100, admob, ca-app-pub-1/2", stored().jars11);
        assertFalse(AdManager.adsEnabled);
    }

    @Test
    public void anEqualOrOlderRemoteVersionChangesNothing() {
        // The first remote, 90, equals the local version and the second, 89, is older, so neither
        // changes the stored settings, and karan stays at 100.
        placeRemote(90, 0);
        startApp();
        placeRemote(89, 0);
        startApp();
        assertEquals(90, prefs().getLong("residual", 0));
        assertEquals(100, stored().karan);
        assertTrue(AdManager.adsEnabled);
    }

    @Test
    public void withoutNetworkTheRemoteCheckIsSkipped() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes startup skip the remote step, so nothing is pushed and the
        // node stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startApp();
        assertNull(remote());
        assertEquals(90, prefs().getLong("residual", 0));
    }

    @Test
    public void waterfallSkipsConfigsPastTheirDailyShowsOrClicks() {
        Activity gallery = startApp().get();
        AdSettings settings = stored();
        // Today's counts are set to 20 shows for gallery_first and 3 clicks for gallery_second,
        // which the test expects to exceed their configs' limits. The call therefore falls through
        // to gallery_third, and all_networks records the one show.
        prefs().edit().putLong(today("sign", "gallery_first"), 20).putLong(today("unpaid", "gallery_second"), 3).apply();
        assertTrue(AdManager.showSelectedAd(gallery, "gallery_first", settings.jars11, "gallery_second", settings.jars12, "gallery_third", settings.jars13));
        settle();
        assertEquals(20, AdManager.dailySignCount(gallery, "gallery_first"));
        assertEquals(0, AdManager.dailySignCount(gallery, "gallery_second"));
        assertEquals(1, AdManager.dailySignCount(gallery, "gallery_third"));
        assertEquals(1, AdManager.dailySignCount(gallery, "all_networks"));
        assertEquals("ad_network_shown", prefs().getString("regency", null));
    }

    @Test
    public void aReadyAdIsShownAndAClickIsCounted() throws Exception {
        Activity gallery = startApp().get();
        AdSettings settings = stored();
        // Reads by reflection the FullScreenContentCallback the app attached to the loaded AdMob
        // interstitial, so that a click can be fired by hand.
        Field callback = com.google.android.gms.ads.interstitial.InterstitialAd.class.getDeclaredField("callback");
        callback.setAccessible(true);
        FullScreenContentCallback listener = (FullScreenContentCallback) callback.get(AdManager.adMobInterstitial);
        assertTrue(AdManager.showSelectedAd(gallery, "gallery_first", settings.jars11, "gallery_second", settings.jars12, "gallery_third", settings.jars13));
        assertEquals(1, AdManager.dailySignCount(gallery, "gallery_first"));
        assertEquals(1, AdManager.dailySignCount(gallery, "all_networks"));
        // A click raises today's "unpaid" count for both the placement and all_networks.
        listener.onAdClicked();
        assertEquals(1, prefs().getLong(today("unpaid", "gallery_first"), 0));
        assertEquals(1, prefs().getLong(today("unpaid", "all_networks"), 0));
    }

    @Test
    public void handledLoadErrorsUseUpThePlacementAndLoadTheNextConfig() {
        Activity gallery = startApp().get();
        // The configs for a and b fail to load in ways AdManager handles by setting that day's
        // count to 9999, which uses up the placement and moves on to the next config. Config c
        // loads, and its count of 1 shows it was shown.
        AdManager.loadSelectedAd(gallery, "a", "5, 1, 3, 0, 1, 100, admob, not-an-id", "b", "5, 1, 3, 0, 1, 100, facebook, 12",
                "c", "5, 1, 3, 0, 1, 100, facebook, 12_34", true);
        settle();
        assertEquals(9999, AdManager.dailySignCount(gallery, "a"));
        assertEquals(9999, AdManager.dailySignCount(gallery, "b"));
        assertEquals(1, AdManager.dailySignCount(gallery, "c"));
    }

    @Test
    public void aLoadThatMakesNoRequestDoesNotBlockTheNext() {
        Activity gallery = startApp().get();
        // A Unity id without a "#" part and an unknown network each end with no ad and no count.
        // Neither may stop the later Unity load for c from showing.
        AdManager.showSelectedAd(gallery, "a", "5, 1, 3, 0, 1, 100, unity, 4825011", "", "", "", "");
        settle();
        AdManager.showSelectedAd(gallery, "b", "5, 1, 3, 0, 1, 100, nonetwork, 12", "", "", "", "");
        settle();
        assertEquals(0, AdManager.dailySignCount(gallery, "a"));
        assertEquals(0, AdManager.dailySignCount(gallery, "b"));
        AdManager.showSelectedAd(gallery, "c", "5, 1, 3, 0, 1, 100, unity, 4825011#Interstitial_Android", "", "", "", "");
        settle();
        assertEquals(1, AdManager.dailySignCount(gallery, "c"));
    }

    @Test
    public void aShownUnityAdIsLoadedAgainBeforeTheNextShow() {
        Activity gallery = startApp().get();
        String unity = "5, 1, 3, 0, 1, 100, unity, 4825011#Interstitial_Android";
        // After the first call and a settle, the second call shows at once, giving a count of 1.
        // Settling again raises the count to 2.
        AdManager.showSelectedAd(gallery, "u", unity, "", "", "", "");
        settle();
        assertTrue(AdManager.showSelectedAd(gallery, "u", unity, "", "", "", ""));
        assertEquals(1, AdManager.dailySignCount(gallery, "u"));
        settle();
        assertEquals(2, AdManager.dailySignCount(gallery, "u"));
    }

    @Test
    public void isAdBlockedSkipsTheFirstThenAllowsEveryNthBelowTheCap() throws Exception {
        Activity gallery = startApp().get();
        // Calls the private isAdBlocked by reflection for id "x" with arguments 2, 3 and 5, after
        // storing 4 under "notchx". Over nine calls, only every third is allowed ("--+--+--+"),
        // and "pendantsx" counts all nine. With 4 as the last argument, equal to "notchx", the
        // call is blocked.
        Method blocked = AdManager.class.getDeclaredMethod("isAdBlocked", Activity.class, String.class, Long.class, Long.class, Long.class);
        blocked.setAccessible(true);
        prefs().edit().putLong("notchx", 4).apply();
        StringBuilder allowed = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            allowed.append((Boolean) blocked.invoke(null, gallery, "x", 2L, 3L, 5L) ? "-" : "+");
        }
        assertEquals("--+--+--+", allowed.toString());
        assertEquals(9, prefs().getLong("pendantsx", 0));
        assertTrue((Boolean) blocked.invoke(null, gallery, "x", 2L, 3L, 4L));
    }

    @Test
    public void dailyCountsAreKeptUnderTodaysDate() {
        Activity gallery = startApp().get();
        // A count stored under an earlier date is ignored, and only today's key is read.
        prefs().edit().putLong(today("sign", "x"), 4).putLong("sign19990101x", 9).apply();
        assertEquals(4, AdManager.dailySignCount(gallery, "x"));
    }
}

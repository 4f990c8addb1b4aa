/*
 * Tests the gallery activity, intention: its banner, thumbnail strip, preview, and set, save and
 * share buttons, and the interstitials tied to thumbnail binding and to returning. The three
 * bundled wallpapers are told apart by their top-left pixel, compared with GOLD, RED and BLUE for
 * positions 0, 1 and 2. Setting goes through a dialog whose buttons choose home, lock, both or
 * close. A finished set or save opens seeks. Saving writes to the public Downloads folder once
 * both storage permissions are granted.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class GalleryTest extends AppTest {
    /**
     * Top-left pixel colours of the three bundled wallpapers, in thumbnail order: GOLD is the
     * default selection.
     */
    static final int GOLD = 0xFFF2A900, RED = 0xFFC62828, BLUE = 0xFF1565C0;
    /**
     * The file name that a save of the default, GOLD wallpaper writes into Downloads.
     */
    static final String SAVED = "SunRiseWallpapers_sunrise_gold.jpg";

    static int previewColour(intention gallery) {
        ImageView preview = gallery.findViewById(R.id.prasun);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    static int colour(Bitmap bitmap) {
        // An unset wallpaper bitmap maps to 0, so a colour assertion fails with a value instead of
        // throwing.
        return bitmap == null ? 0 : bitmap.getPixel(0, 0);
    }

    static void grantStorage() {
        // Granting both permissions up front lets a save write at once, instead of starting
        // DexterActivity as the denied case does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    @Test
    public void startShowsBannerThumbnailsPreviewAndButtons() {
        intention gallery = startApp().get();
        assertEquals("Sun Rise Wallpapers", prefs().getString("zambia", null));
        // The first child of the temple container is a label reading "Ad".
        assertEquals("Ad", ((TextView) ((ViewGroup) gallery.findViewById(R.id.temple)).getChildAt(0)).getText());
        Gallery thumbnails = gallery.findViewById(R.id.permission);
        // The adapter holds the three wallpapers, and at least one thumbnail view has been laid
        // out.
        assertEquals(3, thumbnails.getAdapter().getCount());
        assertTrue(thumbnails.getChildCount() > 0);
        assertEquals(GOLD, previewColour(gallery));
        for (int id : new int[]{R.id.daitya, R.id.queensland, R.id.tarot}) {
            assertTrue(gallery.findViewById(id).isShown());
        }
    }

    @Test
    public void selectingAThumbnailShowsOnlyTheLatestWallpaper() {
        intention gallery = startApp().get();
        Gallery thumbnails = gallery.findViewById(R.id.permission);
        // Idling the Gallery's looper runs the work posted for selection 1 before selection 2
        // replaces it. The preview must still end on the latest selection, BLUE.
        thumbnails.setSelection(1);
        shadowOf(thumbnails.getHandler().getLooper()).idle();
        thumbnails.setSelection(2);
        settle();
        assertEquals(BLUE, previewColour(gallery));
    }

    @Test
    public void setHomeSetsOnlyTheHomeWallpaperAndOpensTheFollowUp() {
        intention gallery = startApp().get();
        ((Gallery) gallery.findViewById(R.id.permission)).setSelection(1);
        gallery.findViewById(R.id.daitya).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // sawyer sets only the home screen: the system wallpaper becomes RED and the lock
        // wallpaper stays unset.
        dialog.findViewById(R.id.sawyer).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(gallery);
        assertEquals(RED, colour(shadowOf(wallpapers).getBitmap(FLAG_SYSTEM)));
        assertNull(shadowOf(wallpapers).getBitmap(FLAG_LOCK));
        // Both "melbourne" and "bean" count the set, "renders" holds the success text, and seeks
        // is started.
        assertEquals(1, prefs().getLong("melbourne", 0));
        assertEquals(1, prefs().getLong("bean", 0));
        assertEquals("Wallpaper set successfully!", prefs().getString("renders", null));
        assertEquals(seeks.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lockSetsTheLockScreenAndHomeAndLockBoth() {
        intention gallery = startApp().get();
        WallpaperManager wallpapers = WallpaperManager.getInstance(gallery);
        gallery.findViewById(R.id.daitya).performClick();
        // augusta sets only the lock wallpaper, to the default GOLD. dhyanesh later sets both lock
        // and system to BLUE.
        ShadowDialog.getLatestDialog().findViewById(R.id.augusta).performClick();
        assertEquals(GOLD, colour(shadowOf(wallpapers).getBitmap(FLAG_LOCK)));
        assertNull(shadowOf(wallpapers).getBitmap(FLAG_SYSTEM));

        ((Gallery) gallery.findViewById(R.id.permission)).setSelection(2);
        gallery.findViewById(R.id.daitya).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dhyanesh).performClick();
        assertEquals(BLUE, colour(shadowOf(wallpapers).getBitmap(FLAG_LOCK)));
        assertEquals(BLUE, colour(shadowOf(wallpapers).getBitmap(FLAG_SYSTEM)));
        // "bean" counts both sets, reaching 2.
        assertEquals(2, prefs().getLong("bean", 0));
    }

    @Test
    public void closingTheDialogSetsNothing() {
        intention gallery = startApp().get();
        gallery.findViewById(R.id.daitya).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // uday only dismisses the dialog: no wallpaper is set, nothing is started and "bean" stays
        // at 0.
        dialog.findViewById(R.id.uday).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(FLAG_SYSTEM));
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals(0, prefs().getLong("bean", 0));
    }

    @Test
    public void saveWritesTheJpegToDownloadsReplacingAnOldOneAndOpensTheFollowUp() throws Exception {
        grantStorage();
        intention gallery = startApp().get();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), SAVED);
        // An old file with the same name must be replaced by a decodable JPEG 360 pixels wide.
        // "renders" then names the file, and seeks opens.
        try (FileOutputStream old = new FileOutputStream(file)) {
            old.write("old".getBytes());
        }
        gallery.findViewById(R.id.queensland).performClick();
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(saved);
        assertEquals(360, saved.getWidth());
        assertEquals("Saved to Downloads: " + SAVED, prefs().getString("renders", null));
        assertEquals(seeks.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSaveThatCannotWriteRecordsAndOpensNothing() throws Exception {
        grantStorage();
        intention gallery = startApp().get();
        // A directory at the file's path makes the write fail, so no "renders" text is stored and
        // seeks is not started.
        File taken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), SAVED + "/kept");
        assertTrue(taken.mkdirs());
        gallery.findViewById(R.id.queensland).performClick();
        assertNull(prefs().getString("renders", null));
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void saveWithPermissionsDeniedWritesAndOpensNothing() {
        intention gallery = startApp().get();
        // Without granted permissions, the save starts DexterActivity. Answering it with both
        // permissions denied leaves no file behind.
        gallery.findViewById(R.id.queensland).performClick();
        Intent request = shadowOf(gallery).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        dexter.onRequestPermissionsResult(42, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), SAVED).exists());
        // Checks every intent started so far, not only the latest one, and requires that none of
        // them targets seeks.
        for (Intent next; (next = shadowOf(gallery).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).contains("seeks"));
        }
    }

    @Test
    public void shareSendsTheJpegThroughMediaStore() throws Exception {
        grantStorage();
        intention gallery = startApp().get();
        // Share wraps an image/jpeg ACTION_SEND in a chooser. Its stream is a MediaStore image URI
        // whose content decodes as a bitmap.
        gallery.findViewById(R.id.tarot).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().startsWith("content://media/external/images/media/"));
        try (InputStream jpeg = gallery.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(jpeg));
        }
    }

    @Test
    public void interstitialAfter33BoundThumbnailsThenAfterEvery26() {
        intention gallery = startApp().get();
        Gallery thumbnails = gallery.findViewById(R.id.permission);
        // Taking gallery.adCounter as the binds already counted at startup, this brings the total
        // to 32 with no show. The 33rd bind shows gallery_first, the next 25 binds show nothing,
        // and the 59th, 26 after the 33rd, shows it again.
        bind(gallery, thumbnails, 32 - gallery.adCounter);
        assertEquals(0, AdManager.dailySignCount(gallery, "gallery_first"));
        bind(gallery, thumbnails, 1);
        assertEquals(1, AdManager.dailySignCount(gallery, "gallery_first"));
        bind(gallery, thumbnails, 25);
        assertEquals(1, AdManager.dailySignCount(gallery, "gallery_first"));
        bind(gallery, thumbnails, 1);
        assertEquals(2, AdManager.dailySignCount(gallery, "gallery_first"));
    }

    static void bind(intention gallery, Gallery thumbnails, int count) {
        for (int i = 0; i < count; i++) {
            // Calling getView directly counts as a bind, and i % 3 keeps the position within the
            // three wallpapers.
            thumbnails.getAdapter().getView(i % 3, null, thumbnails);
        }
        settle();
    }

    @Test
    public void returningToTheGalleryLoadsAnAdAgain() {
        ActivityController<intention> controller = startApp();
        // Startup leaves a loaded AdMob interstitial.
        assertNotNull(AdManager.adMobInterstitial);
        controller.pause().stop();
        // With gallery_first at 20 shows, the load on return leaves no AdMob interstitial. The
        // gallery_second config read from "need12" can still show, and its count reaches 1.
        prefs().edit().putLong(today("sign", "gallery_first"), 20).apply();
        controller.restart().start().resume();
        settle();
        assertNull(AdManager.adMobInterstitial);
        assertTrue(AdManager.showSelectedAd(controller.get(), "gallery_second", prefs().getString("need12", ""), "", "", "", ""));
        assertEquals(1, AdManager.dailySignCount(controller.get(), "gallery_second"));
    }
}

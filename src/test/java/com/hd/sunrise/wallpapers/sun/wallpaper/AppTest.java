/*
 * Shared base for the app tests. Before each test it clears the whole Firebase database and makes
 * AsyncTasks run inline on the calling thread, so their work finishes in order. Helpers drain the
 * main looper, open the app's "shannonsyndicated" preference file and build date-stamped counter
 * keys that match those the app writes.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Starts the app from its launcher intent, as Android would, and lets its loads finish. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void emptyDatabaseAndDecodeInOrder() {
        // Setting the root to null clears data left by an earlier test, so each test begins with
        // no remote record.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static ActivityController<intention> startApp() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes intention through creation, start and resume. settle() then lets the loads
        // it posted answer before the controller is returned.
        ActivityController<intention> controller = Robolectric.buildActivity(intention.class, launch).setup();
        settle();
        return controller;
    }

    /** Runs the main looper until the loads posted to it have answered. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE);
    }

    static String today(String counter, String id) {
        // The key is the counter name, then today's date as eight digits (yyyyMMdd), then the id.
        // For example, today("sign", "x") is "sign" + date + "x".
        return counter + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
    }
}

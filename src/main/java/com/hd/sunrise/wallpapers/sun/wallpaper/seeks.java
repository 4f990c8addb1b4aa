/*
 * Shows a prompt screen that takes one of three modes each time it opens: open a link, start
 * another screen, or ask for a rating. The screen also loads and shows ads through AdManager.
 * onCreate raises an open counter kept in the "shannonsyndicated" preferences, reads its texts and
 * keys from there, picks the mode and wires the buttons. The "regency" key is state shared by
 * onCreate, onDestroy, onResume and the click handlers. A handler writes it before leaving the
 * screen, and on return onResume reads it to choose between finishing and loading the ad again.
 * openStorePage and requestReview serve the rating mode, and requestReview falls back to
 * openStorePage when the request fails.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.Objects;

public class seeks
        extends AppCompatActivity {

    String faris;
    /**
     * This opening's value of the stored "set_or_save_count"; it drives the mode rotation and the
     * range > 3 check.
     */
    long range;
    /**
     * Stored "udyam", raised by one on each rating action; any nonzero value leaves the three-way
     * rotation and skips the ads-disabled override.
     */
    long blinds;
    /**
     * Counts onResume calls since onCreate reset it to 0.
     */
    long reaching;
    String editorial,murphy,truste,relaxing,trong,underlying,shaped;
    /**
     * Once true, the continue button only closes the screen.
     */
    boolean backOnly = false;
    /**
     * After onCreate exactly one of these is true: each branch of the rotation sets one, and the
     * override sets props alone.
     */
    boolean discretion,props,classic;
    /**
     * This activity, kept so the anonymous listeners can use it as their context.
     */
    Activity varsity;
    SharedPreferences archive;

    @Override
    protected void onResume() {
        super.onResume();



        // Android calls onResume right after onCreate, so a count of 1 is the first display; only
        // later resumes, after returning from another screen, run the check below.
        reaching ++;

        if(reaching > 1) {

            // Reads "regency" fresh because a click handler may have written it after onCreate.
            SharedPreferences keystoner = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
            String regency = keystoner.getString("regency", "");
            boolean reload = true;

            // The button handlers store relaxing in "regency" before leaving, so coming back to
            // the screen after them closes it instead of calling AdManager.loadSelectedAd again.
            if (regency.equals(trong) || regency.equals(murphy)|| regency.equals(relaxing)) {
                reload = false;
            }


            if (reload) {

                Gson manipulator = new Gson();
                // Expects "tries" to hold AdSettings JSON; Gson returns null for an empty string,
                // so the key must already be set.
                AdSettings qualitative = manipulator.fromJson(keystoner.getString("tries", ""), AdSettings.class);

                AdManager.loadSelectedAd(varsity, editorial, qualitative.jars21, underlying, qualitative.jars22, shaped, qualitative.jars23, false);
            }

            // Matching regency means the user came back from an action, so the screen closes.
            if (!reload) {
                finish();
            }

        }


    }


    /**
     * Builds a view intent from the "chaired" prefix plus the package name and launches the first
     * resolving activity whose package equals "dunno". If no activity matches, it opens the
     * "furniture" prefix plus the package name instead.
     */
    public void openStorePage(Context mContext, String appPackageName) {

        boolean sickened = false;
        SharedPreferences keystoner = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
        String chairedUrl = keystoner.getString("chaired", "");
        String furnitureUrl = keystoner.getString("furniture", "");
        String dunnoPackage = keystoner.getString("dunno", "");
        Intent barnardon = new Intent(Intent.ACTION_VIEW, Uri.parse(chairedUrl + appPackageName));

        for (ResolveInfo chrysees : mContext.getPackageManager().queryIntentActivities(barnardon, 0)) {

            if (chrysees.activityInfo.applicationInfo.packageName.equals(dunnoPackage)) {

                ComponentName componentAdvance = new ComponentName(
                        chrysees.activityInfo.applicationInfo.packageName,
                        chrysees.activityInfo.name
                );
                // NEW_TASK lets mContext start the intent even when it is not an activity.
                barnardon.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                barnardon.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                barnardon.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                barnardon.setComponent(componentAdvance);
                mContext.startActivity(barnardon);

                // Marks the launch so the fallback below is skipped; break stops at the first
                // match.
                sickened = true;

                break;

            }

        }

        // Reached when no resolving activity belongs to the "dunno" package.
        if (!sickened)
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(furnitureUrl + appPackageName)));

    }

    @Override
    protected void onDestroy() {

        // Puts truste back into "regency" so a value written by a click handler does not outlive
        // this screen.
        getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putString("regency", truste).apply();
        super.onDestroy();

    }


    /**
     * A link of digits only gets the "disorder" prefix, anything else the "home" prefix; for
     * example "12345" becomes the "disorder" value followed by 12345.
     */
    private void openLink(String link) {

        SharedPreferences keystoner = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
        String url;

        if (TextUtils.isDigitsOnly(link))
            url = keystoner.getString("disorder", "") + link;
        else
            url = keystoner.getString("home", "") + link;


        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Reset so that the first onResume after creation counts as 1.
        reaching = 0;

        varsity = this;

        archive = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
        faris = archive.getString("repository", "");
        relaxing = archive.getString("rooted", "");
        shaped = archive.getString("tiava", "");
        blinds = archive.getLong("udyam", 0);

        long saver = archive.getLong("set_or_save_count", 0);
        editorial = archive.getString("molecules","");
        truste = archive.getString("perth", "");
        trong = archive.getString("conway", "");
        murphy = archive.getString("targus", "");
        underlying = archive.getString("sambaran", "");
        // If the stored count is 2, range becomes 3 and 3 is written back, so each creation moves
        // the rotation on by one.
        range = saver + 1;

        archive.edit().putLong("set_or_save_count", range ).apply();

        // Starts "regency" at truste, so a resume reloads the ad unless a handler has changed it.
        getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putString("regency",truste).apply();

        setContentView(R.layout.integers);

        Button continueButton = findViewById(R.id.publicly);
        RatingBar ratingBar = findViewById(R.id.communion);
        // Hidden by default; only the props mode shows it.
        ratingBar.setVisibility(View.GONE);

        TextView titleText = findViewById(R.id.canoeing);
        titleText.setText(archive.getString("riot",""));

        TextView resultText = findViewById(R.id.pooh);
        resultText.setText(archive.getString("renders",""));

        discretion = false;
        props = false;
        classic = false;


        // With fewer than 4 shows today and "udyam" never raised, the mode rotates by range: 1 props, 2
        // discretion, 3 classic, 4 props. Otherwise odd ranges give discretion and even ranges
        // give classic.
        if (AdManager.dailySignCount(this, faris) < 4 && blinds == 0) {

            if (range % 3 == 1)
                props = true;

            if (range % 3 == 2)
                discretion = true;

            if (range % 3 == 0)
                classic = true;

        } else {
            if (range % 2 == 1)
                discretion = true;
            else
                classic = true;
        }

        // This overrides the rotation and forces props with continueButton hidden.
        if(!AdManager.adsEnabled && blinds == 0){
            props = true;
            classic = false;
            discretion = false;
            continueButton.setVisibility(View.GONE);
        }

        // From the fourth opening on, props also hides continueButton.
        if (props) {

            ratingBar.setVisibility(View.VISIBLE);
            if (range > 3)
                continueButton.setVisibility(View.GONE);
        }

        TextView promptText = findViewById(R.id.whitney);

        // Only one flag is set, so exactly one of these texts is applied.
        if (discretion)
            promptText.setText(archive.getString("quartz", ""));
        if (classic)
            promptText.setText(archive.getString("unwanted", ""));
        if (props)
            promptText.setText(archive.getString("faded", ""));

        Gson manipulator = new Gson();
        AdSettings qualitative = manipulator.fromJson(archive.getString("tries", ""), AdSettings.class);


        // Loads the ad up front so the continue button can show it later.
        AdManager.loadSelectedAd(varsity, editorial, qualitative.jars21, underlying, qualitative.jars22, shaped, qualitative.jars23, false);
        Button closeButton = findViewById(R.id.crater);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes without showing an ad.
                varsity.finish();

            }
        });

        continueButton.setText(archive.getString("dhipin", ""));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // backOnly is set only after a props click, when this button reads BACK and only
                // closes the screen.
                if (backOnly) {
                    varsity.finish();
                } else {
                    SharedPreferences keystoner = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
                    Gson manipulator = new Gson();
                    AdSettings qualitative = manipulator.fromJson(keystoner.getString("tries", ""), AdSettings.class);

                    // When showSelectedAd returns false the screen finishes at once; when it
                    // returns true the screen stays open here.
                    if (!AdManager.showSelectedAd(varsity, editorial, qualitative.jars21, underlying, qualitative.jars22, shaped, qualitative.jars23))
                        varsity.finish();

                }

            }
        });

        Button actionButton = findViewById(R.id.wakefield);
        actionButton.setText(archive.getString("gasoline", ""));
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Stores relaxing before leaving, so onResume finishes the screen on return
                // instead of reloading the ad.
                if (discretion) {

                    getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putString("regency", relaxing).apply();
                    String link = archive.getString("zaire", "");
                    openLink(link);
                }

                // Unlike the other two modes this writes nothing to "regency", so returning makes
                // onResume load the ad again.
                if (classic)
                    varsity.startActivity(new Intent(varsity, ekanpreet.class));


                if (props) {

                    getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putString("regency", relaxing).apply();

                    // From the next creation blinds is nonzero, so the mode follows the odd/even
                    // split and the ads-disabled override no longer applies; for example 0 is
                    // stored as 1.
                    getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putLong("udyam", blinds + 1).apply();

                    final String appPackageName = getPackageName();

                    // Lollipop and later try the in-app review first; older versions go straight
                    // to openStorePage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(appPackageName);
                    }else {
                        openStorePage(varsity, appPackageName);
                    }

                    // Shows the continue button even if onCreate hid it, turns it into BACK and
                    // hides the other controls; backOnly makes its next click only finish the
                    // screen.
                    continueButton.setVisibility(View.VISIBLE);
                    continueButton.setText("BACK");
                    continueButton.setBackgroundResource(R.drawable.squad);
                    ratingBar.setVisibility(View.GONE);
                    promptText.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                    backOnly = true;
                }

            }

        });


    }

    /**
     * Asks Play for a review flow and launches it; if the request fails, shows the error and falls
     * back to openStorePage.
     */
    private void requestReview(String s) {
        ReviewManager manager = ReviewManagerFactory.create(varsity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Runs when Play answers the request, whether it succeeded or failed.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // Uses the ReviewInfo from the successful request to start the review flow over
                // this activity.
                Task<Void> flow = manager.launchReviewFlow(varsity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do once the review flow has finished.
                });
            } else {
                // Show the error and fall back to opening the store page.
                Toast.makeText(varsity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                // Objects.requireNonNull in the toast above throws if the failed task carries no
                // exception, and then this fallback is not reached.
                openStorePage(varsity, s);            }
        });
    }
}

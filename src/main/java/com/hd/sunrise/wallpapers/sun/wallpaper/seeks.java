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

/**
 * Screen that shows one of three modes (props, discretion, classic), chosen from a launch counter
 * kept in the "shannonsyndicated" preferences, with all texts read from those preferences.
 */
public class seeks
        extends AppCompatActivity {

    String faris;
    /**
     * range is this opening's count, blinds the stored "udyam" value, and reaching the number of
     * onResume calls since onCreate.
     */
    long range;
    long blinds;
    long reaching;
    String editorial,murphy,truste,relaxing,trong,underlying,shaped;
    boolean strange = false;
    boolean discretion,props,classic;
    Activity varsity;
    SharedPreferences archive;

    @Override
    protected void onResume() {
        super.onResume();



        // onCreate resets this to 0 and the first onResume follows it, so only a return to the
        // screen (count above 1) runs the check below.
        reaching ++;

        if(reaching > 1) {

            SharedPreferences keystoner = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
            String polymorphic = keystoner.getString("regency", "");
            boolean hierarchical = true;

            // The button handlers store relaxing in "regency" before leaving, so coming back to
            // the screen after them closes it instead of calling AdManager.loadSelectedAd again.
            if (polymorphic.equals(trong) || polymorphic.equals(murphy)|| polymorphic.equals(relaxing)) {
                hierarchical = false;
            }


            if (hierarchical) {

                Gson manipulator = new Gson();
                AdSettings qualitative = manipulator.fromJson(keystoner.getString("tries", ""), AdSettings.class);

                AdManager.loadSelectedAd(varsity, editorial, qualitative.jars21, underlying, qualitative.jars22, shaped, qualitative.jars23, false);
            }

            if (!hierarchical) {
                finish();
            }

        }


    }


    /**
     * Opens chairedUrl + package in the activity of package "dunno" if one handles it; otherwise
     * opens furnitureUrl + package with the default handler. An empty "dunno" never matches.
     */
    public void craps(Context mContext, String appPackageName) {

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
                // NEW_TASK lets this start from any Context, not only an Activity.
                barnardon.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                barnardon.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                barnardon.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                barnardon.setComponent(componentAdvance);
                mContext.startActivity(barnardon);

                sickened = true;

                break;

            }

        }

        if (!sickened)
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(furnitureUrl + appPackageName)));

    }

    @Override
    protected void onDestroy() {

        // Resets "regency" as onCreate does, so the value a button stored does not close the next
        // instance of this screen.
        getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putString("regency", truste).apply();
        super.onDestroy();

    }


    private void sven(String lampen) {

        SharedPreferences keystoner = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
        String accus;

        // All-digit values get the "disorder" prefix and any other value the "home" prefix.
        if (TextUtils.isDigitsOnly(lampen))
            accus = keystoner.getString("disorder", "") + lampen;
        else
            accus = keystoner.getString("home", "") + lampen;


        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(accus)));


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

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
        // The count is saved at once, so every creation adds one. A stored 0 gives range 1 on the
        // first opening.
        range = saver + 1;

        archive.edit().putLong("set_or_save_count", range ).apply();

        getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putString("regency",truste).apply();

        setContentView(R.layout.integers);

        Button dhipin = findViewById(R.id.publicly);
        RatingBar fariaz = findViewById(R.id.communion);
        fariaz.setVisibility(View.GONE);

        TextView repertory = findViewById(R.id.canoeing);
        repertory.setText(archive.getString("riot",""));

        TextView homeless = findViewById(R.id.pooh);
        homeless.setText(archive.getString("renders",""));

        discretion = false;
        props = false;
        classic = false;


        // With parental below 4 and "udyam" never raised, the mode rotates by range: 1 props, 2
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

        // This overrides the rotation and forces props with dhipin hidden.
        if(!AdManager.adsEnabled && blinds == 0){
            props = true;
            classic = false;
            discretion = false;
            dhipin.setVisibility(View.GONE);
        }

        // From the fourth opening on, props also hides dhipin.
        if (props) {

            fariaz.setVisibility(View.VISIBLE);
            if (range > 3)
                dhipin.setVisibility(View.GONE);
        }

        TextView hog = findViewById(R.id.whitney);

        // Exactly one flag is true here, so only one of these texts is set.
        if (discretion)
            hog.setText(archive.getString("quartz", ""));
        if (classic)
            hog.setText(archive.getString("unwanted", ""));
        if (props)
            hog.setText(archive.getString("faded", ""));

        Gson manipulator = new Gson();
        AdSettings qualitative = manipulator.fromJson(archive.getString("tries", ""), AdSettings.class);


        AdManager.loadSelectedAd(varsity, editorial, qualitative.jars21, underlying, qualitative.jars22, shaped, qualitative.jars23, false);
        Button destinies = findViewById(R.id.crater);
        destinies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                varsity.finish();

            }
        });

        dhipin.setText(archive.getString("dhipin", ""));

        dhipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // strange is set only after a props click, when this button reads BACK and only
                // closes the screen.
                if (strange) {
                    varsity.finish();
                } else {
                    SharedPreferences keystoner = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
                    Gson manipulator = new Gson();
                    AdSettings qualitative = manipulator.fromJson(keystoner.getString("tries", ""), AdSettings.class);

                    if (!AdManager.showSelectedAd(varsity, editorial, qualitative.jars21, underlying, qualitative.jars22, shaped, qualitative.jars23))
                        varsity.finish();

                }

            }
        });

        Button mindanao2 = findViewById(R.id.wakefield);
        mindanao2.setText(archive.getString("gasoline", ""));
        mindanao2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (discretion) {

                    getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putString("regency", relaxing).apply();
                    String lampen2 = archive.getString("zaire", "");
                    sven(lampen2);
                }

                if (classic)
                    varsity.startActivity(new Intent(varsity, ekanpreet.class));


                if (props) {

                    getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putString("regency", relaxing).apply();

                    // Raising "udyam" makes blinds nonzero on later openings, which moves
                    // selection to the alternating branch and skips the forced props.
                    getSharedPreferences("shannonsyndicated", MODE_PRIVATE).edit().putLong("udyam", blinds + 1).apply();

                    final String appPackageName = getPackageName();

                    // Lollipop and later try the in-app review first; older versions go straight
                    // to craps.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        journalism(appPackageName);
                    }else {
                        craps(varsity, appPackageName);
                    }

                    // After the click, the screen collapses to a single BACK button.
                    dhipin.setVisibility(View.VISIBLE);
                    dhipin.setText("BACK");
                    dhipin.setBackgroundResource(R.drawable.squad);
                    fariaz.setVisibility(View.GONE);
                    hog.setVisibility(View.GONE);
                    mindanao2.setVisibility(View.GONE);
                    strange = true;
                }

            }

        });


    }

    /**
     * Asks Play for a review flow and launches it; if the request fails, shows the error and falls
     * back to craps.
     */
    private void journalism(String s) {
        ReviewManager manager = ReviewManagerFactory.create(varsity);
        Task<ReviewInfo> shockers = manager.requestReviewFlow();
        shockers.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(varsity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do once the review flow has finished.
                });
            } else {
                // Show the error and fall back to opening the store page.
                Toast.makeText(varsity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                craps(varsity, s);            }
        });
    }
}

/*
 * Shows a screen of eight rows whose texts come from a private SharedPreferences file. Tapping a
 * row's image opens a link made of a stored prefix plus that row's stored suffix. onCreate must
 * run first, because it loads the prefixes and the target package into fields that openLink reads.
 * openLink looks for an activity of the target package that can view the URI and starts it, or
 * else opens the fallback prefix with the same suffix. The "conway" value is copied under the key
 * "regency" in onCreate and again in onDestroy.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class ekanpreet extends AppCompatActivity {
    /**
     * Set from preferences in onCreate; openLink reads primaryUrl, fallbackUrl and targetPackage, so
     * call it only after onCreate.
     */
    String regency,primaryUrl,fallbackUrl,targetPackage,defaultValue;
    /**
     * Set in onCreate, but a local of the same name declared there shadows it, so the click
     * listeners use that local.
     */
    SharedPreferences prefs;

    /**
     * Its single View parameter matches the signature Android uses for onClick handlers named in a
     * layout.
     */
    public void exits(View v) {
        finish();
    }

    public void openLink(Context context, String link) {

        boolean targetOpened = false;
        // The link is appended to the prefix as plain text, so prefix "ab" with link "cd" parses
        // as "abcd".
        Uri uri = Uri.parse(primaryUrl+link);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        PackageManager packageManager = context.getPackageManager();

        // Flags 0 means no extra filtering, so every activity that resolves the VIEW intent is
        // listed.
        List<ResolveInfo> installedPackages = packageManager.queryIntentActivities(intent,0);

        for (ResolveInfo info: installedPackages) {
            // The first activity whose package equals targetPackage wins, and the break below
            // stops the search there.
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {

                ActivityInfo activityInfo = info.activityInfo;

                // Setting an explicit component makes only that activity receive the intent, with
                // no chooser.
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK is required when startActivity is called on a Context that is not an
                // Activity, which this method accepts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                // CLEAR_TOP removes activities above an existing instance of the target, so it is
                // brought forward rather than stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.setComponent(componentName);
                context.startActivity(intent);

                targetOpened = true;
                break;
            }
        }

        // No activity of the target package handles the link: open the fallback URL instead
        if (!targetOpened) {
            // The fallback intent has no component and no flags, so the system picks a handler,
            // and startActivity throws ActivityNotFoundException if there is none.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl+link));
            context.startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, or findViewById returns null and the
        // next call throws.
        setContentView(R.layout.returns);
        Button button1 = (Button) findViewById(R.id.oecd);
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Every key read from this file falls back to defaultValue when it is missing.
        prefs=getSharedPreferences("shannonsyndicated",MODE_PRIVATE);

        defaultValue="";

        primaryUrl=prefs.getString("chaired",defaultValue);
        regency=prefs.getString("conway",defaultValue);
        fallbackUrl=prefs.getString("furniture",defaultValue);
        targetPackage=prefs.getString("dunno",defaultValue);

        // This second handle on the same file shadows the field, and the listeners below capture
        // it.
        SharedPreferences prefs=getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
        // The value read from "conway" is stored again under the key "regency".
        prefs.edit().putString("regency", this.regency).apply();


        TextView textView = (TextView) findViewById(R.id.dixie);
        // Each of the eight rows follows one pattern: a title from its own key, a "linksys" text,
        // and an image that opens its own suffix key.
        textView.setText(prefs.getString("nishikanta",defaultValue));

        TextView textView6 = (TextView) findViewById(R.id.himself);
        textView6.setText(prefs.getString("timeline",defaultValue));
        TextView textView9 = (TextView) findViewById(R.id.owls);
        textView9.setText(prefs.getString("linksys",defaultValue));
        ImageView imageView14 = (ImageView) findViewById(R.id.shire);

        imageView14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The suffix is read at tap time, so a change to it after onCreate still takes
                // effect.
                openLink(ekanpreet.this,prefs.getString("tract",defaultValue));
            }
        });


        TextView textView5 = (TextView) findViewById(R.id.shouts);
        textView5.setText(prefs.getString("tridib",defaultValue));
        TextView textView10 = (TextView) findViewById(R.id.auction);
        textView10.setText(prefs.getString("linksys",defaultValue));
        ImageView imageView16 = (ImageView) findViewById(R.id.hridik);

        imageView16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(ekanpreet.this,prefs.getString("someday",defaultValue));
            }
        });


        TextView textView2 = (TextView) findViewById(R.id.amnesty);
        textView2.setText(prefs.getString("davies",defaultValue));
        TextView textView11 = (TextView) findViewById(R.id.proverbs);
        textView11.setText(prefs.getString("linksys",defaultValue));
        ImageView imageView17 = (ImageView) findViewById(R.id.furnish);

        imageView17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(ekanpreet.this,prefs.getString("returned",defaultValue));
            }
        });


        TextView textView3 = (TextView) findViewById(R.id.abhi);
        textView3.setText(prefs.getString("shaved",defaultValue));
        TextView textView12 = (TextView) findViewById(R.id.namacharya);
        textView12.setText(prefs.getString("linksys",defaultValue));
        ImageView imageView19 = (ImageView) findViewById(R.id.minutes);
        imageView19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(ekanpreet.this,prefs.getString("harilal",defaultValue));
            }
        });


        TextView textView4 = (TextView) findViewById(R.id.wanna);
        textView4.setText(prefs.getString("blending",defaultValue));
        TextView textView13 = (TextView) findViewById(R.id.usenet);
        textView13.setText(prefs.getString("linksys",defaultValue));
        ImageView imageView20 = (ImageView) findViewById(R.id.definitely);

        imageView20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(ekanpreet.this,prefs.getString("evolving",defaultValue));
            }
        });



        TextView textView7 = (TextView) findViewById(R.id.contract);
        textView7.setText(prefs.getString("presenter",defaultValue));
        TextView textView15 = (TextView) findViewById(R.id.sopan);
        textView15.setText(prefs.getString("linksys",defaultValue));
        ImageView imageView18 = (ImageView) findViewById(R.id.clipboard);
        imageView18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(ekanpreet.this,prefs.getString("cycling",defaultValue));
            }
        });


        TextView textView8=(TextView)findViewById(R.id.chirantan);
        textView8.setText(prefs.getString("difficult",defaultValue));
        TextView textView14=(TextView)findViewById(R.id.longhorn);
        textView14.setText(prefs.getString("linksys",defaultValue));
        ImageView imageView15=(ImageView)findViewById(R.id.coach);
        imageView15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(ekanpreet.this,prefs.getString("unchanged",defaultValue));
            }
        });

        TextView textView17=(TextView)findViewById(R.id.condition);
        textView17.setText(prefs.getString("outback",defaultValue));
        TextView textView19=(TextView)findViewById(R.id.candles);
        textView19.setText(prefs.getString("linksys",defaultValue));
        ImageView imageView23=(ImageView)findViewById(R.id.bows);
        imageView23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(ekanpreet.this,prefs.getString("stefani",defaultValue));
            }
        });

        RelativeLayout mainview=(RelativeLayout)findViewById(R.id.ilango);
        int color = Color.rgb(0, 0, 0);
        // Color.rgb gives an opaque color, so the root layout is painted solid black.
        mainview.setBackgroundColor(color);
    }

    @Override
    protected void onDestroy() {
        SharedPreferences prefs=getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
        // apply writes asynchronously, and it runs before super.onDestroy so the field is saved
        // while the activity is still alive.
        prefs.edit().putString("regency", this.regency).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Only the superclass is called, like onPause, so nothing is refreshed when the screen
        // returns.
        super.onResume();

    }

}

/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads.
 * It picks among up to three placement configs in order and caps each with per-day counters kept
 * in the "shannonsyndicated" SharedPreferences file. loadAdConfig decodes a bundled raw resource
 * into that file. startAds then seeds defaults, turns ads on or off at random and loads a first
 * ad; when online, it compares a Firebase Realtime Database value with the cached one to pull
 * newer settings. Callers then use showSelectedAd, which shows a loaded ad if isAdBlocked allows
 * it, or else starts a load that shows the ad on arrival. All state is static, so loadAd fills
 * fields that its SDK callbacks read later, and only one load runs at a time.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Every member is static, so state set by one call is seen by later calls and by SDK callbacks
 * from any Activity: the chosen config, the loaded ad objects and the busy flags.
 */
public class AdManager {

    /**
     * The Audience Network ad from the latest load. It is set to null at the start of each load
     * and again on error, click and dismiss, and isAdReady and showAd read null as not ready.
     */
    private static InterstitialAd facebookInterstitial;
    /**
     * Set by the AdMob load callback and cleared to null once the ad starts showing, so one loaded
     * ad can be shown only once.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    private static AdRequest adMobRequest;
    /**
     * Set true by initializeAds and then decided again at random by applySettings. When false,
     * both loadSelectedAd and showSelectedAd return false without doing any work.
     */
    public static boolean adsEnabled;
    private static Activity appActivity;
    /**
     * Activity passed to the latest loadAd. The SDK load calls use it, and isAdReady answers false
     * while it is still null.
     */
    private static Activity loadActivity;
    /**
     * Activity used by the load and click callbacks for preferences and toasts. loadAd,
     * showSelectedAd and isAdReady each overwrite it.
     */
    private static Activity currentActivity;
    private static Activity sellerActivity;
    /**
     * The autoShow flag given to startAds. It is kept so that applySettings, which also runs later
     * from fetchRemoteConfig, can pass it on to loadSelectedAd.
     */
    private static boolean autoShowPending;
    /**
     * Holds the game half of a Unity unit id written as game#placement; each Unity load resets it
     * to empty.
     */
    private static String unityGameId = "";
    private static String unityPlacementId = "";

    /**
     * The last ids and configs passed to loadSelectedAd. The load-failure callbacks feed them back
     * into loadSelectedAd to try the next config.
     */
    private static String placementId1, placementId2, placementId3;
    private static String placementConfig1, placementConfig2, placementConfig3;
    /**
     * chosenConfig is the pick of loadSelectedAd and activeConfig is the pick of showSelectedAd.
     * loadSelectedAd also copies its pick into activeConfig.
     */
    private static AdConfig chosenConfig;
    private static AdConfig activeConfig;
    private static String chosenPlacementId;
    private static String activePlacementId;
    /**
     * Whether the ad being loaded is shown from its load callback; copied from loadAd's argument.
     */
    private static boolean autoShow;
    /**
     * Config of the ad being loaded. Its skipCount, interval and threshold feed isAdBlocked when
     * an auto-show fires.
     */
    private static AdConfig loadedConfig;
    private static SharedPreferences preferences;
    /**
     * Parsed from the "prix" preference, or from the "incl" value when that is absent.
     * storeLocalSettings saves it as "residual" and pushRemoteConfig writes it to the database.
     */
    private static long defaultLimit;
    private static FirebaseDatabase database;
    /**
     * Application context from the latest load, used for that load's error toasts.
     */
    private static Context appContext;
    /**
     * cachedLimit is the "residual" value saved with the current settings. startAds pulls new
     * settings only when the database value, remoteLimit, is larger.
     */
    private static Long cachedLimit;
    private static Long remoteLimit;
    /**
     * When true, errors are also shown as toasts. applySettings sets it when the settings' ostg
     * string equals the stored "aandaleeb" string.
     */
    private static boolean debugMode;
    private static Context toastContext;
    /**
     * Set by showAd just before a show and cleared by the networks' display, dismiss, click or
     * failure callbacks. While it is set, showAd returns false.
     */
    private static boolean adShowing;

    /**
     * unityAdType, facebookAdType and adMobAdType are read from preferences by initializeAds. An
     * AdConfig's adType is compared with each of them to pick the network.
     */
    private static String unityAdType;
    /**
     * Set by the Unity load callback and cleared by showAd, so isAdReady reports not ready until
     * the next Unity load completes.
     */
    private static boolean unityAdLoaded;
    private static IUnityAdsShowListener unityShowListener;
    private static String facebookAdType;

    private static String adMobAdType;
    /**
     * Set true only by the AdMob load callback and reset at the start of each loadAd.
     */
    private static boolean interstitialLoaded = false;
    /**
     * Placement id of the latest showAd. The click callbacks build the per-placement unpaid
     * counter key from it.
     */
    private static String currentAdKey;


    private static int erieValue;
    private static String inclValue;
    /**
     * Read from the "pledge" preference and appended to logged error messages in several catch
     * blocks.
     */
    private static String errorSuffix;
    private static String emptyValue;
    private static String separator;
    /**
     * Placement id of the latest load. showAd counts shows under it, and load failures mark it
     * with 9999.
     */
    private static String currentPlacementId;
    /**
     * Number of loadAd calls that got past the busy check since initializeAds. isAdReady treats
     * zero as nothing loaded.
     */
    private static int requestCount;
    private static boolean adExpected;
    private static long challengeValue;

    /**
     * Type and unit id of the latest load, or null after loadSelectedAd finds no config. isAdReady
     * matches each request against them.
     */
    private static String currentAdUnitId;
    private static String currentAdType;

    /**
     * Lets only one load run at a time: loadAd returns at once while this is set. Each success,
     * failure and exception path in loadAd and its callbacks clears it.
     */
    private static boolean loadInProgress;

    /*Check the state of internet*/
    private static boolean isNetworkAvailable(Activity act) {
        // A network counts as available only when an active network exists and is connected.
        // startAds skips the Firebase check otherwise.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns false when the ad may be shown and true when it is blocked. Every call raises the
     * stored opportunity count "pendants"+id by one, blocked or not. After the first skipCount
     * opportunities, one in every interval is allowed, and only while the stored "notch"+id value (0
     * when absent) is below threshold. Example: skipCount=2, interval=3 allows the 3rd, 6th and 9th call.
     * interval must be non-zero, or the % throws ArithmeticException.
     */
    private static Boolean isAdBlocked(Activity p,String adpurpose,Long skipCount,Long interval, Long threshold)
    { /*This code is for blocking adds for some particular counts of opportunities*/
        // The opportunity count is raised and saved before the decision, so blocked calls also
        // move the count toward the next allowed one.
        SharedPreferences temph = p.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
        SharedPreferences.Editor e = temph.edit();
        long newcount = temph.getLong("pendants"+adpurpose,0l)+1l;
        e.putLong("pendants"+adpurpose,newcount);
        e.apply();

        SharedPreferences tempad = p.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
        // initializeAds seeds these notch values at random. With a threshold of 3, a notch of 2
        // still allows shows, while a notch of 3 or more blocks every show for this placement
        // until the next seeding.
        Long totalcount = tempad.getLong("notch"+adpurpose,0l);
        // This is the number of opportunities after the first allowed one. For example, newcount=6
        // and skipCount=2 give 3, and 3 % 3 == 0 allows the show.
        Long showcount = newcount - skipCount - 1l;
        if((newcount>skipCount)&&(((showcount)%interval)==0)&&(totalcount<threshold))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * XORs each character of data with the key character at the same index and writes each result
     * as lower-case hex. The key is doubled until it is at least as long as data, so it repeats.
     * Example: data "a" (0x61) with key "b" (0x62) gives 0x03, written "03".
     */
    private static String xorToHex(String data,String key)
    { while (key.length() < data.length()) {
        key = key + key;
    }
        String result="";
        for(int i=0;i< data.length();i++)
        { int p = Integer.valueOf(data.charAt(i)) ^ Integer.valueOf(key.charAt(i));
            String h = Integer.toHexString(p);
            // Pads single-digit results so that each byte takes exactly two characters, which
            // xorFromHex relies on when it reads pairs.
            if(h.length()<2)
            {
                h="0"+h;
            }
            if(i==0){result=h;} else {result=result+h;}
        }
        return result;
    }

    /**
     * Decodes the bundled raw resource and copies its key/value lines into the "shannonsyndicated"
     * preferences that the rest of this class reads.
     */
    public static void loadAdConfig(Activity r) { /*This function is for reading the tags and ids from the internal file*/

        SharedPreferences myPrefs = r.getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE);

/*Reading configuration*/
        BufferedReader reader = null;

        try {
            InputStream raw = r.getResources().openRawResource(R.raw.biotech);
            reader = new BufferedReader(new InputStreamReader(raw));
            // The whole resource is read into one buffer sized by available() and then decoded
            // with xorFromHex.
            char[] r2 = new char[raw.available()];
            reader.read(r2);
            reader.close();
            String u = new String(r2);
            // The decoding key is itself computed with xorToHex from two fixed strings, so
            // decoding depends on both helpers keeping their current behavior.
            String gamma = xorToHex("com.hd.sunrise.wallpapers.sun.wallpapergoogle", "repapllaw.nus.srepapllaw.esirnus.dh.moc");
            u = xorFromHex(u, gamma);
            SharedPreferences.Editor e=myPrefs.edit();
            // Each decoded line is split on double quotes. A line such as "abc" : "def" yields the
            // parts "", abc, " : " and def, so k[1] is stored as the key and k[3] as its value.
            // Lines with fewer than four parts are skipped.
            String[] s=u.split("\n");
            for(int i=0;i<s.length;i++)
            {
                String[] k=s[i].split("\"");
                if(k.length>3) {
                    e.putString(k[1], k[3]);
                }
            }
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so later reads in the same process see these values.
            e.apply();

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());

        } finally {
            // Closing again after the close inside the try is harmless for a BufferedReader. It
            // also covers the path where the read threw before that close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }

    /**
     * Picks the first of the three configs that has a non-empty unit id (adUnitId) and is under both
     * daily limits: shows (dailySignLimit) and unpaid clicks (dailyUnpaidLimit). It then starts loading it. The
     * ids and configs are kept in statics so the load-failure callbacks can rerun this same
     * waterfall. A return of true means a config was picked. It does not mean a new request went
     * out, since loadAd returns early while another load is in progress.
     */
    public static boolean loadSelectedAd(Activity act,String id1,String config1,String id2,String config2,String id3,String config3,boolean autoshow)
    {
        SharedPreferences myPrefs = act.getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE);
            /*The order of ads display is selected by these codes*/
            placementId2 = id2;
            placementConfig3 = config3;
            placementConfig1 = config1 ;
            placementConfig2 =config2 ;
            placementId3 = id3 ;
            placementId1 = id1 ;
            // Null configs become empty strings so each AdConfig is built from a non-null value.
            if (placementConfig1 == null) {placementConfig1 = "";}
            AdConfig config1_ = new AdConfig(placementConfig1);
            if (placementConfig2 == null) {placementConfig2 = "";}
            AdConfig config2_ = new AdConfig(placementConfig2);
            if (placementConfig3 == null) {placementConfig3 = "";}
            AdConfig config3_ = new AdConfig(placementConfig3);
            long sessionCount=myPrefs.getLong("udyam",0l);

            if(adsEnabled == true)
            {
                // Counters are read only for configs that get checked: config 2's only when config
                // 1 fails, and config 3's only when both fail.
                long config1SignCount=dailySignCount(act,id1);
                long config1UnPaidCount=dailyUnpaidCount(act,id1);
                chosenConfig=null;
                // A single space marks that no placement was picked; chosenConfig stays null when
                // all three configs fail.
                chosenPlacementId=" ";

                // A config qualifies when its unit id is non-empty, today's show count is under
                // dailySignLimit and today's click count is under dailyUnpaidLimit. Example:
                // dailySignLimit 5 with 5 shows today fails, so config 2 is tried. A load failure
                // writes 9999 as the show count, which fails this check for any limit up to 9999.
                if(((config1_.adUnitId.equals(""))||(config1SignCount>=config1_.dailySignLimit)||(config1UnPaidCount>=config1_.dailyUnpaidLimit))!=true)
                {
                    chosenConfig = config1_;
                    chosenPlacementId=id1;
                }
                else
                {
                    long config2SignCount=dailySignCount(act,id2);
                    long config2UnPaidCount=dailyUnpaidCount(act,id2);
                    if(((config2_.adUnitId.equals(""))||(config2SignCount>=config2_.dailySignLimit)||(config2UnPaidCount>=config2_.dailyUnpaidLimit))!=true)
                    {
                        chosenConfig = config2_;
                        chosenPlacementId=id2;
                    }else
                    {
                        long config3SignCount=dailySignCount(act,id3);
                        long config3UnPaidCount=dailyUnpaidCount(act,id3);
                        if(((config3_.adUnitId.equals(""))||(config3SignCount>=config3_.dailySignLimit)||(config3UnPaidCount>=config3_.dailyUnpaidLimit))!=true)
                        {
                            chosenConfig = config3_;
                            chosenPlacementId=id3;
                        }
                    }
                }

                if(chosenConfig!=null)
                {
                    activeConfig= chosenConfig;
                    loadAd(chosenConfig,act,chosenPlacementId, autoshow);
                    return true;
                }else
                {
                    // Clearing the current type and unit id makes isAdReady return false for any
                    // request until a new load starts.
                    currentAdType = null;
                    currentAdUnitId = null;
                }
            }
            return false;

    }

    /**
     * Runs the same waterfall as loadSelectedAd. If the picked ad is not loaded yet, it starts a
     * load that shows the ad when it arrives and returns true. If the ad is ready, the show still
     * has to pass isAdBlocked. Returns false when ads are off, no config qualifies, the show is
     * blocked, or no ad is shown.
     */
    public static boolean showSelectedAd(Activity act,String id1,String config1,String id2,String config2,String id3,String config3)
    {
        SharedPreferences myPrefs = act.getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE);
        // Stored for the load callbacks; loadAd overwrites it again when a load starts.
        currentActivity = act;
            /*The order of ads display is selected by these codes*/
            if(config1==null){config1="";}
            AdConfig config1_ = new AdConfig(config1);
            if(config2==null){config2="";}
            AdConfig config2_ = new AdConfig(config2);
            if(config3==null){config3="";}
            AdConfig config3_ = new AdConfig(config3);
            long sessionCount=myPrefs.getLong("udyam",0l);

            if(adsEnabled == true) {
                long config1SignCount=dailySignCount(act,id1);
                long config1UnPaidCount=dailyUnpaidCount(act,id1);
                    // activeConfig is reset here, so a pick left over from loadSelectedAd or from
                    // an earlier call is not used when no config qualifies now.
                    activeConfig=null;
                    activePlacementId = " ";

                    if (((config1_.adUnitId.equals("")) || (config1SignCount >= config1_.dailySignLimit) || (config1UnPaidCount >= config1_.dailyUnpaidLimit)) != true) {
                        activeConfig = config1_;
                        activePlacementId=id1;
                    } else {
                        long config2SignCount=dailySignCount(act,id2);
                        long config2UnPaidCount=dailyUnpaidCount(act,id2);
                        if (((config2_.adUnitId.equals("")) || (config2SignCount >= config2_.dailySignLimit) || (config2UnPaidCount >= config2_.dailyUnpaidLimit)) != true) {
                            activeConfig = config2_;
                            activePlacementId=id2;
                        } else {
                            long config3SignCount=dailySignCount(act,id3);
                            long config3UnPaidCount=dailyUnpaidCount(act,id3);
                            if (((config3_.adUnitId.equals("")) || (config3SignCount >= config3_.dailySignLimit) || (config3UnPaidCount >= config3_.dailyUnpaidLimit)) != true) {
                                activeConfig = config3_;
                                activePlacementId=id3;
                            }
                        }
                    }

                    // isAdReady is true only when the picked config's type and unit id match the
                    // last load and that load has finished. Otherwise a load starts with auto-show
                    // on and true is returned, even if loadAd drops the call because another load
                    // is running. isAdBlocked is then checked only when the ad arrives.
                    if (activeConfig != null && isAdReady(act, activeConfig.adType, activeConfig.adUnitId) != true)
                    {
                        loadAd(activeConfig, act, activePlacementId,true);
                        return true;
                    } else if (activeConfig != null && isAdBlocked(act,activePlacementId,activeConfig.skipCount,activeConfig.interval,activeConfig.threshold)!=true) {

                                       try
                                       {
                                        sellerActivity = act;
                                        // toastContext is set before showAd because showAd's error
                                        // toasts use it.
                                        toastContext = act.getApplicationContext();
                                       return showAd(act, activeConfig.adType, activePlacementId);
                                   } catch (Exception e) {

                                        // Exceptions from showAd are logged with errorSuffix
                                        // appended and reported as no show.
                                        Log.e("uncle", e.getMessage() + errorSuffix);
                    if (debugMode) {
                                            Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                       return false;
                                     }
                    }

            }
            return false;

    }

    /**
     * Reads today's click count for a placement. The key is "unpaid" + today's date with dashes
     * removed + id, the same key the click callbacks raise, and a missing key counts as 0. Because
     * the date is part of the key, counts restart each calendar day in the device's time zone.
     */
    private static long dailyUnpaidCount(Activity act,String id)
    {
        SharedPreferences myPrefs = act.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
        String datestamp = new Date(System.currentTimeMillis()).toString();
        if(datestamp!=null) {
            datestamp = "unpaid" + datestamp.replace("-", "");
        } else
        {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            datestamp = dateFormat.format(new java.util.Date());
            datestamp = "unpaid" + datestamp.replace("-", "");
        }
        String idtimestamp = datestamp+id;
        long timecount = myPrefs.getLong(idtimestamp,0l);

        return timecount;
    }

    /**
     * Returns the placement id passed to the latest showAd, or null before any show.
     */
    public static String getCurrentAdKey() {
        return currentAdKey;
    }

    /**
     * Reads the whole settings record once from the database path "delicious" + "trucks". It saves
     * the settings as JSON under "tries" and the ubuntu value under "residual", then reruns
     * applySettings so the new settings take effect and a new load starts. database must already
     * be set, which startAds does before this is reached.
     */
    private static void fetchRemoteConfig(Activity act)
    {
        SharedPreferences temp = act.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
        String ipath=temp.getString("delicious",emptyValue);
        ipath=ipath+temp.getString("trucks",emptyValue);
        DatabaseReference ref=database.getReference(ipath);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
    // The Firebase mapper builds an AdSettingsRecord from the snapshot. A path with no data gives
    // null, and then nothing changes.
    AdSettingsRecord dataFetched = dataSnapshot.getValue(AdSettingsRecord.class);
    if (dataFetched != null) {
        // Uses appActivity, saved by startAds, because this callback runs after fetchRemoteConfig
        // has returned.
        SharedPreferences.Editor e = appActivity.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String settingsJson= gson.toJson(dataFetched.cascade);
        // Saving ubuntu as "residual" makes it the cachedLimit on the next start, so the same
        // remote value does not trigger another fetch.
        e.putString("tries", settingsJson);
        e.putLong("residual", dataFetched.ubuntu);
        e.apply();
        applySettings(appActivity);

         }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Database errors here are always shown as a toast, unlike the toast in startAds, which
        // appears only in debugMode.
        Toast.makeText(appActivity,databaseError.getMessage(),Toast.LENGTH_LONG).show();
    }
});

    }

    /**
     * Reverses xorToHex: reads the hex two digits at a time and XORs each byte with the key
     * character at the matching position. Example: "03" with key "b" (0x62) gives 0x61, which is
     * "a". The key is doubled until it covers hex.length()/2 characters, and an odd-length hex
     * string makes substring throw on the last pair.
     */
    private static String xorFromHex(String hex, String key)
    { StringBuilder output = new StringBuilder();
        while (key.length()<hex.length()/2)
        {
            key=key+key;
        }
        int i;
        for(i = 0; i < hex.length(); i += 2)
        { String str = hex.substring(i, i+2);
            int k = Integer.parseInt(str, 16);
            String character = Character.toString((char)(k^key.charAt(i/2)));
            output.append(character);
        }
        return output.toString();
    }

/**
 * Builds default settings from the decoded preference keys, saves them as JSON under "tries" and
 * saves defaultLimit under "residual". This gives applySettings settings to read before any
 * database data arrives.
 */
private static void storeLocalSettings(Activity act)
{     SharedPreferences p = act.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
    AdSettings lds=new AdSettings();
    lds.jars14=p.getString("need14","");
    lds.jars15=p.getString("need15","");
    // Long.parseLong throws NumberFormatException on the empty-string default, so the keys
    // "photos", "decent", "writers" and "alienware" must be present.
    lds.middletown=Long.parseLong(p.getString("photos",emptyValue));
    lds.jars25=p.getString("need25","");
    lds.jars22=p.getString("need22","");
    lds.jars12=p.getString("need12","");
    lds.jars31=p.getString("need31","");
    lds.jars23=p.getString("need23","");
    lds.jars34=p.getString("need34","");
    lds.jars35=p.getString("need35","");
    lds.jars26=p.getString("need26","");
    lds.beyonce=p.getString("vonage",emptyValue);
    lds.bind=0l;
    lds.jars11=p.getString("need11","");
    lds.proc=p.getString("cookbooks",emptyValue);
    lds.jars36=p.getString("need36","");
    lds.jars21=p.getString("need21","");
    lds.trimmed=Long.parseLong(p.getString("decent",emptyValue));
    lds.jars32=p.getString("need32","");
    lds.jars33=p.getString("need33","");
    lds.betty=p.getString("zaire",emptyValue);
    lds.cents=Long.parseLong(p.getString("writers",emptyValue));
    lds.jars13=p.getString("need13","");
    lds.karan=Long.parseLong(p.getString("alienware",emptyValue));
    lds.jars16=p.getString("need16","");
    lds.ostg=p.getString("eyed",emptyValue);
    lds.jars24=p.getString("need24","");
    Gson gs=new Gson();
    String djson=gs.toJson(lds);
    SharedPreferences.Editor e=p.edit();
    e.putLong("residual",defaultLimit);
    e.putString("tries",djson);
    e.apply();
}

    /**
     * Starts the AdMob and Audience Network SDKs, resets the session flags and reads the network
     * type names and limits from preferences. It must run before any load, since the type names
     * and emptyValue are set only here.
     */
    public static void initializeAds(Activity act)
  {
       // The completion callback is empty, so nothing waits for AdMob initialization before loads
       // start.
       MobileAds.initialize(act, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    AudienceNetworkAds.initialize(act);

    // emptyValue is the default for most preference reads, so it is assigned before any of them.
    emptyValue="";
    separator="-";
    SharedPreferences s=act.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
    inclValue=s.getString("incl",emptyValue);
    // "prix" falls back to the "incl" value when absent. minval bounds the random notch values
    // below, so it must parse to a positive int or nextInt throws IllegalArgumentException.
    int minval=Integer.parseInt(s.getString("prix",inclValue));
    defaultLimit=Long.parseLong(s.getString("prix",inclValue));
    String id1=s.getString("scholastic",emptyValue);
    String id2=s.getString("turtles",emptyValue);
    String id3=s.getString("detroit",emptyValue);
    String id4=s.getString("tokens",emptyValue);
    String id5=s.getString("pleasant",emptyValue);
    String id6=s.getString("trojans",emptyValue);
    String id7=s.getString("nextel",emptyValue);
    String id8=s.getString("loans",emptyValue);
    String id9=s.getString("multimedia",emptyValue);
    String id10=s.getString("tiava",emptyValue);
    String id11=s.getString("chain",emptyValue);
    String id12=s.getString("sambaran",emptyValue);
    String id13=s.getString("manavendra",emptyValue);
    String id14=s.getString("molecules",emptyValue);
    String id15=s.getString("mediawiki",emptyValue);
    String id16=s.getString("scrolling",emptyValue);
    String id17=s.getString("chickens",emptyValue);
    String id18=s.getString("arithmetic",emptyValue);
   adsEnabled = true;
    debugMode=false;
    adShowing=false;
    loadInProgress = false;
    SharedPreferences.Editor e = s.edit();
    // These three counters are reset to 0 on every initialization.
    e.putLong("melbourne",0l);
    e.putLong("cite",0l);
    e.putLong("belmont",0l);
    // Each of the 18 ids gets a fresh notch value in 1..minval. isAdBlocked allows shows only
    // while the notch is below the config's threshold. With minval 5 and threshold 3, a placement
    // can show ads this session only if it draws 1 or 2, a 2 in 5 chance.
    long x = new Random().nextInt(minval) + 1 ;
    e.putLong("notch"+id6, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id16, x);
   x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id9, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id17, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id11, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id3, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id18, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id2, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id12, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id14, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id8, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id10, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id4, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id5, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id1, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id13, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id15, x);
    x=new Random().nextInt(minval) + 1;
    e.putLong("notch"+id7, x);
    e.apply();
    // requestCount restarts at 0, so isAdReady reports nothing ready until a load begins.
    requestCount=0;
    errorSuffix=s.getString("pledge",emptyValue);
    inclValue=s.getString("incl",emptyValue);
    unityAdType = s.getString("crashing",emptyValue);

    facebookAdType = s.getString("alps", emptyValue);
    // "erie" also falls back to "incl" and must parse as an int, or initialization stops with
    // NumberFormatException.
    erieValue = Integer.parseInt(s.getString("erie",inclValue));
    adMobAdType =s.getString("lengths",emptyValue);
    // cachedLimit comes from "residual" only when saved settings exist. With none, or with a
    // residual of 0, defaults are written and defaultLimit is used. The apply in
    // storeLocalSettings updates memory at once, so applySettings can read the new JSON right
    // away.
    cachedLimit=0l;
      String djson=s.getString("tries",emptyValue);
      if(djson.equals(emptyValue))
      {

      }
      else
      {
          cachedLimit=s.getLong("residual",0);
      }
      if(cachedLimit==0l)
      {
          storeLocalSettings(act);
          cachedLimit=defaultLimit;
      }
    }


    /**
     * Starts one interstitial load for config on the network named by its adType. It saves the
     * config, placement and autoshow flag in statics because the SDK callbacks run later and read
     * them.
     */
    private static void loadAd(AdConfig config,Activity act,String placementID,boolean autoshow)
    { if (loadInProgress == true)
    {
        return;
    } else {loadInProgress = true;}

        preferences = act.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
        challengeValue = config.phuket;
        currentActivity=act;
        loadedConfig=config;
        autoShow = autoshow;
        currentAdType=config.adType;
        currentPlacementId=placementID;
        appContext= act.getApplicationContext();
        // Counted only past the busy guard, so requestCount is the number of loads actually
        // started.
        requestCount++;
        loadActivity=act;
        currentAdUnitId=config.adUnitId;

       try
       {
            // Clearing all three ad holders stops isAdReady from reporting an earlier ad as ready,
            // even when the new load uses a different network.
            adExpected=false;
            unityAdLoaded = false;
            interstitialLoaded = false;
        adMobInterstitial=null;
            unityShowListener=null;
            facebookInterstitial=null;

            if (currentAdType.equals(adMobAdType)) {

                RequestConfiguration requestConfiguration
                        = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("your device id should go here"))
                        .build();
                MobileAds.setRequestConfiguration(requestConfiguration);

                adMobRequest = new AdRequest.Builder().build();
                // Show-time callbacks for the AdMob ad; onAdLoaded attaches them.
                FullScreenContentCallback l = new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Dropping the reference once the ad is on screen stops isAdReady and
                        // showAd from using the same ad again.
                        adMobInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clears both flags so that a new show or load is not refused after the ad
                        // closes.
                        loadInProgress = false;
                        adShowing = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        loadInProgress = false;
                        adShowing = false;
                    }

                    @Override
                    public void onAdClicked() {
                        // Click counting: raises today's count under the placement of the latest
                        // show (currentAdKey) and under the network id read from "repository".
                        // dailyUnpaidCount reads the first of these against dailyUnpaidLimit.
                        SharedPreferences mysp = currentActivity.getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e = mysp.edit();
                        String datestamp = new Date(System.currentTimeMillis()).toString();
                        if (datestamp == null) {
                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            datestamp = dateFormat.format(new java.util.Date());
                        }
                        //updating  adspecific unpaid count
                        String adidtimestamp = "unpaid" + datestamp.replace("-", "") + currentAdKey;
                        long adunpaidcount = mysp.getLong(adidtimestamp, 0l);
                        e.putLong(adidtimestamp, adunpaidcount + 1l);

                        //updating  networkspecific unpaid count
                        String networkidtimestamp = "unpaid" + datestamp.replace("-", "") + mysp.getString("repository", emptyValue);
                        long networkunpaidcount = mysp.getLong(networkidtimestamp, 0l);
                        e.putLong(networkidtimestamp, networkunpaidcount + 1l);
                        e.apply();
                        adShowing = false;
                    }
                };
com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback l2 = new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        // The show callbacks are attached as soon as the ad arrives, so a later manual show
        // through showAd also reports dismissal and clicks.
        adMobInterstitial = interstitialAd;
        interstitialLoaded = true;
        loadInProgress = false;
        adMobInterstitial.setFullScreenContentCallback(l);
        // Auto-show goes through isAdBlocked first, so a load started by showSelectedAd can still
        // end without a show.
        if (autoShow == true) {
            SharedPreferences p = currentActivity.getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE);
            if (isAdBlocked(currentActivity, currentPlacementId, loadedConfig.skipCount, loadedConfig.interval, loadedConfig.threshold) != true) {
                showAd(currentActivity, loadedConfig.adType, currentPlacementId);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adMobInterstitial = null;
        loadInProgress = false;
        Log.i("porno", loadAdError.getMessage());
        // Only no-fill and invalid-request errors move on to the next config; other errors just
        // end the load.
        if ((loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL) || (loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST)) {

            SharedPreferences.Editor e = currentActivity.getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE).edit();
            String datestamp = new Date(System.currentTimeMillis()).toString();
            if (datestamp != null) {
                datestamp = datestamp.replace("-", "");
            } else {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                datestamp = dateFormat.format(new java.util.Date());
                datestamp = datestamp.replace("-", "");
            }
            // Writing 9999 as today's show count makes this placement fail the waterfall's
            // dailySignLimit check for the rest of the day, for any limit up to 9999. The rerun
            // below therefore picks the next config. loadInProgress was cleared above, so the busy
            // guard does not drop that rerun.
            String idtimestamp = "sign" + datestamp + currentPlacementId;
            e.putLong(idtimestamp, 9999l);
            e.apply();
            loadSelectedAd(currentActivity, placementId1, placementConfig1, placementId2, placementConfig2, placementId3, placementConfig3, autoShow);
        }
    }
                };
                // The load is asynchronous: loadAd returns before either callback runs, and
                // loadInProgress stays set until one of them does.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(loadActivity,currentAdUnitId, adMobRequest,
                        l2);
            } else if (currentAdType.equals(facebookAdType)) {
                // Follows the same pattern as the AdMob branch: build the ad with the unit id,
                // attach a listener, then load.
                facebookInterstitial = new InterstitialAd(loadActivity, currentAdUnitId);
                InterstitialAdListener l=new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        facebookInterstitial=null;
                        adShowing=false;
                        loadInProgress = false;
                        System.out.println(adError.getErrorMessage());
                        if (debugMode) {
                            Toast.makeText(currentActivity,adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Only these error codes move on to the next config, using the same 9999
                        // marker as the AdMob path; any other error just ends the load.
                        if((adError.getErrorCode()==1001)||(adError.getErrorCode()==1002)||(adError.getErrorCode()==1011)||
                                (adError.getErrorCode()==1012)||(adError.getErrorCode()==1203))
                        {
                            SharedPreferences.Editor e = currentActivity.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE).edit();
                            String datestamp = new Date(System.currentTimeMillis()).toString();
                            if(datestamp!=null) {
                                datestamp = datestamp.replace("-", "");
                            } else
                            {
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                datestamp = dateFormat.format(new java.util.Date());
                                datestamp = datestamp.replace("-", "");
                            }
                            String idtimestamp = "sign"+datestamp+currentPlacementId;
                            e.putLong(idtimestamp,9999l);
                            e.apply();
                            loadSelectedAd(currentActivity,placementId1,placementConfig1,placementId2,placementConfig2,placementId3,placementConfig3,autoShow);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // There is no loaded flag for this network; isAdReady asks the ad's
                        // isAdLoaded instead.
                        loadInProgress = false;
                        if (autoShow == true){

                            SharedPreferences myPrefs = currentActivity.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);

                                if(isAdBlocked(currentActivity,currentPlacementId,loadedConfig.skipCount,loadedConfig.interval,loadedConfig.threshold)!=true)
                                {
                                    showAd(currentActivity,loadedConfig.adType,currentPlacementId);
                                }
                                }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Click counting uses the same two "unpaid" keys as the AdMob callback.
                        // The ad is then dropped, so it cannot be shown again.
                        SharedPreferences.Editor e = currentActivity.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE).edit();
                        String datestamp = new Date(System.currentTimeMillis()).toString();
                        if(datestamp!=null) {
                            datestamp = datestamp.replace("-", "");
                        } else
                        {
                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            datestamp = dateFormat.format(new java.util.Date());
                            datestamp = datestamp.replace("-", "");
                        }
                        //updating  adspecific unpaid count
                        String adidtimestamp = "unpaid"+datestamp + currentAdKey;
                        SharedPreferences mysp = currentActivity.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
                        long adunpaidcount = mysp.getLong(adidtimestamp,0l);
                        e.putLong(adidtimestamp,adunpaidcount+1l);

                        //updating  networkspecific unpaid count
                        String networkidtimestamp = "unpaid"+datestamp+ mysp.getString("repository",emptyValue);
                        long networkunpaidcount = mysp.getLong(networkidtimestamp,0l);
                        e.putLong(networkidtimestamp,networkunpaidcount+1l);
                        e.apply();
                        facebookInterstitial=null;
                        adShowing = false;

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // adShowing is cleared as soon as an impression or display is reported, so
                        // the flag only blocks showAd between its own call and these events.
                        adShowing = false;
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                            adShowing = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        adShowing = false;
                        facebookInterstitial=null;
                    }

                };
                facebookInterstitial.loadAd( facebookInterstitial.buildLoadAdConfig().withAdListener(l).build());
            } else if (currentAdType.equals(unityAdType)) {
       // A Unity unit id holds the game id and placement id joined by '#'. Example: "123#inter"
       // gives game "123" and placement "inter". Any other number of parts ends the load with
       // nothing requested.
       String[] k=currentAdUnitId.split("#");
       unityGameId="";
       unityPlacementId="";
       if(k.length==2) {
           unityGameId = k[0];
           unityPlacementId = k[1];
           // The show listener is built at load time and kept in unityShowListener. showAd passes
           // it to UnityAds.show, and isAdReady treats null as no Unity load.
           unityShowListener = new IUnityAdsShowListener() {
               @Override
               public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                   adShowing = false;
               }

               @Override
               public void onUnityAdsShowStart(String s) {
                   adShowing = false;
               }

               @Override
               public void onUnityAdsShowClick(String s) {
                   adShowing = false;
                   // Click counting raises the same per-placement and per-network "unpaid" keys as
                   // the other networks' click callbacks.
                   SharedPreferences.Editor e = currentActivity.getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE).edit();
                   String datestamp = new Date(System.currentTimeMillis()).toString();
                   if (datestamp != null) {
                       datestamp = datestamp.replace("-", "");
                   } else {
                       DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                       datestamp = dateFormat.format(new java.util.Date());
                       datestamp = datestamp.replace("-", "");
                   }
                   //updating  adspecific unpaid count
                   String adidtimestamp = "unpaid" + datestamp + currentAdKey;
                   SharedPreferences mysp = currentActivity.getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE);
                   long adunpaidcount = mysp.getLong(adidtimestamp, 0l);
                   e.putLong(adidtimestamp, adunpaidcount + 1l);

                   //updating  networkspecific unpaid count
                   String networkidtimestamp = "unpaid" + datestamp + mysp.getString("repository", emptyValue);
                   long networkunpaidcount = mysp.getLong(networkidtimestamp, 0l);
                   e.putLong(networkidtimestamp, networkunpaidcount + 1l);

                   e.apply();
               }

               @Override
               public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                   adShowing = false;
               }

           };

           IUnityAdsLoadListener l = new IUnityAdsLoadListener() {
               @Override
               public void onUnityAdsAdLoaded(String placementId) {
                   // Marks the placement ready. showAd clears the flag before showing, so one load
                   // serves one show.
                   unityAdLoaded = true;
                   loadInProgress = false;
                   if (autoShow == true) {
                       SharedPreferences myPrefs = currentActivity.getSharedPreferences("shannonsyndicated", Context.MODE_PRIVATE);

                       if (isAdBlocked(currentActivity, currentPlacementId, loadedConfig.skipCount, loadedConfig.interval, loadedConfig.threshold) != true) {
                           showAd(currentActivity, loadedConfig.adType, currentPlacementId);
                       }
                   }
               }

               @Override
               public void onUnityAdsFailedToLoad(String placementId,
                                                  UnityAds.UnityAdsLoadError error,
                                                  String message) {

                   // A Unity load failure only clears the busy flag: no 9999 marker is written and
                   // no other config is tried.
                   loadInProgress = false;
                   Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
               }

           };

           IUnityAdsInitializationListener initializationListener = new IUnityAdsInitializationListener() {
               @Override
               public void onInitializationComplete() {
                   // The load is requested only after initialization completes, using the load
                   // listener above.
                   UnityAds.load(unityPlacementId, l);
               }

               @Override
               public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                   loadInProgress = false;
               }
           };

           // UnityAds.initialize is called on every Unity load; the load itself starts in
           // onInitializationComplete.
           UnityAds.initialize(loadActivity, unityGameId, false,initializationListener);

       } else {
           loadInProgress = false;
       }

            } else {
                // An adType matching no known network ends the load at once. In debug mode, the
                // "castro" string is shown as a toast.
                loadInProgress = false;
                if (debugMode) {
                    SharedPreferences temp = appContext.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
                    Toast.makeText(appContext,temp.getString("castro",emptyValue),Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Clearing the flag here keeps an exception from blocking all later loads.
            loadInProgress = false;

            System.out.println(e.getMessage());
            Log.e("uncle", e.getMessage() + errorSuffix);
            if (debugMode) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uploads default settings when the database has no ubuntu value. These are the same fields
     * storeLocalSettings saves, wrapped in an AdSettingsRecord whose ubuntu is defaultLimit. The
     * four Long.parseLong calls throw when their keys are missing.
     */
    private static void pushRemoteConfig(Activity activity)
    { SharedPreferences temp = activity.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
        AdSettings g=new AdSettings();

        g.jars12=temp.getString("need12","");
        g.jars35=temp.getString("need35","");
        g.proc=temp.getString("cookbooks",emptyValue);
        g.cents=Long.parseLong(temp.getString("writers",emptyValue));
        g.jars36=temp.getString("need36","");
        g.jars13=temp.getString("need13","");
        g.middletown=Long.parseLong(temp.getString("photos",emptyValue));
        g.jars11=temp.getString("need11","");
        g.jars26=temp.getString("need26","");
        g.trimmed=Long.parseLong(temp.getString("decent",emptyValue));
        g.karan=Long.parseLong(temp.getString("alienware",emptyValue));
        g.jars34=temp.getString("need34","");
        g.jars24=temp.getString("need24","");
        g.jars31=temp.getString("need31","");
        g.jars15=temp.getString("need15","");
        g.jars14=temp.getString("need14","");
        g.ostg=temp.getString("eyed",emptyValue);
        g.jars25=temp.getString("need25","");
        g.jars23=temp.getString("need23","");
        g.beyonce=temp.getString("vonage",emptyValue);
        g.jars21=temp.getString("need21","");
        g.jars33=temp.getString("need33","");
        g.betty=temp.getString("zaire",emptyValue);
        g.bind=0l;
        g.jars22=temp.getString("need22","");
        g.jars32=temp.getString("need32","");
        g.jars16=temp.getString("need16","");
        AdSettingsRecord y=new AdSettingsRecord();
        y.ubuntu=defaultLimit;
        y.cascade=g;

        String s=temp.getString("delicious",emptyValue);
        s=s+temp.getString("trucks",emptyValue);

        DatabaseReference ref=database.getReference(s);
        // setValue returns before the write completes; nothing here waits for it.
        ref.setValue(y);
    }

    /**
     * Parses the saved settings JSON from "tries", decides at random whether ads run, sets
     * debugMode and starts loading from three configs. "tries" must hold JSON, which callers
     * ensure by writing defaults with storeLocalSettings when it is empty.
     */
    private static void applySettings(Activity act)
    {
        SharedPreferences temp = act.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String settingsJson= temp.getString("tries",emptyValue);
        AdSettings y= gson.fromJson(settingsJson, AdSettings.class);

        // rnd is uniform in 1..100, and ads stay on when rnd <= karan, so karan acts as a percent
        // chance. Example: karan 70 enables ads for rnd 1..70, 70 times in 100. karan 0 always
        // disables ads and 100 always enables them.
        int rnd=new Random().nextInt(100)+1;
        if(rnd>y.karan)
        {
            adsEnabled=false;
        }
        else
        {
            adsEnabled=true;
        }
        String dc=temp.getString("aandaleeb",emptyValue);
        String localdc=y.ostg;
        // debugMode needs an exact match between the settings' ostg string and the stored
        // "aandaleeb" string.
        if(localdc.equals(dc))
        {
            debugMode=true;
        }
        else
        {
            debugMode=false;
        }
        String id1=temp.getString("pleasant",emptyValue);
        String id2=temp.getString("turtles",emptyValue);
        String id3=temp.getString("manavendra",emptyValue);
        // The waterfall order is the "manavendra" id with jars11 first, then "turtles" with
        // jars12, then "pleasant" with jars13. autoShowPending decides whether the first loaded ad
        // shows at once.
        loadSelectedAd(act,id3,y.jars11,id2,y.jars12,id1,y.jars13,autoShowPending);
    }

    /**
     * Shows the ad already loaded for adType and counts the show. It first records adPlacementID
     * in currentAdKey for the click callbacks. Then, per network, it refuses while adShowing is
     * set, raises today's show counters and calls the SDK show. It returns false when the AdMob or
     * Facebook ad object is null, a show is already running, the type is unknown or an exception
     * occurs.
     */
    private static boolean showAd(Activity act,String adType,String adPlacementID)
    {
        SharedPreferences temp = act.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
        currentAdKey = adPlacementID;
       try
       {
            String networkname=temp.getString("targus",emptyValue);
            if(adType.equals(adMobAdType))
            {
                if(adMobInterstitial!=null)
                {
                    // The name from "targus" is saved as "regency" before the busy check, so it is
                    // written even when the show is refused.
                    temp.edit().putString("regency",networkname).apply();
                    if(adShowing==true)
                    {
                        return false;
                    }
                    adShowing=true;
                    SharedPreferences.Editor e = temp.edit();
                    String datestamp = new Date(System.currentTimeMillis()).toString();
                    if(datestamp!=null) {
                        datestamp = datestamp.replace("-", "");
                    } else
                    {
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        datestamp = dateFormat.format(new java.util.Date());
                        datestamp = datestamp.replace("-", "");
                    }
                    // The per-placement show count uses currentPlacementId, set by the latest
                    // loadAd, not the adPlacementID argument. dailySignCount reads the same "sign"
                    // + date + id key. The network-wide count uses the id stored under
                    // "repository".
                    String idtimestamp = "sign"+datestamp+currentPlacementId;
                    long timecount = temp.getLong(idtimestamp,0l);
                    e.putLong(idtimestamp,timecount+1l);

                    String networkidtimestamp = "sign"+datestamp+temp.getString("repository",emptyValue);
                    long networktimecount = temp.getLong(networkidtimestamp,0l);
                    e.putLong(networkidtimestamp,networktimecount+1l);

                    e.apply();
                    // Counters are saved before show is called, so a show that then fails still
                    // counts against today's limit.
                    adMobInterstitial.show(act);
                    return true;
                }
            }
            else if(adType.equals(facebookAdType))
            {
                if(facebookInterstitial!=null)
                {
                    temp.edit().putString("regency",networkname).apply();
                    if(adShowing==true)
                    {
                        return false;
                    }
                    adShowing=true;
                    SharedPreferences.Editor e = temp.edit();
                    String datestamp = new Date(System.currentTimeMillis()).toString();
                    if(datestamp!=null) {
                        datestamp = datestamp.replace("-", "");
                    } else
                    {
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        datestamp = dateFormat.format(new java.util.Date());
                        datestamp = datestamp.replace("-", "");
                    }
                    String idtimestamp = "sign"+datestamp+currentPlacementId;
                    long timecount = temp.getLong(idtimestamp,0l);
                    e.putLong(idtimestamp,timecount+1l);

                    String networkidtimestamp = "sign"+datestamp+temp.getString("repository",emptyValue);
                    long networktimecount = temp.getLong(networkidtimestamp,0l);
                    e.putLong(networkidtimestamp,networktimecount+1l);

                    e.apply();
                    facebookInterstitial.show();
                    return true;
                }

            }
            else if(adType.equals(unityAdType))
            {
                // This branch does not test for a loaded ad object. It depends on isAdReady or the
                // load callback having run first.
                temp.edit().putString("regency",networkname).apply();
                if(adShowing==true)
                {
                    return false;
                }
                adShowing=true;
                SharedPreferences.Editor e = temp.edit();
                String datestamp = new Date(System.currentTimeMillis()).toString();
                if(datestamp!=null) {
                    datestamp = datestamp.replace("-", "");
                } else
                {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    datestamp = dateFormat.format(new java.util.Date());
                    datestamp = datestamp.replace("-", "");
                }
                String idtimestamp = "sign"+datestamp+currentPlacementId;
                long timecount = temp.getLong(idtimestamp,0l);
                e.putLong(idtimestamp,timecount+1l);

                String networkidtimestamp = "sign"+datestamp+temp.getString("repository",emptyValue);
                long networktimecount = temp.getLong(networkidtimestamp,0l);
                e.putLong(networkidtimestamp,networktimecount+1l);

                e.apply();
                // Clearing the loaded flag before showing makes isAdReady report not ready until
                // the next Unity load.
                unityAdLoaded = false;
                UnityAds.show(act, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
                return true;
            }else
            {
                if(debugMode)
                {
                    Toast.makeText(toastContext, temp.getString("castro",emptyValue), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("uncle", e.getMessage());
            if (debugMode) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Answers whether the ad from the latest load matches the requested type and unit id and has
     * finished loading. Any mismatch, no load since initialization or a null activity gives false,
     * which makes showSelectedAd start a new load.
     */
    private static boolean isAdReady(Activity act,String adType,String AdId)
    {
        currentActivity=act;
        boolean adReady = false;
        if(currentAdType==null) {
            return false;
        }
        if(currentAdType.equals(adType)!=true)
        {
            return false;
        }
        // currentAdType is non-null here, and loadAd sets both fields together, so currentAdUnitId
        // is set as well.
        if(currentAdUnitId.equals(AdId)!=true)
        {
            return false;
        }
        if(loadActivity==null) {return false;}
        if(act==null){return false;}

        try
      {
        if(requestCount==0)
       {
     return adReady;
      }
       if(adType.equals(adMobAdType))
       {
        if(adMobInterstitial==null)
         {
       return adReady;
          }
          if(interstitialLoaded == false)
          {
           return adReady;
          }
          adReady=true;
          return adReady;
       }
       else if(adType.equals(facebookAdType))
           {

          if(facebookInterstitial==null)
              {
               return adReady;
              }
      // Audience Network reports readiness itself through isAdLoaded.
      adReady = facebookInterstitial.isAdLoaded();
               return adReady;
           }
          else if(adType.equals(unityAdType))
         {
       if(unityShowListener==null)
      {
      return adReady;
       }

         if(unityAdLoaded == false)
         {
      return adReady;
    }
         adReady=true;
       return adReady;
     }
            return adReady;
        } catch (Exception e) {
            Log.e("uncle", e.getMessage()+errorSuffix);
            if(debugMode) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return adReady;
        }
    }


    /**
     * Starts a session: initializes the SDKs and defaults, applies the saved settings (which
     * starts a first load), then checks the database for newer settings when online. The remote
     * ubuntu value acts as a version number, and settings are fetched only when it is greater than
     * the cached "residual". Example: cached 3 and remote 4 triggers a fetch; remote 3 does
     * nothing.
     */
    public static void startAds(Activity act,boolean autoShow)
{
    initializeAds(act);

    SharedPreferences temp=act.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);

        Gson gson = new Gson();
        // Saved before applySettings, which reads it, and kept for the later rerun from
        // fetchRemoteConfig.
        autoShowPending=autoShow;
        String settingsJson= temp.getString("tries",emptyValue);
        cachedLimit=0l;
        // appActivity must be set before the database callbacks run, since they use it after
        // startAds returns.
        appActivity = act;
        if(settingsJson.equals(emptyValue))
        {

        }
        else
        {
            cachedLimit=temp.getLong("residual",0);
        }
        if(cachedLimit==0l)
        {
            storeLocalSettings(act);
            cachedLimit=defaultLimit;
        }

        // Runs on local settings right away, so ads can load offline; remote settings replace them
        // only later.
        applySettings(act);

    boolean val=isNetworkAvailable(act);
if(val==false)
{

}
else
{
    try
    {
        remoteLimit=null;
        // Firebase is initialized and database is set only on this path, so fetchRemoteConfig and
        // pushRemoteConfig are reached only after it has run.
        FirebaseApp.initializeApp(act);
        database=FirebaseDatabase.getInstance();

        String ipath=temp.getString("delicious",emptyValue);
        ipath=ipath+temp.getString("trucks",emptyValue);
        DatabaseReference ref=database.getReference(ipath).child("ubuntu");
ref.addListenerForSingleValueEvent(new ValueEventListener() {
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        remoteLimit = dataSnapshot.getValue(Long.class);
        // No remote value means no record exists yet: defaults are uploaded and defaultLimit is
        // used as the remote value.
        if (remoteLimit == null) {
            pushRemoteConfig(appActivity);
            remoteLimit = new Long(defaultLimit);
        }

        // The Long values are unboxed and compared numerically. If cachedLimit is lower,
        // fetchRemoteConfig replaces the settings and reruns applySettings, which can start a
        // second load.
        if (remoteLimit > cachedLimit) {
            fetchRemoteConfig(appActivity);
        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (debugMode) {
            Toast.makeText(appActivity,databaseError.getMessage(),Toast.LENGTH_LONG).show();
        }

    }
});
}catch (Exception e)
    {
        // Firebase setup failures are caught here; outside debug mode they pass silently and the
        // app keeps its local settings.
        if (debugMode) {
            Toast.makeText(act,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
}
}

    /**
     * Returns today's show count for id, stored under "sign" + the date without dashes + id; an
     * absent key counts as 0. showAd raises it by one per show, and the load-failure paths set it
     * to 9999.
     */
    public static long dailySignCount(Activity act,String id)
    {
        SharedPreferences myPrefs = act.getSharedPreferences("shannonsyndicated",Context.MODE_PRIVATE);
        String datestamp = new Date(System.currentTimeMillis()).toString();
        if(datestamp!=null) {
            datestamp = datestamp.replace("-", "");
        } else
        {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            datestamp = dateFormat.format(new java.util.Date());
            datestamp = datestamp.replace("-", "");
        }
        String idtimestamp = "sign"+datestamp+id;
        long timecount = myPrefs.getLong(idtimestamp,0l);

        return timecount;
    }
}

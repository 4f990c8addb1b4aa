/*
 * An Android screen that shows a gallery of wallpaper thumbnails and lets the user preview, apply,
 * save or share the full image behind the selected one. Selecting a thumbnail starts an
 * ImageLoadTask that decodes the matching full image off the UI thread into the preview,
 * cancelling any decode still running. The three buttons all read the gallery's selected position
 * and open the full image from raw resources by that index, so thumbnailIds and imageIds must stay
 * aligned. Settings, counters and ad configuration live in the "shannonsyndicated" preferences
 * file, and the adapter counts thumbnail views to decide when to show an interstitial ad. onCreate
 * must fill both id lists before the gallery gets its adapter.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both listener interfaces so gallery selection and the three button clicks all arrive
 * at this one instance.
 */
public class intention extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Both lists are filled in onCreate and read with the same gallery position, so the nth
     * thumbnail must belong to the nth full image.
     */
    private ArrayList<Integer> imageIds; // Resource identifiers for full-image resources
    private ArrayList<Integer> thumbnailIds; // Resource identifiers for entry thumbnail resources
    private ImageLoadTask loadTask; // Asynchronous task to decode and display the wallpaper preview image
    private ImageView preview; // Wallpaper preview ImageView (uses setImageBitmap(bitmap) to refresh)
    private Bitmap previousBitmap; // Bitmap currently displayed in the wallpaper preview
    private Gallery gallery; // Gallery of image thumbnails

    boolean suppressLoading; // When true, selecting a gallery item does not load its full image
    int adCounter; // counter for controlling when interstitial (blocker) ad kicks in
    long shownCount; // interstitial ad shown counter
    long resumeCount; // counter for number of times the app is resumed
    /**
     * Filled from preferences in onCreate; empty is assigned first and is the default for most of
     * those lookups, and turtlesName and turtles both read the same key.
     */
    String turtlesName, targusValue, resourceType, perthValue, manavendraValue,appname,turtles,empty,includeDefault,regencyValue;
     SharedPreferences prefs;
     SharedPreferences.Editor editor;
     String appPrefix;
    AppCompatActivity activity;
    /**
     * Parsed from the "prix" preference and passed as the quality argument to Bitmap.compress in
     * both saveBitmap and shareBitmap, which expects 0 to 100.
     */
    int jpegQuality;

    /**
     * Only called from the dialog buttons, which appear on Android N and later, where setBitmap
     * accepts target flags; it decodes the selected full image on the UI thread before setting it.
     */
    private void applyWallpaper(String target) {
        WallpaperManager instance = WallpaperManager.getInstance(this);
        int position = this.gallery.getSelectedItemPosition();
        InputStream raw = getResources().openRawResource(this.imageIds.get(position).intValue());
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try { raw.close(); } catch (IOException e) { e.printStackTrace(); }
        // Stays -1 for any target other than the three known strings, which sends the second
        // switch to default and returns without setting a wallpaper.
        int i = -1;
        try {
            // Each case matches the string's hash code and then confirms with equals, mapping
            // "lock" to 0, "home" to 1 and "home_and_lock" to 2.
            switch (target.hashCode()) {
                case -833496589:
                    if (target.equals("home_and_lock")) {
                        i = 2;
                        break;
                    }
                    break;
                case 3208415:
                    if (target.equals("home")) {
                        i = 1;
                        break;
                    }
                    break;
                case 3327275:
                    if (target.equals("lock")) {
                        i = 0;
                        break;
                    }
                    break;
            }
            switch (i) {
                case 1:
                    // FLAG_SYSTEM sets the home screen and FLAG_LOCK the lock screen. A
                    // null crop hint uses the whole bitmap, and false turns off backup of the
                    // wallpaper.
                    instance.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                     // Runs only after setBitmap succeeds: copies "attic" into "renders" and adds
                     // one to both the "melbourne" and "bean" counters. An IOException skips all
                     // of this and seeks is not opened.
                     editor = this.prefs.edit();
                    this.editor.putString("renders",this.prefs.getString("attic",empty));
                    this.editor.putLong("melbourne", this.prefs.getLong("melbourne", 0) + 1);
                    this.editor.putLong("bean", this.prefs.getLong("bean", 0) + 1);
                    this.editor.apply();
                    // Re-fetches the same preferences file by name, so prefs still points at the
                    // data just written.
                    this.prefs = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
                    startActivity(new Intent(this, seeks.class));
                    return;
                case 2:
                    // Home and lock each need their own setBitmap call, one flag per call, with
                    // the same decoded bitmap.
                    instance.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    instance.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                     editor = this.prefs.edit();
                    this.editor.putLong("melbourne", this.prefs.getLong("melbourne", 0) + 1);
                    this.editor.putLong("bean", this.prefs.getLong("bean", 0) + 1);
                    this.editor.putString("renders",this.prefs.getString("attic",empty));
                    this.editor.apply();
                    this.prefs = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
                    startActivity(new Intent(this, seeks.class));
                    return;
                case 0:
                    instance.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                     editor = this.prefs.edit();
                    this.editor.putLong("melbourne",this.prefs.getLong("melbourne", 0) + 1);
                    this.editor.putLong("bean", this.prefs.getLong("bean", 0) + 1);
                    this.editor.putString("renders",this.prefs.getString("attic",empty));
                    this.editor.apply();
                    this.prefs = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
                    startActivity(new Intent(this, seeks.class));
                    return;
                default:
                    return;
            }
        } catch (IOException e) {
            // The failure is only reported to the user; no counters change and the screen stays
            // open.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a titleless dialog, closable by back or an outside touch, with three target buttons
     * and a close icon; each target button applies the wallpaper and then dismisses.
     */
    private void showWallpaperDialog() {

        final  Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.switched);
        dialog.setCanceledOnTouchOutside(true);

        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

          dialog.show();

           // Views are looked up after setContentView, which is what makes findViewById on the
           // dialog return them.
           final Button home = (Button) dialog.findViewById(R.id.sawyer);
         final Button lock = (Button) dialog.findViewById(R.id.augusta);
         ImageView close = (ImageView) dialog.findViewById(R.id.uday);

         Button homeAndLock = (Button)dialog.findViewById(R.id.dhyanesh);

         homeAndLock.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {


                 applyWallpaper("home_and_lock");

               dialog.dismiss();
             }


         });

         close.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

             dialog.dismiss();
           }
         });

           lock.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {


                  applyWallpaper("lock");

                  dialog.dismiss();
              }
          });
          home.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {


                  applyWallpaper("home");

                  dialog.dismiss();
              }
          });


     }

    /**
     * resumeCount is reset to 0 in onCreate, so the resume right after creation gives 1 and loads
     * no ad; coming back from seeks or another app gives 2 or more.
     */
    protected void onResume() {
        super.onResume();
        // From the second resume on, the interstitial ad is requested again
        adCounter=0;
        if (++this.resumeCount > 1) {
            SharedPreferences sharedPreferences = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
            sharedPreferences.getString("regency", "");

            String brick = sharedPreferences.getString("tries", "");
            // The JSON in "tries" is read back into AdSettings, whose three fields are passed on
            // with the stored names.
            AdSettings dd = new Gson().fromJson(brick, AdSettings.class);   // ad configuration stored as JSON
            AdManager.loadSelectedAd(activity,manavendraValue, dd.jars11, turtlesName, dd.jars12, turtles, dd.jars13,false);

        }
    }

    // Loads resource identifiers for the thumbnails and the full images from the given name arrays.
    private void loadResourceIds(Resources r, String pkgName, int fullIds, int thumbnailIds) {
        // Thumbnail names are resolved first, then full-image names, each through getIdentifier
        // with the type read from the "indushekhar" preference. The parameter thumbnailIds shadows
        // the field, so the field is reached through this.
        String[] resourceNames = r.getStringArray(thumbnailIds);
        for (String resourceName : resourceNames) {
            int resId = r.getIdentifier(resourceName, resourceType, pkgName);
            // getIdentifier returns 0 for a name it cannot find; such names are dropped, so one
            // missing entry shifts every later index in that list relative to the other.
            if (resId != 0) {
                this.thumbnailIds.add(Integer.valueOf(resId));
            }
        }
        resourceNames = r.getStringArray(fullIds);
        for (String resourceName2 : resourceNames) {
            int resId2 = r.getIdentifier(resourceName2, resourceType, pkgName);
            if (resId2 != 0) {
                this.imageIds.add(Integer.valueOf(resId2));
            }
        }
    }



    /**
     * Each call inserts a new MediaStore image row titled "title", writes the JPEG into it through
     * the content resolver and hands its uri to a share chooser.
     */
    private void shareBitmap(Bitmap mBitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // A write failure is only printed; the chooser still opens with the uri of the row already
        // inserted.
        try {
            OutputStream outstream;
            outstream = getContentResolver().openOutputStream(uri);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
        }

        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));

    }

    /**
     * The position parameter is named progress; it indexes imageIds directly in the task.
     */
    public void onItemSelected(AdapterView adapterView, View view, int progress, long index) {
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Stops the running decode inside BitmapFactory and cancels the task so its late
            // result is recycled instead of shown.
            this.loadTask.cancelDecoding();
        }
        if (!this.suppressLoading) {
            this.loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(new Integer[]{Integer.valueOf(progress)});
        }
    }

    /**
     * Dispatches on the clicked view id: daitya applies a wallpaper, queensland saves the image
     * and tarot shares it.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i != R.id.daitya) {
            if (i == R.id.queensland) {

                int position = this.gallery.getSelectedItemPosition();

                String variable = prefs.getString("psychiatry",empty);
                int imageId = imageIds.get(position).intValue();
                String buggyName = prefs.getString("buggy",empty);
                InputStream raw = activity.getResources().openRawResource(imageId);
                Bitmap bitmap = BitmapFactory.decodeStream(raw);
                try { raw.close(); } catch (IOException e) { e.printStackTrace(); }

                String[] res = getResources().getStringArray(R.array.nithilan);
                // The name joins appPrefix, the "buggy" preference, the name at the same position
                // in R.array.nithilan and the "psychiatry" preference; with app name "Sun Rise",
                // "_" and ".jpg" and entry "a1" it becomes "SunRise_a1.jpg".
                final String fileName = appPrefix+buggyName+res[position]+variable;

                // Dexter asks for both storage permissions and calls back once they are answered
                // or already held; if either is denied nothing is saved.
                Dexter.withContext(activity)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {

                                if(report.areAllPermissionsGranted()){
                                    // An empty folder name saves straight into Downloads; a failed
                                    // save returns before any preference is written or seeks is
                                    // opened.
                                    if(!saveBitmap(bitmap,fileName,"")) return;

                                    SharedPreferences prefs1 = activity.getSharedPreferences("shannonsyndicated",MODE_PRIVATE);

                                    // The "unemployed" value from prefs with the file name
                                    // appended is stored as "renders" in the same preferences
                                    // file.
                                    String unemployed = prefs.getString("unemployed",empty);
                                    unemployed = unemployed + fileName;
                                    SharedPreferences.Editor editor1 = prefs1.edit();
                                    editor1.putString("renders",unemployed);
                                    editor1.apply();
                                    activity.startActivity(new Intent(activity, seeks.class));
                                }

                            }

                            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the token lets the system permission dialog show
                                // without a custom explanation first.
                                token.continuePermissionRequest();
                            }
                        }).check();

            }
            else if(i == R.id.tarot){


                // The full image is decoded before the permission check so the listener can share
                // it as soon as access is granted.
                int position = this.gallery.getSelectedItemPosition();
                int imageId = imageIds.get(position).intValue();
                InputStream raw = activity.getResources().openRawResource(imageId);
                Bitmap bitmap = BitmapFactory.decodeStream(raw);
                try { raw.close(); } catch (IOException e) { e.printStackTrace(); }

                Dexter.withContext(activity)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override public void onPermissionsChecked(MultiplePermissionsReport report) {

                                if(report.areAllPermissionsGranted()){
                                        shareBitmap(bitmap);

                                }

                            }

                            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();


            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    // home/lock choice dialog
            showWallpaperDialog();

        } else {
            // Before Android N only the single system wallpaper can be set.
            int position = this.gallery.getSelectedItemPosition();
            // try-with-resources closes the raw stream; an IOException is only logged, and the
            // counters below are still updated and seeks still opened.
            try (InputStream raw = getResources().openRawResource(this.imageIds.get(position).intValue())) {
                setWallpaper(raw);
                setResult(RESULT_OK);
            } catch (IOException e) {
                Log.e("oversight", e.getMessage());

            }



            // Same preference updates as applyWallpaper: "attic" into "renders" and one more for
            // "bean" and "melbourne".
            editor = prefs.edit();
            editor.putLong("bean",prefs.getLong("bean",0)+1);
            editor.putString("renders",prefs.getString("attic",empty));
            editor.putLong("melbourne",prefs.getLong("melbourne",0)+1);
            editor.apply();
            prefs = getSharedPreferences("shannonsyndicated",MODE_PRIVATE);

            startActivity(new Intent(this, seeks.class));
        }
    }


    /**
     * Cancelling an unfinished load makes AsyncTask call onCancelled instead of onPostExecute, so
     * no bitmap is put into the preview of a destroyed screen.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    /**
     * Order matters here: preferences are read before the fields that depend on them, and the id
     * lists are filled before the gallery gets its adapter, whose getCount reads thumbnailIds.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdView adView;

        this.activity = this;
        this.resumeCount = 0;
        shownCount=0;

        AdManager.loadAdConfig(this);
        AdManager.initializeAds(this);
        AdManager.startAds(this, false);



        prefs = getSharedPreferences("shannonsyndicated",MODE_PRIVATE);
        editor = prefs.edit();

        // Must be set before the lookups below that pass it as their default.
        empty = "";

        includeDefault = prefs.getString("incl","");
        turtles = prefs.getString("turtles",empty);
        resourceType = prefs.getString("indushekhar",empty);
        perthValue = prefs.getString("perth",empty);
        manavendraValue = prefs.getString("manavendra",empty);
        targusValue = prefs.getString("targus",empty);
        regencyValue = prefs.getString("mint",empty);
        appname = prefs.getString("zambia",empty);
        // Spaces are removed for file names, so "Sun Rise" becomes "SunRise".
        appPrefix = appname.replace(" ","");
        adCounter = 0;
        turtlesName = prefs.getString("turtles",empty);
         // Falls back to the "incl" value when "prix" is absent; a value that is not an integer
         // makes parseInt throw and onCreate fail.
         jpegQuality = Integer.parseInt(prefs.getString("prix",includeDefault));


        editor = prefs.edit();
        // Copies the "mint" value into "regency" and adds one to "terror" on every creation of
        // this screen.
        editor.putString("regency",regencyValue);
        editor.putLong("terror", prefs.getLong("terror",0)+1);
        editor.apply();
        prefs = getSharedPreferences("shannonsyndicated",MODE_PRIVATE);

        // 24 is only the starting capacity; the lists grow to however many names resolve.
        this.thumbnailIds = new ArrayList(24);
        Resources resources = getResources();
        String packageName = getApplication().getPackageName();
        this.imageIds = new ArrayList(24);

        setContentView(R.layout.secured);  //This is the layout for multiple images set.

          adView = (AdView) findViewById(R.id.temple);
          AdRequest adRequest = new AdRequest.Builder().build();
          adView.loadAd(adRequest); // Loading adview banners.

        // nithilan holds the full-image names and lettering the thumbnail names.
        loadResourceIds(resources, packageName, R.array.nithilan, R.array.lettering);
        this.gallery = (Gallery) findViewById(R.id.permission);
        this.gallery.setAdapter(new ImageAdapter(this));
        this.gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only when a fling settles, so a fast
        // scroll starts one decode instead of one per item passed.
        this.gallery.setCallbackDuringFling(false);
        findViewById(R.id.daitya).setOnClickListener(this);
        findViewById(R.id.queensland).setOnClickListener(this);
        findViewById(R.id.tarot).setOnClickListener(this);
        this.preview = (ImageView) findViewById(R.id.prasun);
    }

    /**
     * Nothing to do when the selection clears; the current preview stays.
     */
    public void onNothingSelected(AdapterView adapterView) {
    }



    /**
     * Saves into the public Downloads directory, or a subfolder of it when folderName is not
     * blank, and returns true only if the JPEG was fully written. An existing file with the same
     * name is deleted first, so saving the same image twice overwrites it.
     */
    private boolean saveBitmap(Bitmap mBitmap, String displayName, String folderName){
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // The trim test makes a name of only spaces count as no folder, so "  " still saves
        // straight into Downloads.
        if(folderName!= null && !folderName.equals("") && !folderName.trim().equals("")){
            savePath = savePath+"/"+folderName;
        }

        File pictureFileDir = new File(savePath);
        try {
            if (!pictureFileDir.exists()) {
                // The result of mkdirs is ignored; if the folder cannot be made, opening the
                // stream below throws and the method returns false.
                pictureFileDir.mkdirs();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            File file = new File(pictureFileDir, displayName);
            if (file.exists() ) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Serves one ImageView per thumbnail and doubles as the counter that decides when an
     * interstitial ad appears.
     */
    private class ImageAdapter extends BaseAdapter {

        intention owner;
        private LayoutInflater inflater;

        ImageAdapter(intention adr) {

            this.owner = adr;
            this.inflater = adr.getLayoutInflater();
        }

        public int getCount() {
            return this.owner.thumbnailIds.size();
        }

        public Object getItem(int position) {
            // Items and ids are just the position, since the adapter's data is the owner's
            // thumbnailIds list.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            int resId;
            adCounter++;    // counts thumbnails shown since the last interstitial ad
            // adCounter starts at 0 and onResume resets it, so before any ad the 33rd getView call
            // triggers one; after that every 26th call does.
            if((shownCount==0 && owner.adCounter>32)||(shownCount!=0 && owner.adCounter>25)) {    // show an interstitial ad once enough thumbnails were shown

                SharedPreferences sharedPreferences = getSharedPreferences("shannonsyndicated", MODE_PRIVATE);
                String brick = sharedPreferences.getString("tries", "");
                AdSettings dd = new Gson().fromJson(brick, AdSettings.class);   // ad configuration stored as JSON
                // Counting before the show switches the threshold to 25 for every later ad.
                shownCount++;
                AdManager.showSelectedAd(activity,manavendraValue,dd.jars11,turtlesName,dd.jars12,turtles,dd.jars13);
                owner.adCounter=0;
            }
            ImageView imv;
            resId = this.owner.thumbnailIds.get(position);
            // A recycled view is reused as is, since every item inflates the same ImageView
            // layout.
            if (convertView == null) {
                imv = (ImageView) this.inflater.inflate(R.layout.week, parent, false);
            } else {
                imv = (ImageView) convertView;
            }
            imv.setImageResource(resId);
            Drawable drb = imv.getDrawable();
            if (drb != null) {
                drb.setDither(true);
            } else {
                Log.e("mikes", String.format("chord", resId, position));
            }
            return imv;
        }
    }

    /**
     * Decodes one full image off the UI thread into the preview; the shared Options object lets
     * cancelDecoding stop a decode that is already running.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options decodeOptions;
        intention owner;

        ImageLoadTask(intention adr) {
            this.decodeOptions = new BitmapFactory.Options();
            this.owner = adr;
            this.decodeOptions.inDither = false;
            // ARGB_8888 keeps full colour depth for the large preview, and dithering is left to
            // the drawable after decoding.
            this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecoding() {
            // requestCancelDecode sets mCancel, which makes a running decode stop early, and
            // onPostExecute checks the same flag.
            this.decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... args) {
            // A task cancelled before it starts skips the decode entirely.
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(this.owner.getResources(), this.owner.imageIds.get(args[0]), this.decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap image) {
            if (image == null) {
                return;
            }
            // A result that finished after cancellation is recycled at once so its memory is freed
            // rather than shown.
            if (isCancelled() || this.decodeOptions.mCancel) {
                image.recycle();
                return;
            }
            // The old bitmap is recycled and replaced within this one UI-thread call, so no draw
            // happens while the view still holds it.
            if (this.owner.previousBitmap != null) {
                this.owner.previousBitmap.recycle();
            }
            ImageView targetView = this.owner.preview;
            targetView.setImageBitmap(image);
            this.owner.previousBitmap = image;
            Drawable drawable = targetView.getDrawable();
            // Filtering and dithering smooth the bitmap when the view scales it.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            targetView.postInvalidate();
            // Clearing the field tells the next onItemSelected there is no running task to cancel.
            this.owner.loadTask = null;
        }
    }

}

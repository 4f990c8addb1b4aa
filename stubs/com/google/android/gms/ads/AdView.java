// Stand-in for the AdMob SDK (not served by any registry here): a banner bar that shows a plain "Ad" placeholder once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private TextView label;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(Color.rgb(238, 238, 238));
            if (label == null) {
                label = new TextView(getContext());
                label.setText("Ad");
                label.setTextColor(Color.DKGRAY);
                addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        });
    }
}

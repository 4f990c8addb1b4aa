// Stand-in for the Facebook Audience Network SDK (not served by any registry here): loads a blank interstitial for a well-formed placement id and "shows" it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        InterstitialAdListener l = config.listener;
        listener = l;
        // No request is made, unlike the real SDK: an id shaped digits_digits always loads, and
        // any other id gets the 1001 no-fill error.
        boolean valid = placementId != null && placementId.matches("\\d+_\\d+");
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = valid;
            if (l == null) {
                return;
            }
            if (valid) {
                l.onAdLoaded(this);
            } else {
                l.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        // Nothing is drawn; the displayed, impression and dismissed callbacks are simply posted at
        // once.
        loaded = false;
        InterstitialAdListener l = listener;
        if (l != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> l.onInterstitialDisplayed(this));
            main.post(() -> l.onLoggingImpression(this));
            main.post(() -> l.onInterstitialDismissed(this));
        }
        return true;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private final InterstitialLoadAdConfig config = new InterstitialLoadAdConfig();

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            config.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return config;
        }
    }

    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;
    }
}

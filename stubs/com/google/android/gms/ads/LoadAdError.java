// Stand-in for the AdMob SDK (not served by any registry here): the error given when an ad fails to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

// Stand-in for the Facebook Audience Network SDK (not served by any registry here): SDK start-up (nothing to set up here).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

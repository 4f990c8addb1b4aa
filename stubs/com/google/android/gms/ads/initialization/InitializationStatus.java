// Stand-in for the AdMob SDK (not served by any registry here): the status handed over when the SDK has started.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

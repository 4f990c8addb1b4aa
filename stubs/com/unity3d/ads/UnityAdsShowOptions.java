// Stand-in for the Unity Ads SDK (not served by any registry here): options for showing an ad (none are used).
package com.unity3d.ads;

public class UnityAdsShowOptions {
}

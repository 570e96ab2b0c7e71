// Stands in for AdMob's NativeAd. The stand-in server never fills, so none is ever made.
package com.google.android.gms.ads.nativead;

/**
 * Has none of AdMob's asset getters, such as getHeadline.
 */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

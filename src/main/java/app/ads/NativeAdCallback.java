/*
 * A native ad request ends in loaded or failed; validate is a separate call whose action string
 * names what the ad views should do.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/** Result of a native ad request (NativeAdLoader). */
public interface NativeAdCallback {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onNativeAdFailed(LoadAdError loadAdError);

    /** Told when the ad views need an action, e.g. "hideAll" when no ad can be had. */
    void onNativeAdValidate(String action);
}

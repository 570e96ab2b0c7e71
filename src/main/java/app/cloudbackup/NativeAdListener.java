/*
 * Native ad callback that does nothing with a loaded ad and only writes debug logs under tag TAG
 * when loading fails or a validation string arrives; neither log includes the error or the string
 * passed in.
 */
package app.cloudbackup;

import android.annotation.SuppressLint;
import android.util.Log;

import app.ads.NativeAdCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdListener implements NativeAdCallback {
    @SuppressLint({"InflateParams"})
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

    }

    @Override
    public void onNativeAdFailed(LoadAdError loadAdError) {
        Log.d("TAG", "nativeAdFailed: ");
    }

    @Override
    public void onNativeAdValidate(String str) {
        Log.d("TAG", "nativeAdValidate: ");
    }
}

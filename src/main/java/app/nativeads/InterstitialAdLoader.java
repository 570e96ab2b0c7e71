/*
 * Holds at most one loaded interstitial in ad. load fills the slot unless it is already full, and
 * show empties it before showing, so one ad is never shown twice. Once a shown ad is dismissed,
 * the next one is requested with the same callback. The four-argument show wraps the callback so
 * that a file operation listener hears the same events, and the other method names forward
 * unchanged.
 */
package app.nativeads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdCallback;
import listener.FileOperationListener;

/**
 * Loads one interstitial and shows it. Showing without a loaded ad reports a failure at once, so
 * callers go on as if the ad had closed.
 */
public final class InterstitialAdLoader {
    public InterstitialAd ad;

    public void load(Activity activity, String adUnitId, AdCallback callback) {
        // A cached ad answers at once without a new request, so several loads before a show cost
        // one network request.
        if (ad != null) {
            callback.onAdLoaded();
            return;
        }
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                ad = loaded;
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // After a failed load nothing is cached, so the next show fails at once and the
                // caller carries on as if the ad had closed.
                ad = null;
                callback.onAdFailed();
            }
        });
    }

    public void loadAd(Activity activity, String adUnitId, AdCallback callback) {
        load(activity, adUnitId, callback);
    }

    public void loadInterstitialAd(Activity activity, String adUnitId, AdCallback callback) {
        load(activity, adUnitId, callback);
    }

    /** Shows the loaded ad; after it closes the next one is loaded for adUnitId, unless empty. */
    public void show(Activity activity, String adUnitId, AdCallback callback) {
        InterstitialAd shown = ad;
        if (shown == null) {
            callback.onAdFailed();
            return;
        }
        // The slot is emptied before showing, so a second show while this ad is on screen reports
        // failure instead of reusing it, and load can fetch a fresh ad meanwhile.
        ad = null;
        shown.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdDismissed();
                // The reload reuses the same callback, so its onAdLoaded fires again later; an
                // empty unit id skips the reload.
                if (!adUnitId.isEmpty()) {
                    load(activity, adUnitId, callback);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show triggers no reload and the slot is already empty, so every later
                // show fails until load is called again.
                callback.onAdFailed();
            }
        });
        shown.show(activity);
    }

    /** As show, also telling listener: shown = started, dismissed = completed, failed = failed. */
    public void show(Activity activity, FileOperationListener listener, String adUnitId, AdCallback callback) {
        // The listener hears each event before the caller's callback does. This wrapper leaves
        // onAdLoaded as the default no-op, so the reload after dismissal reaches neither of them.
        show(activity, adUnitId, new AdCallback() {
            @Override
            public void onAdShown() {
                listener.onStarted();
                callback.onAdShown();
            }

            @Override
            public void onAdDismissed() {
                listener.onCompleted();
                callback.onAdDismissed();
            }

            @Override
            public void onAdFailed() {
                listener.onFailed();
                callback.onAdFailed();
            }
        });
    }

    public void showAd(Activity activity, FileOperationListener listener, String adUnitId, AdCallback callback) {
        show(activity, listener, adUnitId, callback);
    }
}

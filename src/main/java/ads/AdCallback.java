/*
 * Implementers must supply the three required events; onAdLoaded does nothing unless overridden.
 */
package ads;

/**
 * Events of one interstitial: loaded, shown, dismissed or failed (to load or to show).
 * AdCallbacks, callbacks.FileOperationObserver and app.ads.SplashAdCallback are this callback
 * under other method names.
 */
public interface AdCallback {
    default void onAdLoaded() {
    }

    void onAdShown();

    void onAdDismissed();

    void onAdFailed();
}

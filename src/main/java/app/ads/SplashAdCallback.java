/*
 * Implementers supply onAdClosed, and the default onAdDismissed forwards to it; shown and failed
 * remain required.
 */
package app.ads;

import ads.AdCallback;

/** ads.AdCallback for the splash interstitial, where dismissal is called closing. */
public interface SplashAdCallback extends AdCallback {
    void onAdClosed();

    @Override
    default void onAdDismissed() {
        onAdClosed();
    }
}

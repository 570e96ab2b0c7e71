/*
 * Keeps AdOpenApp's static isShowingAd flag and its cached appOpenAd in step with the full-screen
 * app-open ad.
 */
package adcallbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.altevel.recoveryfiles.advert.AdOpenApp;

/** Tracks the app-open ad on screen: while shown no other is shown; once gone the next loads. */
public final class OpenAdContentCallback extends FullScreenContentCallback {
    public final AdOpenApp manager;

    public OpenAdContentCallback(AdOpenApp manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdOpenApp.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dropping the used ad before loadAd means a closed or failed ad is never shown again;
        // both endings run the same three steps.
        manager.appOpenAd = null;
        AdOpenApp.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.appOpenAd = null;
        AdOpenApp.isShowingAd = false;
        manager.loadAd();
    }
}

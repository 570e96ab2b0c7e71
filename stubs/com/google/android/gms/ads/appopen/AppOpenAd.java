// Stands in for AdMob's AppOpenAd: every load ends in onAdFailedToLoad, so none is ever made.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import java.util.Objects;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdService;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // AdMob refuses a load without a context.
        Objects.requireNonNull(context, "Context cannot be null.");
        // The request and orientation are ignored; AdMob fetches an ad using them.
        AdService.post(() -> callback.onAdFailedToLoad(AdService.noFill(adUnitId)));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}

// Stands in for AdMob's ad server (no such class in AdMob): this build has no ad server, so every
// request is answered, on the main thread as AdMob does, with a no-fill failure.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdService {
    public static LoadAdError noFill(String adUnitId) {
        return new LoadAdError("No ad server in this build for " + adUnitId);
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

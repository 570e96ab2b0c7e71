/*
 * Keeps one app-open ad loaded and shows it when the app comes to the foreground. As
 * activity-lifecycle callbacks, the instance tracks the last started or resumed activity in
 * currentActivity. As a lifecycle observer, its onStart either shows the cached ad over that
 * activity or, when no fresh ad is cached or one is showing, starts a new load. loadAd's callback
 * fills appOpenAd and loadTime, which isAdAvailable reads to judge freshness. application must be
 * set before loadAd runs, because its context is used for the load.
 */
package com.altevel.recoveryfiles.advert;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import adcallbacks.OpenAdContentCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.altevel.recoveryfiles.activities.SplashActivity;

import java.util.Date;

public final class AdOpenApp implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set by the load callback; isAdAvailable treats it as usable only while loadTime is recent
     * enough.
     */
    public AppOpenAd appOpenAd;
    public String adUnitId;
    /** The application that registered this instance; its context loads the ads. */
    public Application application;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * currentActivity is set on every activity start and resume and cleared when any activity is
     * destroyed, so it can be null while another activity is still on screen.
     */
    public Activity currentActivity, splashActivity;
    /**
     * Static, so the flag is shared by every instance; onStart will not show a second ad while it
     * is true.
     */
    public static boolean isShowingAd;

    /**
     * Wall-clock milliseconds from Date.getTime at the last successful load.
     */
    public long loadTime;

    /**
     * Load an ad.
     */
    public final void loadAd() {
        // Returns early while a fresh ad is cached, so repeated calls from onStart keep the loaded
        // ad instead of replacing it.
        if (isAdAvailable()) {
            // an ad is already loaded
            return;
        } else {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // The load time is recorded with the ad so isAdAvailable can expire it
                            // later.
                            loadTime = (new Date()).getTime();
                            super.onAdLoaded(ad);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    };
            AdRequest request = (new AdRequest.Builder()).build();
            // fall back to the default ad unit when none is set or in debug builds
            if ("".equals(adUnitId) || "release".equals("debug"))
                adUnitId = "ca-app-pub-0000000000000000/0000000000";

            // The load needs a context: the application's, which outlives every activity.
            AppOpenAd.load(application, adUnitId, request, 1, loadCallback);

        }
    }


    public final boolean isAdAvailable() {
        // Fresh means loaded less than 4 * 3600000 = 14,400,000 ms ago. An ad loaded 3 hours ago
        // (10,800,000 ms) passes, and one loaded exactly 4 hours ago fails because the comparison
        // is strict.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 4 * 3600000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            OpenAdContentCallback fullScreenContentCallback = new OpenAdContentCallback(this);
            // A SplashActivity is built here only so that its class can be compared by name.
            splashActivity = new SplashActivity();

            // String.valueOf turns a null class into "null". With no current activity, cr is
            // "null" and differs from sp, and the null check below then returns before showing.
            String cr = String.valueOf(currentActivity != null ? currentActivity.getClass() : null);
            String sp = String.valueOf(splashActivity != null ? splashActivity.getClass() : null);
            Log.d("NoOpenAd", " cr  " + cr);
            Log.d("NoOpenAd", "  sp  " + sp);

            // Both strings are Class.toString values, so the ad is skipped exactly when the
            // current activity is a SplashActivity.
            if (!cr.equalsIgnoreCase(sp)) {
                AppOpenAd ad = appOpenAd;
                if (currentActivity == null) return;
                ad.show(currentActivity);

                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                cr = " cr   " + cr;
            } else cr = "    N/A";

            Log.d("NoOpenAd", cr);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // loadAd returns at once if the cached ad is still fresh, so a real load starts only
            // when no usable ad is cached.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}

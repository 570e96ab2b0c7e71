/*
 * Application entry point. It starts the Mobile Ads SDK, then builds one AdOpenApp with its ad
 * unit and application. That AdOpenApp is registered both for activity lifecycle callbacks and as
 * an observer of the process lifecycle.
 */
package com.altevel.recoveryfiles;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.advert.AdOpenApp;
import com.google.android.gms.ads.MobileAds;

import app.adapters.AdInitListener;

/** Initialises ads and registers AdOpenApp, which shows the app-open ad on each process start. */
public class MyAppClass extends Application {
    public static int counter;

    public AdOpenApp adOpenApp;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, AdInitListener.LOG_LISTENER);
        adOpenApp = new AdOpenApp();
        // The unit id and application are set before registering, so no lifecycle callback reaches
        // AdOpenApp before it has them.
        adOpenApp.adUnitId = getString(R.string.app_open);
        adOpenApp.application = this;
        registerActivityLifecycleCallbacks(adOpenApp);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(adOpenApp);
    }
}

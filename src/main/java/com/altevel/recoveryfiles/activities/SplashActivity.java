/*
 * After onCreate two things run side by side: the Remote Config fetch, whose completion goes to
 * CallbackDispatcher with code 0, and a fixed delay on the main looper. Only the delayed
 * showSplashAd asks for the interstitial, and it does so once, whether or not the fetch has
 * finished by then. The three AdCallbacks methods are left empty, so ad state is not tracked in
 * this class.
 */
package com.altevel.recoveryfiles.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.altevel.delta.recovery.files.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads.AdCallbacks;
import ads.AdManager;
import app.callbacks.CallbackDispatcher;
import app.cloudbackup.BaseActivity;
import app.cloudbackup.SplashAdListener;

/**
 * Launcher. Fetches the Remote Config flags (CallbackDispatcher, which also starts loading the
 * splash interstitial), then after SPLASH_DELAY_MS tries to show that interstitial; SplashAdListener
 * goes on once it fails or closes.
 */
public class SplashActivity extends BaseActivity implements AdCallbacks {
    public static final long SPLASH_DELAY_MS = 3000;

    public FirebaseRemoteConfig remoteConfig;
    public AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The completion listener is tied to this activity, so the Task removes it when the
        // activity stops.
        adManager = AdManager.getInstance(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new CallbackDispatcher(this, 0));
        // The posted runnable is never removed, so it still fires after the user leaves; the
        // isFinishing check in showSplashAd is what keeps the ad from showing then.
        new Handler(Looper.getMainLooper()).postDelayed(this::showSplashAd, SPLASH_DELAY_MS);
    }

    public void showSplashAd() {
        if (!isFinishing()) {
            // The ad unit comes from the inter_splash string resource, and SplashAdListener
            // receives this activity.
            adManager.getInterstitial().show(this, getString(R.string.inter_splash), new SplashAdListener(this));
        }
    }

    // Loading the splash interstitial needs no handling: showSplashAd takes it if it is ready.
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdDismissed() {
    }
}

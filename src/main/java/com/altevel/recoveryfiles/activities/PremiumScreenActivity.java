/*
 * onCreate starts three independent pieces of work: a Remote Config fetch whose completion goes to
 * CallbackDispatcher with code 9, a billing connection whose product query hands its results to
 * showPrice, and the three button listeners. showPrice posts its view change through
 * runOnUiThread, so the change lands on the UI thread whichever thread delivers the details.
 * skipToNext picks the next screen from the stored PRIVACY flag.
 */
package com.altevel.recoveryfiles.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

import app.adapters.ClickRouter;
import app.billing.BillingManager;
import app.billing.SkuDetailsLoader;
import app.callbacks.CallbackDispatcher;
import app.cloudbackup.BaseActivity;
import app.cloudbackup.PremiumClickListener;
import app.cloudbackup.StartupNavigationListener;
import app.fragment.violation.UiActionRunnable;
import databinding.PremiumScreenBinding;

/**
 * The one-time "ads free" offer: shows the price, Buy runs the purchase flow (ClickRouter 3), close
 * and skip (PremiumClickListener) go on to the next screen on the first-time path (launchMode 0)
 * and back otherwise.
 */
public final class PremiumScreenActivity extends BaseActivity {
    public static int counter;
    public static int PREMIUM_ID;

    public PremiumScreenBinding binding;
    public long lastClickTime;
    public FirebaseRemoteConfig remoteConfig;
    /** 0 when opened with firstTime (launch flow), 1 otherwise. */
    public int launchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PremiumScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // A missing extra counts as false, so every launch that does not set firstTime to true
        // gets launchMode 1.
        launchMode = getIntent().getBooleanExtra("firstTime", false) ? 0 : 1;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new CallbackDispatcher(this, 9));
        BillingManager billingManager = new BillingManager(this, new StartupNavigationListener(this));
        billingManager.billingClient.i(new SkuDetailsLoader(billingManager, this::showPrice));
        binding.buyButton.setOnClickListener(new ClickRouter(this, 3));
        binding.closeButton.setOnClickListener(new PremiumClickListener(this, 0));
        binding.skipButton.setOnClickListener(new PremiumClickListener(this, 1));
    }

    private void showPrice(ArrayList<SkuDetails> details) {
        // An empty list leaves the price view as laid out. Otherwise only the first SkuDetails'
        // price is used, passed with code 2.
        if (!details.isEmpty()) {
            runOnUiThread(new UiActionRunnable(this, details.get(0).getPrice(), 2));
        }
    }

    /**
     * Leaves the first-time path: to StartActivity for the privacy consent, or straight to
     * MainActivity once PRIVACY is stored.
     */
    public void skipToNext() {
        boolean consented = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PRIVACY", false);
        // finish() right after startActivity removes this screen, so Back from the next screen
        // does not return here.
        startActivity(new Intent(getApplicationContext(), consented ? MainActivity.class : StartActivity.class));
        finish();
    }
}

/*
 * Splash ad callback that leaves the splash screen once the ad is closed or fails to load. Both
 * paths open the premium screen with the firstTime extra set to true and finish the splash
 * activity. Show and load events are ignored.
 */
package app.cloudbackup;

import android.content.Intent;

import app.ads.SplashAdCallback;

import com.altevel.recoveryfiles.activities.PremiumScreenActivity;
import com.altevel.recoveryfiles.activities.SplashActivity;

public final class SplashAdListener implements SplashAdCallback {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdFailed() {
        Intent intent = new Intent(this.activity.getApplicationContext(), PremiumScreenActivity.class);
        intent.putExtra("firstTime", true);
        this.activity.startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back does not return to
        // it.
        this.activity.finish();
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(this.activity.getApplicationContext(), PremiumScreenActivity.class);
        intent.putExtra("firstTime", true);
        this.activity.startActivity(intent);
        // Same transition as a failed ad, so the user reaches the premium screen either way.
        this.activity.finish();
    }

    @Override
    public void onAdLoaded() {
    }
}

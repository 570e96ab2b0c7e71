/*
 * Purchase success callback for the premium screen that decides where the app goes next and then
 * closes the premium screen. Failures do nothing and leave the user on the premium screen.
 */
package app.cloudbackup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.billing.BillingManager;
import com.altevel.recoveryfiles.activities.MainActivity;
import com.altevel.recoveryfiles.activities.PremiumScreenActivity;
import com.altevel.recoveryfiles.activities.StartActivity;

import java.util.Objects;

public final class StartupNavigationListener implements BillingManager.PurchaseCallback {
    public final PremiumScreenActivity activity;

    public StartupNavigationListener(PremiumScreenActivity premiumScreenActivity) {
        this.activity = premiumScreenActivity;
    }

    @Override
    public void onSuccess() {
        PremiumScreenActivity premiumScreenActivity = this.activity;
        // launchMode 0 is the startup path: it records isFirstTimeInstall as true in the default
        // shared preferences and opens StartActivity. Any other mode returns to MainActivity.
        if (premiumScreenActivity.launchMode == 0) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(premiumScreenActivity.getApplicationContext());
            Objects.requireNonNull("isFirstTimeInstall");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the flag is readable by the time StartActivity starts.
            defaultSharedPreferences.edit().putBoolean("isFirstTimeInstall", true).apply();
            premiumScreenActivity.startActivity(new Intent(this.activity.getApplicationContext(), StartActivity.class));
        } else {
            premiumScreenActivity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
        }
        // Finished on both paths, so pressing back does not return to the premium screen.
        this.activity.finish();
    }

    @Override
    public void onFailure(String str) {
    }
}

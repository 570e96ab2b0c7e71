/*
 * Click handler for the premium screen's dismiss controls. mode selects a branch, but both
 * branches do the same thing: when the activity's launchMode is 0 it calls skipToNext, and
 * otherwise it goes back through onBackPressed.
 */
package app.cloudbackup;

import android.view.View;

import com.altevel.recoveryfiles.activities.PremiumScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumClickListener implements View.OnClickListener {
    /**
     * Selects the branch; the value does not change the outcome.
     */
    public final int mode;
    public final PremiumScreenActivity activity;

    public PremiumClickListener(PremiumScreenActivity premiumScreenActivity, int i) {
        this.mode = i;
        this.activity = premiumScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PremiumScreenActivity premiumScreenActivity = this.activity;
                int i = PremiumScreenActivity.PREMIUM_ID;
                Intrinsics.checkNotNullParameter(premiumScreenActivity, "this$0");
                // launchMode 0 is the case StartupNavigationListener treats as startup, where it
                // writes isFirstTimeInstall and opens StartActivity; any other value returns to
                // the previous screen.
                if (premiumScreenActivity.launchMode == 0) {
                    premiumScreenActivity.skipToNext();
                    return;
                } else {
                    premiumScreenActivity.onBackPressed();
                    return;
                }
            default:
                PremiumScreenActivity premiumScreenActivity2 = this.activity;
                int i2 = PremiumScreenActivity.PREMIUM_ID;
                Intrinsics.checkNotNullParameter(premiumScreenActivity2, "this$0");
                // Same decision as mode 0.
                if (premiumScreenActivity2.launchMode == 0) {
                    premiumScreenActivity2.skipToNext();
                    return;
                } else {
                    premiumScreenActivity2.onBackPressed();
                    return;
                }
        }
    }
}

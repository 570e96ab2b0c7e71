/*
 * Handles a rating chosen in the main activity's rating dialog and then always dismisses that
 * dialog.
 */
package app.cloudbackup;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.altevel.recoveryfiles.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

    public final MainActivity activity;

    public final AlertDialog dialog;

    public RatingBarListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        MainActivity mainActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        int i = MainActivity.MAIN_ID;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Ratings below 4 stay in the app. A 3.5 shows a thank-you toast only if the user set it
        // (fromUser true), while 4.0 or 5.0 opens the store listing through a market URI for this
        // package.
        if (f < 4.0f) {
            if (z) {
                mainActivity.showToast("Thank you for your feedback!");
            }
        } else {
            String packageName = mainActivity.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
            try {
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (Exception e) {
                // If no store app handles the market URI, the exception is logged and the dialog
                // is still dismissed below.
                e.printStackTrace();
            }
        }
        // Runs on every path, so a single rating change closes the dialog, including one set in
        // code.
        alertDialog.dismiss();
    }
}

/*
 * Click handler for the main screen's toolbar, where action selects one of six behaviors: opening
 * the premium screen, opening the developer's store page (action 1, and the default branch without
 * closing the drawer), spinning an icon, sharing a store link, and opening the privacy policy.
 * Every branch except the spin animation debounces through the activity's lastClickTime. The
 * drawer menu listener uses the same field, so taps across both listeners within one second are
 * dropped.
 */
package app.cloudbackup;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.MainActivity;
import com.altevel.recoveryfiles.activities.PremiumScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainToolbarClickListener implements View.OnClickListener {
    /**
     * Index of the behavior chosen in onClick; values above 4 reach the default store-page branch.
     */
    public final int action;

    public final MainActivity activity;

    public MainToolbarClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Clicks closer than 1000 ms to the last handled one are ignored; for example, a
                // second tap 300 ms after the first does nothing.
                if (SystemClock.elapsedRealtime() - mainActivity.lastClickTime >= 1000) {
                    mainActivity.lastClickTime = SystemClock.elapsedRealtime();
                    // Opens the premium screen without closing the drawer, unlike the other
                    // navigation actions here.
                    mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), PremiumScreenActivity.class));
                    return;
                }
                return;

            case 1:
                MainActivity mainActivity2 = this.activity;
                int i2 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                if (SystemClock.elapsedRealtime() - mainActivity2.lastClickTime >= 1000) {
                    mainActivity2.lastClickTime = SystemClock.elapsedRealtime();
                    mainActivity2.closeDrawer();
                    try {
                        // A missing handler for the view intent throws; the exception is logged
                        // and the click is consumed.
                        mainActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int i3 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                // A full turn from 0 to 359 degrees, pivoting on the view's center at 0.5 of its
                // width and height.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(100L);
                // A repeat count of 2 means three runs in total, so the spin lasts about 300 ms at
                // 100 ms per turn.
                rotateAnimation.setRepeatCount(2);
                // Not debounced, so each tap restarts the animation on spinIcon.
                mainActivity3.getBinding().spinIcon.startAnimation(rotateAnimation);
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                int i4 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                if (SystemClock.elapsedRealtime() - mainActivity4.lastClickTime >= 1000) {
                    mainActivity4.lastClickTime = SystemClock.elapsedRealtime();
                    // Closes the drawer before opening the share chooser; unlike the menu
                    // listener's share action, this one is debounced.
                    mainActivity4.closeDrawer();
                    String string = mainActivity4.getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_name)");
                    try {
                        String packageName = mainActivity4.getPackageName();
                        // The shared text is the store details address with this package name
                        // appended as the id parameter.
                        String str = "https://play.google.com/store/apps/details?id=" + packageName;
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", "Amazing Application");
                        intent.putExtra("android.intent.extra.TEXT", str);
                        // The chooser is titled with the app name read from resources above.
                        mainActivity4.startActivity(Intent.createChooser(intent, string));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
            case 4:
                MainActivity mainActivity5 = this.activity;
                int i5 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity5, "this$0");
                if (SystemClock.elapsedRealtime() - mainActivity5.lastClickTime >= 1000) {
                    mainActivity5.lastClickTime = SystemClock.elapsedRealtime();
                    mainActivity5.closeDrawer();
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // The policy address is read from a string resource.
                    intent2.setData(Uri.parse(mainActivity5.getString(com.altevel.delta.recovery.files.R.string.privacy_policy_url)));
                    try {
                        mainActivity5.startActivity(intent2);
                        return;
                    } catch (Exception unused) {
                        intent2.setData(Uri.parse(mainActivity5.getString(com.altevel.delta.recovery.files.R.string.privacy_policy_url)));
                        // Shown when no app can open the link; duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(mainActivity5.getApplicationContext(), "No launcher found to open this link!", 0).show();
                        return;
                    }
                }
                return;
            default:
                MainActivity mainActivity6 = this.activity;
                int i6 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity6, "this$0");
                // Same store page as action 1, but the drawer is left as it is.
                if (SystemClock.elapsedRealtime() - mainActivity6.lastClickTime >= 1000) {
                    mainActivity6.lastClickTime = SystemClock.elapsedRealtime();
                    try {
                        mainActivity6.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}

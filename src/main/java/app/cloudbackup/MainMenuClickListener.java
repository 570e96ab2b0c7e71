/*
 * Click handler for the main screen's drawer menu, where action picks one of seven behaviors.
 * Actions 0 and 1 show the rating dialog; the others open the developer's store page, share a
 * store link, open the privacy policy, open the drawer, or start the cloud backup flow. All
 * branches except action 3 share a one-second debounce through the activity's lastClickTime field,
 * which the toolbar listener on the same activity also reads and writes, so a tap in one blocks
 * the other for a second. The backup branch gates on storage permission, then on premium status,
 * before launching CloudBackupActivity.
 */
package app.cloudbackup;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.karumi.dexter.Dexter;
import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.CloudBackupActivity;
import com.altevel.recoveryfiles.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Index of the behavior chosen in onClick; any value above 5 falls through to the backup
     * branch.
     */
    public final int action;

    /**
     * Activity whose methods and lastClickTime field every branch uses.
     */
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int i) {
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
                // Debounce: a click is handled only when at least 1000 ms of elapsedRealtime have
                // passed since the last handled one. With the last tap at 5000 and now 5600 the
                // gap is 600, so the tap is ignored; at 6000 the gap is 1000 and it passes. The
                // timestamp is updated before acting, so even a failing action starts a new
                // window.
                if (SystemClock.elapsedRealtime() - mainActivity.lastClickTime >= 1000) {
                    mainActivity.lastClickTime = SystemClock.elapsedRealtime();
                    mainActivity.closeDrawer();
                    mainActivity.showRatingDialog();
                    return;
                }
                return;

            case 1:
                // Same effect as action 0.
                MainActivity mainActivity2 = this.activity;
                int i2 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                if (SystemClock.elapsedRealtime() - mainActivity2.lastClickTime >= 1000) {
                    mainActivity2.lastClickTime = SystemClock.elapsedRealtime();
                    mainActivity2.closeDrawer();
                    mainActivity2.showRatingDialog();
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int i3 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                if (SystemClock.elapsedRealtime() - mainActivity3.lastClickTime >= 1000) {
                    mainActivity3.lastClickTime = SystemClock.elapsedRealtime();
                    mainActivity3.closeDrawer();
                    try {
                        // startActivity throws when no app can handle the view intent; the
                        // exception is only logged and the click is consumed.
                        mainActivity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                int i4 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                // This branch neither checks nor updates lastClickTime, so the debounce does not
                // apply to it.
                mainActivity4.closeDrawer();
                String string = mainActivity4.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_name)");
                try {
                    String packageName = mainActivity4.getPackageName();
                    // The shared text is the store details address with this app's package name
                    // appended as the id parameter.
                    String str = "https://play.google.com/store/apps/details?id=" + packageName;
                    Intent intent3 = new Intent("android.intent.action.SEND");
                    intent3.setType("text/plain");
                    intent3.putExtra("android.intent.extra.SUBJECT", "Amazing Application");
                    intent3.putExtra("android.intent.extra.TEXT", str);
                    // Wrapping the send intent in a chooser titled with the app name shows the app
                    // picker on every share.
                    mainActivity4.startActivity(Intent.createChooser(intent3, string));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 4:
                MainActivity mainActivity5 = this.activity;
                int i5 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity5, "this$0");
                if (SystemClock.elapsedRealtime() - mainActivity5.lastClickTime >= 1000) {
                    mainActivity5.lastClickTime = SystemClock.elapsedRealtime();
                    mainActivity5.closeDrawer();
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    // The policy address is read from a string resource, not hard-coded.
                    intent4.setData(Uri.parse(mainActivity5.getString(com.altevel.delta.recovery.files.R.string.privacy_policy_url)));
                    try {
                        mainActivity5.startActivity(intent4);
                        return;
                    } catch (Exception unused) {
                        intent4.setData(Uri.parse(mainActivity5.getString(com.altevel.delta.recovery.files.R.string.privacy_policy_url)));
                        // When no app can open the link the user gets a short toast instead of a
                        // crash; duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(mainActivity5.getApplicationContext(), "No launcher found to open this link!", 0).show();
                        return;
                    }
                }
                return;
            case 5:
                MainActivity mainActivity6 = this.activity;
                int i6 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity6, "this$0");
                if (SystemClock.elapsedRealtime() - mainActivity6.lastClickTime >= 1000) {
                    mainActivity6.lastClickTime = SystemClock.elapsedRealtime();
                    // Any exception from reading the binding or opening the drawer is logged and
                    // swallowed.
                    try {
                        // Opens the drawer at the start gravity
                        DrawerLayout drawerLayout = mainActivity6.getBinding().drawerLayout;
                        drawerLayout.openDrawer(8388611, true);
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                MainActivity mainActivity7 = this.activity;
                int i7 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity7, "this$0");
                if (SystemClock.elapsedRealtime() - mainActivity7.lastClickTime >= 1000) {
                    mainActivity7.lastClickTime = SystemClock.elapsedRealtime();
                    // On API 30 and above the activity's own permission check and request methods
                    // are used; older versions go through Dexter with the legacy read and write
                    // storage permissions.
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (mainActivity7.hasStoragePermission()) {
                            mainActivity7.onStoragePermissionGranted();
                            // BaseActivity.isPremium is a static flag: premium users go straight
                            // to CloudBackupActivity, and others see the premium screen.
                            if (BaseActivity.isPremium) {
                                mainActivity7.startActivity(new Intent(mainActivity7, CloudBackupActivity.class));
                                return;
                            } else {
                                mainActivity7.showPremiumScreen();
                                return;
                            }
                        }
                        // Without permission this branch only requests it and returns.
                        mainActivity7.requestStoragePermission();
                        return;
                    }
                    // PermissionsListener repeats the granted and premium branching once the user
                    // answers; PermissionErrorListener in mode 1 shows an error toast if Dexter
                    // reports a request error.
                    Dexter.withContext(mainActivity7).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionsListener(mainActivity7)).withErrorListener(new PermissionErrorListener(mainActivity7, 1)).check();
                    return;
                }
                return;
        }
    }
}

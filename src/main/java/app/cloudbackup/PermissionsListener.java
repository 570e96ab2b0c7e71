/*
 * Dexter callback for the legacy storage permission request made from the main activity's backup
 * menu action. When every permission is granted, it notifies the activity and opens the cloud
 * backup screen for premium users or the premium screen for everyone else. If any permission is
 * permanently denied, it sends the user to the app settings.
 */
package app.cloudbackup;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.altevel.recoveryfiles.activities.CloudBackupActivity;
import com.altevel.recoveryfiles.activities.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsListener implements MultiplePermissionsListener {

    public final MainActivity activity;

    public PermissionsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Intrinsics.checkNotNullParameter(multiplePermissionsReport, "report");
        // Ordinary denials do nothing; only an all-granted or a permanently-denied report leads to
        // an action.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.activity.onStoragePermissionGranted();
            if (BaseActivity.isPremium) {
                this.activity.startActivity(new Intent(this.activity, CloudBackupActivity.class));
            } else {
                this.activity.showPremiumScreen();
            }
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            // A permanently denied permission can no longer be requested through a dialog, so
            // settings is the only place left to grant it.
            MainActivity.openAppSettings(this.activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        if (permissionToken != null) {
            // Continuing the request lets the system dialog appear again without any custom
            // rationale; a null token is skipped.
            permissionToken.continuePermissionRequest();
        }
    }
}

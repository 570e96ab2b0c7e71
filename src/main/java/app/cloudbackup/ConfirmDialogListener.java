/*
 * One dialog click handler serving three hosts, chosen by mode. For mode 0 the host is the main
 * activity, and any click opens this app's system details settings screen. For mode 1 the host is
 * the documents fragment, and for any other mode it is the notifications fragment; in both, the
 * positive button starts an upload task and the negative button only dismisses. The host is cast
 * on each click, so mode and the host's type must match or the cast throws ClassCastException.
 */
package app.cloudbackup;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.documents.click.DriveUploadTask;
import com.altevel.recoveryfiles.activities.MainActivity;
import com.altevel.recoveryfiles.ui.documents.DocumentsFragment;
import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Held as Object because its concrete type depends on mode; see the casts in onClick.
     */
    public final Object host;

    public ConfirmDialogListener(Object obj, int mode) {
        this.mode = mode;
        this.host = obj;
    }

    @Override
    public final void onClick(DialogInterface view, int i) {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) host;
                int i2 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                view.cancel();
                // Mode 0 ignores which button was pressed: it cancels first, then opens the app
                // details settings page for a package URI built from this app's package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package", mainActivity.getPackageName(), null);
                Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(\"package\", packageName, null)");
                intent.setData(fromParts);
                mainActivity.startActivity(intent);
                return;
            case 1:
                DocumentsFragment documentsFragment = (DocumentsFragment) host;
                int i3 = DocumentsFragment.FILTER_NONE;
                Intrinsics.checkNotNullParameter(documentsFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "dialog");
                // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE; any other
                // index, such as a neutral button, returns without dismissing.
                if (i != -2) {
                    if (i != -1) {
                        return;
                    }
                    view.dismiss();
                    // The dialog is dismissed before the upload task is started with the fragment
                    // as its host and no arguments.
                    new DriveUploadTask(documentsFragment).execute(new Void[0]);
                    return;
                }
                view.dismiss();
                return;
            default:
                NotificationsFragment notificationsFragment = (NotificationsFragment) host;
                int i4 = NotificationsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "dialog");
                // Same button handling as mode 1, but the upload task class comes from the
                // recovery UI package and receives the notifications fragment.
                if (i != -2) {
                    if (i != -1) {
                        return;
                    }
                    view.dismiss();
                    new app.recovery.ui.DriveUploadTask(notificationsFragment).execute(new Void[0]);
                    return;
                }
                view.dismiss();
                return;
        }
    }
}

/*
 * Stateless dialog button handler shared through the single INSTANCE; any click cancels the
 * dialog, whatever button index is passed in.
 */
package app.cloudbackup;

import android.content.DialogInterface;

import com.altevel.recoveryfiles.activities.MainActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface view, int i) {
        int i2 = MainActivity.MAIN_ID;
        view.cancel();
    }
}

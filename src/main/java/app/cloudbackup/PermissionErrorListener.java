/*
 * Dexter error callback that shows the error_occurred string from the main activity as a short
 * toast. Both mode values lead to the same toast, so mode does not change the outcome. The
 * DexterError itself is neither inspected nor shown.
 */
package app.cloudbackup;

import android.app.Activity;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
    /**
     * Chooses a switch branch; both branches behave identically.
     */
    public final int mode;
    public final MainActivity activity;


    public PermissionErrorListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        switch (mode) {
            case 0:
                Activity activity = this.activity;
                int i = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String string = activity.getString(R.string.error_occurred);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_occurred)");
                // The toast is built from the application context; duration 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(activity.getApplicationContext(), string, 0).show();
                return;
            default:
                Activity activity2 = this.activity;
                int i2 = MainActivity.MAIN_ID;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                String string2 = activity2.getString(R.string.error_occurred);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_occurred)");
                // Same message and duration as mode 0.
                Toast.makeText(activity2.getApplicationContext(), string2, 0).show();
                return;
        }
    }
}

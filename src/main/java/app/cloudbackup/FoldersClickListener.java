/*
 * Click handler for the recovered-folders screen with two behaviors chosen by mode: mode 0 closes
 * the activity, and any other mode opens RecoveredActivity.
 */
package app.cloudbackup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.altevel.recoveryfiles.activities.RecoveredActivity;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FoldersClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 finishes the activity, any other value launches the
     * recovered screen.
     */
    public final int mode;

    public final RecoveredFoldersActivity activity;

    public FoldersClickListener(RecoveredFoldersActivity recoveredFoldersActivity, int i) {
        this.mode = i;
        this.activity = recoveredFoldersActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Activity activity = this.activity;
                int i = RecoveredFoldersActivity.openMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;

            default:
                Activity activity2 = this.activity;
                int i2 = RecoveredFoldersActivity.openMode;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intent intent = new Intent(activity2, RecoveredActivity.class);
                // openMode is a static field shared across instances; setting it to 1 before
                // startActivity means it already holds 1 when the new activity starts.
                RecoveredFoldersActivity.openMode = 1;
                activity2.startActivity(intent);
                return;
        }
    }
}

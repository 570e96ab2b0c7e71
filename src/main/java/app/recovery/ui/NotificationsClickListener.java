/*
 * Routes clicks on the fragment's buttons by an action code fixed at construction: 0 starts a
 * CopyFilesTask for the checked items, 1 opens RecoveredActivity, and any other value starts
 * Google sign-in with Drive access.
 */
package app.recovery.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.altevel.recoveryfiles.activities.RecoveredActivity;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;
import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsClickListener implements View.OnClickListener {

    public final int action;

    public final NotificationsFragment fragment;

    /**
     * Any action value is accepted; values other than 0 and 1 all fall to the sign-in branch.
     */
    public NotificationsClickListener(NotificationsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {

            case 0:
                final NotificationsFragment copyOwner = this.fragment;
                int copyMode = NotificationsFragment.DEFAULT_MODE;
                // Throws a NullPointerException if the fragment is null, before any task is
                // created.
                Intrinsics.checkNotNullParameter(copyOwner, "this$0");
                CopyFilesTask copyFilesTask = new CopyFilesTask(copyOwner);
                copyFilesTask.execute();
                break;
            case 1:
                final Fragment fragment = this.fragment;
                int recoveredMode = NotificationsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.requireContext(), RecoveredActivity.class);
                RecoveredFoldersActivity.C = 1;
                fragment.startActivity(intent);
                break;
            default:
                final NotificationsFragment signInOwner = this.fragment;
                int signInMode = NotificationsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(signInOwner, "this$0");
                // Asks for the default sign-in plus the Drive file scope and the account email.
                GoogleSignInOptions signInOptions = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN))
                        .requestScopes(Drive.SCOPE_FILE)
                        .requestEmail()
                        .build();
                Intrinsics.checkNotNullExpressionValue(signInOptions, "Builder(GoogleSignInOpti\u2026il()\n            .build()");
                GoogleSignInClient client = GoogleSignIn.getClient(signInOwner.requireContext(), signInOptions);
                Intrinsics.checkNotNullExpressionValue(client, "getClient(requireContext(), signInOptions)");
                // The client is kept on the fragment, and its sign-in intent is started for a
                // result with request code 100, the code that result comes back with.
                signInOwner.googleSignInClient = client;
                signInOwner.startActivityForResult(signInOwner.getGoogleSignInClient().getSignInIntent(), 100);
                break;
        }
    }
}

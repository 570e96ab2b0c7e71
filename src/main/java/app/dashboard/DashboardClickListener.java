/*
 * Picks one of three actions by the index given at construction. Index 0 copies the checked files
 * with a CopyFilesTask, index 1 sets RecoveredFoldersActivity.openMode to 1 and opens
 * RecoveredActivity, and any other index starts a Google sign-in that asks for Drive file access
 * and email. The listener keeps only the fragment and the index, so several listeners can share
 * one fragment.
 */
package app.dashboard;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.altevel.recoveryfiles.activities.RecoveredActivity;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;
import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;

public final class DashboardClickListener implements View.OnClickListener {
    public final int index;
    public final DashboardFragment fragment;

    public DashboardClickListener(DashboardFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // A new task is built on each click, because an AsyncTask instance can run execute
                // only once.
                new CopyFilesTask(fragment).execute(new Void[0]);
                break;
            case 1: {
                Intent intent = new Intent(fragment.requireContext(), RecoveredActivity.class);
                // openMode is static and is set before startActivity, so the opened screen can
                // read it. It stays 1 until some code assigns it again.
                RecoveredFoldersActivity.openMode = 1;
                fragment.startActivity(intent);
                break;
            }
            default: {
                // Sign in with Drive file access, then continue in the fragment's activity result
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(Drive.SCOPE_FILE).requestEmail().build();
                GoogleSignInClient client = GoogleSignIn.getClient(fragment.requireContext(), options);
                // Must be stored first, because the next line reads the client back through
                // getGoogleSignInClient().
                fragment.googleSignInClient = client;
                // The sign-in result comes back to the fragment's activity-result handler under
                // request code 100, which is how it is told apart from other results.
                fragment.startActivityForResult(fragment.getGoogleSignInClient().getSignInIntent(), 100);
                break;
            }
        }
    }
}

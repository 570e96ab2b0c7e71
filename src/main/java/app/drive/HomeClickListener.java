/*
 * Dispatches clicks on the home screen's buttons by the action code given at construction: 0
 * starts a DriveUploadTask that copies the checked items into the recovery folder, 1 opens
 * RecoveredActivity, and any other value starts Google sign-in with Drive file access. One class
 * serves several buttons, so each view must be given the code of the action it should trigger.
 */
package app.drive;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.altevel.recoveryfiles.activities.RecoveredActivity;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;
import com.altevel.recoveryfiles.ui.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                int mode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // A new task is created on each click, since an AsyncTask instance can be executed
                // only once.
                new DriveUploadTask(homeFragment).execute(new Void[0]);
                return;
            }
            case 1: {
                HomeFragment homeFragment = this.fragment;
                int mode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intent intent = new Intent(homeFragment.requireContext(), RecoveredActivity.class);
                // Static field set before the launch, so the value is in place when the new screen
                // starts.
                RecoveredFoldersActivity.launchSource = 1;
                homeFragment.startActivity(intent);
                return;
            }
            default: {
                HomeFragment homeFragment = this.fragment;
                int mode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Requests the Drive file scope and the account email on top of the default
                // sign-in.
                GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(Drive.SCOPE_FILE).requestEmail().build();
                Intrinsics.checkNotNullExpressionValue(build, "Builder(GoogleSignInOpti\u2026il()\n            .build()");
                GoogleSignInClient client = GoogleSignIn.getClient(homeFragment.requireContext(), build);
                Intrinsics.checkNotNullExpressionValue(client, "getClient(requireContext(), signInOptions)");
                // Stored on the fragment before the next line, which reads it back through
                // getGoogleSignInClient.
                homeFragment.googleSignInClient = client;
                // The sign-in result returns to the fragment's onActivityResult under request code
                // 100.
                homeFragment.startActivityForResult(homeFragment.getGoogleSignInClient().getSignInIntent(), 100);
                return;
            }
        }
    }
}

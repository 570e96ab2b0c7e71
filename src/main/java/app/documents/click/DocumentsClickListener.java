/*
 * Routes a click on the documents screen to one of three actions, chosen by the action id given to
 * the constructor: start a background LocalCopyTask over the checked files, launch
 * RecoveredActivity, or begin Google sign-in with the Drive file scope. Each branch works on the
 * same DocumentsFragment. The sign-in branch stores the new client on that fragment before the
 * sign-in result comes back.
 */
package app.documents.click;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.altevel.recoveryfiles.activities.RecoveredActivity;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;
import com.altevel.recoveryfiles.ui.documents.DocumentsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentsClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance, so one listener class serves several buttons. Any value other than
     * 0 or 1 falls through to the sign-in branch.
     */
    public final int actionId;
    public final DocumentsFragment fragment;

    public DocumentsClickListener(DocumentsFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    // 0: copy the selected files locally, 1: open the recovered files, otherwise: sign in to Google Drive
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                DocumentsFragment restoreFragment = this.fragment;
                int restoreFilter = DocumentsFragment.FILTER_NONE;
                Intrinsics.checkNotNullParameter(restoreFragment, "this$0");
                // The copy runs off the main thread. LocalCopyTask shows the progress dialog
                // itself in onPreExecute and handles the selection reset when it finishes.
                new LocalCopyTask(restoreFragment).execute(new Void[0]);
                return;
            case 1:
                DocumentsFragment recoveredFragment = this.fragment;
                int recoveredFilter = DocumentsFragment.FILTER_NONE;
                Intrinsics.checkNotNullParameter(recoveredFragment, "this$0");
                Intent intent = new Intent(recoveredFragment.requireContext(), RecoveredActivity.class);
                // Set as a static before startActivity, so it stays at this value until other code
                // writes it.
                RecoveredFoldersActivity.mode = 1;
                recoveredFragment.startActivity(intent);
                return;
            default:
                DocumentsFragment driveFragment = this.fragment;
                int driveFilter = DocumentsFragment.FILTER_NONE;
                Intrinsics.checkNotNullParameter(driveFragment, "this$0");
                GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(Drive.SCOPE_FILE).requestEmail().build();
                Intrinsics.checkNotNullExpressionValue(signInOptions, "Builder(GoogleSignInOpti\u2026il()\n            .build()");
                GoogleSignInClient client = GoogleSignIn.getClient(driveFragment.requireContext(), signInOptions);
                Intrinsics.checkNotNullExpressionValue(client, "getClient(requireContext(), signInOptions)");
                // Stored first because the next line reads it back through getGoogleSignInClient()
                // to build the sign-in intent.
                driveFragment.googleSignInClient = client;
                // The sign-in outcome comes back to the fragment's onActivityResult under request
                // code 100.
                driveFragment.startActivityForResult(driveFragment.getGoogleSignInClient().getSignInIntent(), 100);
                return;
        }
    }
}

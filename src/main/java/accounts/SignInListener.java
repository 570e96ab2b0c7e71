/*
 * Routes Google sign-in results back to the tab fragment that started them, reading one target
 * whose type depends on kind. A success always treats the target as a DocumentsFragment: it closes
 * the fragment's dialog, builds a DriveServiceHelper for the account, stores it on the hosting
 * BaseActivity and has that activity take up the signed-in account. A failure uses kind to pick
 * the tab's dialog, closes it and shows the shared error toast through RecoveryFragment.
 */
package accounts;

import android.app.Dialog;
import android.util.Log;

import app.adapters.RecoveryFragment;
import app.cloudbackup.BaseActivity;
import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;
import com.altevel.recoveryfiles.ui.documents.DocumentsFragment;
import com.altevel.recoveryfiles.ui.home.HomeFragment;
import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import drive.DriveServiceHelper;
import logging.LogMessages;

/**
 * Sign-in results of the tabs that CallbackDispatcher leaves out, numbered on from it: kind 7 a
 * failed sign-in on DashboardFragment, 8 a sign-in on DocumentsFragment, 9 a failed sign-in on
 * HomeFragment, 10 one on NotificationsFragment. callbacks.FailureDispatcher is this class.
 */
public class SignInListener implements OnSuccessListener<GoogleSignInAccount>, OnFailureListener {
    public final Object target;
    public final int kind;

    public SignInListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(GoogleSignInAccount account) {
        // The cast ignores kind, so a success must only ever reach a listener whose target is a
        // DocumentsFragment.
        DocumentsFragment fragment = (DocumentsFragment) this.target;
        Log.d("TAG", "Signed in as " + account.getEmail());
        if (fragment.isAdded()) {
            fragment.showToast("Login Successful");
        }
        // The dialog is dismissed even when the fragment is detached; only the toast and the Drive
        // setup wait for isAdded.
        fragment.dialog.dismiss();
        if (fragment.isAdded()) {
            // requireActivity and requireContext throw once the fragment is detached, which is why
            // this second isAdded check guards them.
            BaseActivity activity = (BaseActivity) fragment.requireActivity();
            // The new helper replaces whatever credential the activity held, so later Drive calls
            // on that activity use this account.
            activity.credential = new DriveServiceHelper(DriveServiceHelper.createService(fragment.requireContext(), account, fragment.getString(com.altevel.delta.recovery.files.R.string.app_name)));
            Log.d("TAG", LogMessages.startMessage("handleSignInResult: ").append(activity.describeCredential()).toString());
            activity.updateSignedInUi();
        }
    }

    @Override
    public void onFailure(Exception exc) {
        Dialog dialog;
        // Kinds 7 and 9 pick their own fragments; every other kind, 10 included, is read as a
        // NotificationsFragment.
        switch (this.kind) {
            case 7:
                dialog = ((DashboardFragment) this.target).dialog;
                break;
            case 9:
                dialog = ((HomeFragment) this.target).dialog;
                break;
            default:
                dialog = ((NotificationsFragment) this.target).dialog;
                break;
        }
        dialog.dismiss();
        // The same target is cast again for the toast, so each of the three fragments above must
        // also be a RecoveryFragment.
        RecoveryFragment fragment = (RecoveryFragment) this.target;
        fragment.showToast(fragment.getString(com.altevel.delta.recovery.files.R.string.error_occurred));
        Log.e("TAG", "Unable to sign in.", exc);
    }
}

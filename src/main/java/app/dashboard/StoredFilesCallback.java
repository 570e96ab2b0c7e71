/*
 * Handed by CopyFilesTask to the interstitial ad flow. After a successful copy it reports the
 * recovery directory, unchecks select-all, clears the media selection and reloads the files.
 * onFilesStored and onFilesStoredNotified take the same steps.
 */
package app.dashboard;

import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;

import listeners.FileOperationListener;

public final class StoredFilesCallback implements FileOperationListener {
    public final DashboardFragment fragment;

    public StoredFilesCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilesStored() {
        fragment.showToast("Files Stored at " + fragment.recoveryDir);
        fragment.getBinding().selectAllCheckBox.setChecked(false);
        if (fragment.mediaAdapter != null) {
            fragment.mediaAdapter.setAllChecked(false);
        }
        fragment.loadFiles();
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onFilesStoredNotified() {
        fragment.showToast("Files Stored at " + fragment.recoveryDir);
        fragment.getBinding().selectAllCheckBox.setChecked(false);
        if (fragment.mediaAdapter != null) {
            fragment.mediaAdapter.setAllChecked(false);
        }
        fragment.loadFiles();
    }
}

/*
 * Listens for the end of the interstitial ad shown after files are copied, and finishes that flow
 * on the fragment. onSuccess and onFinished both show the recovery folder path, clear the
 * select-all box and item checks, and reload the list; onStart and onCancel do nothing.
 */
package app.recovery.ui;


import app.listeners.FileOperationListener;

import app.util.LogMessages;

import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment;

public final class FileStoreResultHandler implements FileOperationListener {

    public final NotificationsFragment fragment;

    public FileStoreResultHandler(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess() {
        fragment.showToast(LogMessages.message("Files Stored at ").append(fragment.recoveryFolderPath).toString());

        fragment.getBinding().selectAllCheckBox.setChecked(false);
        // listAdapter may be null, so the per-item checks are cleared only when it exists.
        if (fragment.listAdapter != null) {
            fragment.listAdapter.setAllChecked(false);
        }
        fragment.loadAudios();
    }

    @Override
    public void onFinished() {
        fragment.showToast(LogMessages.message("Files Stored at ").append(fragment.recoveryFolderPath).toString());

        fragment.getBinding().selectAllCheckBox.setChecked(false);
        if (fragment.listAdapter != null) {
            fragment.listAdapter.setAllChecked(false);
        }
        fragment.loadAudios();
    }
}

/*
 * Finishes a local copy after the interstitial step. LocalCopyTask passes an instance to the
 * interstitial manager. The success and finished callbacks both show where the files went, uncheck
 * select-all, clear the document checks and reload the list.
 */
package app.documents.click;


import com.altevel.recoveryfiles.ui.documents.DocumentsFragment;

import callbacks.FileOperationListener;
import common.FileListAdapter;
import util.LogMessages;

public final class FilesStoredCallback implements FileOperationListener {
    public final DocumentsFragment fragment;

    public FilesStoredCallback(DocumentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStoreStart() {

    }

    @Override
    public void onStoreSuccess() {
        this.fragment.showToast(LogMessages.newBuilder("Files Stored at ").append(this.fragment.recoveryDir).toString());

        this.fragment.getBinding().selectAllCheckBox.setChecked(false);
        FileListAdapter documentAdapter = this.fragment.documentAdapter;
        if (documentAdapter != null) {
            documentAdapter.setAllChecked(false);
        }

        this.fragment.loadFiles();
    }

    @Override
    public void onStoreCancel() {

    }

    @Override
    public void onStoreFinished() {
        this.fragment.showToast(LogMessages.newBuilder("Files Stored at ").append(this.fragment.recoveryDir).toString());

        this.fragment.getBinding().selectAllCheckBox.setChecked(false);
        FileListAdapter documentAdapter = this.fragment.documentAdapter;
        if (documentAdapter != null) {
            documentAdapter.setAllChecked(false);
        }

        this.fragment.loadFiles();
    }
}

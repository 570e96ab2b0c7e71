/*
 * Uploads the checked files of the documents screen to Google Drive on a background thread, then
 * clears the selection and reloads the list. doInBackground reads whichever adapter the fragment
 * holds, preferring documentAdapter and otherwise using recoveredAdapter. It passes each checked
 * file to DocumentsFragment.uploadFile. The fragment's shared initialized flag signals that
 * something was checked: it is cleared at the start, set on the first checked item, then read and
 * cleared again in onPostExecute. Exceptions are caught into the failed field, which onPostExecute
 * turns into an error toast.
 */
package app.documents.click;

import android.os.AsyncTask;

import com.altevel.recoveryfiles.ui.documents.DocumentsFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import common.FileListAdapter;
import models.FileItem;
import recovered.RecoveredFilesAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DriveUploadTask extends AsyncTask<Void, Void, Void>{
    /**
     * Holds the adapters, the initialized flag and the progress and toast helpers that this task
     * calls.
     */
    public final DocumentsFragment fragment;
    // Set when an upload could not be started; onPostExecute then reports the error.
    public boolean failed;
    public DriveUploadTask(DocumentsFragment fragment) {
        super();
        this.fragment = fragment;
    }
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground. onPostExecute dismisses it on every path.
        fragment.showProgress("Restoring files...");
    }

    public Void doInBackground(Void[] voids) {
                Intrinsics.checkNotNullParameter(voids, "params");


                // Cleared so that a value left by an earlier task does not count as a selection.
                // Only a checked item in this run sets it back to true.
                this.fragment.initialized = false;
                try {
                    if (this.fragment.documentAdapter != null) {
                        Collection<FileItem> documentItems = this.fragment.documentAdapter.items;
                        boolean hasItems = false;
                        if (documentItems != null && !documentItems.isEmpty()) {
                            hasItems = true;
                        } else {
                            hasItems = false;
                        }

                        if (hasItems) {
                            FileListAdapter documentAdapter = this.fragment.documentAdapter;
                            ArrayList<FileItem> allItems = null;
                            if (documentAdapter != null) {
                                allItems = documentAdapter.items;
                            }

                            Intrinsics.checkNotNull(allItems);
                            // The loop bound is taken once, but each pass re-reads the adapter and
                            // its list and skips any index no longer inside it. For example, with
                            // count 5 and a list that now holds 3, k = 3 and k = 4 do nothing.
                            int count = allItems.size();

                            for(int k = 0; k < count; ++k) {
                                FileListAdapter currentAdapter = this.fragment.documentAdapter;
                                ArrayList<FileItem> currentItems;
                                if (currentAdapter != null) {
                                    currentItems = currentAdapter.items;
                                } else {
                                    currentItems = null;
                                }

                                // If documentAdapter became null during the loop, checkNotNull
                                // throws and the catch below ends the run with failed set.
                                Intrinsics.checkNotNull(currentItems);
                                if (k < currentItems.size()) {
                                    currentAdapter = this.fragment.documentAdapter;
                                    if (currentAdapter != null) {
                                        currentItems = currentAdapter.items;
                                    } else {
                                        currentItems = null;
                                    }
                                    Intrinsics.checkNotNull(currentItems);
                                    if (currentItems.get(k).checked) {
                                        this.fragment.initialized = true;
                                        currentAdapter = this.fragment.documentAdapter;
                                        ArrayList<FileItem> selectedItems;
                                        if (currentAdapter != null) {
                                            selectedItems = currentAdapter.items;
                                        } else {
                                            selectedItems = null;
                                        }

                                        Intrinsics.checkNotNull(selectedItems);
                                        // Called once per checked item, in list order. An
                                        // exception from it aborts the remaining items.
                                        DocumentsFragment.uploadFile(this.fragment, selectedItems.get(k).file);
                                    }
                                }
                            }
                        }
                    } else {
                        // With no documentAdapter, recoveredAdapter must exist. If it is null, the
                        // Kotlin uninitialized-property exception is thrown and caught below, so
                        // the task only reports an error.
                        RecoveredFilesAdapter recoveredAdapter = this.fragment.recoveredAdapter;
                        if (recoveredAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }

                        if (!recoveredAdapter.items.isEmpty()) {
                            recoveredAdapter = fragment.recoveredAdapter;
                            if (recoveredAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            int count = recoveredAdapter.items.size();

                            for(int k = 0; k < count; ++k) {
                                recoveredAdapter = this.fragment.recoveredAdapter;
                                if (recoveredAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }

                                if (k < recoveredAdapter.items.size()) {
                                    recoveredAdapter = this.fragment.recoveredAdapter;
                                    if (recoveredAdapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }

                                    if (recoveredAdapter.items.get(k).checked) {
                                        this.fragment.initialized = true;
                                        recoveredAdapter = this.fragment.recoveredAdapter;
                                        if (recoveredAdapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                            throw null;
                                        }

                                        // Recovered items carry a path string rather than a File,
                                        // so a File is built here for uploadFile.
                                        String filePath = recoveredAdapter.items.get(k).path;
                                        File file = new File(filePath);
                                        DocumentsFragment.uploadFile(this.fragment, file);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception stops the remaining items and is printed and marked.
                    // onPostExecute still runs and reports the error.
                    e.printStackTrace();
                    failed = true;
                }

        return null;
    }

    public void onPostExecute(Void result) {
        super.onPostExecute((Void)result);
        // False means no item was checked, or an exception came before the first checked item was
        // reached.
        if (!this.fragment.initialized) {
            fragment.showToast("Please select an item before restore");
        } else {
            // Reset so that the shared flag does not stay true after this task.
            fragment.initialized = false;
            // The result toast needs the fragment attached. The "select an item" toast is shown
            // either way.
            if (fragment.isAdded()) {
                // failed chooses between the error string and the success text. An error after
                // some uploads have finished still reports the error.
                fragment.showToast(failed ? fragment.getString(com.altevel.delta.recovery.files.R.string.error_occurred) : "File Uploaded to Google Drive");
            }
        }
        // The steps from here run whatever the outcome: hide progress, uncheck select-all, clear
        // the checks on whichever adapter is in use, and reload.
        this.fragment.dismissProgress();
        this.fragment.getBinding().selectAllCheckBox.setChecked(false);
        FileListAdapter documentAdapter = this.fragment.documentAdapter;
        if (documentAdapter != null) {
            documentAdapter.setAllChecked(false);
        } else {
            // Follows doInBackground's choice of adapter. A null recoveredAdapter here throws on
            // the main thread, and nothing catches it.
            RecoveredFilesAdapter recoveredAdapter = this.fragment.recoveredAdapter;
            if (recoveredAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            recoveredAdapter.setSelectAll(false);
        }

        fragment.loadFiles();
    }
}

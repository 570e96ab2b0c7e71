/*
 * Uploads every checked item to Google Drive on a background thread through
 * HomeFragment.uploadFile, then clears the selection and reports the result. Items come from the
 * fragment's media grid adapter when it exists, otherwise from its file list adapter, whose
 * entries hold a path string instead of a File. As in DriveUploadTask, the fragment's isLoading
 * flag is cleared at the start and set on a checked item, and onPostExecute uses it to tell an
 * empty selection from a real run, with the failed flag choosing between the error and the success
 * message. Here the progress is dismissed and the selection reset on every outcome.
 */
package app.drive;

import android.os.AsyncTask;

import app.adapters.MediaGridAdapter;
import app.filelist.FileListAdapter;
import com.altevel.recoveryfiles.ui.home.HomeFragment;
import models.FileItem;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LocalRestoreTask extends AsyncTask<Void, Void, Void> {
    public final HomeFragment fragment;
    // Set when an upload could not be started; onPostExecute then reports the error.
    public boolean failed;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        fragment.showProgress("Restoring files...");
    }

    public LocalRestoreTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void doInBackground(Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Cleared first; it stays false when no item is checked or when there are no items at all.
        this.fragment.isLoading = false;
        try {
            // The grid adapter takes priority; the file list is read only when the grid adapter is
            // null.
            if (fragment.gridAdapter != null) {
                MediaGridAdapter gridAdapter = fragment.gridAdapter;
                if (gridAdapter == null || gridAdapter.items == null || gridAdapter.items.isEmpty()) {
                    return null;
                }
                MediaGridAdapter listAdapter = fragment.gridAdapter;
                ArrayList<FileItem> listItems = listAdapter != null ? listAdapter.items : null;
                Intrinsics.checkNotNull(listItems);
                // Size read once; each pass re-reads the list and skips an index past its current
                // end, so a list that shrinks mid-run does not throw.
                int size = listItems.size();
                for (int index = 0; index < size; index++) {
                    MediaGridAdapter currentAdapter = fragment.gridAdapter;
                    ArrayList<FileItem> currentItems = currentAdapter != null ? currentAdapter.items : null;
                    Intrinsics.checkNotNull(currentItems);
                    if (index < currentItems.size()) {
                        MediaGridAdapter checkedAdapter = fragment.gridAdapter;
                        ArrayList<FileItem> checkedItems = checkedAdapter != null ? checkedAdapter.items : null;
                        Intrinsics.checkNotNull(checkedItems);
                        if (checkedItems.get(index).checked) {
                            HomeFragment homeFragment = fragment;
                            homeFragment.isLoading = true;
                            MediaGridAdapter selectedAdapter = homeFragment.gridAdapter;
                            ArrayList<FileItem> selectedItems = selectedAdapter != null ? selectedAdapter.items : null;
                            Intrinsics.checkNotNull(selectedItems);
                            // Checked items are uploaded in list order; with five items and
                            // indexes 1 and 3 checked, uploadFile runs twice and isLoading ends
                            // true.
                            HomeFragment.uploadFile(homeFragment, selectedItems.get(index).file);
                        }
                    }
                }
                return null;
            }
            // Reached only when the grid adapter is null.
            FileListAdapter fileListAdapter = fragment.adapter;
            if (fileListAdapter != null) {
                if (!fileListAdapter.items.isEmpty()) {
                    FileListAdapter sizeAdapter = fragment.adapter;
                    if (sizeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    int size = sizeAdapter.items.size();
                    for (int index = 0; index < size; index++) {
                        FileListAdapter currentAdapter = fragment.adapter;
                        if (currentAdapter != null) {
                            if (index < currentAdapter.items.size()) {
                                FileListAdapter checkedAdapter = fragment.adapter;
                                if (checkedAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                if (checkedAdapter.items.get(index).checked) {
                                    HomeFragment homeFragment = fragment;
                                    homeFragment.isLoading = true;
                                    FileListAdapter selectedAdapter = fragment.adapter;
                                    if (selectedAdapter != null) {
                                        // File list entries hold a path, so a File is built from
                                        // it for the upload.
                                        String path = selectedAdapter.items.get(index).path;
                                        HomeFragment.uploadFile(homeFragment, new File(path));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    }
                }
                // Also reached when the file list is empty, which leaves isLoading false.
                return null;
            } else {
                // Kotlin's UninitializedPropertyAccessException is a RuntimeException, so a null
                // file list adapter ends in the catch below with failed set.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } catch (Exception exception) {
            // Logged and marked, so a run that uploaded some files before failing reports the
            // error.
            exception.printStackTrace();
            failed = true;
            return null;
        }
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Only isLoading is tested here, so a run that failed before reaching a checked item shows
        // the selection prompt rather than the error.
        if (!fragment.isLoading) {
            fragment.showToast("Please select an item before restore");
        } else {
            HomeFragment homeFragment = fragment;
            homeFragment.isLoading = false;
            // The result toast is skipped if the fragment is no longer attached.
            if (homeFragment.isAdded()) {
                fragment.showToast(failed ? fragment.getString(com.altevel.delta.recovery.files.R.string.error_occurred) : "File Uploaded to Google Drive");
            }
        }
        fragment.dismissProgress();
        fragment.getBinding().selectAllCheckBox.setChecked(false);
        // Resets whichever adapter the run used: the grid when present, else the file list.
        MediaGridAdapter gridAdapter = fragment.gridAdapter;
        if (gridAdapter != null) {
            gridAdapter.setAllChecked(false);
        } else {
            FileListAdapter fileListAdapter = fragment.adapter;
            if (fileListAdapter != null) {
                fileListAdapter.setSelectAll(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        fragment.loadImages();
    }
}

/*
 * Passes each checked item's file to DashboardFragment.uploadFile on a background thread. It uses
 * the media adapter when one exists and the recovered adapter otherwise. onPreExecute shows
 * progress, and doInBackground records in the fragment's shared initialized flag whether any item
 * was checked. onPostExecute reads that flag together with failed to choose a toast, then clears
 * every selection and reloads the list. initialized is cleared at the start of the background
 * pass, and cleared again after it is read.
 */
package app.dashboard;

import android.os.AsyncTask;

import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;

public final class RestoreFilesTask extends AsyncTask<Void, Void, Void> {
    public final DashboardFragment fragment;
    // Set when an upload could not be started; onPostExecute then reports the error.
    public boolean failed;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        fragment.showProgress("Restoring files...");
    }

    @Override
    public Void doInBackground(Void[] params) {
        fragment.initialized = false;
        try {
            if (fragment.mediaAdapter != null) {
                if (fragment.mediaAdapter.items != null && !fragment.mediaAdapter.items.isEmpty()) {
                    // The bound is read once. The size check inside skips any index that
                    // disappears if the list shrinks during the pass.
                    int size = fragment.mediaAdapter.items.size();
                    for (int i = 0; i < size; i++) {
                        if (i < fragment.mediaAdapter.items.size() && fragment.mediaAdapter.items.get(i).checked) {
                            fragment.initialized = true;
                            DashboardFragment.uploadFile(fragment, fragment.mediaAdapter.items.get(i).file);
                        }
                    }
                }
            } else if (!fragment.recoveredAdapter.items.isEmpty()) {
                int size = fragment.recoveredAdapter.items.size();
                for (int i = 0; i < size; i++) {
                    if (i < fragment.recoveredAdapter.items.size() && fragment.recoveredAdapter.items.get(i).checked) {
                        fragment.initialized = true;
                        String path = fragment.recoveredAdapter.items.get(i).path;
                        // A recovered item holds a path string, so a File is built from that path.
                        DashboardFragment.uploadFile(fragment, new java.io.File(path));
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            failed = true;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // If nothing was checked, initialized stays false and the prompt toast shows even when
        // failed is set. This also covers an exception thrown before the first checked item.
        if (!fragment.initialized) {
            fragment.showToast("Please select an item before restore");
        } else {
            fragment.initialized = false;
            // The result toast shows only while the fragment is still attached.
            if (fragment.isAdded()) {
                fragment.showToast(failed ? fragment.getString(com.altevel.delta.recovery.files.R.string.error_occurred) : "File Uploaded to Google Drive");
            }
        }
        // These resets run on every outcome: success, failure or an empty selection.
        fragment.dismissProgress();
        fragment.getBinding().selectAllCheckBox.setChecked(false);
        if (fragment.mediaAdapter != null) {
            fragment.mediaAdapter.setAllChecked(false);
        } else {
            fragment.recoveredAdapter.setSelectAll(false);
        }
        fragment.loadFiles();
    }

    public RestoreFilesTask(DashboardFragment fragment) {
        this.fragment = fragment;
    }
}

package app.dashboard;

import android.os.AsyncTask;

import app.cloudbackup.BaseActivity;
import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;

/**
 * Copies each selected media item into recoveryDir under its own file name. Only mediaAdapter
 * items are copied, never recovered items.
 */
public final class CopyFilesTask extends AsyncTask<Void, Void, Void> {
    public final DashboardFragment fragment;
    // Set when a selected item could not be copied; onPostExecute then reports the error.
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
            if (fragment.mediaAdapter != null && fragment.mediaAdapter.items != null && !fragment.mediaAdapter.items.isEmpty()) {
                int count = fragment.mediaAdapter.items.size();
                for (int i = 0; i < count; i++) {
                    // The bound is checked again on each pass, so a list that shrinks during the
                    // loop does not throw.
                    if (i < fragment.mediaAdapter.items.size() && fragment.mediaAdapter.items.get(i).checked) {
                        fragment.initialized = true;
                        java.io.File sourceFile = fragment.mediaAdapter.items.get(i).file;
                        // A file of the same name already in recoveryDir is truncated and
                        // overwritten.
                        java.io.File destFile = new java.io.File(fragment.recoveryDir, fragment.mediaAdapter.items.get(i).file.getName());
                        if (!destFile.exists()) {
                            destFile.createNewFile();
                        }
                        // A failed copy is logged and marked, and the loop goes on to the next item.
                        // Both streams are closed on either outcome.
                        try (java.io.FileInputStream inputStream = new java.io.FileInputStream(sourceFile);
                             java.io.FileOutputStream outputStream = new java.io.FileOutputStream(destFile)) {
                            java.nio.channels.FileChannel fcin = inputStream.getChannel();
                            java.nio.channels.FileChannel fcout = outputStream.getChannel();
                            long size = fcin.size();
                            fcin.transferTo(0, size, fcout);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            failed = true;
                        }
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
        // With nothing selected, or a copy that failed, everything is reset here. Otherwise the
        // reset and reload are left to StoredFilesCallback, which is passed to showAd.
        if (!fragment.initialized || failed) {
            fragment.showToast(failed ? fragment.getString(R.string.error_occurred) : "Please select an item before restore");
            fragment.dismissProgress();
            fragment.getBinding().selectAllCheckBox.setChecked(false);
            if (fragment.mediaAdapter != null) {
                fragment.mediaAdapter.setAllChecked(false);
            }
            fragment.loadFiles();
        } else {
            fragment.initialized = false;
            // getString and requireActivity need an attached fragment.
            if (fragment.isAdded()) {
                fragment.dismissProgress();
                // The ad id comes from resources only when isInterDownload is set.
                String id = BaseActivity.isInterDownload ? fragment.getString(R.string.inter_download) : "";
                if (fragment.adManager != null) {
                    fragment.adManager.getInterstitialManager().showAd(fragment.requireActivity(), new StoredFilesCallback(fragment), id, fragment);
                }
            }
        }
    }

    public CopyFilesTask(DashboardFragment fragment) {
        this.fragment = fragment;
    }
}

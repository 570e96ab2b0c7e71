/*
 * Copies every checked item of the fragment's media grid into the fragment's recovery folder on a
 * background thread, keeping each file's name, then shows the result. onPreExecute shows the
 * progress dialog, doInBackground walks the grid items and calls copyFile for each checked one,
 * and onPostExecute reads the fragment's isLoading flag and this task's failed flag to choose the
 * outcome. isLoading is shared with the fragment: it is cleared at the start of the run and set
 * when a checked item is found, so it also means "something was selected". On success the
 * fragment's interstitial ad is shown with a FilesStoredListener that finishes the UI reset.
 */
package app.drive;

import android.os.AsyncTask;

import app.adapters.MediaGridAdapter;
import app.cloudbackup.BaseActivity;
import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.ui.home.HomeFragment;
import models.FileItem;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DriveUploadTask extends AsyncTask<Void, Void, Void> {
    public final HomeFragment fragment;
    // Set when a copy failed; onPostExecute then reports the error.
    public boolean failed;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        fragment.showProgress("Restoring files...");
    }

    public DriveUploadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void doInBackground(Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Cleared first, so a run with no checked items, an empty grid or a null grid adapter
        // leaves it false, which onPostExecute reads as "nothing selected".
        fragment.isLoading = false;
        try {
            if (fragment.gridAdapter != null) {
                MediaGridAdapter gridAdapter = fragment.gridAdapter;
                if (gridAdapter == null || gridAdapter.items == null || gridAdapter.items.isEmpty()) {
                    return null;
                }
                MediaGridAdapter listAdapter = fragment.gridAdapter;
                ArrayList<FileItem> listItems = listAdapter != null ? listAdapter.items : null;
                Intrinsics.checkNotNull(listItems);
                // The size is read once, but each pass re-reads the list from the fragment and
                // checks the index against its current size, so if the list shrinks during the
                // loop the trailing indexes are skipped instead of throwing.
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
                            // Marks that at least one item was selected; it stays true for the
                            // rest of the run.
                            homeFragment.isLoading = true;
                            MediaGridAdapter selectedAdapter = homeFragment.gridAdapter;
                            ArrayList<FileItem> selectedItems = selectedAdapter != null ? selectedAdapter.items : null;
                            Intrinsics.checkNotNull(selectedItems);
                            File file = selectedItems.get(index).file;
                            HomeFragment targetFragment = fragment;
                            String str = targetFragment.recoveryFolderPath;
                            MediaGridAdapter nameAdapter = targetFragment.gridAdapter;
                            ArrayList<FileItem> nameItems = nameAdapter != null ? nameAdapter.items : null;
                            Intrinsics.checkNotNull(nameItems);
                            String name = nameItems.get(index).file.getName();
                            // The destination is recoveryFolderPath joined with the source file's
                            // own name, so a checked file named IMG_1.jpg lands as IMG_1.jpg
                            // inside the recovery folder; an exception here ends the loop through
                            // the catch below.
                            homeFragment.copyFile(file, new File(str, name));
                        }
                    }
                }
                return null;
            }
        } catch (Exception exception) {
            // Logged and marked, so onPostExecute reports the error instead of success. The
            // files after the failed one are not copied.
            exception.printStackTrace();
            failed = true;
            return null;
        }
        // Reached only when the grid adapter is null; nothing is copied and isLoading stays false.
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        String inter = "";
        // Nothing was selected, or a copy failed, so the UI is reset here; no listener will run.
        if (!fragment.isLoading || failed) {
            // failed is tested first, so an error message wins over the empty-selection prompt.
            fragment.showToast(failed ? fragment.getString(R.string.error_occurred) : "Please select an item before restore");
            fragment.dismissProgress();

            fragment.getBinding().selectAllCheckBox.setChecked(false);

            MediaGridAdapter gridAdapter = fragment.gridAdapter;
            if (gridAdapter != null) {
                gridAdapter.setAllChecked(false);
            }
            fragment.loadImages();
        } else {
            HomeFragment homeFragment = fragment;
            // When the fragment is detached nothing is shown, but isLoading is still cleared
            // below.
            if (homeFragment.isAdded()) {
                fragment.dismissProgress();
                // The string passed to the interstitial stays empty unless
                // BaseActivity.isInterDownload is set.
                if (BaseActivity.isInterDownload) {
                    inter = fragment.getString(R.string.inter_download);
                }
                Intrinsics.checkNotNullExpressionValue(inter, "if (BaseActivity.isInter\u2026                        }");
                if (homeFragment.adManager != null) {
                    // The selection reset and the "Files Stored" toast happen in
                    // FilesStoredListener after the ad, whether it completes or fails.
                    homeFragment.adManager.getInterstitial().show(homeFragment.requireActivity(), new FilesStoredListener(homeFragment), inter, fragment);
                }
            }
            // Cleared so the flag does not carry over; doInBackground also clears it at the start
            // of the next run.
            fragment.isLoading = false;
        }
    }

}

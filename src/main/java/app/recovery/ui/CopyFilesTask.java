/*
 * Copies the checked items of the fragment's list into its recovery folder on a background thread,
 * then reports on the UI thread. onPreExecute shows a progress dialog, doInBackground copies and
 * records two flags, and onPostExecute reads them: the fragment's isLoading, reused here to mean
 * that at least one item was checked, and this task's failed. When items were copied without
 * failure, it shows an interstitial ad whose listener, FileStoreResultHandler, finishes the reset.
 */
package app.recovery.ui;

import android.os.AsyncTask;

import app.cloudbackup.BaseActivity;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import kotlin.jvm.internal.Intrinsics;

public final class CopyFilesTask extends AsyncTask<Void, Void, Void> {

    public final NotificationsFragment fragment;
    // Set when a selected file could not be copied; onPostExecute then reports the error.
    public boolean failed;

    public CopyFilesTask(NotificationsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override

    public void onPreExecute() {
        super.onPreExecute();

        fragment.showProgress("Restoring files...");

    }

    @Override
    public Void doInBackground(Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        NotificationsFragment owner = this.fragment;
        // Cleared first so that it ends true only if the loop meets a checked item; an empty or
        // missing list leaves it false.
        owner.isLoading = false;

        try {
            if (fragment.listAdapter != null && fragment.listAdapter.items != null && !fragment.listAdapter.items.isEmpty()) {
                int start = 0;
                int size = fragment.listAdapter.items.size();

                // The size is read once, and the index is checked again against the current size
                // so that items removed meanwhile are skipped. With items A checked, B unchecked
                // and C checked, A and C are copied and isLoading ends true.
                for (int i = start; i < size; ++i) {
                    if (i < fragment.listAdapter.items.size() && fragment.listAdapter.items.get(i).checked) {
                        owner.isLoading = true;
                        File source = fragment.listAdapter.items.get(i).file;
                        // The copy keeps the source file name inside recoveryFolderPath; an
                        // existing file with that name is overwritten, since FileOutputStream
                        // truncates it.
                        File target = new File(fragment.recoveryFolderPath,
                                fragment.listAdapter.items.get(i).file.getName());
                        if (!target.exists()) {
                            target.createNewFile();
                        }

                        // Each copy has its own try, so a failing file is marked and the loop
                        // goes on to the next one. Both streams are closed on either outcome.
                        try (FileInputStream input = new FileInputStream(source);
                             FileOutputStream output = new FileOutputStream(target)) {
                            FileChannel channel = input.getChannel();
                            channel.transferTo(0L, channel.size(), output.getChannel());
                        } catch (Exception e) {
                            e.printStackTrace();
                            failed = true;
                        }
                    }
                }

                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // When nothing was selected, or a copy failed, the reset and reload happen here directly.
        if (!fragment.isLoading || failed) {
            fragment.showToast(failed ? fragment.getString(R.string.error_occurred) : "Please select an item before restore");
            fragment.dismissProgress();

            fragment.getBinding().selectAllCheckBox.setChecked(false);
            if (fragment.listAdapter != null) {
                fragment.listAdapter.setAllChecked(false);
            }
            fragment.loadAudios();
        } else {
            // Cleared so a later run starts fresh; the ad is shown only while the fragment is
            // attached, because requireActivity throws otherwise.
            fragment.isLoading = false;
            if (fragment.isAdded()) {
                fragment.dismissProgress();
                String adId;
                if (BaseActivity.isInterDownload) {
                    adId = fragment.getString(R.string.inter_download);
                } else {
                    adId = "";
                }

                Intrinsics.checkNotNullExpressionValue(adId, "if (BaseActivity.isInter\u2026                        }");
                // FileStoreResultHandler clears the selection and reloads the list from the ad's
                // callbacks, so on this path that reset waits for the ad.
                if (fragment.adManager != null) {
                    fragment.adManager.getInterstitial()
                            .show(fragment.requireActivity(), new FileStoreResultHandler(fragment), (String) adId, fragment);
                }
            }
        }
    }
}

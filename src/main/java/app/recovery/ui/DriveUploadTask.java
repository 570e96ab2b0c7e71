/*
 * Uploads the checked items of the fragment's list to Google Drive through
 * NotificationsFragment.uploadFile on a background thread, showing progress meanwhile. Like the
 * copy task it clears the fragment's isLoading first and sets it when a checked item is met, and
 * onPostExecute uses it to tell an empty selection from a finished run. Whatever the outcome, the
 * progress dialog is dismissed, the selection is cleared and the list is reloaded.
 */
package app.recovery.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DriveUploadTask extends AsyncTask<Void, Void, Void> {

    public final NotificationsFragment fragment;
    // Set when an upload could not be started; onPostExecute then reports the error.
    public boolean failed;

    public DriveUploadTask(NotificationsFragment fragment) {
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
        owner.isLoading = false;

        try {
            // Items come from listAdapter when it exists, each taken as its File; otherwise from
            // adapter, whose items give a path that is wrapped in a File.
            if(fragment.listAdapter!=null) {
                if(fragment.listAdapter.items!=null && !fragment.listAdapter.items.isEmpty()) {
                    int start = 0;
                    int size = fragment.listAdapter.items.size();
                    for (int i = start; i < size; ++i) {
                        // The index is checked against the current size as well as the size read
                        // before the loop, so items removed meanwhile are skipped.
                        if (i < fragment.listAdapter.items.size())if (fragment.listAdapter.items.get(i).checked) {
                            owner.isLoading = true;
                            NotificationsFragment.uploadFile(owner, fragment.listAdapter.items.get(i).file);
                        }
                    }
                }
            }else{
                if(!fragment.adapter.items.isEmpty()){
                    int start = 0;
                    int size = fragment.adapter.items.size();
                    for (int i = start; i < size; ++i) {
                        if (i < fragment.adapter.items.size())if (fragment.adapter.items.get(i).checked) {
                            owner.isLoading = true;
                            NotificationsFragment.uploadFile(owner, new File(fragment.adapter.items.get(i).path));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the remaining uploads, but the method still returns, so
            // onPostExecute runs and reports the error.
            e.printStackTrace();
            failed = true;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Three outcomes: nothing checked gives the selection hint; something checked gives the
        // success text, or the error text when failed was set.
        if(!fragment.isLoading){
            fragment.showToast("Please select an item before restore");
        }else {

            fragment.isLoading = false;
            Toast.makeText(fragment.requireContext(), failed ? fragment.getString(com.altevel.delta.recovery.files.R.string.error_occurred) : "File Uploaded to Google Drive", 1).show();
        }
        fragment.dismissProgress();

        fragment.getBinding().selectAllCheckBox.setChecked(false);
        if (fragment.listAdapter != null) {
            fragment.listAdapter.setAllChecked(false);
        } else fragment.adapter.setSelectAll(false);
        fragment.loadAudios();
    }
}

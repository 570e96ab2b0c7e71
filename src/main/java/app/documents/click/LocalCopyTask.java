/*
 * Copies the checked files of the documents list into the fragment's recoveryDir on a background
 * thread, keeping each file's name. It uses the fragment's shared initialized flag to signal that
 * something was checked and records errors in failed. onPostExecute either reports
 * nothing-selected or an error and resets the screen at once. On success it hands off to the
 * interstitial manager with a FilesStoredCallback, which shows the success toast and does the
 * reset.
 */
package app.documents.click;

import android.os.AsyncTask;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.ui.documents.DocumentsFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import ads.AdManager;
import app.cloudbackup.BaseActivity;
import common.FileListAdapter;
import models.FileItem;

import kotlin.jvm.internal.Intrinsics;

public final class LocalCopyTask extends AsyncTask<Void, Void, Void> {
    public final DocumentsFragment fragment;
    // Set when a checked file could not be copied; onPostExecute then reports the error.
    public boolean failed;

    public LocalCopyTask(DocumentsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onPreExecute() {
        super.onPreExecute();
        this.fragment.showProgress("Restoring files...");
    }

    public Void doInBackground(Void[] params) {
                Intrinsics.checkNotNullParameter(params, "params");
                DocumentsFragment documentsFragment = this.fragment;
                // Cleared first so that only a checked item in this run can set it. If
                // documentAdapter is null or empty, the loop is skipped and the result is the
                // nothing-selected toast.
                documentsFragment.initialized = false;
                try {
                    FileListAdapter fileListAdapter = documentsFragment.documentAdapter;
                    ArrayList<FileItem> documentItems;
                    if (fileListAdapter != null && (documentItems = fileListAdapter.items) != null && !documentItems.isEmpty()) {
                        FileListAdapter listAdapter = this.fragment.documentAdapter;
                        ArrayList<FileItem> allItems = listAdapter != null ? listAdapter.items : null;
                        Intrinsics.checkNotNull(allItems);
                        int size = allItems.size();
                        // size is read once. Each pass checks the index against the live list and
                        // skips it when the list has shrunk.
                        for (int i = 0; i < size; i++) {
                            FileListAdapter currentAdapter = this.fragment.documentAdapter;
                            Intrinsics.checkNotNull(currentAdapter);
                            if (i < currentAdapter.items.size()) {
                                FileListAdapter checkedAdapter = this.fragment.documentAdapter;
                                Intrinsics.checkNotNull(checkedAdapter);
                                if (checkedAdapter.items.get(i).checked) {
                                    this.fragment.initialized = true;
                                    FileListAdapter sourceAdapter = this.fragment.documentAdapter;
                                    Intrinsics.checkNotNull(sourceAdapter);
                                    File source = sourceAdapter.items.get(i).file;
                                    String targetDir = this.fragment.recoveryDir;
                                    FileListAdapter targetAdapter = this.fragment.documentAdapter;
                                    Intrinsics.checkNotNull(targetAdapter);
                                    // The target keeps the source's name inside recoveryDir. For a
                                    // checked item whose file is a.pdf, the copy goes to
                                    // recoveryDir/a.pdf. An existing file of that name is
                                    // overwritten, because FileOutputStream truncates it.
                                    File target = new File(targetDir, targetAdapter.items.get(i).file.getName());
                                    if (!target.exists()) {
                                        // This call sits outside the inner try, so an IOException
                                        // here goes to the outer catch and stops the rest of the
                                        // loop.
                                        target.createNewFile();
                                    }
                                    // Both streams are closed on either outcome.
                                    try (FileInputStream fileInputStream = new FileInputStream(source);
                                         FileOutputStream fileOutputStream = new FileOutputStream(target)) {
                                        FileChannel channel = fileInputStream.getChannel();
                                        // Copies from offset 0 up to the source channel's current
                                        // size, directly between the two channels.
                                        channel.transferTo(0L, channel.size(), fileOutputStream.getChannel());
                                    } catch (Exception e) {
                                        // A failed file is printed and marked, and the loop moves
                                        // on; onPostExecute reports the error.
                                        e.printStackTrace();
                                        failed = true;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Reached by a createNewFile error or a null adapter during the loop. No later
                    // items are copied.
                    e.printStackTrace();
                    failed = true;
                }
                return null;

    }

    public void onPostExecute(Void result) {
        super.onPostExecute((Void)result);
        DocumentsFragment documentsFragment = this.fragment;
        // With nothing checked, or a copy that failed, this path resets and reloads directly, with
        // no interstitial.
        if (!documentsFragment.initialized || failed) {
            // failed takes precedence over the nothing-selected message.
            documentsFragment.showToast(failed ? documentsFragment.getString(R.string.error_occurred) : "Please select an item before restore");
            this.fragment.dismissProgress();
            this.fragment.getBinding().selectAllCheckBox.setChecked(false);
            FileListAdapter fileListAdapter = this.fragment.documentAdapter;
            if (fileListAdapter != null) {
                fileListAdapter.setAllChecked(false);
            }
            this.fragment.loadFiles();
            return;
        }
        // Reset so that the shared flag does not stay true for the next task.
        documentsFragment.initialized = false;
        // If the fragment is detached, nothing more happens here, including hiding the progress
        // dialog.
        if (documentsFragment.isAdded()) {
            this.fragment.dismissProgress();
            // The string resource is read only while BaseActivity.isInterDownload is set.
            String string = BaseActivity.isInterDownload ? this.fragment.getString(R.string.inter_download) : "";
            Intrinsics.checkNotNullExpressionValue(string, "if (BaseActivity.isInter\u2026                        }");
            // The success toast, the unchecking and the reload come only from FilesStoredCallback.
            // They need adManager to be set and the interstitial manager to call back.
            AdManager adManager = this.fragment.adManager;
            if (adManager != null) {
                adManager.getInterstitialManager().show(this.fragment.requireActivity(), new FilesStoredCallback(this.fragment), string, this.fragment);
            }
        }
    }
}

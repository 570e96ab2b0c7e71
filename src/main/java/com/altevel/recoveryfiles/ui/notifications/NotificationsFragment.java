/*
 * Shows .mp3 files from one of two sources, chosen by the static
 * RecoveredFoldersActivity.viewMode: a one-column list built from ScanResults.mediaFiles, or a
 * three-column grid of files already in the Recover Deleted Files folder under public Downloads.
 * onCreateView inflates the binding, may start an interstitial load, fills the view through
 * loadAudios, creates the folder and hands this fragment to the click listener objects.
 * audioFiles, recoveredFiles and the mode counter survive across loadAudios calls. uploadFile
 * passes one file to an UploadTask, and onActivityResult forwards a Google sign-in result to
 * dispatcher objects.
 */
package com.altevel.recoveryfiles.ui.notifications;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Tasks;
import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;

import adapters.AudioListAdapter;
import app.adapters.RecoveryFragment;
import app.adapters.ScanResults;
import ads.AdCallback;
import callbacks.FailureDispatcher;
import app.cloudbackup.BaseActivity;
import databinding.FragmentRecoveryBinding;
import app.callbacks.CallbackDispatcher;
import app.documents.click.SelectAllListener;
import drive.DriveServiceHelper;
import drive.UploadTask;
import filelist.FileEntry;
import filelist.FileListAdapter;
import app.nativeads.InterstitialAdLoader;
import listeners.ItemListener;
import logging.LogMessages;
import logging.UploadCallbacks;
import models.FileItem;
import monetization.AdManager;
import app.recovery.ui.NotificationsClickListener;
import notificationclicks.NotificationsClickListener2;
import store.StoreCallbacks;
import util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

@SuppressLint({"NotifyDataSetChanged", "SetTextI18n", "StaticFieldLeak"})
public final class NotificationsFragment extends RecoveryFragment implements ItemListener, AdCallback {

    public FragmentRecoveryBinding _binding;

    public static final int DEFAULT_MODE = 0;
    // Starts at 0; the first viewMode 0 call to loadAudios scans and sets it to 1, so later calls
    // reuse audioFiles without adding duplicates.
    public int mode = DEFAULT_MODE;

    // Never cleared; the scan appends to it only while mode is 0.
    public ArrayList<FileItem> audioFiles = new ArrayList<>();

    public Dialog dialog;
    public FileListAdapter adapter;
    public AudioListAdapter listAdapter;
    public final String recoveryFolderPath = PathUtils.join(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()), File.separator, "Recover Deleted Files/");
    public ArrayList<FileEntry> recoveredFiles = new ArrayList<>();


    public boolean isLoading;

    // Throws Kotlin's uninitialized-property exception while _binding is null, so views can be
    // reached only after onCreateView.
    public final FragmentRecoveryBinding getBinding() {
        FragmentRecoveryBinding binding = this._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        }

        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, since loadAudios and the listener setup all go through getBinding.
        this._binding = FragmentRecoveryBinding.inflate(inflater, container, false);

        LinearLayoutCompat rootLayout = this.getBinding().rootLayout;
        View root = rootLayout;


        // requireActivity throws when detached, hence the isAdded guard; the load also needs
        // BaseActivity.isInterDownload and reports to this fragment.
        if(isAdded()) {
            FragmentActivity requireActivity = requireActivity();
            adManager = AdManager.getInstance(requireActivity);
            if(BaseActivity.isInterDownload) {
                InterstitialAdLoader interstitialLoader = adManager.getInterstitialLoader();
                FragmentActivity requireActivity1 = requireActivity();
                String string = getString(R.string.inter_download);
                interstitialLoader.load(requireActivity1, string, this);
            }
        }


        this.getBinding().titleText.setText("All Audios File");
        // Called before the folder is created below, so in viewMode 1 with no folder yet the No
        // File Exist state shows.
        this.loadAudios();

        File folder = new File(this.recoveryFolderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // NotificationsClickListener 0 and 1 serve the recover button and upload icon,
        // NotificationsClickListener2 0 and 1 the back and action icons, and SelectAllListener 1
        // the select-all box.
        this.getBinding().recoverButton.setOnClickListener(new NotificationsClickListener(this, 0));

        this.getBinding().backIcon.setOnClickListener(new NotificationsClickListener2(this, 0));


        this.getBinding().selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this, 1));

        this.getBinding().actionIcon.setOnClickListener((new NotificationsClickListener2(this, 1)));

        this.getBinding().uploadIcon.setOnClickListener(new NotificationsClickListener(this, 1));


        return root;
    }


    // Skips a detached fragment; otherwise the host must be a BaseActivity. The folder id comes
    // from preference key folderName, empty when unset, and the task runs on the helper's executor
    // with UploadCallbacks.onSuccess and StoreCallbacks.onFailure attached.
    public static final void uploadFile(NotificationsFragment fragment, File localFile) {
        if (fragment.isAdded()) {
            FragmentActivity requireActivity = fragment.requireActivity();
            DriveServiceHelper googleCredential = ((BaseActivity) requireActivity).getCredential();
            String folderId = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString("folderName", "");
            UploadTask task = new UploadTask(googleCredential, folderId, fragment.getMimeType(localFile.getAbsolutePath()), localFile);

            Tasks.call(googleCredential.executor, task).addOnSuccessListener(UploadCallbacks.onSuccess).addOnFailureListener(StoreCallbacks.onFailure);
        }

    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public final void loadAudios() {
        // Mode 0 lists scanned media, mode 1 lists files already in the recovery folder
        if (RecoveredFoldersActivity.viewMode == 0) {

            ArrayList<FileItem> selectedFileList = new ArrayList<>();
            RecyclerView recyclerView = this.getBinding().recyclerView;
            Context context = this.getContext();
            // One column makes the audio grid a vertical list; viewMode 1 below uses three.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            if (audioFiles.isEmpty()) {
                this.getBinding().emptyText.setVisibility(View.VISIBLE);
            }
            if (this.mode == 0) {
                Iterator iterator = ScanResults.mediaFiles.iterator();

                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    // Only files that LogMessages.hasExtension accepts for .mp3 are kept.
                    if (LogMessages.hasExtension(file, "files.path", ".mp3", true, 0)) {
                        audioFiles.add(new FileItem(file, false));
                    }
                }


                this.getBinding().emptyText.setVisibility(View.GONE);
                this.listAdapter = new AudioListAdapter(audioFiles, 1, this);
                this.getBinding().recyclerView.setAdapter(this.listAdapter);
                // With no audio the controls become INVISIBLE; no later viewMode 0 call makes them
                // visible again.
                if (audioFiles.isEmpty()) {
                    this.getBinding().emptyText.setVisibility(View.VISIBLE);
                    this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                    this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                    this.getBinding().actionIcon.setVisibility(View.INVISIBLE);
                }

                this.mode = 1;
            }
            // Runs on every viewMode 0 call, so the adapter made in the mode 0 block is replaced
            // at once; on later calls this is the only refresh, and the empty-state views are left
            // untouched.
            this.listAdapter = new AudioListAdapter(audioFiles, 1, this);
            this.getBinding().recyclerView.setAdapter(this.listAdapter);

        } else if (RecoveredFoldersActivity.viewMode == 1) {


            RecyclerView recyclerView = this.getBinding().recyclerView;
            Context context = this.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            if (!(new File(this.recoveryFolderPath)).exists()) {
                this.getBinding().emptyText.setVisibility(View.VISIBLE);
                this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                this.getBinding().actionIcon.setVisibility(View.INVISIBLE);
                this.getBinding().emptyText.setText("No File Exist");
            } else {

                File[] files = (new File(this.recoveryFolderPath)).listFiles();
                // listFiles gives null for a folder it cannot list, which counts as empty.
                IntRange indices = ArraysKt.getIndices(files != null ? files : new File[0]);

                int i = indices.getFirst();
                for (int last = indices.getLast(); i <= last; ++i) {
                    if (LogMessages.hasExtension(files[i], "files[i].path", ".mp3", true, 0)) {
                        // Finds an earlier entry only through FileEntry equality; recoveredFiles
                        // is never cleared, so this test is what keeps repeat calls from adding a
                        // file twice.
                        if (!this.recoveredFiles.contains(new FileEntry(files[i].getName(), files[i].getPath(), false))) {

                            this.recoveredFiles.add(new FileEntry(files[i].getName(), files[i].getPath(), false));

                        }
                    }
                }
                // Unlike the image screen, this branch does not re-show the action icon or
                // select-all box, so controls hidden by an earlier empty result stay hidden.
                if (!this.recoveredFiles.isEmpty()) {
                    this.adapter = new FileListAdapter(this.recoveredFiles);
                    RecyclerView fileRecyclerView = this.getBinding().recyclerView;
                    FileListAdapter fileAdapter = this.adapter;
                    if (fileAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    }

                    fileRecyclerView.setAdapter(fileAdapter);
                    fileAdapter = this.adapter;
                    if (fileAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    }

                    fileAdapter.notifyDataSetChanged();
                } else {
                    this.getBinding().emptyText.setVisibility(View.VISIBLE);
                    this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                    this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                    this.getBinding().actionIcon.setVisibility(View.INVISIBLE);
                    this.getBinding().emptyText.setText("No File Exist");
                }
            }
            // Runs after either folder outcome, replacing the audio title and overriding any
            // INVISIBLE set above with GONE.
            this.getBinding().titleText.setText("All Recovered Files");
            this.getBinding().recoverButton.setVisibility(View.GONE);
            this.getBinding().uploadIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs request code 100, RESULT_OK and non-null data; success goes to CallbackDispatcher
        // index 15 and failure to FailureDispatcher index 10, and the superclass call always
        // follows.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new CallbackDispatcher(this, 15)).addOnFailureListener(new FailureDispatcher(this, 10));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    // The three AdCallback methods are empty, so interstitial events leave this screen unchanged.
    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdFailed(){
    }
}

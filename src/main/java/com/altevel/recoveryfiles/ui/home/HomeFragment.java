/*
 * Shows image files in a three-column grid from one of two sources, chosen by the static
 * RecoveredFoldersActivity.viewMode: files from ScanResults.mediaFiles, or image files already in
 * a Recover Deleted Files folder under public Downloads. onCreateView inflates the binding, fills
 * the grid through loadImages, may start an interstitial load, creates the folder and hands this
 * fragment to the click listener objects. The binding, the two file lists and the mode counter are
 * state that later loadImages calls reuse rather than rebuild. uploadFile passes one file to an
 * UploadTask, copyFile copies one file's bytes, and onActivityResult forwards a Google sign-in
 * result to dispatcher objects.
 */
package com.altevel.recoveryfiles.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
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

import app.adapters.MediaGridAdapter;
import app.adapters.RecoveryFragment;
import app.adapters.ScanResults;
import ads.AdCallback;
import callbacks.FailureDispatcher;
import app.cloudbackup.BaseActivity;
import databinding.FragmentRecoveryBinding;
import app.callbacks.CallbackDispatcher;
import drive.DriveServiceHelper;
import drive.UploadTask;
import filelist.CheckedChangeListener;
import filelist.FileEntry;
import filelist.FileListAdapter;
import app.drive.HomeClickListener;
import app.drive.HomeClickListener2;
import app.nativeads.InterstitialAdLoader;
import listeners.ItemListener;
import logging.LogMessages;
import logging.UploadCallbacks;
import models.FileItem;
import monetization.AdManager;
import store.StoreCallbacks;
import util.PathUtils;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("StaticFieldLeak")
public final class HomeFragment extends RecoveryFragment implements ItemListener, AdCallback {

    /**
     * Assigned in onCreateView and read through getBinding, which throws while it is null, so
     * nothing that touches views may run before onCreateView.
     */
    public FragmentRecoveryBinding _binding;
    public static final int DEFAULT_MODE = 0;
    /**
     * Starts at 0; the first viewMode 0 call to loadImages scans and sets it to 1, so later calls
     * reuse imageFiles instead of adding the same files again.
     */
    public int mode = DEFAULT_MODE;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public Dialog dialog;
    public FileListAdapter adapter;
    public MediaGridAdapter gridAdapter;
    /**
     * Public Downloads directory, File.separator and the folder name with a trailing slash;
     * viewMode 1 lists it and onCreateView creates it when absent.
     */
    public final String recoveryFolderPath = PathUtils.join(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()), File.separator, "Recover Deleted Files/");
    public ArrayList<FileEntry> recoveredFiles = new ArrayList<>();
    public ArrayList<FileItem> imageFiles = new ArrayList<>();
    public boolean isLoading;


    public final FragmentRecoveryBinding getBinding() {
        FragmentRecoveryBinding binding = this._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        }

        return binding;
    }


    @Override
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, since loadImages and every listener setup below go through getBinding.
        this._binding = FragmentRecoveryBinding.inflate(inflater, container, false);
        LinearLayoutCompat rootLayout = this.getBinding().rootLayout;
        View root = rootLayout;
        PreferenceManager.getDefaultSharedPreferences(requireContext());
        getBinding().titleText.setText("All Image Files");

        // Runs before the folder is created below, so in viewMode 1 with no folder yet this view
        // shows the No File Exist state.
        loadImages();
        // Guards requireActivity, which throws when the fragment is detached; the load also needs
        // the static BaseActivity.isInterDownload flag and reports to this fragment as its
        // AdCallback.
        if (isAdded()) {
            FragmentActivity requireActivity = requireActivity();
            adManager = AdManager.getInstance(requireActivity);
            if (BaseActivity.isInterDownload) {
                InterstitialAdLoader interstitialLoader = adManager.getInterstitialLoader();
                FragmentActivity requireActivity1 = requireActivity();
                String string = getString(R.string.inter_download);
                interstitialLoader.load(requireActivity1, string, this);
            }
        }

        File folder = new File(this.recoveryFolderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Each listener object receives this fragment and an index: HomeClickListener 0 and 1
        // serve the recover button and upload icon, HomeClickListener2 0 and 1 the back and action
        // icons, and CheckedChangeListener 2 the select-all box.
        this.getBinding().recoverButton.setOnClickListener((new HomeClickListener(this, 0)));

        this.getBinding().backIcon.setOnClickListener((new HomeClickListener2(this, 0)));


        this.getBinding().selectAllCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));

        this.getBinding().actionIcon.setOnClickListener((new HomeClickListener2(this, 1)));

        this.getBinding().uploadIcon.setOnClickListener((new HomeClickListener(this, 1)));

        return root;
    }

    /**
     * All three AdCallback methods are empty, so an interstitial being shown, dismissed or failing
     * changes nothing on this screen.
     */
    @Override
    public void onAdShown() { }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdFailed(){

    }

    /**
     * Does nothing when the fragment is detached. Otherwise the host must be a BaseActivity or the
     * cast throws; the folder id comes from preference key folderName, empty when unset, and the
     * task runs on the helper's executor with StoreCallbacks.onSuccess and
     * UploadCallbacks.onFailure attached.
     */
    public static final void uploadFile(HomeFragment fragment, File localFile) {
        if (fragment.isAdded()) {
            FragmentActivity requireActivity = fragment.requireActivity();
            DriveServiceHelper googleCredential = ((BaseActivity) requireActivity).getCredential();
            String folderId = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString("folderName", "");
            UploadTask task = new UploadTask(googleCredential, folderId, fragment.getMimeType(localFile.getAbsolutePath()), localFile);

            Tasks.call(googleCredential.executor, task).addOnSuccessListener(StoreCallbacks.onSuccess).addOnFailureListener(UploadCallbacks.onFailure);
        }

    }


    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public final void loadImages() {
        // Mode 0 lists scanned media, mode 1 lists files already in the recovery folder
        if (RecoveredFoldersActivity.viewMode == 0) {

            ArrayList<FileItem> selectedFileList = new ArrayList<>();
            RecyclerView recyclerView = this.getBinding().recyclerView;
            Context context = this.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // On the first call imageFiles is still empty, so the empty text shows until the scan
            // below hides it.
            if (imageFiles.isEmpty()) {
                this.getBinding().emptyText.setVisibility(View.VISIBLE);
            }
            if (this.mode == 0) {
                Iterator iterator = ScanResults.mediaFiles.iterator();

                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    // A file is kept when LogMessages.hasExtension accepts .jpg, .jpeg, .png or
                    // .webp; the || chain stops at the first match, so each file is added at most
                    // once per scan.
                    if (LogMessages.hasExtension(file, "files.path", ".jpg", true, 0) || LogMessages.hasExtension(file, "files.path", ".jpeg", true, 0) || LogMessages.hasExtension(file, "files.path", ".png", true, 0) || LogMessages.hasExtension(file, "files.path", ".webp", true, 0)) {
                        imageFiles.add(new FileItem(file, false));
                    }
                }

                Log.e("path", LogMessages.startMessage("Path: ").append(this.imagePaths).toString());
                this.getBinding().emptyText.setVisibility(View.GONE);
                this.gridAdapter = new MediaGridAdapter(imageFiles, 1, this);
                this.getBinding().recyclerView.setAdapter(this.gridAdapter);
                // With no images the controls become INVISIBLE, keeping their layout space;
                // nothing in viewMode 0 makes them visible again.
                if (imageFiles.isEmpty()) {
                    this.getBinding().emptyText.setVisibility(View.VISIBLE);
                    this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                    this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                    this.getBinding().actionIcon.setVisibility(View.INVISIBLE);
                }

                // Marks the scan as done; a later call, such as after the view is recreated, takes
                // the branch below.
                this.mode = 1;
            } else if (this.mode == 1) {

                // Gives the new RecyclerView an adapter over the list kept from the first scan,
                // without scanning again.
                this.gridAdapter = new MediaGridAdapter(imageFiles, 1, this);
                this.getBinding().recyclerView.setAdapter(this.gridAdapter);
                if (imageFiles.isEmpty()) {
                    this.getBinding().emptyText.setVisibility(View.VISIBLE);
                    this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                    this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                    this.getBinding().actionIcon.setVisibility(View.INVISIBLE);
                }
            }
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
                // For a folder holding 3 files this is 0..2. An empty folder gives 0..-1, so the
                // loop body never runs.
                // listFiles gives null for a folder it cannot list, which counts as empty.
                IntRange indices = ArraysKt.getIndices(files != null ? files : new File[0]);

                int i = indices.getFirst();
                for (int last = indices.getLast(); i <= last; ++i) {
                    if (LogMessages.hasExtension(files[i], "files[i].path", ".jpg", true, 0) || LogMessages.hasExtension(files[i], "files[i].path", ".jpeg", true, 0) || LogMessages.hasExtension(files[i], "files[i].path", ".png", true, 0) || LogMessages.hasExtension(files[i], "files[i].path", ".webp", true, 0)) {
                        // The test builds a fresh FileEntry, so it finds an earlier entry only
                        // through FileEntry equality; recoveredFiles is never cleared, and this
                        // test is what stops a repeat call from adding a file twice.
                        if (!this.recoveredFiles.contains(new FileEntry(files[i].getName(), files[i].getPath(), false))) {

                            this.recoveredFiles.add(new FileEntry(files[i].getName(), files[i].getPath(), false));

                        }
                    }
                }
                // adapter is set only here, so in viewMode 1 it stays null until at least one
                // matching file has been found.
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
                    // Re-shows controls that an earlier empty result may have hidden; the recover
                    // button is left out because it is removed below.
                    this.getBinding().actionIcon.setVisibility(View.VISIBLE);
                    this.getBinding().selectAllCheckBox.setVisibility(View.VISIBLE);
                } else {
                    this.getBinding().emptyText.setVisibility(View.VISIBLE);
                    this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                    this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                    this.getBinding().actionIcon.setVisibility(View.INVISIBLE);
                    this.getBinding().emptyText.setText("No File Exist");
                }
            }
            // Runs after either folder outcome: the title replaces the one set in onCreateView,
            // and GONE overrides any INVISIBLE set above.
            this.getBinding().titleText.setText("All Recovered Files");
            this.getBinding().recoverButton.setVisibility(View.GONE);
            this.getBinding().uploadIcon.setVisibility(View.GONE);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs request code 100, RESULT_OK and a non-null Intent; the superclass call below runs
        // in every case.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // Success goes to CallbackDispatcher index 14 and failure to FailureDispatcher index
            // 9, both holding this fragment.
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new CallbackDispatcher(this, 14)).addOnFailureListener(new FailureDispatcher(this, 9));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A missing target is created first; an existing one is truncated when FileOutputStream opens
     * it without append, so a 10-byte target that receives a 4-byte source ends 4 bytes long.
     */
    public final void copyFile(File fromFile, File toFile) throws IOException {
        if (!toFile.exists()) {
            toFile.createNewFile();
        }


        // Both streams are closed on either outcome; a failure is printed and reaches the caller.
        try (FileInputStream inputStream = new FileInputStream(fromFile);
             FileOutputStream outputStream = new FileOutputStream(toFile)) {
            FileChannel sourceChannel = inputStream.getChannel();
            // Requests bytes from position 0 for the full channel size; a 4096-byte source gives
            // position 0 and count 4096.
            sourceChannel.transferTo(0L, sourceChannel.size(), outputStream.getChannel());
        } catch (Exception e) {
            e.printStackTrace();
            // Precise rethrow lets this pass a method declared throws IOException, because the try
            // block throws only IOException.
            throw e;
        }
    }
}

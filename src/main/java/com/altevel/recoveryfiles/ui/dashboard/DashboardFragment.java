/*
 * Shows video files in a three-column grid, taken either from the shared scan results or from the
 * recovery folder under Downloads, and wires the screen's buttons and an optional interstitial ad.
 * onCreateView inflates the binding, stores the AdManager, then calls loadFiles. loadFiles reads
 * the static RecoveredFoldersActivity.mode to pick the source, so the mode has to be set before
 * the view is created. Scanned items are collected once into fileItems and shown through a
 * MediaGridAdapter that is kept across view recreation, while recovered entries gather in
 * recoveredFiles behind a FileListAdapter. uploadFile sends one file to Drive, into the folder id
 * saved in default preferences.
 */
package com.altevel.recoveryfiles.ui.dashboard;

import app.adapters.RecoveryFragment;
import app.adapters.ScanResults;
import app.adapters.MediaGridAdapter;
import accounts.SignInListener;
import admanager.AdManager;
import ads.AdCallbacks;
import app.cloudbackup.BaseActivity;
import app.dashboard.DashboardClickListener;
import app.dashboard.DashboardClickListener2;
import databinding.FragmentBinding;
import app.callbacks.CallbackDispatcher;
import drive.DriveServiceHelper;
import drive.UploadTask;
import filelist.FileEntry;
import filelist.FileListAdapter;
import filelist.FileListCheckedListener;
import models.FileItem;
import listeners.ItemListener;
import app.nativeads.InterstitialAdLoader;
import signin.SignInListeners;
import utils.StringUtilsKt;
import utils.UploadListeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("StaticFieldLeak")
public final class DashboardFragment extends RecoveryFragment  implements
        ItemListener, AdCallbacks
{

    /**
     * Zero until the first mode-0 load fills fileItems, then 1. It stops a later load, for example
     * after the view is recreated, from appending the same scanned files a second time.
     */
    public int loaded;




    public static final int FILTER_NONE = 0;



    public boolean initialized;


    /**
     * Does nothing unless the fragment is attached, because requireActivity and requireContext
     * throw otherwise. The host activity must be a BaseActivity for the cast to hold. The upload
     * runs through Tasks.call on the helper's executor, and its outcome goes only to the two
     * static listeners; nothing is returned to the caller.
     */
    public static final void uploadFile(DashboardFragment fragment, File file) {
        boolean isAdded = fragment.isAdded();
        if (isAdded) {
            DriveServiceHelper credential = ((BaseActivity)fragment.requireActivity()).getCredential();
            String mime = fragment.getMimeType(file.getAbsolutePath());
            // The target folder id is read from the "folderName" preference and falls back to an
            // empty string when that key was never saved.
            String folderId = PreferenceManager.getDefaultSharedPreferences(
                    fragment.requireContext()
            ).getString("folderName", "");
            Tasks.call(credential.executor, new UploadTask(credential, folderId, mime, file))
                    .addOnSuccessListener(SignInListeners.successListener)
                    .addOnFailureListener(UploadListeners.failureListener);
        }
    }


    /**
     * Fills the recycler view for the current mode and sets the empty-state views. It reads
     * getBinding, so it may only run after onCreateView has inflated the binding. A mode other
     * than 0 or 1 leaves the list as it was.
     */
    public final void loadFiles() {


        // Mode 0 lists scanned video files, mode 1 lists the recovered folder.
        if(RecoveredFoldersActivity.mode ==0){


            ArrayList<FileItem> fileList = new ArrayList();

            this.getBinding().recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(DashboardFragment.this.getContext(), 3));

            if (this.loaded == 0) {
                Iterator<File> fileIterator = ScanResults.mediaFiles.iterator();

                while(fileIterator.hasNext()) {
                    File file = fileIterator.next();
                    // A file is skipped only when none of the five video extensions matches its
                    // path; the other files are wrapped unchecked in fileItems.
                    if (!StringUtilsKt.pathEndsWith(file, "files.path", ".mp4", true, 0) && !StringUtilsKt.pathEndsWith(file, "files.path", ".mkv", true, 0) && !StringUtilsKt.pathEndsWith(file, "files.path", ".avi", true, 0) && !StringUtilsKt.pathEndsWith(file, "files.path", ".3gp", true, 0) && !StringUtilsKt.pathEndsWith(file, "files.path", ".flv", true, 0)) {
                        continue;
                    }

                    this.fileItems.add(new FileItem(file, false));
                }

                // The adapter is created only on this first load and is reattached, not rebuilt,
                // on later loads.
                this.mediaAdapter = new MediaGridAdapter(this.fileItems, 1, this);
                this.getBinding().recyclerView.setAdapter(this.mediaAdapter);
                // The empty text is hidden first and shown again just below when no file matched.
                this.getBinding().emptyText.setVisibility(View.GONE);
                this.loaded = 1;
                if (this.fileItems.isEmpty()) {
                    this.getBinding().emptyText.setVisibility(View.VISIBLE);
                    this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                    this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // A recreated view gets the adapter of the first load.
                this.getBinding().recyclerView.setAdapter(this.mediaAdapter);
            }
            // Runs on every mode-0 load, so a recreated view also gets the empty state; unlike the
            // block above, it hides deleteIcon as well.
            if (this.fileItems.isEmpty()) {
                this.getBinding().emptyText.setVisibility(View.VISIBLE);
                this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                this.getBinding().deleteIcon.setVisibility(View.INVISIBLE);
            }
        }else if(RecoveredFoldersActivity.mode ==1){

            this.getBinding().recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(this.getContext(), 3));
            // A missing folder falls to the else branch below. On the very first view,
            // onCreateView creates the folder only after this load has run.
            if (new File(recoveryDir).exists()) {
                File[] files = new File(recoveryDir).listFiles();
                // Indices run from 0 to size-1. For an empty folder first=0 and last=-1, so the
                // loop is skipped.
                // listFiles gives null for a folder it cannot list, which counts as empty.
                IntRange indices = ArraysKt.getIndices(files != null ? files : new File[0]);
                int i = indices.getFirst();
                int last = indices.getLast();
                if (i <= last) {
                    while(true) {
                        if (StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".mp4", true, 0) || StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".mkv", true, 0) || StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".avi", true, 0) || StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".3gp", true, 0) || StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".flv", true, 0)) {
                            ArrayList<FileEntry> entries = this.recoveredFiles;
                            String name = files[i].getName();
                            String path = files[i].getPath();


                            // recoveredFiles is a field that outlives the view, so a later load
                            // sees files it already listed. ArrayList.contains compares through
                            // FileEntry's equals to skip them; without it, every reload would add
                            // each file again.
                            if (!entries.contains(new FileEntry(name, path, false))) {
                                ArrayList<FileEntry> target = this.recoveredFiles;
                                String entryName = files[i].getName();

                                String entryPath = files[i].getPath();

                                target.add(new FileEntry(entryName, entryPath, false));
                            }
                        }

                        if (i == last) {
                            break;
                        }

                        ++i;
                    }
                }

                // A new FileListAdapter is built over the accumulated list on every load and
                // replaces the earlier one.
                if (!this.recoveredFiles.isEmpty()) {
                    ArrayList<FileEntry> entries = this.recoveredFiles;
                    this.recoveredAdapter = new FileListAdapter(entries);
                    RecyclerView recyclerView = this.getBinding().recyclerView;
                    recyclerView.setAdapter(this.recoveredAdapter);
                    RecyclerView.Adapter adapter = this.recoveredAdapter;
                    adapter.notifyDataSetChanged();
                } else {
                    this.getBinding().emptyText.setVisibility(View.VISIBLE);

                    this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                    this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                    this.getBinding().deleteIcon.setVisibility(View.INVISIBLE);
                    this.getBinding().emptyText.setText("No File Exist");
                }
            } else {
                this.getBinding().emptyText.setVisibility(View.VISIBLE);

                this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                this.getBinding().deleteIcon.setVisibility(View.INVISIBLE);
                this.getBinding().emptyText.setText("No File Exist");
            }

            // Mode 1 always retitles the screen and hides the recover button and menu icon,
            // whatever the folder held.
            this.getBinding().titleText.setText("All Recovered Files");
            this.getBinding().recoverButton.setVisibility(View.GONE);
            this.getBinding().menuIcon.setVisibility(View.GONE);
        }

        PreferenceManager.getDefaultSharedPreferences(
                this.requireContext()
        );

    }

    /**
     * Only a result for request code 100 that comes back OK with data is handled, as a Google
     * sign-in whose account task reports to the two listeners below. super runs for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       if(requestCode == 100 && resultCode == android.app.Activity.RESULT_OK){
           if(data != null) {
               Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                task.addOnSuccessListener(new CallbackDispatcher(this, 12))
                        .addOnFailureListener(new SignInListener(this, 7));            }
       }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to be set before loadFiles, which reads it through getBinding.
        this.binding = FragmentBinding.inflate(inflater, container, false);
        LinearLayoutCompat root = this.getBinding().root;
        this.getBinding().titleText.setText("All Video Files");

        // The AdManager is stored even when ads are off. Only the interstitial load depends on
        // isInterDownload.
        if (this.isAdded()) {
            FragmentActivity activity = this.requireActivity();

            AdManager adManager = AdManager.getInstance(activity);
            this.adManager = adManager;

            // The interstitial is requested with this fragment as its AdCallbacks, whose handlers
            // below are empty.
            if (BaseActivity.isInterDownload) {
                InterstitialAdLoader loader = adManager.getInterstitialLoader();
                activity = this.requireActivity();
                String adUnit = this.getString(R.string.inter_download);
                loader.loadAd(activity, adUnit, this);
            }
        }
        // Loading runs before the recovery folder is created, so on a first run mode 1 shows the
        // empty state for the missing folder.
        this.loadFiles();
        if (!(new File(recoveryDir)).exists()) {
            (new File(recoveryDir)).mkdirs();
        }

        // Each listener gets this fragment and an index, and each view has its own pairing of
        // listener class and index.
        this.getBinding().recoverButton.setOnClickListener(new DashboardClickListener(this,0));
        this.getBinding().backIcon.setOnClickListener(new DashboardClickListener2(this, 0));
        this.getBinding().selectAllCheckBox.setOnCheckedChangeListener(new FileListCheckedListener(this, 1));
        this.getBinding().deleteIcon.setOnClickListener(new DashboardClickListener2(this, 1));
        this.getBinding().menuIcon.setOnClickListener(new DashboardClickListener(this, 1));
        return root;
    }



    /**
     * recoveryDir is the public Downloads directory plus "Recover Deleted Files/"; for example,
     * with Downloads at /sdcard/Download it is /sdcard/Download/Recover Deleted Files/.
     */
    public DashboardFragment() {
        new ArrayList<>();
        recoveryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                + File.separator + "Recover Deleted Files/";
    }

    /**
     * Set in onCreateView. getBinding returns it unchecked, so it is null before the first
     * onCreateView.
     */
    public FragmentBinding binding;


    public final FragmentBinding getBinding() {
        return this.binding;
    }



    public final String recoveryDir;
    public Dialog dialog;
    public FileListAdapter recoveredAdapter;

    /**
     * Video entries found in the recovery folder, kept across loads and deduplicated in loadFiles.
     */
    public  ArrayList<FileEntry> recoveredFiles = new ArrayList();


    public  ArrayList<FileItem> fileItems = new ArrayList();

    /**
     * Set on the first mode-0 load and reattached to the recycler view on later loads.
     */
    public  MediaGridAdapter mediaAdapter;

    /**
     * The ad events are not acted on; the empty bodies let this fragment be passed to loadAd as
     * its AdCallbacks.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdDismissed() {
    }
}

/*
 * Lists document files (.pdf, .docx, .doc, .xlsx and .txt) from the shared scan results in one
 * column, or from the recovery folder under Downloads in three columns. onCreateView inflates the
 * binding and calls loadFiles, which picks the source from the static
 * RecoveredFoldersActivity.mode. onViewCreated then stores the AdManager and may request an
 * interstitial. Scanned items are collected once into fileItems behind a DocumentAdapter reused
 * across view recreation, while recovered entries build up in recoveredFiles and get a new
 * FileListAdapter on each load. uploadFile sends one file to Drive, into the folder id saved in
 * default preferences.
 */
package com.altevel.recoveryfiles.ui.documents;

import adapters.DocumentAdapter;
import app.adapters.ScanResults;
import app.adapters.RecoveryFragment;
import accounts.SignInListener;
import admanager.AdManager;
import ads.AdCallbacks;
import app.cloudbackup.BaseActivity;
import databinding.FragmentBinding;
import app.callbacks.CallbackDispatcher;
import app.documents.click.DocumentsClickListener;
import app.documents.click.DocumentsClickListener2;
import app.documents.click.SelectAllListener;
import drive.DriveServiceHelper;
import drive.UploadTask;
import filelist.FileEntry;
import filelist.FileListAdapter;
import models.FileItem;
import listeners.ItemListener;
import app.nativeads.InterstitialAdLoader;
import signin.SignInListeners;
import utils.StringUtilsKt;
import utils.UploadListeners;

import android.annotation.SuppressLint;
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
import java.util.Locale;

@SuppressLint({"NotifyDataSetChanged", "SetTextI18n", "StaticFieldLeak"})
public final class DocumentsFragment extends RecoveryFragment  implements
        ItemListener, AdCallbacks
{

    // Zero until the first mode-0 load fills fileItems, then 1. It keeps a recreated view from
    // appending the scanned documents again.
    public int loaded;
    public  ArrayList<FileItem> fileItems = new ArrayList();


    // Document entries found in the recovery folder. The field outlives the view, so entries stay
    // across loads and loadFiles deduplicates them.
    public ArrayList<FileEntry> recoveredFiles = new ArrayList();

    public FileListAdapter recoveredAdapter;

    // Set on the first mode-0 load and reattached on later loads.
    public  DocumentAdapter documentAdapter;

    public boolean initialized;

    public static final int FILTER_NONE = 0;



    // Does nothing unless the fragment is attached, because requireActivity and requireContext
    // throw otherwise. The host activity must be a BaseActivity. The upload runs through
    // Tasks.call on the helper's executor, and its outcome goes only to the two static listeners.
    public static final void uploadFile(DocumentsFragment fragment, File file) {
        boolean isAdded = fragment.isAdded();
        if (isAdded) {
            DriveServiceHelper credential = ((BaseActivity)fragment.requireActivity()).getCredential();
            String mime = fragment.getMimeType(file.getAbsolutePath());
            // The folder id comes from the "folderName" preference and falls back to an empty
            // string when that key was never saved.
            String folderId = PreferenceManager.getDefaultSharedPreferences(
                    fragment.requireContext()
            ).getString("folderName", "");
            Tasks.call(credential.executor, new UploadTask(credential, folderId, mime, file))
                    .addOnSuccessListener(UploadListeners.successListener)
                    .addOnFailureListener(SignInListeners.failureListener);
        }
    }




    // Fills the recycler view for the current mode and sets the empty-state views. It reads
    // getBinding, so it may only run after onCreateView has set the binding. A mode other than 0
    // or 1 leaves the list as it was.
    public final void loadFiles() {


        // Mode 0 lists scanned documents, mode 1 lists the recovered folder.
        if(RecoveredFoldersActivity.mode ==0){

            ArrayList<FileItem> fileList = new ArrayList();
            RecyclerView recyclerView = this.getBinding().recyclerView;
            Context context = this.getContext();
            // A span of 1 makes the grid show one document per row, unlike the three columns used
            // in mode 1.
            recyclerView.setLayoutManager(new GridLayoutManager(context,1));

            if (this.loaded == 0) {

                Iterator<File> fileIterator = ScanResults.mediaFiles.iterator();

                while(fileIterator.hasNext()) {
                    File files = fileIterator.next();
                    // Every scanned path is logged under the tag allfiles, whether or not it is
                    // kept.
                    Log.d("allfiles", "file -> " + files.getPath());
                    String filePath = files.getPath();
                    // .pdf is tested with String.endsWith on the lower-cased path. .docx, .doc and
                    // .xlsx go through pathEndsWith, which ignores case as well.
                    if (filePath.toLowerCase(Locale.ROOT).endsWith(".pdf")||StringUtilsKt.pathEndsWith(files, "files.path", ".docx", true, 0)
                             ||StringUtilsKt.pathEndsWith(files, "files.path", ".doc", true, 0) ||StringUtilsKt.pathEndsWith(files, "files.path", ".xlsx", true, 0)) {


                        // Both branches add the same kind of item. A name such as notes.txt
                        // reaches only the second, while report.docx matches the first. .doc and
                        // .docx are both tested because a path ending in .docx does not end in
                        // .doc.
                        this.fileItems.add(new FileItem(files, false));
                    }else if(StringUtilsKt.pathEndsWith(files, "files.path", ".txt", true, 0)){
                        this.fileItems.add(new FileItem(files, false));
                    }
                }
                // The empty text is hidden first and shown again just below when nothing matched.
                this.getBinding().emptyText.setVisibility(View.GONE);

                this.documentAdapter = new DocumentAdapter( this.fileItems,1, this);
                this.getBinding().recyclerView.setAdapter(this.documentAdapter);
                this.loaded = 1;
                if (this.fileItems.isEmpty()) {
                    this.getBinding().emptyText.setVisibility(View.VISIBLE);
                    this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                    this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
                    this.getBinding().deleteIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                // A recreated view gets the adapter of the first load.
                this.getBinding().recyclerView.setAdapter(this.documentAdapter);
            }
            // Runs on every mode-0 load, so a recreated view also gets the empty state; unlike the
            // first-load block, it leaves deleteIcon as it is.
            if (this.fileItems.isEmpty()) {
                this.getBinding().emptyText.setVisibility(View.VISIBLE);
                this.getBinding().selectAllCheckBox.setVisibility(View.INVISIBLE);
                this.getBinding().recoverButton.setVisibility(View.INVISIBLE);
            }
        }else if(RecoveredFoldersActivity.mode ==1){
            this.getBinding().recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(this.getContext(), 3));
            // A missing folder falls to the else branch below. On the very first view,
            // onCreateView creates the folder only after this load has run.
            if ((new File(recoveryDir)).exists()) {
                File[] files = (new File(recoveryDir)).listFiles();

                // Indices run from 0 to size-1. For an empty folder first=0 and last=-1, so the
                // loop body never runs.
                // listFiles gives null for a folder it cannot list, which counts as empty.
                IntRange indices = ArraysKt.getIndices(files != null ? files : new File[0]);
                int i = indices.getFirst();
                int last = indices.getLast();
                if (i <= last) {
                    while(true) {
                        if (StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".pdf", true, 0) || StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".docx", true, 0)||StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".doc", true, 0)
                                || StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".xlsx", true, 0)||StringUtilsKt.pathEndsWith(files[i], "files[i].path", ".txt", true, 0)) {
                            ArrayList<FileEntry> entries = this.recoveredFiles;
                            String name = files[i].getName();

                            String path = files[i].getPath();

                            // ArrayList.contains compares through FileEntry's equals, so a file
                            // already listed by an earlier load is not added a second time.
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

                // A new FileListAdapter is built over the accumulated list on each load and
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

    }




    // Only a result for request code 100 that comes back OK with data is handled, as a Google
    // sign-in whose account task reports to the two listeners below. super runs for every result.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 100 && resultCode == android.app.Activity.RESULT_OK){
            if(data != null) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                task.addOnSuccessListener(new SignInListener(this, 8))
                        .addOnFailureListener(new CallbackDispatcher(this, 13));            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to be set before loadFiles, which reads it through getBinding.
        this.binding = FragmentBinding.inflate(inflater, container, false);
        LinearLayoutCompat root = this.getBinding().root;

        this.getBinding().titleText.setText("All Doc File");
        this.loadFiles();
        // The folder is created only after the first load, so a first run in mode 1 shows the
        // empty state.
        if (!(new File(recoveryDir)).exists()) {
            (new File(recoveryDir)).mkdirs();
        }

        this.getBinding().recoverButton.setOnClickListener(new DocumentsClickListener(this ,0));
        this.getBinding().backIcon.setOnClickListener(new DocumentsClickListener2(this, 0));
        // The select-all listener gets FILTER_NONE, which is 0, as its index.
        this.getBinding().selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this,FILTER_NONE));

        this.getBinding().deleteIcon.setOnClickListener(new DocumentsClickListener2(this, 1));
        this.getBinding().menuIcon.setOnClickListener(new DocumentsClickListener(this, 1));

        return root;
    }

    // Ad setup runs here, after onCreateView has built the view and loaded the files. It is
    // skipped when the fragment is not attached, because requireActivity would throw.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.isAdded()) {
            FragmentActivity activity = this.requireActivity();

            AdManager adManager = AdManager.getInstance(activity);
            // The AdManager is stored even when ads are off. Only the interstitial load depends on
            // isInterDownload.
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

    }


    // recoveryDir is the public Downloads directory plus "Recover Deleted Files/"; for example,
    // with Downloads at /sdcard/Download it is /sdcard/Download/Recover Deleted Files/.
    public DocumentsFragment() {
        new ArrayList<>();
        recoveryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                + File.separator + "Recover Deleted Files/";
    }

    // Set in onCreateView. getBinding returns it unchecked, so it is null before the first
    // onCreateView.
    public FragmentBinding binding;
    public Dialog dialog;

    public final FragmentBinding getBinding() {
        return this.binding;
    }



    // Fixed at construction. Every mode-1 load and the mkdirs call in onCreateView use this path.
    public final String recoveryDir;



    // The ad events are not acted on; the empty bodies let this fragment be passed to loadAd as
    // its AdCallbacks.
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

/*
 * Start of a new scan. onCreate empties every ScanResults collection before starting FileScanTask
 * on the external storage root, so entries from an earlier scan never mix with the new one.
 */
package com.altevel.recoveryfiles.activities;

import android.os.Bundle;
import android.os.Environment;

import com.altevel.delta.recovery.files.R;

import java.util.ArrayList;

import app.adapters.FileScanTask;
import app.adapters.ScanResults;
import app.cloudbackup.BaseActivity;

/**
 * Scans the storage from empty results; FileScanTask then opens RecoveredFoldersActivity.
 */
public class FirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        clearResults();
        ArrayList<String> roots = new ArrayList<>();
        // Only the external storage root is given as a starting point.
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        new FileScanTask(roots, this, this, 1).execute();
    }

    /** Empties all of ScanResults' lists and maps. */
    public static void clearResults() {
        // The collections are static and shared, so any screen still holding these lists sees them
        // empty until the scan fills them again.
        ScanResults.mediaFiles.clear();
        ScanResults.documentFiles.clear();
        ScanResults.mediaFolders.clear();
        ScanResults.documentFolders.clear();
        ScanResults.mediaFilesByFolder.clear();
        ScanResults.documentFilesByFolder.clear();
    }
}

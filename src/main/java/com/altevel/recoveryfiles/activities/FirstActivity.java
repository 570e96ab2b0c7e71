package com.altevel.recoveryfiles.activities;

import android.os.Bundle;
import android.os.Environment;

import com.altevel.delta.recovery.files.R;

import java.util.ArrayList;

import app.adapters.FileScanTask;
import app.cloudbackup.BaseActivity;

/**
 * Scans the storage for files in hidden places; FileScanTask then opens RecoveredFoldersActivity.
 */
public class FirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        ArrayList<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        new FileScanTask(roots, this, this, 1).execute();
    }
}

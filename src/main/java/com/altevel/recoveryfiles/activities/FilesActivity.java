/*
 * Shows one folder's files in a grid and records marked tiles by position in the static
 * selectedPositions; after each tap, notifyDataSetChanged makes the grid rebind.
 */
package com.altevel.recoveryfiles.activities;

import android.os.Bundle;
import android.widget.GridView;

import com.altevel.delta.recovery.files.R;

import java.util.ArrayList;

import app.adapters.FileGridAdapter;
import app.cloudbackup.BaseActivity;

/**
 * One scanned folder's files in a grid (the folder's index in ScanResults.mediaFolders comes as
 * the "position" extra); a tap marks or unmarks a tile.
 */
public class FilesActivity extends BaseActivity {

    /**
     * The list is static and nothing here clears it, so marks outlive this activity and carry over
     * when another folder opens.
     */
    public static ArrayList<Integer> selectedPositions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        GridView gridView = findViewById(R.id.gridView);
        // Without the extra, folder 0 is shown.
        FileGridAdapter adapter = new FileGridAdapter(this, getIntent().getIntExtra("position", 0));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // remove with a boxed Integer removes the value, not an index: tapping 3 when the
            // marks are [1, 3] leaves [1], and tapping 3 again gives [1, 3].
            if (!selectedPositions.remove(Integer.valueOf(position))) {
                selectedPositions.add(position);
            }
            adapter.notifyDataSetChanged();
        });
    }
}

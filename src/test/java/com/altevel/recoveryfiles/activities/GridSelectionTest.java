/*
 * Opens FilesActivity on a folder picked from ScanResults' static lists and taps tiles in its
 * GridView. Each tap should add the position to or drop it from the static
 * FilesActivity.selectedPositions and swap the tile's background drawable.
 */
package com.altevel.recoveryfiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.altevel.delta.recovery.files.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapters.ScanResults;

/** Job 15: FilesActivity's grid (FileGridAdapter) marks and unmarks a tile on each tap. */
@RunWith(RobolectricTestRunner.class)
public class GridSelectionTest {
    /**
     * Selection and scan results are static, so they are cleared both before and after each test
     * to keep tests independent.
     */
    @Before
    @After
    public void reset() {
        FilesActivity.selectedPositions.clear();
        ScanResults.mediaFolders.clear();
        ScanResults.mediaFilesByFolder.clear();
    }

    @Test
    public void tapTogglesSelectionAndTileBackground() {
        // the "position" extra picks the second folder; the first has no files
        ScanResults.mediaFolders.addAll(List.of("Camera", ".thumbs"));
        // Two files in the chosen folder give two tiles.
        ScanResults.mediaFilesByFolder.put(".thumbs", new ArrayList<>(List.of(new File("a.jpg"), new File("b.mp3"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilesActivity.class).putExtra("position", 1);
        GridView grid = Robolectric.buildActivity(FilesActivity.class, intent).setup().get().findViewById(R.id.gridView);
        idle();
        // Idling first lets the grid lay out its children so they can be tapped.
        assertEquals(2, grid.getChildCount());

        tap(grid, 1);
        // One tap on tile 1 stores exactly that position.
        assertEquals(List.of(1), FilesActivity.selectedPositions);
        assertEquals(R.drawable.gridviewitemselected, background(grid, 1));
        assertEquals(R.drawable.gridviewitem, background(grid, 0));

        tap(grid, 1);
        assertTrue(FilesActivity.selectedPositions.isEmpty());
        // A second tap on the same tile removes it and restores the plain background.
        assertEquals(R.drawable.gridviewitem, background(grid, 1));
    }

    private static void tap(GridView grid, int position) {
        // Passes the tile view, its position and its adapter id, as a real tap would.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        idle();
    }

    private static int background(GridView grid, int position) {
        // getChildAt counts from the first visible tile, so the position is shifted by
        // getFirstVisiblePosition; the shadow reports which drawable resource built the
        // background.
        return shadowOf(grid.getChildAt(position - grid.getFirstVisiblePosition()).getBackground()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}

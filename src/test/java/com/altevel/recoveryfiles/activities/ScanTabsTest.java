/*
 * Robolectric tests that drive the scan screen, the tabs of scanned files and the recovered-files
 * screen against real files written under the emulated external storage root. State passes between
 * screens through static fields: the scan lists in ScanResults and the mode fields of
 * RecoveredFoldersActivity. That is why setUp empties the one and zeroes the other before every
 * test. The helpers write files whose content is their own name, either anywhere in storage
 * (file), straight into the scan results (scanned) or into the recovery folder (recovered). tab()
 * switches the bottom bar and returns the fragment it then shows. waitFor polls a condition while
 * draining the main looper, for results that arrive asynchronously.
 */
package com.altevel.recoveryfiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;
import com.altevel.recoveryfiles.ui.documents.DocumentsFragment;
import com.altevel.recoveryfiles.ui.home.HomeFragment;
import com.altevel.recoveryfiles.ui.notifications.NotificationsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.adapters.ScanResults;
import filelist.FileEntry;
import models.FileItem;

@RunWith(RobolectricTestRunner.class)
public class ScanTabsTest {
    /**
     * Emulated external storage root; every relative path given to file() or scanned() resolves
     * under it.
     */
    private File storage;
    /**
     * Where the tests expect copies to land and the recovered screen to read from: "Recover
     * Deleted Files" inside the public Downloads folder.
     */
    private File recoveryDir;

    @Before
    public void setUp() {
        storage = Environment.getExternalStorageDirectory();
        // Public folders under the storage root, as on a device (the FileProvider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // Must come after the public directory is redirected, or Downloads would resolve outside
        // the storage root and recoveryDir would point elsewhere.
        recoveryDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Recover Deleted Files");
        // The scan results are static, so without this an earlier test's files would show up in
        // this one's tabs and assertions.
        FirstActivity.clearResults();
        // Zero is also the value the recovered screen's back button restores; another test leaves
        // the fields at 1.
        RecoveredFoldersActivity.setMode(0);
    }

    // Job 4: the scan walks storage, keeps files by extension, groups them, then opens the tabs.
    @Test
    public void scanFindsHiddenFilesGroupsThemAndOpensTheTabs() {
        // A file in a hidden folder; the test expects the scan to find it and group it under
        // ".thumbs".
        File thumb = file(".thumbs/a.jpg");
        // Only a marker file; the Music group is expected to hold just the two mp3 files, so this
        // one is never listed.
        file("Music/.nomedia");
        File song = file("Music/b.mp3");
        // Upper-case extension: the expected Music set includes it, so the extension check must
        // ignore case.
        File loud = file("Music/LOUD.MP3");
        // Unknown extension; the scan must drop it from mediaFiles entirely.
        File other = file("Music/notes.dat");
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        // The scan finishes asynchronously, so the test waits until both groups exist before
        // checking them.
        waitFor(() -> ScanResults.mediaFolders.size() == 2);

        assertEquals(new HashSet<>(Arrays.asList(".thumbs", "Music")), new HashSet<>(ScanResults.mediaFolders));
        assertEquals(List.of(thumb), ScanResults.mediaFilesByFolder.get(".thumbs"));
        assertEquals(Set.of(song, loud), new HashSet<>(ScanResults.mediaFilesByFolder.get("Music")));
        assertFalse(ScanResults.mediaFiles.contains(other));

        // Advancing the main looper by two seconds lets a delayed hand-off to the tabs screen
        // fire; without it no activity would have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RecoveredFoldersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());

        // A second scan starts from empty results: a deleted file is gone, no file is listed twice.
        assertTrue(thumb.delete());
        // setUp does not run again here, so the first scan's results are still present; the
        // expected one folder and two Music files (not four) prove the scan clears them before
        // walking.
        Robolectric.buildActivity(FirstActivity.class).setup();
        waitFor(() -> ScanResults.mediaFolders.size() == 1);
        assertEquals(Set.of(song, loud), new HashSet<>(ScanResults.mediaFiles));
        assertEquals(2, ScanResults.mediaFilesByFolder.get("Music").size());
    }

    // Jobs 5-9 listing: each bottom-bar tab lists the scanned files of its type and sets the header.
    @Test
    public void eachTabListsItsType() throws Exception {
        // Eight files across three hidden folders; the expected lists show that gif is not counted
        // as an image and txt counts as a document.
        scanned(".a/img.jpg", ".a/pic.png", ".a/anim.gif", ".a/CAM.JPG", ".b/clip.mp4", ".b/song.mp3", ".c/doc.pdf", ".c/note.txt");
        RecoveredFoldersActivity activity = Robolectric.buildActivity(RecoveredFoldersActivity.class).setup().get();

        HomeFragment home = (HomeFragment) tab(activity, R.id.navigation_home);
        // Order follows the scan list with the gif skipped; names() does not sort, so this also
        // checks that order is kept.
        assertEquals(List.of("img.jpg", "pic.png", "CAM.JPG"), names(home.gridAdapter.items));
        assertEquals("All Images File", activity.binding.headerText.getText().toString());

        DashboardFragment videos = (DashboardFragment) tab(activity, R.id.navigation_dashboard);
        assertEquals(List.of("clip.mp4"), names(videos.mediaAdapter.items));
        assertEquals("All Videos File", activity.binding.headerText.getText().toString());
        NotificationsFragment audios = (NotificationsFragment) tab(activity, R.id.navigation_notifications);
        assertEquals(List.of("song.mp3"), names(audios.listAdapter.items));
        DocumentsFragment docs = (DocumentsFragment) tab(activity, R.id.navigation_documents);
        assertEquals(List.of("doc.pdf", "note.txt"), names(docs.documentAdapter.items));
        assertEquals("All Doc File", activity.binding.headerText.getText().toString());
        // Switching through tab() must also leave the matching bottom-bar item checked.
        assertTrue(activity.binding.navView.getMenu().findItem(R.id.navigation_documents).isChecked());
    }

    // Jobs 6-9 recovering: Recover copies the ticked files, the interstitial callback toasts the folder.
    @Test
    public void recoverCopiesTickedFilesAndToastsTheFolder() {
        scanned(".a/one.jpg", ".a/two.jpg");
        HomeFragment home = (HomeFragment) tab(Robolectric.buildActivity(RecoveredFoldersActivity.class).setup().get(), R.id.navigation_home);
        RecyclerView list = home.getBinding().recyclerView;
        // The row's view holder exists only because setup() laid out the list; clicking its
        // checkbox must update the model item too.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        assertTrue(home.gridAdapter.items.get(0).checked);

        home.getBinding().recoverButton.performClick();
        // Copying finishes off the click, so the test waits for the toast before looking at the
        // files.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Files Stored at " + home.recoveryFolderPath, ShadowToast.getTextOfLatestToast());
        assertTrue(new File(recoveryDir, "one.jpg").exists());
        // Only the ticked row is copied; the unticked file must not appear.
        assertFalse(new File(recoveryDir, "two.jpg").exists());
        // After a recovery the item's tick is cleared.
        assertFalse(home.gridAdapter.items.get(0).checked);
    }

    // A ticked file that vanished after the scan is not reported as stored, on each tab's own task.
    @Test
    public void recoverOfAVanishedFileReportsTheError() {
        scanned(".a/one.jpg", ".b/clip.mp4", ".c/doc.pdf");
        // The files stay in ScanResults but no longer exist on disk, so every copy attempt must
        // fail.
        ScanResults.mediaFiles.forEach(File::delete);
        RecoveredFoldersActivity activity = Robolectric.buildActivity(RecoveredFoldersActivity.class).setup().get();
        for (int id : new int[] {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_documents}) {
            View tab = tab(activity, id).requireView();
            ((CheckBox) tab.findViewById(R.id.selectAllCheckBox)).setChecked(true);
            // Counting toasts before the click lets the wait see this tab's new toast rather than
            // the one left by the previous tab.
            int shown = ShadowToast.shownToastCount();
            tab.findViewById(R.id.recoverButton).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void recoverWithNothingTickedAsksForASelection() {
        // One audio file that is never ticked, so Recover has nothing to copy.
        scanned(".b/song.mp3");
        NotificationsFragment audios = (NotificationsFragment) tab(Robolectric.buildActivity(RecoveredFoldersActivity.class).setup().get(), R.id.navigation_notifications);
        audios.getBinding().recoverButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please select an item before restore", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(recoveryDir, "song.mp3").exists());
    }

    @Test
    public void noScannedFilesShowsTheEmptyState() {
        // setUp emptied the scan results, so the videos tab has nothing to list.
        DashboardFragment videos = (DashboardFragment) tab(Robolectric.buildActivity(RecoveredFoldersActivity.class).setup().get(), R.id.navigation_dashboard);
        assertEquals(View.VISIBLE, videos.getBinding().emptyText.getVisibility());
        // INVISIBLE rather than GONE: the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, videos.getBinding().recoverButton.getVisibility());
    }

    // Job 10: the recovered screen lists the recovery folder's files of each type and opens one.
    @Test
    public void recoveredTabsListCopiedFilesAndOpenOne() {
        // "SCAN.PDF" checks that the documents tab also matches extensions regardless of case.
        recovered("img.jpg", "clip.mp4", "song.mp3", "doc.pdf", "SCAN.PDF");
        RecoveredFoldersActivity folders = Robolectric.buildActivity(RecoveredFoldersActivity.class).setup().get();
        folders.binding.recoveredButton.performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        assertEquals(RecoveredActivity.class.getName(), open.getComponent().getClassName());
        // Built with the captured intent so the recovered screen receives the same extras the
        // folders screen sent.
        RecoveredActivity activity = Robolectric.buildActivity(RecoveredActivity.class, open).setup().get();

        HomeFragment home = (HomeFragment) tab(activity, R.id.navigation_home);
        assertEquals("All Recovered Files", home.getBinding().titleText.getText().toString());
        assertEquals(List.of("img.jpg"), entryNames(home.adapter.items));
        home.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The opened file is shared through a content URI from the app's provider authority, not a
        // file path.
        assertEquals("com.altevel.delta.recovery.files.provider", view.getData().getAuthority());
        // The MIME type is derived from the ".jpg" extension.
        assertEquals("image/jpeg", view.getType());

        assertEquals(List.of("clip.mp4"), entryNames(((DashboardFragment) tab(activity, R.id.navigation_dashboard)).recoveredAdapter.items));
        assertEquals(List.of("song.mp3"), entryNames(((NotificationsFragment) tab(activity, R.id.navigation_notifications)).adapter.items));
        // entryNames sorts naturally, and upper-case letters order before lower-case ('S' is 83,
        // 'd' is 100), so "SCAN.PDF" comes first.
        assertEquals(List.of("SCAN.PDF", "doc.pdf"), entryNames(((DocumentsFragment) tab(activity, R.id.navigation_documents)).recoveredAdapter.items));
    }

    // A recovery folder that cannot be listed (here a plain file by that name) shows each tab empty.
    @Test
    public void unlistableRecoveryFolderShowsEveryTabEmpty() {
        // file() creates the parent, then writes a plain file at the folder's own path, so the
        // recovery folder exists but is not a directory.
        file(recoveryDir);
        // Built without an intent, unlike the test above, so the screen must cope with no extras.
        RecoveredActivity activity = Robolectric.buildActivity(RecoveredActivity.class).setup().get();
        for (int id : new int[] {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_documents}) {
            View empty = tab(activity, id).requireView().findViewById(R.id.emptyText);
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
    }

    // A tab whose view is recreated (detached, then attached again) lists its files again.
    @Test
    public void recreatedTabViewsListTheirFilesAgain() {
        scanned(".b/clip.mp4", ".c/doc.pdf");
        RecoveredFoldersActivity activity = Robolectric.buildActivity(RecoveredFoldersActivity.class).setup().get();
        for (int id : new int[] {R.id.navigation_dashboard, R.id.navigation_documents}) {
            Fragment tab = tab(activity, id);
            // commitNow runs each transaction at once, so the old view is destroyed and a new one
            // created before the list is looked up.
            tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
            tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
            RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
            // One item per tab: clip.mp4 on the videos tab and doc.pdf on the documents tab.
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void openingAFileNoAppCanViewToastsNoViewApp() {
        recovered("img.jpg");
        RecoveredActivity activity = Robolectric.buildActivity(RecoveredActivity.class).setup().get();
        // With activity checking on, a startActivity whose intent no activity resolves throws
        // ActivityNotFoundException; the tab is expected to catch it and show a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        HomeFragment home = (HomeFragment) tab(activity, R.id.navigation_home);
        home.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(activity.getString(R.string.no_view_app), ShadowToast.getTextOfLatestToast());
    }

    // Rule: reloading the recovered list adds no entry twice (FileEntry equality: name and path).
    @Test
    public void reloadingRecoveredFilesKeepsEachOnce() {
        recovered("a.jpg", "b.png");
        HomeFragment home = (HomeFragment) tab(Robolectric.buildActivity(RecoveredActivity.class).setup().get(), R.id.navigation_home);
        // Ticking every entry first makes sure that reloads with a changed third FileEntry
        // argument still match the earlier entries.
        home.adapter.setSelectAll(true);
        home.loadImages();
        home.loadImages();
        assertEquals(2, home.recoveredFiles.size());
        // The third constructor argument does not take part in equality, so an entry from one load
        // matches the same file from the next.
        assertEquals(new FileEntry("a", "/x/a", false), new FileEntry("a", "/x/a", true));
        assertNotEquals(new FileEntry("a", "/x/a", false), new FileEntry("a", "/y/a", false));
    }

    // Rule: the recovered screen puts every mode name at 1; its back button returns them to 0.
    @Test
    public void recoveredScreenSwitchesTheModeAndBackRestoresIt() {
        ActivityController<RecoveredActivity> controller = Robolectric.buildActivity(RecoveredActivity.class).setup();
        // Reads all seven static fields right after the recovered screen is set up.
        int[] modes = {RecoveredFoldersActivity.mode, RecoveredFoldersActivity.viewMode, RecoveredFoldersActivity.openMode,
                RecoveredFoldersActivity.launchSource, RecoveredFoldersActivity.C, RecoveredFoldersActivity.FOLDER_MODE, RecoveredFoldersActivity.counter};
        assertTrue(Arrays.stream(modes).allMatch(m -> m == 1));
        // The button that opens the recovered screen is hidden on the recovered screen itself.
        assertEquals(View.GONE, controller.get().binding.recoveredButton.getVisibility());
        controller.get().binding.backButton.performClick();
        assertTrue(controller.get().isFinishing());
        // The rest of the lifecycle has to run before the fields are checked; only three of the
        // seven are checked for a return to 0.
        controller.pause().stop().destroy();
        assertEquals(0, RecoveredFoldersActivity.viewMode);
        assertEquals(0, RecoveredFoldersActivity.mode);
        assertEquals(0, RecoveredFoldersActivity.FOLDER_MODE);
    }

    // Job 5: the select icon ticks and unticks every row of the tab shown; Recover then copies them all.
    @Test
    public void selectIconTicksEveryRowOfTheTabShown() {
        scanned(".a/img.jpg", ".c/doc.pdf", ".c/note.txt");
        RecoveredFoldersActivity activity = Robolectric.buildActivity(RecoveredFoldersActivity.class).setup().get();
        DocumentsFragment docs = (DocumentsFragment) tab(activity, R.id.navigation_documents);
        // The first click puts "select" into the shared view model, and the documents tab ticks
        // all of its rows from that.
        activity.binding.selectIcon.performClick();
        assertEquals("select", activity.viewModelLazy.getValue().selection.getValue());
        // Two rows only: img.jpg belongs to the images tab and is not shown here.
        assertEquals(List.of(true, true), ticks(docs.getBinding().recyclerView));
        activity.binding.selectIcon.performClick();
        assertEquals(List.of(false, false), ticks(docs.getBinding().recyclerView));
        // Unticking must clear the model items as well as the checkboxes, or Recover would still
        // copy them.
        assertFalse(docs.documentAdapter.items.stream().anyMatch(item -> item.checked));

        // A third click ticks both rows again, and Recover then copies every document.
        activity.binding.selectIcon.performClick();
        docs.getBinding().recoverButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(new File(recoveryDir, "doc.pdf").exists());
        assertTrue(new File(recoveryDir, "note.txt").exists());
    }

    private static List<Boolean> ticks(RecyclerView list) {
        // Idling first lets the adapter rebind after the selection changed; the result then reads
        // the bound checkboxes, not the model items.
        shadowOf(Looper.getMainLooper()).idle();
        List<Boolean> ticks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Throws NullPointerException for a position with no bound view holder, so every row
            // must fit on screen.
            ticks.add(((CheckBox) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkbox)).isChecked());
        }
        return ticks;
    }

    /**
     * Also used with RecoveredActivity, which these calls show is a subclass of
     * RecoveredFoldersActivity.
     */
    private Fragment tab(RecoveredFoldersActivity activity, int id) {
        // Selects the item only when it is not already current.
        if (activity.binding.navView.getSelectedItemId() != id) {
            activity.binding.navView.setSelectedItemId(id);
        }
        // Navigation commits its fragment change asynchronously; idling lets it finish before the
        // host is queried.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The tab on show is the nav host's primary navigation fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private File file(String path) {
        return file(new File(storage, path));
    }

    /**
     * Overwrites any existing file; the content is never empty, since it is the file's name, and
     * any I/O failure fails the test through AssertionError.
     */
    private File file(File file) {
        // Creates missing parent folders first; the return value is ignored, and any failure
        // surfaces when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(file.getName().getBytes());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Skips the scan: files go straight into mediaFiles, and the per-folder groups stay empty.
     */
    private void scanned(String... paths) {
        for (String path : paths) {
            ScanResults.mediaFiles.add(file(path));
        }
    }

    /**
     * Puts files straight into the recovery folder, as if they had already been recovered.
     */
    private void recovered(String... names) {
        for (String name : names) {
            file(new File(recoveryDir, name));
        }
    }

    /**
     * Keeps the adapter's order so callers can assert order.
     */
    private static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        items.forEach(item -> names.add(item.file.getName()));
        return names;
    }

    private static List<String> entryNames(List<FileEntry> entries) {
        List<String> names = new ArrayList<>();
        entries.forEach(entry -> names.add(entry.name));
        // A null comparator sorts by String natural order, so assertions do not depend on the
        // order in which the folder is listed.
        names.sort(null);
        return names;
    }

    /**
     * Up to 500 rounds of 10 ms, about five seconds. Each round first checks the condition, then
     * runs whatever the main looper holds, because asynchronous work posts its results there. The
     * final assertion fails the test if the time runs out.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}

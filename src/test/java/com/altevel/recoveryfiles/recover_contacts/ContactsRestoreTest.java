/*
 * Tests of the DeletedContacts screen against an in-memory SQLite table served by a provider
 * registered under the contacts authority. Every query and update the screen sends, whatever its
 * URI, lands on the one "raw" table. setUp rebuilds that table for each test, registers the
 * provider, makes async tasks run inline and grants READ_CONTACTS. A test seeds rows with row(),
 * opens the screen with open(), confirms dialogs with answerYes() and reads flags back with
 * deleted() to check what a restore wrote.
 */
package com.altevel.recoveryfiles.recover_contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.altevel.delta.recovery.files.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;


import model.ContactEntry;

/** Deleted contacts screen (job 13) against a contacts provider holding rows of the test's own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ContactsRestoreTest {

    /** The host's contacts provider: raw contacts (and their entity rows) from one table; reading needs READ_CONTACTS. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the test's helpers share one
         * database; setUp assigns it before registering the provider.
         */
        static SQLiteDatabase db;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI and passes projection, selection and order straight through, so any
         * column the screen asks for must exist in raw: _id, display_name, data1 or deleted.
         */
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            // Checked on every query, so denying the permission in a test makes reads throw
            // SecurityException as they would without it.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: reading contacts requires " + Manifest.permission.READ_CONTACTS);
            }
            return db.query("raw", cols, sel, args, null, null, order);
        }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) {
            // A restore's update runs on raw whatever the URI; the returned row count is what the
            // caller sees.
            return db.update("raw", values, sel, args);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // A null path gives a fresh in-memory database for each test, so rows never carry over.
        Contacts.db = SQLiteDatabase.create(null);
        Contacts.db.execSQL("CREATE TABLE raw (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, deleted INTEGER)");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Tasks run inline on the caller's thread, so a load or restore has finished by the time
        // the main looper goes idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /**
     * The deleted value is 1 for a row the screen should list and 0 for a live one, as
     * listsDeletedRowsOncePerName shows.
     */
    private static void row(int id, String name, String number, int deleted) {
        Contacts.db.execSQL("INSERT INTO raw VALUES (?, ?, ?, ?)", new Object[]{id, name, number, deleted});
    }

    private static int deleted(int id) {
        try (Cursor c = Contacts.db.rawQuery("SELECT deleted FROM raw WHERE _id = ?", new String[]{"" + id})) {
            // Assumes the row exists; for an unknown id the cursor is empty and getInt throws.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DeletedContacts open() {
        DeletedContacts activity = Robolectric.buildActivity(DeletedContacts.class).setup().get();
        idle();
        return activity;
    }

    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String names(DeletedContacts activity) {
        ListAdapter adapter = activity.contactsListView.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every name is followed by ';', so "Ann;Bob;" means two entries and an empty list
            // gives "".
            out.append(((ContactEntry) adapter.getItem(i)).name).append(';');
        }
        return out.toString();
    }

    @Test
    public void listsDeletedRowsOncePerName() throws Exception {
        row(1, "Ann", "111", 1);
        row(2, "Bob", "222", 1);
        row(3, "Ann", "333", 1);
        row(4, "Cid", "444", 0);
        DeletedContacts activity = open();

        // Ann's two deleted rows show once, Cid's live row is skipped, and the order is Ann then
        // Bob.
        assertEquals("Ann;Bob;", names(activity));
        assertTrue(activity.searchEditText.isEnabled());

    }

    @Test
    public void searchNarrowsByName() {
        row(1, "Ann", "111", 1);
        row(2, "Bob", "222", 1);
        DeletedContacts activity = open();

        // Lower-case "bo" still matches "Bob", so the filter ignores case.
        activity.searchEditText.setText("bo");

        assertEquals("Bob;", names(activity));
    }

    @Test
    public void restoringOneClearsItsDeletedFlag() {
        row(1, "Ann", "111", 1);
        row(2, "Bob", "222", 1);
        DeletedContacts activity = open();
        ListAdapter adapter = activity.contactsListView.getAdapter();
        // Builds Bob's row view at position 1 so the click has a real view to pass.
        View bobRow = adapter.getView(1, null, activity.contactsListView);

        activity.contactsListView.performItemClick(bobRow, 1, 1);
        answerYes();

        // Only the clicked contact's flag is cleared; Ann's stays 1.
        assertEquals(0, deleted(2));
        assertEquals(1, deleted(1));
        assertEquals("Restored Successfully...", ShadowToast.getTextOfLatestToast());
        // The list reloads after the restore and keeps only the contact still deleted.
        assertEquals("Ann;", names(activity));
    }

    @Test
    public void restoreAllClearsEveryDeletedRow() {
        row(1, "Ann", "111", 1);
        row(2, "Bob", "222", 1);
        DeletedContacts activity = open();

        // Calls the menu handler directly with a fake item; no options menu is inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.restore_all));
        answerYes();

        assertEquals(0, deleted(1));
        assertEquals(0, deleted(2));
        assertEquals("All Contacts Restored...", ShadowToast.getTextOfLatestToast());
        // With every flag cleared, the reloaded list is empty.
        assertEquals("", names(activity));
    }

    @Test
    public void noDeletedRowsDisablesSearchWithNoContactHint() {
        row(1, "Ann", "111", 0);
        DeletedContacts activity = open();

        // Refresh reruns the load on a table with no deleted rows.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        idle();

        assertFalse(activity.searchEditText.isEnabled());
        assertEquals(activity.getString(R.string.no_contact), activity.searchEditText.getHint().toString());
    }

    // The contacts permission is asked for when it is missing, on opening and on refresh, never when granted.
    @Test
    public void contactsPermissionIsAskedForOnlyWhenMissing() {
        row(1, "Ann", "111", 1);
        DeletedContacts activity = open();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        idle();
        // While the permission is granted, refresh loads the list without asking.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("Ann;", names(activity));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        idle();
        String[] asked = {Manifest.permission.READ_CONTACTS};
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A freshly opened screen asks again because the permission is still denied.
        assertArrayEquals(asked, shadowOf(open()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backFinishesWhenTheInterstitialFails() {
        DeletedContacts activity = open();

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}

/*
 * A single dialog click listener serves three confirmation dialogs, and kind decides which screen
 * type target is cast to and which task a confirm starts. Kind 0 starts a RestoreContactsTask for
 * a DeletedContacts screen, kind 1 starts a RestoreFilesTask for a DashboardFragment, and any
 * other kind starts a LocalRestoreTask for a HomeFragment. In each branch,
 * DialogInterface.BUTTON_POSITIVE (-1) dismisses the dialog and starts the task, BUTTON_NEGATIVE
 * (-2) only dismisses it, and any other value does nothing.
 */
package ui.dialogs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.dashboard.RestoreFilesTask;
import app.drive.LocalRestoreTask;

import com.altevel.recoveryfiles.recover_contacts.DeletedContacts;
import com.altevel.recoveryfiles.recover_contacts.RestoreContactsTask;
import com.altevel.recoveryfiles.ui.dashboard.DashboardFragment;
import com.altevel.recoveryfiles.ui.home.HomeFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick. It must match the runtime type of target, or the cast there
     * throws ClassCastException.
     */
    public final int kind;
    /**
     * Screen that owns the dialog; it is cast per kind and passed to the started task.
     */
    public final Object target;

    public DialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                DeletedContacts deletedContacts = (DeletedContacts) obj;
                int position = DeletedContacts.defaultPosition;
                Objects.requireNonNull(deletedContacts);
                if (which == -1) {
                    dialogInterface.dismiss();
                    // These values mark a raw contact as not deleted. They are handed to the task
                    // together with the resolver, the cursor and the "deleted=1" selection.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("deleted", "0");
                    ContentResolver contentResolver = deletedContacts.getContentResolver();
                    Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, (String[]) null, "deleted", (String[]) null, (String) null);
                    new RestoreContactsTask(deletedContacts, cursor, contentResolver, contentValues, "deleted=1").execute();
                    return;
                } else if (which == -2) {
                    dialogInterface.dismiss();
                    return;
                } else {
                    return;
                }
            case 1:
                DashboardFragment dashboardFragment = (DashboardFragment) obj;
                int filter = DashboardFragment.FILTER_NONE;
                // A null fragment or dialog throws here, before any button is handled.
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                if (which == -1) {
                    dialogInterface.dismiss();
                    new RestoreFilesTask(dashboardFragment).execute();
                    return;
                } else if (which == -2) {
                    dialogInterface.dismiss();
                    return;
                } else {
                    return;
                }
            default:
                HomeFragment homeFragment = (HomeFragment) obj;
                int mode = HomeFragment.DEFAULT_MODE;
                // Same checks as the dashboard branch, so a null home fragment or dialog fails
                // before the task is created.
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                if (which == -1) {
                    dialogInterface.dismiss();
                    new LocalRestoreTask(homeFragment).execute();
                    return;
                } else if (which == -2) {
                    dialogInterface.dismiss();
                    return;
                } else {
                    return;
                }
        }
    }
}

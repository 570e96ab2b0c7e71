/*
 * Handles the confirm dialog for restoring one deleted contact. The positive button (-1) clears
 * the deleted flag on the raw contact whose id is the view's tag, shows a toast if any row
 * changed, then clears the search box and reloads the list. The negative button (-2) only
 * dismisses, and any other value does nothing.
 */
package ui.dialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.altevel.recoveryfiles.recover_contacts.DeletedContacts;

import java.util.Objects;

public final class RestoreClickListener implements DialogInterface.OnClickListener {
    public final DeletedContacts activity;
    /**
     * Row view whose tag carries the raw contact id.
     */
    public final View view;

    public RestoreClickListener(DeletedContacts deletedContacts, View view) {
        this.activity = deletedContacts;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int position = DeletedContacts.defaultPosition;
        Objects.requireNonNull(this.activity);
        if (which == -1) {
            dialogInterface.dismiss();
            // Turns the tag into an _id selection; for example, tag 42 gives "_id=42". A view with
            // no tag throws NullPointerException here.
            String id = this.view.getTag().toString();
            Log.i("ID", "::" + id);
            String selection = "_id=" + id;
            ContentValues contentValues = new ContentValues();
            contentValues.put("deleted", "0");
            // update returns the number of rows changed, so the toast appears only when the id
            // matched a row.
            if (this.activity.getContentResolver().update(ContactsContract.RawContacts.CONTENT_URI, contentValues, selection, (String[]) null) > 0) {
                Toast.makeText(this.activity, "Restored Successfully...", Toast.LENGTH_LONG).show();
            }
            // The search box is cleared and the list reloaded whether or not the update changed
            // any row.
            this.activity.searchEditText.setText("");
            this.activity.loadContacts();
        } else if (which == -2) {
            dialogInterface.dismiss();
        }
    }
}

/*
 * Restores contacts flagged as deleted by walking a caller-supplied cursor and running a provider
 * update for each row whose deleted column reads "1". onPreExecute shows the activity's progress
 * indicator and logs the row count. doInBackground does the updates and counts successes into
 * DeletedContacts.restoredCount. onPostExecute hides the progress, reports, reloads through
 * loadContacts and closes the cursor, which the task holds until that point.
 */
package com.altevel.recoveryfiles.recover_contacts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.altevel.delta.recovery.files.R;

public class RestoreContactsTask extends AsyncTask<Void, Void, Void> {
    public final Cursor cr;
    public final ContentResolver cntResolver;
    public final ContentValues cntValues;
    public final DeletedContacts contactsActivity;

    public RestoreContactsTask(DeletedContacts activity, Cursor cursor, ContentResolver cntResolver, ContentValues cntValues, String str) {
        contactsActivity = activity;
        cr = cursor;
        this.cntResolver = cntResolver;
        this.cntValues = cntValues;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (cr.getCount() > 0) {
            cr.moveToFirst();
            do {
                // Only the exact text "1" counts as flagged.
                String deleted = cr.getString(cr.getColumnIndex("deleted"));
                if (deleted.equals("1")) {
                    //restore by updating deleted value in database
                    int cntUpdate = cntResolver.update(ContactsContract.RawContacts.CONTENT_URI, cntValues, "deleted=1", null);
                    // The selection deleted=1 matches every flagged raw contact, not just this
                    // row, and the caller's ContentValues decide what is written. restoredCount
                    // grows by one for each update that changed at least one row.
                    if (cntUpdate > 0)
                        contactsActivity.restoredCount++;
                }
            } while (cr.moveToNext());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        contactsActivity.hideProgress();

        Toast.makeText(contactsActivity.getApplicationContext(),
                "All Contacts Restored...", Toast.LENGTH_LONG).show();
        // loadContacts reloads in the background. The hint and disabled search set below last only
        // until that load posts its own UI updates, which enable search again if flagged contacts
        // remain.
        contactsActivity.loadContacts();

        final Animation contactHintFadeOut = AnimationUtils.loadAnimation(contactsActivity.getApplicationContext(), R.anim.slide_down);
        contactsActivity.tapHintView.startAnimation(contactHintFadeOut);
        contactHintFadeOut.setAnimationListener(contactsActivity.new AnimationEndHider());

        contactsActivity.searchEditText.setHint(contactsActivity.getResources().getString(R.string.no_contact));
        contactsActivity.searchEditText.setEnabled(false);

        // Closed only here, after doInBackground has finished walking it.
        cr.close();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        contactsActivity.showProgress("Restoring Contacts..");
        String temp = "" + cr.getCount();
        Log.i("count", temp);

    }
}

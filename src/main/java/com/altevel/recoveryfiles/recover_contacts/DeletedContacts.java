/*
 * Lists raw contacts that the contacts provider flags as deleted, and lets the user search them
 * and restore one or all of them. Loading runs in a background AsyncTask: LoadDeletedContactsTask
 * at creation, or loadContacts on refresh or when the permission is missing. Each load fills
 * allContacts, and its UI-thread completion step merges same-name entries through
 * deduplicateContacts and binds the result to a new ContactAdapter. The search watcher rebuilds
 * the adapter from allContacts on every text change. allContacts is the shared state: loads
 * replace it, searches read it, and restore-all checks it, while RestoreContactsTask counts
 * successes into restoredCount.
 */
package com.altevel.recoveryfiles.recover_contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.cloudbackup.BaseActivity;

import callbacks.FileOperationListener;
import callbacks.FileOperationObserver;

import model.ContactEntry;

import ui.dialogs.DialogClickListener;
import ui.dialogs.RestoreClickListener;

import ads.AdManager;

import com.altevel.delta.recovery.files.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint({"Range", "StaticFieldLeak"})
public class DeletedContacts extends BaseActivity {

    public EditText searchEditText;
    public ListView contactsListView;
    public TextView tapHintView;

    // Full unfiltered list from the last load. Loads reassign the field rather than only clearing
    // it, so a reference kept to an older list goes stale.
    public ArrayList<ContactEntry> allContacts = new ArrayList<>();
    public static final int defaultPosition = 0;

    public AdManager interstitialManager;

    //adapter for collection view
    public ContactAdapter contactAdapter;


    @Override
    public void onBackPressed() {

        // showAdOnBack is cleared before the ad shows, so a second back press finishes at once.
        // The activity finishes when the ad completes or fails, while onCancelled leaves it open.
        if (showAdOnBack) {
            showAdOnBack = false;
            interstitialManager.getInterstitial().show(this, new FileOperationListener() {
                @Override
                public void onCompleted() {
                    finish();
                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onFailed() {
                    finish();
                }

                @Override
                public void onCancelled() {

                }
            }, "", new FileOperationObserver() {
                @Override
                public void onBegin() {

                }

                @Override
                public void onUpdate() {

                }

                @Override
                public void onEnd() {

                }
            });
        } else finish();
    }

    public int restoredCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_deleted_contacts);
        PreferenceManager.getDefaultSharedPreferences(this);
        interstitialManager = AdManager.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        searchEditText = findViewById(R.id.etSearch);
        contactsListView = findViewById(R.id.lvDeletedContacts);
        tapHintView = findViewById(R.id.tvTap);

        // Loading runs in the background and the list gets its adapter only in onPostExecute.
        // Until then, searches run over an empty allContacts. Without the contacts permission the
        // provider refuses the query, so loadContacts asks for it instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            new LoadDeletedContactsTask().execute();
        } else {
            loadContacts();
        }
        contactsListView.setOnItemClickListener(new ContactClickListener());

        searchEditText.addTextChangedListener(new SearchTextWatcher());


    }

    // Rebuilds the list on every text change; nothing happens before or after the change.
    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A name shorter than the query cannot contain it, so it is skipped before the
            // case-insensitive test. Example: the query "an" (length 2) keeps "Anna" and drops
            // "Al". An empty query keeps every contact whose name is not null.
            int textLength = s.length();
            ArrayList<ContactEntry> tempArrayList = new ArrayList<ContactEntry>();
            for (ContactEntry c : allContacts) {
                // Contacts with a null name never appear while searching.
                if (c.name != null) {
                    if (textLength <= c.name.length()) {

                        //compare the String in EditText with Names in the ArrayList
                        if (c.name.toLowerCase().contains(s.toString().toLowerCase()))
                            tempArrayList.add(c);
                    }
                }
            }
            //update the adapter
            contactAdapter = new ContactAdapter(tempArrayList);
            // Matches come from allContacts, not the deduplicated list, so names that
            // deduplicateContacts merged can show more than once after any edit to the field,
            // including clearing it.
            contactsListView.setAdapter(contactAdapter);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    //listener for contact selection
    public class ContactClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The listener receives the tapped row, whose tag getView set to the contact id.
            RestoreClickListener restoreClickListener = new RestoreClickListener(DeletedContacts.this, view);
            AlertDialog.Builder builder = new AlertDialog.Builder(DeletedContacts.this);
            builder.setMessage("Are you sure you want to restore this contact?").setPositiveButton("Yes", restoreClickListener).setNegativeButton("No", restoreClickListener);
            // Create and show the dialog
            builder.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // Execution continues after onBackPressed; the checks below test the same id against
            // the menu items, and super gets the final say.
            onBackPressed();

        }
        int itemId = item.getItemId();
        if (itemId == R.id.restore_all) {
            // Gated on allContacts, which stays empty until a load has found flagged contacts.
            if (allContacts != null && allContacts.size() > 0) {
                //listener for the restore dialog
                DialogClickListener restoreClickListener = new DialogClickListener(this, 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Do you want to restore all contacts?").setPositiveButton("Yes", restoreClickListener).setNegativeButton("No", restoreClickListener);
                // Create and show the dialog
                builder.show();
            } else {
                showMessage("No contact available to restore!");
            }
            return true;
        }
        // Refresh goes through loadContacts, which also asks for the permission when it is
        // missing; the call then falls through to super.
        if (itemId == R.id.refresh)
            loadContacts();
        return super.onOptionsItemSelected(item);
    }

    //Keep one contact per display name
    public static ArrayList<ContactEntry> deduplicateContacts(DeletedContacts activity, ArrayList<ContactEntry> contacts) {
        // Keyed on name in a LinkedHashMap, a repeated name keeps the position of its first
        // occurrence but the entry of its last, because put replaces the value without moving the
        // key. Example: [Ann#1, Bob, Ann#2] gives [Ann#2, Bob]. All null names collapse into a
        // single entry. The input list is not modified.
        Map<String, ContactEntry> uniqueContacts = new LinkedHashMap<>();

        for (int i = 0; i < contacts.size(); i++) {
            uniqueContacts.put(contacts.get(i).name, contacts.get(i));
        }

        return new ArrayList<>(uniqueContacts.values());
    }


    //adapter for contactsListView
    public class ContactAdapter extends BaseAdapter {

        /**
         * These views belong to whichever row was bound last, since every getView call overwrites
         * them.
         */
        public TextView nameView;
        public TextView numberView;
        /**
         * The list is kept by reference; getCount and getView read it directly.
         */
        public ArrayList<ContactEntry> contacts;

        public ContactAdapter(ArrayList<ContactEntry> c) {
            contacts = c;
        }


        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int i) {
            return contacts.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the position, not the contact id, which travels in the row's tag
            // instead.
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactEntry currContact = contacts.get(position);

            //inflate view using contact layout
            LayoutInflater contactLayoutInflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row is reused, and a new one is inflated only when none is offered.
            // Inflating with a null parent leaves the row root's layout params unapplied.
            if (convertView == null) {
                convertView = contactLayoutInflater.inflate(R.layout.contact_row, null);
            }

            //get contact views
            nameView = convertView.findViewById(R.id.tvName);
            numberView = convertView.findViewById(R.id.tvNumber);

            //add values to views
            nameView.setText(currContact.name);
            // A missing or empty number hides the second line. VISIBLE is set again for recycled
            // rows that were hidden before.
            if (currContact.number != null && !currContact.number.equals("")) {
                numberView.setVisibility(View.VISIBLE);
                numberView.setText(currContact.number);
            } else {
                numberView.setVisibility(View.GONE);
            }

            //add id tag
            convertView.setTag(currContact.contactId);

            return convertView;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.deleted_contacts, menu);

        return true;
    }

    public void loadContacts() {

        // Works only on API 23 and above; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                // Clearing before the task starts empties what searches and restore-all see until
                // the load finishes.
                allContacts.clear();
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // loadDeletedContacts also appends to the cleared allContacts as it runs;
                        // this assignment then swaps in its returned list, which holds the same
                        // entries.
                        allContacts = loadDeletedContacts();
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showProgress("Loading..");
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // Runs on the UI thread, so the list view can be bound here directly.
                        ArrayList<ContactEntry> entries = deduplicateContacts(DeletedContacts.this, allContacts);
                        contactAdapter = new ContactAdapter(entries);

                        contactsListView.setAdapter(contactAdapter);
                        contactAdapter.notifyDataSetChanged();
                        hideProgress();
                    }
                }.execute();
            } else {
                allContacts.clear();
                new AsyncTask<Void, Void, Void>() {

                    // Without the permission the provider refuses the query; the list stays empty
                    // until a refresh after the permission is granted.
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            allContacts = loadDeletedContacts();
                        }
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showProgress("Loading..");
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        ArrayList<ContactEntry> entries = deduplicateContacts(DeletedContacts.this, allContacts);
                        contactAdapter = new ContactAdapter(entries);

                        contactsListView.setAdapter(contactAdapter);
                        contactAdapter.notifyDataSetChanged();
                        hideProgress();
                    }
                }.execute();
                // Asked for after the task is started, with request code 100.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 100);
            }
        }


    }


    // Runs off the UI thread when called from doInBackground, so every view change below is posted
    // through runOnUiThread.
    @SuppressLint("Range")
    public ArrayList<ContactEntry> loadDeletedContacts() {

        //create contact list
        ArrayList<ContactEntry> contactList = new ArrayList<>();

        ContentValues cntValues = new ContentValues();
        cntValues.put("deleted", "0");
        ContentResolver cntResolver = getContentResolver();
        // The selection "deleted" is a bare column name, so SQL keeps only the rows where it is
        // non-zero, which are the raw contacts flagged as deleted.
        Cursor cr = cntResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, "deleted", null, null);

        //get contact details from phone
        if (cr.getCount() > 0) {
            cr.moveToFirst();
            do {
                ContactEntry contact = new ContactEntry();
                contact.contactId = cr.getString(cr.getColumnIndex(ContactsContract.Contacts._ID));
                Uri uri_num = ContactsContract.RawContactsEntity.CONTENT_URI;
                // Entity rows are looked up by the raw contact's _id, and the number comes from
                // the first row only. No row gives an empty string, which getView hides.
                Cursor phones = cntResolver.query(uri_num, null, "_id = " + contact.contactId, null, null);
                if (phones != null && phones.moveToFirst()) {
                    contact.number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                } else {
                    contact.number = "";
                }
                if (phones != null) {
                    phones.close();
                }
                contact.name = cr.getString(cr.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                contactList.add(contact);
                // Appending here lets allContacts fill during the load; the caller then replaces
                // it with the returned list.
                allContacts.add(contact);
            } while (cr.moveToNext());
        }

        int totSize = contactList.size();
        //update UI elements depending on whether user has contacts
        if (totSize <= 0) {
            //no contacts listed - disable search and update hint
            runOnUiThread(new Runnable() {
                public void run() {
                    searchEditText.setEnabled(false);
                    searchEditText.setHint(getResources().getString(R.string.no_contact));
                }
            });
        } else {
            //contacts available
            final Animation contactHintFadeOut = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            // The animation is loaded on this background thread but started on the UI thread.
            // AnimationStartShower makes the tap hint visible when it begins.
            runOnUiThread(new Runnable() {
                public void run() {
                    //fade in hint if user has contacts
                    searchEditText.setEnabled(true);
                    contactHintFadeOut.setAnimationListener(new AnimationStartShower());
                    tapHintView.startAnimation(contactHintFadeOut);
                }
            });
        }
        //close the cursor once done
        cr.close();

        return contactList;
    }

    // Same load as loadDeletedContacts, but shown with a horizontal progress dialog. onPreExecute
    // opens the cursor on the UI thread, doInBackground walks and closes it, and onPostExecute
    // swaps the results into allContacts and binds them.
    public class LoadDeletedContactsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set in onPreExecute and read in doInBackground; AsyncTask runs those two steps in that
         * order, so the fields are ready before use.
         */
        public ProgressDialog progressDialog;
        public ContentResolver resolver;
        public Cursor cursor;
        public final DeletedContacts owner = DeletedContacts.this;

        public final ArrayList<ContactEntry> loadedContacts = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            ContentValues cntValues = new ContentValues();
            cntValues.put("deleted", "0");

            // A null cursor skips the whole load and leaves the list empty.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // The maximum is the row count, so each row's ProgressUpdater can move the bar
                    // one step.
                    progressDialog.setMax(cursor.getCount());
                    progress = 0;
                }
                //get contact details from phone
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        ContactEntry contact = new ContactEntry();
                        contact.contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        Uri uri_num = ContactsContract.RawContactsEntity.CONTENT_URI;
                        Cursor phones = resolver.query(uri_num, null, "_id = " + contact.contactId, null, null);
                        if (phones != null && phones.moveToFirst()) {
                            contact.number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        } else {
                            contact.number = "";
                        }
                        if (phones != null) {
                            phones.close();
                        }
                        contact.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        loadedContacts.add(contact);
                        allContacts.add(contact);
                        // One short-lived thread per row advances the bar, so N rows start N
                        // threads that may run in any order.
                        new Thread(new ProgressUpdater()).start();
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            return null;
        }
        /**
         * Shared by the updater threads, which read and change it only under the task's lock.
         */
        public int progress = 0;

        public class ProgressUpdater implements Runnable {
            @Override
            public void run() {
                // The updater threads run at once; the lock keeps each step from being lost.
                synchronized (LoadDeletedContactsTask.this) {
                    // The bar is set to the count before it is incremented, so with 3 rows the bar
                    // shows 0, 1 and 2, and progress ends at 3 while the bar stays at 2.
                    progressDialog.setProgress( Integer.parseInt(String.valueOf(progress)));
                    progress++;
                }
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both lists are cleared here on the UI thread before any background work, so every
            // run starts from empty.
            allContacts.clear();
            loadedContacts.clear();

            progressDialog = new ProgressDialog(DeletedContacts.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Deleted Contacts");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);

            resolver = getContentResolver();
            // Same "deleted" selection as loadDeletedContacts, queried on the UI thread and handed
            // to doInBackground through the field.
            cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI, null, "deleted", null, null);

            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final Animation contactHintFadeOut = AnimationUtils.loadAnimation(DeletedContacts.this, R.anim.slide_up);
            // onPostExecute already runs on the UI thread, so runOnUiThread runs this at once.
            // Unlike loadDeletedContacts, this path enables search even when no contact was found.
            runOnUiThread(new Runnable() {
                public void run() {
                    searchEditText.setEnabled(true);
                    contactHintFadeOut.setAnimationListener(new AnimationStartShower());
                    tapHintView.startAnimation(contactHintFadeOut);
                }
            });
            // Replaces the list that doInBackground also appended to; both hold the same entries,
            // and later searches read this one.
            allContacts = loadedContacts;

            ArrayList<ContactEntry> entries = deduplicateContacts(DeletedContacts.this, allContacts);
            contactAdapter = new ContactAdapter(entries);

            runOnUiThread(new AdapterRefresher());

            progressDialog.dismiss();
        }

        public class AdapterRefresher implements Runnable {
            @Override
            public void run() {
                contactsListView.setAdapter(contactAdapter);
                contactAdapter.notifyDataSetChanged();
            }
        }
    }


    // Used with slide_up after a load finds contacts, so the tap hint becomes visible as the
    // animation starts.
    public class AnimationStartShower implements Animation.AnimationListener {

        //make tap hint visible at start of animation
        @Override
        public void onAnimationStart(Animation animation) {
            tapHintView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    // Used by RestoreContactsTask with slide_down, so the tap hint stays gone once that animation
    // ends.
    public class AnimationEndHider implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        //make tap hint invisible at end of animation
        @Override
        public void onAnimationEnd(Animation animation) {
            tapHintView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}

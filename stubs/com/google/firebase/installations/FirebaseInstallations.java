// Stand-in for Firebase Installations: an installation id made once and kept in the app's
// preferences.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class FirebaseInstallations {
    public final Context context;

    public FirebaseInstallations(Context context) {
        this.context = context;
    }

    /**
     * Returns the id directly, where Firebase's getId returns a Task.
     */
    public synchronized String getId() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
        String id = prefs.getString("fid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("fid", id).apply();
        }
        return id;
    }
}

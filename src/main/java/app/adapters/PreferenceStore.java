/*
 * Wraps the app's default SharedPreferences. Each save opens an editor and calls apply, which
 * updates memory at once and writes to disk in the background.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveBoolean(String str, boolean z) {
        this.prefs.edit().putBoolean(str, z).apply();
    }

    public void saveInt(String str, int i) {
        this.prefs.edit().putInt(str, i).apply();
    }


}

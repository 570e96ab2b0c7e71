package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RatePrefs {

    /**
     Whether the "Rate Us" prompt has been activated.

     @return boolean
     */
    public static Boolean isRateActivated(final Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false when the key has never been written.
        return sharedPrefs.getBoolean("ActivateRate", false);
    }


}

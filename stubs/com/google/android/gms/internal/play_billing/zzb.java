// Stand-in for Play Billing's internal logging and bundle helper (zzb).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zzb {
    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzp(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** Response code of a service bundle: 6 (error) without a bundle, 0 when the code is absent. */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzo(tag, "No response bundle.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** Debug message of a service bundle, or "". */
    public static String zzk(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    /** Extras of a buy request: the library version. The stand-in store reads no other extra, so
     * the flow params and feature flags are not copied in. */
    public static Bundle zzf(y2.d_2 params, boolean replaceParams, boolean accountParams, boolean personalizedParam, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        return bundle;
    }
}

// Stand-in for Play Billing's internal logging and bundle helper (zzb).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.text.TextUtils;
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
            zzo(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzo(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** Debug message of a service bundle, or "". */
    public static String zzk(Bundle bundle, String tag) {
        if (bundle == null || bundle.getString("DEBUG_MESSAGE") == null) {
            return "";
        }
        return bundle.getString("DEBUG_MESSAGE");
    }

    /** Extra params of a buy request built from the flow params. */
    public static Bundle zzf(y2.d_2 params, boolean replaceParams, boolean accountParams, boolean personalizedParam, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        if (replaceParams && params.d != null && params.d.b != 0) {
            bundle.putInt("prorationMode", params.d.b);
        }
        if (replaceParams && params.d != null && !TextUtils.isEmpty(params.d.a)) {
            bundle.putString("oldSkuPurchaseToken", params.d.a);
        }
        if (accountParams && !TextUtils.isEmpty(params.b)) {
            bundle.putString("accountId", params.b);
        }
        if (accountParams && !TextUtils.isEmpty(params.c)) {
            bundle.putString("obfuscatedProfileId", params.c);
        }
        if (personalizedParam && params.g) {
            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
        }
        if (params.a) {
            bundle.putBoolean("vr", true);
        }
        return bundle;
    }
}

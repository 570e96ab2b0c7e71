// Stand-in for Google Play services' GoogleSignIn (play-services-auth is not served): clients, the
// last signed-in account (kept in private preferences) and the sign-in screen's answer.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String ACCOUNT_TYPE = "com.google";

    private GoogleSignIn() {
    }

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The account of the last sign-in, or null after a sign-out or before any sign-in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = store(context);
        String name = prefs.getString(SignInActivity.EXTRA_ACCOUNT, null);
        return name == null ? null : new GoogleSignInAccount(name, prefs.getBoolean(SignInActivity.EXTRA_EMAIL, false));
    }

    /** Reads the account out of the sign-in screen's result. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_ACCOUNT);
        // Here a cancelled or empty result always fails with SIGN_IN_REQUIRED; Google's version
        // reports a cancelled sign-in with status 12501
        // (GoogleSignInStatusCodes.SIGN_IN_CANCELLED).
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(name, data.getBooleanExtra(SignInActivity.EXTRA_EMAIL, false)));
    }
}

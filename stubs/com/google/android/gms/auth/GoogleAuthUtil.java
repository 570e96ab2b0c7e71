// Stand-in for Google Play services' GoogleAuthUtil (play-services-auth is not served): the OAuth
// token of a device account, asked from the device's AccountManager.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /** scope is "oauth2:" followed by the scope URL; fails when the account holds no token. */
    public static String getToken(Context context, Account account, String scope) throws IOException {
        try {
            String token = AccountManager.get(context).blockingGetAuthToken(account, scope, true);
            if (token != null) return token;
        } catch (Exception e) {
            // All failures become IOException; Google's throws GoogleAuthException, or
            // UserRecoverableAuthException when consent is needed.
            throw new IOException("No token for " + account.name, e);
        }
        throw new IOException("No token for " + account.name);
    }
}

// Stand-in for Google Play services' GoogleSignInAccount (play-services-auth is not served):
// the signed-in Google account of the device.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public final class GoogleSignInAccount {
    private final String name;
    private final boolean email;

    GoogleSignInAccount(String name, boolean email) {
        this.name = name;
        this.email = email;
    }

    /** The address, when the sign-in asked for it (requestEmail). */
    public String getEmail() {
        return email ? name : null;
    }

    public Account getAccount() {
        // Never null here, unlike Google's, which gives null without requestEmail.
        return new Account(name, GoogleSignIn.ACCOUNT_TYPE);
    }
}

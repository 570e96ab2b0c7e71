// Stand-in for Google Play services' sign-in screen (play-services-auth is not served): answers
// with the first Google account the device has (AccountManager) and remembers it as signed in;
// cancels when the device has none.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class SignInActivity extends Activity {
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType(GoogleSignIn.ACCOUNT_TYPE);
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            boolean email = getIntent().getBooleanExtra(EXTRA_EMAIL, false);
            GoogleSignIn.store(this).edit().putString(EXTRA_ACCOUNT, accounts[0].name).putBoolean(EXTRA_EMAIL, email).apply();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, accounts[0].name).putExtra(EXTRA_EMAIL, email));
        }
        finish();
    }
}

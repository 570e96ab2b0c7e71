/*
 * Builds a sign-in client with the Drive file scope and the user's email, passes any cached
 * account through CallbackDispatcher kind 7, and wires the three buttons to
 * CloudBackupClickListener. A new sign-in returns through onActivityResult with request code 100,
 * and its account takes the same kind-7 success path.
 */
package com.altevel.recoveryfiles.activities;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;

import app.callbacks.CallbackDispatcher;
import app.cloudbackup.BaseActivity;
import app.cloudbackup.CloudBackupClickListener;
import databinding.ActivityBinding;

/**
 * Google Drive backup screen: sign in or out (CloudBackupClickListener 0) and upload from the
 * cloud or from the device (1, 2), both of which need a sign-in.
 */
public final class CloudBackupActivity extends BaseActivity {
    public ActivityBinding binding;
    public GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Signing out needs the client even when the screen opens already signed in.
        mGoogleSignInClient = GoogleSignIn.getClient(getApplicationContext(), new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Drive.SCOPE_FILE).requestEmail().build());
        // A cached account goes through the same success handling as a new sign-in, with no
        // sign-in prompt.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            new CallbackDispatcher(this, 7).onSuccess(account);
        }
        binding.signInButton.setOnClickListener(new CloudBackupClickListener(this, 0));
        binding.uploadCloudButton.setOnClickListener(new CloudBackupClickListener(this, 1));
        binding.uploadDeviceButton.setOnClickListener(new CloudBackupClickListener(this, 2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 must match the one the sign-in intent was started with; a cancelled sign-in or
        // a null intent is ignored without any message.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Only success is listened for, so a failed account lookup reports nothing on this
            // screen.
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new CallbackDispatcher(this, 7));
        }
    }
}

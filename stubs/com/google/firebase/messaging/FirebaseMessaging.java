// Stand-in for Firebase Cloud Messaging: the token is the installation id (no server to ask).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseMessaging {
    public final FirebaseInstallations installations;

    public FirebaseMessaging(FirebaseInstallations installations) {
        this.installations = installations;
    }

    /** Completes the token request with this messaging instance's token. */
    public static void completeTokenRequest(FirebaseMessaging messaging, TaskCompletionSource tcs) {
        try {
            tcs.setResult(messaging.installations.getId());
        } catch (Exception e) {
            tcs.setException(e);
        }
    }
}

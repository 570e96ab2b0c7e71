// Stand-in for Firebase Cloud Messaging's registrar: builds messaging over the installations
// component.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseMessagingRegistrar {
    public static FirebaseMessaging create(ComponentContainer container) {
        return new FirebaseMessaging(container.get(FirebaseInstallations.class));
    }
}

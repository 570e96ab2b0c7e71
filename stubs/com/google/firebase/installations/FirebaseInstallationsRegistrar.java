// Stand-in for Firebase Installations' registrar: builds the installations component.
package com.google.firebase.installations;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public static FirebaseInstallations create(ComponentContainer container) {
        return new FirebaseInstallations(container.get(Context.class));
    }
}

// Stand-in for Firebase A/B Testing's registrar: builds the A/B testing component.
package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class AbtRegistrar {
    public static AbtComponent create(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}

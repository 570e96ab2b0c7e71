// Stand-in for Firebase A/B Testing's component: the app context A/B testing works in.
package com.google.firebase.abt.component;

import android.content.Context;

public final class AbtComponent {
    public final Context context;

    public AbtComponent(Context context) {
        this.context = context;
    }
}

/*
 * Reports a fragment added to an unsuitable container and keeps that container on the exception.
 * messageFor picks the text by type: 1 means the container is not a FragmentContainerView, and any
 * other value means a fragment tag was used.
 */
package app.fragment.violation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class WrongContainerViolation extends FragmentViolation {
    public final ViewGroup container;

    public WrongContainerViolation(Fragment fragment, ViewGroup container, int type) {
        super(fragment, messageFor(fragment, container, type));
        this.container = container;
    }

    private static String messageFor(Fragment fragment, ViewGroup container, int type) {
        if (type != 1) {
            return "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container;
        }
        // Only this branch checks the container, so type 1 with a null container throws here
        // instead of building a message.
        Intrinsics.checkNotNullParameter(container, "container");
        return "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView";
    }
}

/*
 * Reports an attempt to read a fragment's target; the message appends the fragment's string form
 * to fixed text.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class TargetFragmentViolation extends FragmentViolation {
    public TargetFragmentViolation(Fragment fragment) {
        super(fragment, Intrinsics.stringPlus("Attempting to get target fragment from fragment ", fragment));
    }
}

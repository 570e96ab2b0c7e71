package app.fragment.violation;

import androidx.fragment.app.Fragment;
import r5.e;

/**
 * Raised when a fragment's target fragment is read.
 */
public final class TargetFragmentViolation extends FragmentViolation {
    public TargetFragmentViolation(Fragment fragment) {
        super(fragment, e.N("Attempting to get target fragment from fragment ", fragment));
    }
}

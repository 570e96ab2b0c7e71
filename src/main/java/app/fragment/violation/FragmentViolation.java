/*
 * Base unchecked exception for fragment misuse, keeping the offending fragment next to each
 * subclass's message.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;

public abstract class FragmentViolation extends RuntimeException {
    public final Fragment fragment;

    public FragmentViolation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}

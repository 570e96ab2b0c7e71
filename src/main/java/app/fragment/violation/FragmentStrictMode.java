/*
 * A Policy carries only its listener, fixed at construction; nothing here checks it for null
 * before a violation is handed over.
 */
package app.fragment.violation;

/**
 * Fragment strict mode: a policy names the listener that receives each violation;
 * UiActionRunnable kind 0 hands the violation to it.
 */
public final class FragmentStrictMode {
    /** Receives a fragment violation. */
    public interface OnViolationListener {
        void onViolation(FragmentViolation violation);
    }

    public static final class Policy {
        public final OnViolationListener listener;

        public Policy(OnViolationListener listener) {
            this.listener = listener;
        }
    }
}

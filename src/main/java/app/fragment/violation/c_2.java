package app.fragment.violation;

/**
 * Fragment strict mode: a policy (c_3) names the listener (b) that receives each violation;
 * UiActionRunnable kind 0 hands the violation to it.
 */
public final class c_2 {
    /** Receives a fragment violation. */
    public interface b_3 {
        void a(FragmentViolation violation);
    }

    public static final class c_3 {
        public final b_3 b;

        public c_3(b_3 listener) {
            this.b = listener;
        }
    }
}

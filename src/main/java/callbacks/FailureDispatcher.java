/*
 * Adds no behaviour: construction passes target and kind straight to SignInListener, which picks
 * the fragment.
 */
package callbacks;

import accounts.SignInListener;

/** Failed sign-ins of HomeFragment (kind 9) and NotificationsFragment (kind 10): SignInListener. */
public final class FailureDispatcher extends SignInListener {
    public FailureDispatcher(Object target, int kind) {
        super(target, kind);
    }
}

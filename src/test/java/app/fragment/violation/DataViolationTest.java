/*
 * Checks the message text of each fragment strict mode violation. It also checks that a Policy's
 * listener receives the violation when UiActionRunnable kind 0 runs with that policy. Robolectric,
 * with a plain Application, supplies the context the container view needs.
 */
package app.fragment.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataViolationTest {

    @Test
    public void messagesNameFragmentAndContainer() {
        Fragment fragment = new Fragment();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

        // The messages embed the fragment's and the container's toString, so the expected text is
        // built the same way instead of being written out.
        assertEquals("Attempting to reuse fragment " + fragment + " with previous ID 42",
                new FragmentReuseViolation(fragment, "42").getMessage());
        assertEquals("Attempting to get target fragment from fragment " + fragment,
                new TargetFragmentViolation(fragment).getMessage());
        // Kind 1 builds the not-a-FragmentContainerView message and kind 0 the <fragment> tag
        // message. The container is kept on the violation.
        WrongContainerViolation notContainerView = new WrongContainerViolation(fragment, container, 1);
        assertEquals("Attempting to add fragment " + fragment + " to container " + container
                + " which is not a FragmentContainerView", notContainerView.getMessage());
        assertSame(container, notContainerView.container);
        assertEquals("Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container,
                new WrongContainerViolation(fragment, container, 0).getMessage());
    }

    @Test
    public void policyListenerReceivesTheViolation() {
        List<FragmentViolation> seen = new ArrayList<>();
        FragmentStrictMode.Policy policy = new FragmentStrictMode.Policy(seen::add);
        FragmentViolation violation = new TargetFragmentViolation(new Fragment());
        // Kind 0, run with a policy and a violation, hands the violation to the policy's listener,
        // here seen::add.
        new UiActionRunnable(policy, violation, 0).run();
        assertEquals(List.of(violation), seen);
        // The same violation object arrives, so its fragment is the one it was made with.
        assertSame(violation.fragment, seen.get(0).fragment);
    }
}

/*
 * Checks each RegistrarFactory kind against a hand-made ComponentContainer. Its get returns the
 * test context for Context and the installations field for any other type, and setOf always
 * returns the one library version set. Because of that, the order of creation matters:
 * installations must be built and stored before the messaging registrar asks for it. The test ends
 * by running the token request and checking its result.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.fragment.violation.UiActionRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.abt.component.AbtComponent;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.LibraryVersion;

import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RegistrarFactory: each kind builds its component from the container. */
@RunWith(RobolectricTestRunner.class)
public class PlatformRegistrarTest {
    private Context context;
    private final Set<LibraryVersion> versions = Collections.singleton(new LibraryVersion("fire-app", "1.0"));
    private FirebaseInstallations installations;

    private final ComponentContainer container = new ComponentContainer() {
        @Override
        public <T> T get(Class<T> type) {
            // Any type other than Context gets installations, which stays null until the test
            // assigns it. type.cast passes that null through.
            return type.cast(type == Context.class ? context : installations);
        }

        @Override
        public <T> Set<T> setOf(Class<T> type) {
            // This cast is unchecked: every set type requested receives the same LibraryVersion
            // set.
            return (Set<T>) versions;
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void eachKindBuildsItsComponent() {
        assertSame(context, ((AbtComponent) RegistrarFactory.ABT_REGISTRAR.create(container)).context);
        // Stored in the field so that the container hands this instance to the messaging registrar
        // next.
        installations = (FirebaseInstallations) RegistrarFactory.INSTALLATIONS_REGISTRAR.create(container);
        assertSame(context, installations.context);
        FirebaseMessaging messaging = (FirebaseMessaging) RegistrarFactory.MESSAGING_REGISTRAR.create(container);
        assertSame(installations, messaging.installations);
        // Kind 5 has no named constant here, so it is built through the constructor. Its publisher
        // keeps the exact set instance it was given.
        assertSame(versions, ((DefaultUserAgentPublisher) new RegistrarFactory(5).create(container)).versions);

        // The token request (UiActionRunnable kind 1) completes with the installation's id.
        TaskCompletionSource<String> tcs = new TaskCompletionSource<>();
        // run must complete tcs before it returns, because getResult is read right away without
        // waiting.
        new UiActionRunnable(messaging, tcs, 1).run();
        assertEquals(installations.getId(), tcs.getTask().getResult());
    }
}

/*
 * Supplies component factories that build Firebase registrar components; each of the four shared
 * instances carries a kind code, and create() dispatches on that code to the matching static
 * create call, passing the container through.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarFactory implements ComponentFactory {
    public static final RegistrarFactory ABT_REGISTRAR;
    public static final RegistrarFactory INSTALLATIONS_REGISTRAR;
    public static final RegistrarFactory MESSAGING_REGISTRAR;
    public static final RegistrarFactory USER_AGENT_REGISTRAR;

    static {
        ABT_REGISTRAR = new RegistrarFactory(0);
        INSTALLATIONS_REGISTRAR = new RegistrarFactory(1);
        MESSAGING_REGISTRAR = new RegistrarFactory(2);
        USER_AGENT_REGISTRAR = new RegistrarFactory(3);
    }

    /**
     * Set to 0 to 3 by the shared instances; create() treats every value other than 0, 1 and 2
     * like 3, so new RegistrarFactory(7) builds the user agent publisher.
     */
    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.create(container);
            case 1:
                return FirebaseInstallationsRegistrar.create(container);
            case 2:
                return FirebaseMessagingRegistrar.create(container);
            default:
                return DefaultUserAgentPublisher.create(container);
        }
    }
}

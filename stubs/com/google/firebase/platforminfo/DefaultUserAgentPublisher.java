// Stand-in for Firebase platform info's user agent publisher: the versions of the registered
// libraries.
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;

import java.util.Set;

public final class DefaultUserAgentPublisher {
    public final Set<LibraryVersion> versions;

    public DefaultUserAgentPublisher(Set<LibraryVersion> versions) {
        this.versions = versions;
    }

    public static DefaultUserAgentPublisher create(ComponentContainer container) {
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class));
    }
}

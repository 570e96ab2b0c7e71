// Stand-in for Firebase's ComponentContainer: hands out the components a registrar needs.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}

/*
 * Holds one value that is read without locking and replaced under a lock. A null write is stored
 * as AppState.NULL_MARKER, and getValue turns the marker back into null. version is even when idle
 * and odd while a write is finishing.
 */
package app.observable;

import kotlin.jvm.internal.Intrinsics;

import state.AppState;

public final class MutableValue<T> implements MutableHolder<T> {
    private volatile Object _state;
    public int version;

    public MutableValue(Object value) {
        // The initial value is stored as given, without the marker conversion that setValue
        // applies.
        _state = value;
    }

    @Override
    public void setValue(T value) {
        if (value == null) {
            value = (T) AppState.NULL_MARKER;
        }
        int currentVersion;
        synchronized (this) {
            if (!Intrinsics.areEqual(_state, value)) {
                _state = value;
                currentVersion = version;
                if ((currentVersion & 1) == 0) {
                    currentVersion++;
                    version = currentVersion;
                } else {
                    // An odd version means another update is in progress; just bump it
                    currentVersion += 2;
                    version = currentVersion;
                    return;
                }
            } else {
                return;
            }
        }

        // Spins until no other write has changed version, then makes it even. For example, a write
        // that bumps 1 to 3 makes this loop adopt 3, then set 4.
        while (true) {
            synchronized (this) {
                int latestVersion = version;
                if (latestVersion == currentVersion) {
                    currentVersion++;
                    version = currentVersion;
                    return;
                }
                currentVersion = latestVersion;
            }
        }
    }

    @Override
    public boolean offer(T value) {
        setValue(value);
        return true;
    }

    @Override
    public T getValue() {
        // The volatile field is read once, so the check and the return see the same object.
        Object state = _state;
        return (state == AppState.NULL_MARKER) ? null : (T) state;
    }
}

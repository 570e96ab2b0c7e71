package app.observable;

import kotlinx.coroutines.Job;

/**
 * Read-only view of another source. getValue always defers to the wrapped source.
 */
public final class ReadOnlyValue<T> implements ValueSource<T> {
    public final ValueSource<T> source;

    public ReadOnlyValue(ValueSource<? extends T> source, Job job) {
        this.source = (ValueSource<T>) source;
    }

    @Override
    public T getValue() {
        return source.getValue();
    }
}

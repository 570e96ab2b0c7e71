/*
 * Reads a value and takes new ones through setValue or offer.
 */
package app.observable;

public interface MutableHolder<T> extends ValueSource<T>, Sink<T> {
    @Override
    T getValue();

    void setValue(T value);
}

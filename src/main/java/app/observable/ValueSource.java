/*
 * Gives read access to one current value through getValue.
 */
package app.observable;

public interface ValueSource<T> {
    T getValue();
}

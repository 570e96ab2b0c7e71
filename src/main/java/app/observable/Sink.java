/*
 * Accepts values through offer, which reports whether one was taken.
 */
package app.observable;

public interface Sink<T> {
    boolean offer(T value);
}

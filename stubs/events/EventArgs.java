// Stands in for the coroutines library's unit value handed to resumed listeners.
package events;

public final class EventArgs {
    public static final EventArgs EMPTY = new EventArgs();

    private EventArgs() {
    }
}

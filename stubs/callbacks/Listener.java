// Stands in for the suspended-waiter type of the coroutines library (RingBuffer resumes AdManager.LISTENERS).
package callbacks;

import events.EventArgs;

public interface Listener {
    void resume(EventArgs args);
}

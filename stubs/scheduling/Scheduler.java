// Stands in for the coroutines library's buffer-overflow setting passed to RingBuffer (which does not read it).
package scheduling;

public interface Scheduler {
}

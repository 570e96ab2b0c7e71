// Stands in for the coroutines library's job handle passed to ReadOnlyValue (which does not read it).
package dispatch;

public interface Dispatcher {
}

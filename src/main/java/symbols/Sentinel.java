/*
 * Adds nothing; its constructor forwards the symbol to markers.Sentinel.
 */
package symbols;

/** markers.Sentinel under the name this package's callers import. */
public class Sentinel extends markers.Sentinel {
    public Sentinel(String symbol) {
        super(symbol);
    }
}

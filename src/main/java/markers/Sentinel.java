/*
 * A marker that carries a symbol. toString wraps the symbol in angle brackets, so the symbol x
 * prints as <x>.
 */
package markers;

/** A unique marker object, compared by identity; symbols.Sentinel is the same class. */
public class Sentinel {
    public final String symbol;

    public Sentinel(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}

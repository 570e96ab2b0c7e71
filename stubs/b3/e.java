// Stand-in for an obfuscated library exception (b3.e): a value could not be parsed.
package b3;

public class e extends Exception {
    public e(Throwable cause) {
        super(cause);
    }
}

// Stand-in for the library exception (obfuscated b3.e) the Lottie-style parsers throw: a value could
// not be parsed.
package lottie;

public class ParseException extends Exception {
    public ParseException(Throwable cause) {
        super(cause);
    }
}

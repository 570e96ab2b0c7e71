// Stand-in for Lottie's ValueParser (obfuscated t2.e0): reads one value, scaled. Lottie keeps the
// real interface package-private, so app code can't implement it.
package lottie;

public interface ValueParser {
    Object parse(JsonReader reader, float scale) throws ParseException;
}

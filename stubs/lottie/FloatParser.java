// Stand-in for Lottie's FloatParser (obfuscated t2.n): reads a JSON number as a float times scale.
package lottie;

import java.io.IOException;

public final class FloatParser {
    public static Float parse(JsonReader reader, float scale) throws ParseException {
        try {
            // Only a bare number is read here, while Lottie's FloatParser also accepts an array
            // and takes its first number.
            return (float) reader.reader.nextDouble() * scale;
        } catch (IOException e) {
            throw new ParseException(e);
        }
    }
}

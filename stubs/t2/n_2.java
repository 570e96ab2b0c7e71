// Stand-in for Lottie's FloatParser (obfuscated t2.n): reads a JSON number as a float times scale.
package t2;

import java.io.IOException;

public final class n_2 {
    public static Float parse(u2.a_2 reader, float scale) throws b3.e {
        try {
            return (float) reader.a.nextDouble() * scale;
        } catch (IOException e) {
            throw new b3.e(e);
        }
    }
}

// Stand-in for Lottie's JsonReader (obfuscated u2.a): wraps Android's JsonReader.
package u2;

import android.util.JsonReader;

import java.io.Reader;

public final class a_2 {
    public final JsonReader a;

    public a_2(Reader in) {
        this.a = new JsonReader(in);
    }
}

// Stand-in for Lottie's JsonReader (obfuscated u2.a): wraps Android's JsonReader.
package lottie;

import java.io.Reader;

public final class JsonReader {
    public final android.util.JsonReader reader;

    public JsonReader(Reader in) {
        this.reader = new android.util.JsonReader(in);
    }
}

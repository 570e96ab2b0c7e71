// Stands in for Gson's com.google.gson.stream.JsonWriter as compiled into the app;
// io.json.StreamJsonWriter holds one over the output. The real class keeps out and lenient private
// (the app's test reads both).
package jsonstream;

import java.io.Writer;

public class JsonTokenWriter {
    public final Writer out;

    public boolean lenient;

    /**
     * A null out is stored here, while Gson's JsonWriter constructor throws NullPointerException
     * for it.
     */
    public JsonTokenWriter(Writer out) {
        this.out = out;
    }
}

// Stands in for the streaming JSON writer compiled into the app; io.json.StreamJsonWriter holds one over the output.
package jsonstream;

import java.io.Writer;

public class JsonTokenWriter {
    public final Writer out;

    public boolean lenient;

    public JsonTokenWriter(Writer out) {
        this.out = out;
    }
}

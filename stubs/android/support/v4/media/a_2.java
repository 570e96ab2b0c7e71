// Stand-in for the R8-merged base class android.support.v4.media.a: one class that serves as the
// billing client type (y2.b_2) and the JSON factory (io.json.StreamJsonFactory). Each subclass
// overrides the members of its own role.
package android.support.v4.media;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class a_2 {

    /** JSON factory: a generator writing to out. */
    public jsonapi.JsonGenerator b(OutputStream out, Charset charset) {
        throw new UnsupportedOperationException();
    }

    /** JSON factory: a parser reading in with the default charset. */
    public jsonapi.JsonParser c(InputStream in) {
        throw new UnsupportedOperationException();
    }

    /** JSON factory: a parser reading in with charset. */
    public jsonapi.JsonParser d(InputStream in, Charset charset) {
        throw new UnsupportedOperationException();
    }

    /** Billing client: connects and reports the setup result to listener. */
    public void i(y2.c_2 listener) {
        throw new UnsupportedOperationException();
    }
}

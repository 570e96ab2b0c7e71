// Stands in for google-http-client's com.google.api.client.json.JsonFactory, the base of
// io.json.StreamJsonFactory, with only the members that class overrides. The real one can't be
// its base: it also requires createJsonParser(String), createJsonParser(Reader) and
// createJsonGenerator(Writer), and its parsers and generators must extend the real JsonParser and
// JsonGenerator, whose many abstract members io.json's copy does not have.
package jsonapi;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class JsonFactory {
    public abstract JsonGenerator createJsonGenerator(OutputStream out, Charset charset);

    public abstract JsonParser createJsonParser(InputStream in);

    public abstract JsonParser createJsonParser(InputStream in, Charset charset);
}

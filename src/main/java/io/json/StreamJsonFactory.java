/*
 * Builds the streaming JSON readers and writers. A generator wraps the output stream in an
 * OutputStreamWriter with the given charset and then in a JsonTokenWriter. Each parser path wraps
 * the input in an InputStreamReader and passes through newReader, which pairs a JsonTokenReader
 * with this factory. The new StreamJsonReader keeps the factory in its factory field.
 */
package io.json;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import jsonapi.JsonFactory;
import jsonapi.JsonGenerator;
import jsonapi.JsonParser;

import jsonstream.JsonTokenReader;
import jsonstream.JsonTokenWriter;

public class StreamJsonFactory extends JsonFactory {

    @Override
    public JsonGenerator createJsonGenerator(OutputStream out, Charset charset) {
        return new StreamJsonWriter(this, new JsonTokenWriter(new OutputStreamWriter(out, charset)));
    }

    @Override
    public JsonParser createJsonParser(InputStream in, Charset charset) {
        // A null charset reads with UTF-8, the same as createJsonParser(InputStream), so both entry
        // points decode alike.
        if (charset == null) {
            return newReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return newReader(new InputStreamReader(in, charset));
    }

    @Override
    public JsonParser createJsonParser(InputStream in) {
        return newReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /**
     * Accepts any Reader, so text that is already decoded can be parsed with no charset step.
     */
    public JsonParser newReader(Reader reader) {
        return new StreamJsonReader(this, new JsonTokenReader(reader));
    }
}

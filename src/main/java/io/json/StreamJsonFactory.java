package io.json;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;

import jsonapi.JsonGenerator;
import jsonapi.JsonParser;

import jsonstream.JsonTokenReader;
import jsonstream.JsonTokenWriter;

import text.Charsets;

public class StreamJsonFactory extends android.support.v4.media.a_2 {

    @Override
    public JsonGenerator b(OutputStream out, Charset charset) {
        return new StreamJsonWriter(this, new JsonTokenWriter(new OutputStreamWriter(out, charset)));
    }

    @Override
    public JsonParser d(InputStream in, Charset charset) {
        // A null charset reads with Charsets.DEFAULT, the same as c(InputStream), so both entry
        // points decode alike.
        if (charset == null) {
            return newReader(new InputStreamReader(in, Charsets.DEFAULT));
        }
        return newReader(new InputStreamReader(in, charset));
    }

    @Override
    public JsonParser c(InputStream in) {
        return newReader(new InputStreamReader(in, Charsets.DEFAULT));
    }

    /**
     * Every parser keeps this factory and wraps the reader in a JsonTokenReader that its
     * constructor switches to lenient.
     */
    public JsonParser newReader(Reader reader) {
        return new StreamJsonReader(this, new JsonTokenReader(reader));
    }
}

/*
 * Exposes a JsonTokenWriter as a JsonGenerator and switches it to lenient mode at construction;
 * the factory argument is not kept.
 */
package io.json;

import jsonapi.JsonGenerator;

import jsonstream.JsonTokenWriter;

public class StreamJsonWriter extends JsonGenerator {

    public final JsonTokenWriter writer;

    public StreamJsonWriter(StreamJsonFactory factory, JsonTokenWriter writer) {
        this.writer = writer;

        writer.lenient = true;
    }

}

// Stands in for google-http-client's com.google.api.client.json.JsonGenerator (io.json.StreamJsonWriter
// extends it), without its abstract write members, which io.json's copy does not have.
package jsonapi;

public abstract class JsonGenerator {
}

// Stands in for the generator base class of the JSON library compiled into the app (io.json.StreamJsonWriter extends it).
package jsonapi;

public abstract class JsonGenerator {
}

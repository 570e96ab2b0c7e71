// Stands in for the pull-parser base class of the JSON library compiled into the app (io.json.StreamJsonReader extends it).
package jsonapi;

public abstract class JsonParser {
    /** The next token, or null at the end of the input. */
    public abstract JsonToken nextToken();

    /** On a container start, skips to its matching end. */
    public abstract JsonParser skipChildren();
}

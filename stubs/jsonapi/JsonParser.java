// Stands in for google-http-client's com.google.api.client.json.JsonParser (io.json.StreamJsonReader
// extends it), with only the members that class overrides: the real one has many more abstract
// members (getText, getIntValue, close, ...) that io.json's copy does not have.
package jsonapi;

import com.google.api.client.json.JsonToken;

public abstract class JsonParser {
    /** The next token, or null at the end of the input. */
    public abstract JsonToken nextToken();

    /** On a container start, skips to its matching end. */
    public abstract JsonParser skipChildren();
}

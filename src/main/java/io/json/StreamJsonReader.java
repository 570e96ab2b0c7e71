/*
 * Adapts a lenient JsonTokenReader to the JsonParser token model. nextToken peeks the next token
 * kind, then consumes it by working on the reader's peek code, scope stack and path arrays
 * directly, and records the result in token and text. Entering an array or object is deferred: a
 * START token is only reported, and its bracket is consumed at the start of the following
 * nextToken call. Because of this, skipChildren can still jump over the whole unread container and
 * report its closing token. pathNames mirrors the nesting, with one slot per entered container.
 */
package io.json;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import com.google.api.client.json.JsonToken;

import jsonapi.JsonParser;

import jsonstream.JsonTokenReader;

import logging.LogMessages;

import state.AppState;

public class StreamJsonReader extends JsonParser {
    /**
     * Token reader whose peeked, stackSize, pathIndices and pathNames fields this class reads and
     * writes in place.
     */
    public final JsonTokenReader reader;

    public final StreamJsonFactory factory;

    /**
     * Last token from nextToken or skipChildren. It is null before the first call and after end of
     * input. When it is a START token, the next call must first enter that container.
     */
    public JsonToken token;

    /**
     * Text of the current token: the bracket itself, the field name, the string or number text, or
     * true, false or null.
     */
    public String text;

    /**
     * One slot per container entered through nextToken. In an object the slot holds its latest
     * field name; it is null in an array or before the first name.
     */
    public List<String> pathNames = new ArrayList<String>();

    public StreamJsonReader(StreamJsonFactory factory, JsonTokenReader reader) {
        this.factory = factory;
        this.reader = reader;
        // Set before any token is read, so every read below runs in lenient mode.
        reader.lenient = true;
    }

    @Override
    public JsonToken nextToken() {
        // A null token means no container is waiting to be entered, so this step is skipped.
        if (token != null) {
            switch (token) {
                case START_ARRAY: {
                    // enter the array: the reader must stand at its opening bracket
                    int peeked = reader.peeked;
                    if ((peeked == 0 ? reader.doPeek() : peeked) != 3) {
                        throw new IllegalStateException(LogMessages.builder("Expected BEGIN_ARRAY but was ")
                                .append(reader.peek()).append(reader.locationString()).toString());
                    }
                    // Push the array scope and start its element index at zero. The added null
                    // slot keeps pathNames as deep as the reader's stack.
                    reader.push(1);
                    reader.pathIndices[reader.stackSize - 1] = 0;
                    // Clearing peeked marks the bracket as consumed, so the following peek reads
                    // past it.
                    reader.peeked = 0;
                    pathNames.add(null);
                    break;
                }
                case START_OBJECT: {
                    // enter the object: the reader must stand at its opening brace
                    int peeked = reader.peeked;
                    if ((peeked == 0 ? reader.doPeek() : peeked) != 1) {
                        throw new IllegalStateException(LogMessages.builder("Expected BEGIN_OBJECT but was ")
                                .append(reader.peek()).append(reader.locationString()).toString());
                    }
                    // Objects get no index reset here. The null slot in pathNames is replaced when
                    // the first field name is read.
                    reader.push(3);
                    reader.peeked = 0;
                    pathNames.add(null);
                    break;
                }
            }
        }

        // token kind used when the input has ended
        com.google.gson.stream.JsonToken peek = com.google.gson.stream.JsonToken.END_DOCUMENT;
        try {
            // makes EOFException catchable here
            if (false) {
                throw (EOFException) null;
            }
            peek = reader.peek();
        } catch (EOFException e) {
            // end of input: the default case clears the token
        }
        switch (peek) {// The next token in the JSON stream.
            case BEGIN_ARRAY:// if the next token is the beginning of the JSON array "[", return START_ARRAY.
                text = "[";
                token = JsonToken.START_ARRAY;
                break;
            case END_ARRAY: {//  if the next token is the end of the JSON array "]", return END_ARRAY.
                text = "]";
                token = JsonToken.END_ARRAY;
                // Drop this class's slot for the closed array before the reader's own scope is
                // popped.
                pathNames.remove(pathNames.size() - 1);
                int peeked = reader.peeked;
                if ((peeked == 0 ? reader.doPeek() : peeked) != 4) {
                    throw new IllegalStateException(LogMessages.builder("Expected END_ARRAY but was ")
                            .append(reader.peek()).append(reader.locationString()).toString());
                }
                // Pop the array scope, then count the whole array as one finished element of the
                // enclosing container. For example, stackSize 2 becomes 1 and pathIndices[0] goes
                // up by one.
                reader.stackSize--;
                reader.pathIndices[reader.stackSize - 1]++;
                reader.peeked = 0;
                break;
            }
            case BEGIN_OBJECT:// if the next token is the beginning of the JSON object "{", return START_OBJECT.
                text = "{";
                token = JsonToken.START_OBJECT;
                break;
            case END_OBJECT: {
                text = "}";
                token = JsonToken.END_OBJECT;
                pathNames.remove(pathNames.size() - 1);
                int peeked = reader.peeked;
                if ((peeked == 0 ? reader.doPeek() : peeked) != 2) {
                    throw new IllegalStateException(LogMessages.builder("Expected END_OBJECT but was ")
                            .append(reader.peek()).append(reader.locationString()).toString());
                }
                reader.stackSize--;
                // Clear the closed object's name slot before the parent's index moves on.
                reader.pathNames[reader.stackSize] = null;
                reader.pathIndices[reader.stackSize - 1]++;
                reader.peeked = 0;
                break;
            }
            case NAME: {
                int peeked = reader.peeked;
                if (peeked == 0) {
                    peeked = reader.doPeek();
                }
                String name;
                // The peek code chooses how the name is read: unquoted, single-quoted or
                // double-quoted. Any other code is not a name and throws.
                if (peeked == 14) {
                    name = reader.nextUnquotedValue();
                } else if (peeked == 12) {
                    name = reader.nextQuotedValue('\'');
                } else if (peeked == 13) {
                    name = reader.nextQuotedValue('"');
                } else {
                    throw new IllegalStateException(LogMessages.builder("Expected a name but was ")
                            .append(reader.peek()).append(reader.locationString()).toString());
                }
                reader.peeked = 0;
                // Both the reader's path and the top pathNames slot now hold the current field
                // name.
                reader.pathNames[reader.stackSize - 1] = name;
                text = name;
                token = JsonToken.FIELD_NAME;
                pathNames.set(pathNames.size() - 1, text);
                break;
            }
            case STRING:
                text = reader.nextString();
                token = JsonToken.VALUE_STRING;
                break;
            case NUMBER:
                text = reader.nextString();
                // The number kind depends on the text alone. "42" has no dot and gives
                // VALUE_NUMBER_INT, "4.2" gives VALUE_NUMBER_FLOAT, and "1e5" counts as an int
                // because it has no dot.
                if (text.indexOf('.') == -1) {
                    token = JsonToken.VALUE_NUMBER_INT;
                } else {
                    token = JsonToken.VALUE_NUMBER_FLOAT;
                }
                break;
            case BOOLEAN: {
                int peeked = reader.peeked;
                if (peeked == 0) {
                    peeked = reader.doPeek();
                }
                boolean b;
                // Each accepted literal is consumed and advances the enclosing container's element
                // index by one; any other peek code throws.
                if (peeked == 5) {
                    reader.peeked = 0;
                    reader.pathIndices[reader.stackSize - 1]++;
                    b = true;
                } else if (peeked == 6) {
                    reader.peeked = 0;
                    reader.pathIndices[reader.stackSize - 1]++;
                    b = false;
                } else {
                    throw new IllegalStateException(LogMessages.builder("Expected a boolean but was ")
                            .append(reader.peek()).append(reader.locationString()).toString());
                }
                if (b) {
                    text = "true";
                    token = JsonToken.VALUE_TRUE;
                } else {
                    text = "false";
                    token = JsonToken.VALUE_FALSE;
                }
                break;
            }
            case NULL: {
                text = "null";
                token = JsonToken.VALUE_NULL;
                int peeked = reader.peeked;
                // Same pattern as for booleans: only the null peek code is accepted, then it is
                // consumed and the element index advances.
                if ((peeked == 0 ? reader.doPeek() : peeked) != 7) {
                    throw new IllegalStateException(LogMessages.builder("Expected null but was ")
                            .append(reader.peek()).append(reader.locationString()).toString());
                }
                reader.peeked = 0;
                reader.pathIndices[reader.stackSize - 1]++;
                break;
            }
            // Reached on END_DOCUMENT, either from the reader or from the caught EOFException, and
            // on any other kind. Clearing token means the next call does not try to enter a
            // container.
            default:
                text = null;
                token = null;
                break;
        }

        return token;
    }

    public final void requireNumber() {
        // Throws through AppState.checkState unless the current token is an int or a float number.
        AppState.checkState(token == JsonToken.VALUE_NUMBER_INT || token == JsonToken.VALUE_NUMBER_FLOAT);
    }

    @Override
    public JsonParser skipChildren() {
        // A START token's container has not been consumed yet, so skipValue reads past it whole.
        // Setting the matching END token stops the next nextToken from entering it, and pathNames
        // is left alone because the container was never entered. Other tokens are left as they
        // are.
        if (token != null) {
            switch (token) {
                case START_ARRAY:
                    reader.skipValue();
                    text = "]";
                    token = JsonToken.END_ARRAY;
                    break;
                case START_OBJECT:
                    reader.skipValue();
                    text = "}";
                    token = JsonToken.END_OBJECT;
                    break;
            }
        }

        return this;
    }
}

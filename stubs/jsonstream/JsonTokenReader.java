// Stands in for Gson's com.google.gson.stream.JsonReader as compiled into the app, with the internals
// (peeked, doPeek, push, stackSize, the path arrays, nextQuotedValue, nextUnquotedValue,
// locationString) open to io.json.StreamJsonReader, which drives it through them. The real class
// keeps those private and reports syntax errors as MalformedJsonException (an IOException); here
// they are IllegalStateException, as the app's test expects. Written from that caller.
package jsonstream;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.regex.Pattern;

import com.google.gson.stream.JsonToken;

public class JsonTokenReader {
    // peeked codes: what doPeek found at the current position (0 = nothing buffered)
    static final int BEGIN_OBJECT = 1, END_OBJECT = 2, BEGIN_ARRAY = 3, END_ARRAY = 4, TRUE = 5, FALSE = 6,
            NULL = 7, SINGLE_QUOTED = 8, DOUBLE_QUOTED = 9, UNQUOTED = 10, SINGLE_QUOTED_NAME = 12,
            DOUBLE_QUOTED_NAME = 13, UNQUOTED_NAME = 14, NUMBER = 16, EOF = 17;

    // scopes kept on the stack (push(1) enters an array, push(3) an object)
    static final int EMPTY_ARRAY = 1, NONEMPTY_ARRAY = 2, EMPTY_OBJECT = 3, DANGLING_NAME = 4,
            NONEMPTY_OBJECT = 5, EMPTY_DOCUMENT = 6, NONEMPTY_DOCUMENT = 7;

    private static final Pattern NUMBER_TEXT = Pattern.compile("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?");

    private final Reader in;
    private final char[] buffer = new char[1024];
    private int pos;
    private int limit;
    private int line;
    private int column;
    /** Text of an unquoted value or number read by doPeek. */
    private String peekedText;

    public boolean lenient;
    public int peeked;
    private int[] stack = new int[32];
    public int stackSize;
    public String[] pathNames = new String[32];
    public int[] pathIndices = new int[32];

    public JsonTokenReader(Reader in) {
        this.in = in;
        stack[stackSize++] = EMPTY_DOCUMENT;
    }

    public void push(int scope) {
        if (stackSize == stack.length) {
            stack = Arrays.copyOf(stack, stackSize * 2);
            pathNames = Arrays.copyOf(pathNames, stackSize * 2);
            pathIndices = Arrays.copyOf(pathIndices, stackSize * 2);
        }
        stack[stackSize++] = scope;
    }

    /** The token kind ahead; consumes nothing. */
    public JsonToken peek() {
        int p = peeked == 0 ? doPeek() : peeked;
        switch (p) {
            case BEGIN_ARRAY: return JsonToken.BEGIN_ARRAY;
            case END_ARRAY: return JsonToken.END_ARRAY;
            case BEGIN_OBJECT: return JsonToken.BEGIN_OBJECT;
            case END_OBJECT: return JsonToken.END_OBJECT;
            case SINGLE_QUOTED_NAME: case DOUBLE_QUOTED_NAME: case UNQUOTED_NAME: return JsonToken.NAME;
            case SINGLE_QUOTED: case DOUBLE_QUOTED: case UNQUOTED: return JsonToken.STRING;
            case NUMBER: return JsonToken.NUMBER;
            case TRUE: case FALSE: return JsonToken.BOOLEAN;
            case NULL: return JsonToken.NULL;
            default: return JsonToken.END_DOCUMENT;
        }
    }

    /** Reads up to the next token, buffers its code in peeked and returns it. */
    public int doPeek() {
        int scope = stack[stackSize - 1];
        int c;
        switch (scope) {
            case EMPTY_ARRAY:
            case NONEMPTY_ARRAY:
                c = skipSpace(true);
                if (c == ']') {
                    take();
                    return peeked = END_ARRAY;
                }
                if (scope == NONEMPTY_ARRAY) {
                    separator(c, "Unterminated array");
                }
                stack[stackSize - 1] = NONEMPTY_ARRAY;
                return peeked = value();
            case EMPTY_OBJECT:
            case NONEMPTY_OBJECT:
                c = skipSpace(true);
                if (c == '}') {
                    take();
                    return peeked = END_OBJECT;
                }
                if (scope == NONEMPTY_OBJECT) {
                    separator(c, "Unterminated object");
                    c = skipSpace(true);
                }
                stack[stackSize - 1] = DANGLING_NAME;
                if (c == '"') {
                    take();
                    return peeked = DOUBLE_QUOTED_NAME;
                }
                if (c == '\'') {
                    lenientOnly();
                    take();
                    return peeked = SINGLE_QUOTED_NAME;
                }
                if (isLiteral(c)) {
                    lenientOnly();
                    return peeked = UNQUOTED_NAME;
                }
                throw syntaxError("Expected name");
            case DANGLING_NAME:
                c = skipSpace(true);
                if (c == ':') {
                    take();
                } else if (c == '=') {
                    lenientOnly();
                    take();
                    if (look() == '>') {
                        take();
                    }
                } else {
                    throw syntaxError("Expected ':'");
                }
                stack[stackSize - 1] = NONEMPTY_OBJECT;
                return peeked = value();
            case EMPTY_DOCUMENT:
                // Gson's lenient reader first drops a leading )]}' non-execute prefix at this
                // point; this one reads it as JSON.
                stack[stackSize - 1] = NONEMPTY_DOCUMENT;
                return peeked = value();
            default:
                if (skipSpace(false) == -1) {
                    return peeked = EOF;
                }
                // a second top-level value
                lenientOnly();
                return peeked = value();
        }
    }

    public String nextString() {
        int p = peeked == 0 ? doPeek() : peeked;
        String result;
        if (p == DOUBLE_QUOTED) {
            result = nextQuotedValue('"');
        } else if (p == SINGLE_QUOTED) {
            result = nextQuotedValue('\'');
        } else if (p == UNQUOTED || p == NUMBER) {
            result = peekedText;
        } else {
            throw new IllegalStateException("Expected a string but was " + peek() + locationString());
        }
        peeked = 0;
        pathIndices[stackSize - 1]++;
        return result;
    }

    /** Reads the rest of a quoted string whose opening quote was consumed, undoing escapes. */
    public String nextQuotedValue(char quote) {
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (look() == -1) {
                throw syntaxError("Unterminated string");
            }
            char c = take();
            if (c == quote) {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (look() == -1) {
                throw syntaxError("Unterminated escape sequence");
            }
            char e = take();
            switch (e) {
                case 'u':
                    int code = 0;
                    for (int i = 0; i < 4; i++) {
                        int digit = look() == -1 ? -1 : Character.digit(take(), 16);
                        if (digit < 0) {
                            throw syntaxError("Malformed Unicode escape");
                        }
                        code = code * 16 + digit;
                    }
                    sb.append((char) code);
                    break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                default: sb.append(e); break;
            }
        }
    }

    /** Reads an unquoted name or value up to the next delimiter. */
    public String nextUnquotedValue() {
        StringBuilder sb = new StringBuilder();
        while (isLiteral(look())) {
            sb.append(take());
        }
        return sb.toString();
    }

    /** Skips the value ahead, containers with all they hold, and counts it in the enclosing level. */
    public void skipValue() {
        int depth = 0;
        do {
            int p = peeked == 0 ? doPeek() : peeked;
            peeked = 0;
            switch (p) {
                case BEGIN_ARRAY: push(EMPTY_ARRAY); depth++; break;
                case BEGIN_OBJECT: push(EMPTY_OBJECT); depth++; break;
                case END_ARRAY: case END_OBJECT: stackSize--; depth--; break;
                case SINGLE_QUOTED: case SINGLE_QUOTED_NAME: nextQuotedValue('\''); break;
                case DOUBLE_QUOTED: case DOUBLE_QUOTED_NAME: nextQuotedValue('"'); break;
                case UNQUOTED_NAME: nextUnquotedValue(); break;
                case EOF: return;
                default: break;
            }
        } while (depth > 0);
        pathIndices[stackSize - 1]++;
    }

    /** " at line L column C path P" for error messages. */
    public String locationString() {
        StringBuilder path = new StringBuilder("$");
        for (int i = 1; i < stackSize; i++) {
            if (stack[i] == EMPTY_ARRAY || stack[i] == NONEMPTY_ARRAY) {
                path.append('[').append(pathIndices[i]).append(']');
            } else if (pathNames[i] != null) {
                path.append('.').append(pathNames[i]);
            }
        }
        return " at line " + (line + 1) + " column " + (column + 1) + " path " + path;
    }

    private int value() {
        int c = skipSpace(true);
        switch (c) {
            case '{': take(); return BEGIN_OBJECT;
            case '[': take(); return BEGIN_ARRAY;
            case '"': take(); return DOUBLE_QUOTED;
            case '\'': lenientOnly(); take(); return SINGLE_QUOTED;
        }
        // Gson's lenient reader reads an empty array element, as in [1,] or [,1], as null; here
        // ',' and ']' in value position fail even when lenient.
        if (!isLiteral(c)) {
            throw syntaxError("Expected value");
        }
        String text = nextUnquotedValue();
        if (text.equals("true")) {
            return TRUE;
        } else if (text.equals("false")) {
            return FALSE;
        } else if (text.equals("null")) {
            return NULL;
        }
        peekedText = text;
        // Every number takes NUMBER with its text in peekedText; Gson's reader instead gives
        // integers that fit in a long code 15 (PEEKED_LONG) with the value parsed.
        if (NUMBER_TEXT.matcher(text).matches()) {
            return NUMBER;
        }
        lenientOnly();
        return UNQUOTED;
    }

    private void separator(int c, String message) {
        if (c == ',' || (c == ';' && lenient)) {
            take();
        } else {
            throw syntaxError(message);
        }
    }

    private void lenientOnly() {
        if (!lenient) {
            throw syntaxError("Malformed JSON (accepted only when lenient)");
        }
    }

    private static boolean isLiteral(int c) {
        return c != -1 && "{}[]:,;=\"'#/\\ \t\r\n".indexOf(c) == -1;
    }

    /** Skips whitespace and returns the next character unread, or -1 at the end (which fails when eofFails). */
    private int skipSpace(boolean eofFails) {
        while (true) {
            int c = look();
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                take();
            } else if (c == -1 && eofFails) {
                throw JsonTokenReader.<RuntimeException>sneaky(new EOFException("End of input" + locationString()));
            } else {
                return c;
            }
        }
    }

    private int look() {
        if (pos == limit) {
            try {
                limit = Math.max(in.read(buffer, 0, buffer.length), 0);
            } catch (IOException e) {
                // Read failures escape unchecked here; Gson's JsonReader declares them as
                // IOException on peek and its next methods.
                throw JsonTokenReader.<RuntimeException>sneaky(e);
            }
            pos = 0;
            if (limit == 0) {
                return -1;
            }
        }
        return buffer[pos];
    }

    private char take() {
        char c = buffer[pos++];
        if (c == '\n') {
            line++;
            column = 0;
        } else {
            column++;
        }
        return c;
    }

    private IllegalStateException syntaxError(String message) {
        return new IllegalStateException(message + locationString());
    }

    /** Throws a checked exception (EOFException, IOException) from methods that declare none. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}

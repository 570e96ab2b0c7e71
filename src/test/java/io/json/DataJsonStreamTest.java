/*
 * Tests StreamJsonReader, the parser that StreamJsonFactory creates, token by token. The parser
 * helper wraps a string as UTF-8 bytes, and tokens drains nextToken until it gives null, recording
 * each token kind with the reader's text field. The cases cover a full nested document written
 * with lenient syntax, skipChildren, error messages that carry line, column and path, the charset
 * chosen for reading, and the lenient writer the factory creates.
 */
package io.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.google.api.client.json.JsonToken;

public class DataJsonStreamTest {

    private static StreamJsonReader parser(String json) {
        // The factory returns the base parser type; the cast reaches the reader's text and token
        // fields and requireNumber.
        return (StreamJsonReader) new StreamJsonFactory().createJsonParser(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** Reads all tokens as "KIND text", stopping at the null that ends the input. */
    private static List<String> tokens(StreamJsonReader p) {
        List<String> out = new ArrayList<>();
        // After the last token the reader keeps answering null, so the loop ends once and later
        // calls stay null.
        for (JsonToken t = p.nextToken(); t != null; t = p.nextToken()) {
            out.add(t + " " + p.text);
        }
        return out;
    }

    @Test
    public void nestedDocumentGivesTokenSequence() {
        // The names bad (unquoted) and 'none' (single-quoted) show the reader accepts lenient
        // input; the escaped quote comes out as a"b in the token text.
        StreamJsonReader p = parser("{\"files\": [12, 2.5, {\"ok\": true, bad: false}], 'none': null, \"name\": \"a\\\"b\"}");
        assertEquals(List.of("START_OBJECT {", "FIELD_NAME files", "START_ARRAY [", "VALUE_NUMBER_INT 12",
                "VALUE_NUMBER_FLOAT 2.5", "START_OBJECT {", "FIELD_NAME ok", "VALUE_TRUE true", "FIELD_NAME bad",
                "VALUE_FALSE false", "END_OBJECT }", "END_ARRAY ]", "FIELD_NAME none", "VALUE_NULL null",
                "FIELD_NAME name", "VALUE_STRING a\"b", "END_OBJECT }"), tokens(p));
        assertNull(p.token);
        assertNull(p.nextToken());
    }

    @Test
    public void skipChildrenSkipsTheWholeContainer() {
        StreamJsonReader p = parser("{\"skip\": [1, [2, 3], {\"x\": 4}], \"after\": 7}");
        assertEquals(JsonToken.START_OBJECT, p.nextToken());
        assertEquals(JsonToken.FIELD_NAME, p.nextToken());
        assertEquals(JsonToken.START_ARRAY, p.nextToken());
        // From START_ARRAY the skip consumes through the matching END_ARRAY, nested [2, 3] and
        // {"x": 4} included, so the next token is the field after it.
        p.skipChildren();
        assertEquals(JsonToken.END_ARRAY, p.token);
        assertEquals(List.of("FIELD_NAME after", "VALUE_NUMBER_INT 7", "END_OBJECT }"), tokens(p));

        // on a token that is no container start it does nothing
        p = parser("[5]");
        p.nextToken();
        p.nextToken();
        p.skipChildren();
        assertEquals(JsonToken.VALUE_NUMBER_INT, p.token);
        // Passes without throwing because the current token is VALUE_NUMBER_INT.
        p.requireNumber();
    }

    @Test
    public void wrongStructureFailsWithMessage() {
        // Columns count from 1, so in [1 2] the stray 2 sits at column 4, and the path names the
        // element index being read, $[1].
        assertFails("[1 2]", "Unterminated array at line 1 column 4 path $[1]");
        // The column names the 1 found where the colon belongs: { is 1, the quoted a spans 2 to 4,
        // the space is 5.
        assertFails("{\"a\" 1}", "Expected ':' at line 1 column 6 path $.a");
        // The ] at column 7 stands where the value of a was due, so the path is $.a.
        assertFails("{\"a\": ]}", "Expected value at line 1 column 7 path $.a");

        StreamJsonReader p = parser("[\"text\"]");
        p.nextToken();
        p.nextToken();
        try {
            // A VALUE_STRING token makes requireNumber throw IllegalStateException.
            p.requireNumber();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    private static void assertFails(String json, String message) {
        try {
            // Draining all tokens reaches the error wherever it occurs in the input.
            tokens(parser(json));
            fail(json);
        } catch (IllegalStateException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void nullCharsetReadsUtf8LikeTheDefault() {
        byte[] bytes = "[\"\u00e9\"]".getBytes(StandardCharsets.UTF_8);
        StreamJsonFactory factory = new StreamJsonFactory();
        // A null charset reads as UTF-8, so the two bytes of é decode to one character.
        StreamJsonReader utf8 = (StreamJsonReader) factory.createJsonParser(new ByteArrayInputStream(bytes), null);
        // Latin-1 maps each of the two UTF-8 bytes of é to its own character, giving Ã©.
        StreamJsonReader latin1 = (StreamJsonReader) factory.createJsonParser(new ByteArrayInputStream(bytes), StandardCharsets.ISO_8859_1);
        assertEquals(List.of("START_ARRAY [", "VALUE_STRING \u00e9", "END_ARRAY ]"), tokens(utf8));
        assertTrue(tokens(latin1).get(1).endsWith("\u00c3\u00a9"));
    }

    @Test
    public void factoryWriterIsLenientAndWritesInTheGivenCharset() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StreamJsonWriter writer = (StreamJsonWriter) new StreamJsonFactory().createJsonGenerator(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(writer.writer.lenient);
        // Writing straight to the underlying writer leaves only the charset to shape the bytes: é
        // becomes the single Latin-1 byte 0xE9.
        writer.writer.out.write("\"\u00e9\"");
        // Without the flush, buffered characters might not yet have reached the byte stream that
        // toByteArray reads.
        writer.writer.out.flush();
        assertArrayEquals(new byte[]{'"', (byte) 0xe9, '"'}, bytes.toByteArray());
    }
}

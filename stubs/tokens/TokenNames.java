// Stands in for the token kind names of the JSON tokenizer compiled into the app (used in error messages).
package tokens;

public final class TokenNames {
    private static final String[] NAMES = {"BEGIN_ARRAY", "END_ARRAY", "BEGIN_OBJECT", "END_OBJECT", "NAME",
            "STRING", "NUMBER", "BOOLEAN", "NULL", "END_DOCUMENT"};

    public static String nameOf(int kind) {
        return kind >= 0 && kind < NAMES.length ? NAMES[kind] : String.valueOf(kind);
    }
}

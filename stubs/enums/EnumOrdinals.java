// Stands in for the switch map the compiler made over the tokenizer's token kinds (io.json.StreamJsonReader switches on it).
package enums;

public final class EnumOrdinals {
    /**
     * The switch case for a token kind of JsonTokenReader.peek(): kinds 0 to 8 (BEGIN_ARRAY ... NULL)
     * keep their number; END_DOCUMENT and anything else give -1, the default case.
     */
    public static int ordinal(int kind) {
        return kind >= 0 && kind <= 8 ? kind : -1;
    }
}

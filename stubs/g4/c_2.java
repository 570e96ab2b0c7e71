// Stand-in for the datatransport dropped-events record (obfuscated g4.c in the library): how many
// events of one log source were dropped, and why.
package g4;

public final class c_2 {
    public final String a;
    public final long b;
    public final a_2 c;

    public c_2(String logSource, long count, a_2 reason) {
        this.a = logSource;
        this.b = count;
        this.c = reason;
    }

    public enum a_2 {
        MAX_RETRIES_REACHED
    }
}

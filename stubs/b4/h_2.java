// Stand-in for the datatransport CCT log response value (obfuscated b4.h in the library).
package b4;

public final class h_2 extends n_2 {
    /** Milliseconds the server asks to wait before the next request. */
    public final long a;

    public h_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }
}

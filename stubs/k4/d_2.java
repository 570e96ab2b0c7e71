// Stand-in for the datatransport client health metrics store (obfuscated k4.d in the library).
package k4;

public interface d_2 {
    /** Loads the recorded dropped-event counts. */
    Object c();

    /** Clears the recorded dropped-event counts. */
    void l();
}

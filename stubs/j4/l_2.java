// Stand-in for the datatransport uploader (obfuscated j4.l in the library): only its metrics store
// is reached.
package j4;

public final class l_2 {
    public final k4.d_2 i;

    public l_2(k4.d_2 metricsStore) {
        this.i = metricsStore;
    }
}

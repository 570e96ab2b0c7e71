// Stand-in for the datatransport transport context (obfuscated c4.k in the library): the backend
// a batch goes to and its priority.
package c4;

public final class k_2 {
    public final String a;
    public final int b;

    public k_2(String backendName, int priority) {
        this.a = backendName;
        this.b = priority;
    }
}

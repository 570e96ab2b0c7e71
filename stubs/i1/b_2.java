// Stand-in for the R8-named holder (i1.b) of the single-method interface the compiled Kotlin
// observer adapters implement (i1.b.a); the adapters in app.cloudbackup only test for it.
package i1;

public final class b_2 {
    /** The interface an observer adapter implements. */
    public interface a_2 {
    }
}

// Stand-in for the R8-merged base class android.support.v4.media.a, in its role as the billing
// client type (y2.b_2 overrides it).
package android.support.v4.media;

public abstract class a_2 {

    /** Billing client: connects and reports the setup result to listener. */
    public void i(y2.c_2 listener) {
        throw new UnsupportedOperationException();
    }
}

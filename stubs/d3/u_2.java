// Stand-in for Glide's Resource (obfuscated d3.u): a value plus the call that releases it.
package d3;

public interface u_2<Z> {
    Z get();

    /** Releases the value; it must not be used afterwards. */
    void e();
}

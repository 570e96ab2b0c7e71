// Stand-in for Glide's bytes resource (obfuscated l3.b): a byte array held as a resource.
package l3;

import d3.u_2;

public final class b_2 implements u_2<byte[]> {
    public final byte[] a;

    public b_2(byte[] bytes) {
        this.a = bytes;
    }

    @Override
    public byte[] get() {
        return a;
    }

    @Override
    public void e() {
        // A byte array holds nothing to release.
    }
}

package app.transcode;

import b3.e;
import b3.h_2;

import d3.u_2;

import java.util.LinkedHashSet;

import t2.e0_2;
import t2.n_2;

import t6.m_2;

/**
 * A no-op transcoder that returns the input resource unchanged.
 * It also delegates value reading to {@link n_2} and supplies
 * empty {@link LinkedHashSet} instances.
 */
public class IdentityTranscoder implements ResourceTranscoder, e0_2, m_2 {
    public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();
    public static final IdentityTranscoder SECOND_INSTANCE = new IdentityTranscoder();

    public IdentityTranscoder() {}

    @Override
    public Object b(u2.a_2 reader, float scale) throws e {
        return n_2.b(reader, scale);
    }

    public IdentityTranscoder(t6.c_2 owner) {}

    @Override
    public u_2 transcode(u_2 resource, h_2 options) {
        // Returns the same resource object, so the caller keeps ownership of it.
        return resource;
    }

    @Override
    public Object g() {
        // Each call returns a new empty set, so callers never share one instance.
        return new LinkedHashSet<>();
    }
}

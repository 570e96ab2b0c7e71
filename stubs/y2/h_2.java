// Stand-in for Play Billing's timeout runnable of an async query (obfuscated y2.h).
package y2;

import java.util.ArrayList;

public final class h_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0: SKU details listener (null list); kind 1: product details listener (empty list).
        ((m_2) target).a(p_2.l, kind == 0 ? null : new ArrayList<>());
    }
}

// Stand-in for Play Billing's BillingFlowParams (obfuscated y2.d) and its nested parameter types.
package y2;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public List e;
    public ArrayList f;
    public boolean g;

    /** ProductDetailsParams: the product (a) and its offer token (b). */
    public static final class a_2 {
        public final f_2 a;
        public final String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        /** Builder of ProductDetailsParams. */
        public static final class a_3 {
            public f_2 a;
            public String b;
        }
    }

    /** SubscriptionUpdateParams: old purchase token (a) and replacement mode (b). */
    public static final class b_2 {
        public String a;
        public int b;
    }
}

// Stand-in for Play Billing's SKU entry of a details query (obfuscated y2.r).
package y2;

public final class r_2 {
    public final String a;

    public r_2(String sku) {
        a = sku;
    }
}

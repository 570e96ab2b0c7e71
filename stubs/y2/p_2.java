// Stand-in for Play Billing's table of fixed BillingResults (obfuscated y2.p).
package y2;

/**
 * Only some of Play Billing's fixed results are kept here; the library's table holds others too.
 */
public final class p_2 {
    public static final e f = of(5, "SKU type can't be empty.");
    public static final e g = of(-2, "Client does not support extra params.");
    public static final e i = of(6, "An internal error occurred.");
    public static final e j = of(0, "");
    public static final e k = of(-1, "Service not connected.");
    public static final e l = of(-3, "Timeout communicating with service.");
    public static final e m = of(-2, "Client does not support subscriptions.");
    public static final e n = of(-2, "Client does not support multi-item purchases.");
    public static final e o = of(-2, "Client does not support offer_id_token.");
    public static final e p = of(-2, "Client does not support ProductDetails.");

    private static e of(int code, String message) {
        e result = new e();
        result.a = code;
        result.b = message;
        return result;
    }
}

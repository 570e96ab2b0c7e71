// Stand-in for Play Billing's BillingResult (obfuscated y2.e): response code and debug message.
package y2;

public final class e {
    public int a;
    public String b = "";
}

// Stand-in for Play Billing's BillingClientStateListener (obfuscated y2.c).
package y2;

public interface c_2 {
    /** Setup finished with result. */
    void a(e result);

    /** The billing service was disconnected. */
    void b();
}

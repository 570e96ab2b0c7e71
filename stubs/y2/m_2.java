// Stand-in for Play Billing's result listeners (purchases updated, SKU details, product details),
// which all take a BillingResult and a list.
package y2;

import java.util.List;

public interface m_2 {
    void a(e result, List list);
}

/*
 * Billing client purchase listener whose target must be a BillingManager; it looks through the
 * returned purchases for the first purchased recovery SKU.
 */
package callbacks;

import android.preference.PreferenceManager;

import app.billing.BillingManager;
import app.cloudbackup.BaseActivity;

import com.android.billingclient.api.Purchase;

import java.util.List;

import y2.e;
import y2.m_2;

/**
 * Purchase results of the billing client. Only a purchased recovery SKU stores the "inApp" flag
 * and sets BaseActivity.isPremium; every other result reaches the callback's onFailure.
 */
public final class PurchaseUpdateListener implements m_2 {
    public final Object target;

    public PurchaseUpdateListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void a(e result, List purchases) {
        BillingManager manager = (BillingManager) target;
        // A code of 0 may still come with a null list, so the list is checked before the loop; a
        // null list goes on to onFailure.
        if (result.a == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // State 1 is PURCHASED in Play Billing, so a pending purchase of the SKU does not
                // count.
                if (purchase.getPurchaseState() == 1 && purchase.getProducts().contains(manager.recoverySku)) {
                    PreferenceManager.getDefaultSharedPreferences(manager.activity).edit().putBoolean("inApp", true).apply();
                    BaseActivity.isPremium = true;
                    manager.listener.onSuccess();
                    // The return stops at the first match, so onSuccess runs at most once and
                    // onFailure does not run.
                    return;
                }
            }
        }
        // Reached on any non-zero code, on a null or empty list, or when no purchased item holds
        // the SKU.
        manager.listener.onFailure(result.b);
    }
}

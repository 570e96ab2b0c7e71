/*
 * One callback type serves two billing queries. The caller picks kind at construction and must
 * pass a target of the matching type, since a mismatch throws ClassCastException inside a.
 */
package handlers;

import app.billing.BillingFlowLauncher;
import app.billing.BillingManager;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import y2.e;
import y2.m_2;

/**
 * Receives a billing query's result; kind picks what is done with it, and target must be the type
 * that kind casts to.
 */
public final class ResponseHandler implements m_2 {
    public final Object target;
    public final int kind;

    public ResponseHandler(Object target, BillingManager manager, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void a(e result, List list) {
        // Only 3 has its own case; every other kind, 0 included, takes the default branch.
        switch (kind) {
            case 3:
                // Product details of the recovery product: the purchase flow starts with them.
                ((BillingFlowLauncher) target).launchBillingFlow(result, list);
                break;
            default:
                // SKU details: handed on only when the query succeeded.
                if (result.a == 0 && list != null) {
                    ((b8.h_2<ArrayList<SkuDetails>>) target).a(new ArrayList<SkuDetails>(list));
                }
                break;
        }
    }
}

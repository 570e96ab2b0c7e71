/*
 * When a() receives a result with code 0, queries the manager's recoverySku as an inapp product
 * through the billing client. The outcome goes to a ResponseHandler that wraps resultCallback. b()
 * does nothing.
 */
package app.billing;

import android.text.TextUtils;

import b8.h_2;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;

import handlers.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import y2.e;
import y2.p_2;
import y2.r_2;
import y2.v_2;

public final class SkuDetailsLoader implements y2.c_2 {
    public final BillingManager manager;
    public final h_2<ArrayList<SkuDetails>> resultCallback;

    public SkuDetailsLoader(BillingManager manager, h_2<ArrayList<SkuDetails>> resultCallback) {
        this.manager = manager;
        this.resultCallback = resultCallback;
    }

    @Override
    public void b() {}

    @Override
    public void a(e billingResult) {
        // A non-zero code is ignored: nothing is queried and resultCallback is never reached from
        // here.
        if (billingResult.a == 0) {
            ArrayList skus = new ArrayList<>();
            skus.add(manager.recoverySku);
            List skuList = new ArrayList<>(skus);
            BillingManager billingManager = manager;
            android.support.v4.media.a_2 billingClient = billingManager.billingClient;
            h_2<ArrayList<SkuDetails>> callback = resultCallback;
            // responseHandler receives the outcome either from the scheduled query objects or from
            // the immediate call at the end.
            ResponseHandler responseHandler = new ResponseHandler(callback, billingManager, 4);
            y2.b_2 billingClientImpl = (y2.b_2) billingClient;
            e result;
            if (!billingClientImpl.k()) {
                result = p_2.k;
            } else if (!TextUtils.isEmpty("inapp")) {
                ArrayList skuWrappers = new ArrayList<>();
                for (String sku : (List<String>) skuList) {
                    // An empty sku throws rather than being skipped.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuWrappers.add(new r_2(sku));
                }
                // A non-null value from p makes the method return and leave reporting to the
                // scheduled work; on null, the result of n() is reported at once.
                if (billingClientImpl.p(new v_2(billingClientImpl, "inapp", skuWrappers, responseHandler), 30000L, new y2.h_2(responseHandler, 0), billingClientImpl.l()) != null) {
                    return;
                }
                result = billingClientImpl.n();
            } else {
                zzb.zzo("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = p_2.f;
            }
            // Immediate results carry a null list.
            responseHandler.a(result, null);
        }
    }
}

/*
 * Holds the purchase state shared with BillingFlowLauncher and SkuDetailsLoader. This covers the
 * activity, the callback, the log tag, the sku to query, the collected product details, and a
 * billing client built with a PurchaseUpdateListener bound to this manager.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import callbacks.PurchaseUpdateListener;

import y2.f_2;

public final class BillingManager {
    /**
     * Written by launchBillingFlow; it is true only when that flow's final response code was 0.
     */
    public boolean purchaseInProgress;
    public final Activity activity;
    public final PurchaseCallback listener;
    public String logTag;
    public String recoverySku;
    /**
     * launchBillingFlow appends every received entry, and nothing in this class removes them.
     */
    public ArrayList<f_2> productDetailsList;
    public android.support.v4.media.a_2 billingClient;

    public BillingManager(Activity activity, PurchaseCallback callback) {
        this.activity = activity;
        this.listener = callback;
        this.logTag = "TAG";
        this.recoverySku = "data_recovery_adsfree";
        this.productDetailsList = new ArrayList<>();
        PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this, 6);
        this.billingClient = new y2.b_2(true, activity, purchaseListener);
        // Debug builds use the static test product
        this.recoverySku = "release".equals("debug") ? "android.test.purchased" : this.recoverySku;
    }

    /**
     * Returns the stored inApp flag, or false when it was never written; this class never writes
     * it.
     */
    public final boolean isInAppPurchased(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("inApp", false);
    }

    public interface PurchaseCallback {
        void onSuccess();

        void onFailure(String message);
    }
}

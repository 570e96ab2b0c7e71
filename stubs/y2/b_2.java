// Stand-in for Play Billing's BillingClientImpl (obfuscated y2.b) together with the store it talks
// to. The store is local: it holds the app's one-time product with its price, connects at once,
// serves SKU and product details, gives a buy intent for a product it holds, and answers every
// purchase unpaid (user cancelled). Only a test's own call to answerNextPurchasePaid() makes the
// next answer a paid purchase.
package y2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends android.support.v4.media.a_2 {
    /** The store's products by id. */
    static final Map<String, String> CATALOG = new HashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PlayBillingLibrary");
        thread.setDaemon(true);
        return thread;
    });
    private static b_2 purchasing;
    private static String purchasingSku;
    private static boolean answerPaid;

    static {
        CATALOG.put("data_recovery_adsfree", "{\"productId\":\"data_recovery_adsfree\",\"type\":\"inapp\",\"price\":\"$4.99\"}");
    }

    /** Library version sent with buy requests. */
    public final String b = "5.0.0";
    public final Handler c;
    public final Context e;
    public final m_2 listener;
    /** Features of the connected service: subscriptions (h), extra params (j), API 9 (k), offer
     * tokens (m), API 15 (n), multi-item (o), product details (p), q and r for the extra params. */
    public boolean h, j, k, m, n, o, p, q, r;
    private boolean connected;

    public b_2(boolean enablePendingPurchases, Context context, m_2 listener) {
        // enablePendingPurchases is ignored here, while the real BillingClientImpl keeps it for
        // its requests.
        this.e = context.getApplicationContext();
        this.listener = listener;
        this.c = new Handler(Looper.getMainLooper());
    }

    /** Makes the store's next purchase answer paid (for tests only). */
    public static void answerNextPurchasePaid() {
        answerPaid = true;
    }

    @Override
    public void i(c_2 stateListener) {
        if (k()) {
            stateListener.a(p_2.j);
            return;
        }
        // The local store is always reachable: the connection completes on the main thread.
        c.post(() -> {
            // Setup always succeeds here with every feature flag on, and the state listener's b()
            // is never called; the real client binds to the Play Store billing service and can
            // report a disconnect.
            connected = true;
            h = j = k = m = n = o = p = q = r = true;
            stateListener.a(p_2.j);
        });
    }

    /** Whether the client is connected. */
    public boolean k() {
        return connected;
    }

    /** Handler for query timeouts. */
    public Handler l() {
        return c;
    }

    /** Reports a purchase-flow result with no purchases. */
    public void m(e result) {
        listener.a(result, null);
    }

    /** Result for a query that could not be scheduled. */
    public e n() {
        return connected ? p_2.i : p_2.k;
    }

    /** Runs callable in the background; onTimeout runs on handler if it has not finished in time. */
    public Future<?> p(Callable<?> callable, long timeout, Runnable onTimeout, Handler handler) {
        try {
            Future<?> future = EXECUTOR.submit(callable);
            if (onTimeout != null) {
                handler.postDelayed(() -> {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        onTimeout.run();
                    }
                }, timeout);
            }
            return future;
        } catch (Exception exception) {
            zzb.zzp("BillingClient", "Could not schedule the task", exception);
            return null;
        }
    }

    /** Queries product details of ids; listener gets the list on the main thread. */
    public void queryProductDetails(String type, List<String> ids, m_2 detailsListener) {
        if (!k()) {
            detailsListener.a(p_2.k, new ArrayList<>());
            return;
        }
        Callable<Void> query = () -> {
            ArrayList<f_2> details = new ArrayList<>();
            for (String json : lookUp(type, ids, true)) {
                details.add(new f_2(json));
            }
            c.post(() -> detailsListener.a(p_2.j, details));
            return null;
        };
        if (p(query, 30000L, new h_2(detailsListener, 1), c) == null) {
            detailsListener.a(n(), new ArrayList<>());
        }
    }

    /** The store's entries of type for ids, as details JSON. */
    List<String> lookUp(String type, List<String> ids, boolean productDetails) throws JSONException {
        ArrayList<String> found = new ArrayList<>();
        for (String id : ids) {
            String entry = CATALOG.get(id);
            JSONObject json = entry == null ? null : new JSONObject(entry);
            if (json == null || !json.optString("type").equals(type)) {
                continue;
            }
            json.put("packageName", e.getPackageName());
            json.put("skuDetailsToken", UUID.randomUUID().toString());
            if (productDetails && type.equals("inapp")) {
                json.put("oneTimePurchaseOfferDetails", new JSONObject()
                        .put("offerIdToken", UUID.randomUUID().toString()));
            }
            found.add(json.toString());
        }
        return found;
    }

    /** The store's buy response: a buy intent for a product it holds, else ITEM_UNAVAILABLE. */
    Bundle buyIntent(String sku, String type) throws JSONException {
        Bundle response = new Bundle();
        if (lookUp(type, Collections.singletonList(sku), false).isEmpty()) {
            response.putInt("RESPONSE_CODE", 4);
            response.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
            return response;
        }
        synchronized (b_2.class) {
            purchasing = this;
            purchasingSku = sku;
        }
        response.putInt("RESPONSE_CODE", 0);
        // Stands for the store's purchase sheet; ProxyBillingActivity answers it (answerPurchase).
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(e, 0,
                new Intent(e, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    /** Answers the pending purchase to its client's listener: unpaid unless a test armed paid. */
    public static synchronized void answerPurchase() throws JSONException {
        b_2 client = purchasing;
        purchasing = null;
        if (client == null) {
            return;
        }
        if (!answerPaid) {
            e cancelled = new e();
            cancelled.a = 1;
            cancelled.b = "User canceled.";
            client.listener.a(cancelled, null);
            return;
        }
        answerPaid = false;
        JSONObject purchase = new JSONObject()
                .put("orderId", "GPA." + UUID.randomUUID())
                .put("packageName", client.e.getPackageName())
                .put("productId", purchasingSku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 1)
                .put("purchaseToken", UUID.randomUUID().toString());
        client.listener.a(p_2.j, Collections.singletonList(new Purchase(purchase.toString())));
    }
}

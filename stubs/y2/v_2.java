// Stand-in for Play Billing's SKU details query call (obfuscated y2.v): looks the SKUs up in the
// stand-in store and posts the result to the listener on the client's handler.
package y2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class v_2 implements Callable<Void> {
    public final b_2 client;
    public final String type;
    public final List<r_2> skus;
    public final m_2 listener;

    public v_2(b_2 client, String type, List<r_2> skus, m_2 listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        ArrayList<String> ids = new ArrayList<>();
        for (r_2 sku : skus) {
            ids.add(sku.a);
        }
        ArrayList<SkuDetails> details = new ArrayList<>();
        for (String json : client.lookUp(type, ids, false)) {
            details.add(new SkuDetails(json));
        }
        client.c.post(() -> listener.a(p_2.j, details));
        return null;
    }
}

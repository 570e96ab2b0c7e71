// Stand-in for Play Billing's legacy buy-intent call (obfuscated y2.j).
package y2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class j_2 implements Callable<Bundle> {
    public final b_2 client;
    public final String sku;
    public final String skuType;

    public j_2(b_2 client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() throws Exception {
        return client.buyIntent(sku, skuType);
    }
}

// Stand-in for Play Billing's buy-intent call with extra params (obfuscated y2.i).
package y2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class i_2 implements Callable<Bundle> {
    public final b_2 client;
    public final int apiVersion;
    public final String sku;
    public final String skuType;
    public final d_2 params;
    public final Bundle extraParams;

    public i_2(b_2 client, int apiVersion, String sku, String skuType, d_2 params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        return client.buyIntent(sku, skuType);
    }
}

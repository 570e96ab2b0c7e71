// Stand-in for Play Billing's buy-intent call with extra params (obfuscated y2.i). The stand-in
// store answers by SKU alone, so the API version, flow params and extras are not kept.
package y2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class i_2 implements Callable<Bundle> {
    public final b_2 client;
    public final String sku;
    public final String skuType;

    public i_2(b_2 client, int apiVersion, String sku, String skuType, d_2 params, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() throws Exception {
        return client.buyIntent(sku, skuType);
    }
}

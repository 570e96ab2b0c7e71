// Stand-in for Play Billing's SkuDetails, read from the store's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        // Play Billing rejects an empty SKU or type here; this stub does not.
        b = new JSONObject(json);
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String getPrice() {
        return b.optString("price");
    }

    /** Package name of the SKU. */
    public String c() {
        return b.optString("packageName");
    }
}

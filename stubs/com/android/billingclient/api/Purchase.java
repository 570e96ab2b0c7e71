// Stand-in for Play Billing's Purchase, read from the store's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final JSONObject json;

    /**
     * Takes no signature, unlike Play Billing's Purchase(json, signature).
     */
    public Purchase(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public List<String> getProducts() {
        return Collections.singletonList(json.optString("productId"));
    }

    /** 1 = purchased. */
    public int getPurchaseState() {
        return json.optInt("purchaseState");
    }
}

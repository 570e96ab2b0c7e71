// Stand-in for Play Billing's ProductDetails (obfuscated y2.f), read from the store's JSON.
package y2;

import org.json.JSONException;
import org.json.JSONObject;

public final class f_2 {
    public final String c;
    public final String d;
    public final String f;
    private final JSONObject json;

    public f_2(String json) throws JSONException {
        this.json = new JSONObject(json);
        c = this.json.optString("productId");
        d = this.json.optString("type");
        f = this.json.optString("skuDetailsToken");
    }

    /** The one-time purchase offer, or null when the product has none. */
    public a_2 a() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new a_2(offer);
    }

    /** Package name of the product. */
    public String b() {
        return json.optString("packageName");
    }

    /** One-time purchase offer: a is the offer token. */
    public static final class a_2 {
        public final String a;

        a_2(JSONObject offer) {
            a = offer.optString("offerIdToken");
        }
    }
}

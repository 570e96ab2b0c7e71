// Stand-in for Play Billing's ProxyBillingActivity. There is no store purchase sheet here: started
// with a BUY_INTENT, the activity has the stand-in store answer the pending purchase (unpaid unless
// a test armed a paid answer, see y2.b_2) and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getParcelableExtra("BUY_INTENT") != null) {
            try {
                y2.b_2.answerPurchase();
            } catch (JSONException exception) {
                Log.w("ProxyBillingActivity", "Purchase answer failed", exception);
            }
        }
        // Finishes without setResult, whereas Play Billing's activity relays the purchase flow's
        // result before finishing.
        finish();
    }
}

/*
 * When the connection result code is 0, asks the billing client for the in-app product details of
 * manager.recoverySku. ResponseHandler kind 3 then hands those details to a BillingFlowLauncher
 * for the same manager. Any other code does nothing.
 */
package app.billing;

import java.util.Collections;

import handlers.ResponseHandler;

import y2.c_2;
import y2.e;

/**
 * Connection listener of the Buy button: once connected, queries the recovery product and hands
 * its details to BillingFlowLauncher.
 */
public final class BillingConnectionListener implements c_2 {
    public final BillingManager manager;

    public BillingConnectionListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(e result) {
        if (result.a == 0) {
            ((y2.b_2) manager.billingClient).queryProductDetails("inapp", Collections.singletonList(manager.recoverySku),
                    new ResponseHandler(new BillingFlowLauncher(manager), manager, 3));
        }
    }

    @Override
    public void b() {}
}

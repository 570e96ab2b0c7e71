/*
 * Drives PremiumScreenActivity against the billing client. Purchases are answered through the real
 * ProxyBillingActivity, and the test then checks where the screen goes next, the stored inApp
 * preference and the static BaseActivity.isPremium flag. open starts the screen with or without
 * the firstTime extra. buy idles, taps buy, waits for the proxy launch, optionally primes a paid
 * answer and then replays the proxy to get the next started intent. waitFor polls for work
 * finished off the main thread. launcherRefusals uses BillingFlowLauncher directly and records
 * refusals in the static failure field.
 */
package com.altevel.recoveryfiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.billing.BillingFlowLauncher;
import app.billing.BillingManager;
import app.cloudbackup.BaseActivity;

import com.android.billingclient.api.ProxyBillingActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import y2.f_2;
import y2.p_2;

@RunWith(RobolectricTestRunner.class)
public class BillingPremiumTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // isPremium is static and outlives each activity, so it is reset before and after every
        // test.
        BaseActivity.isPremium = false;
    }

    @After
    public void tearDown() {
        BaseActivity.isPremium = false;
    }

    /**
     * Polls up to 300 times at 10 ms intervals, about three seconds, idling the main looper each
     * round so results posted back from other threads are delivered; it fails if the condition
     * never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private PremiumScreenActivity open(boolean firstTime) {
        Intent intent = new Intent(app, PremiumScreenActivity.class);
        if (firstTime) {
            // The extra is left out entirely when not first time, which is how the menu opens the
            // screen.
            intent.putExtra("firstTime", true);
        }
        return Robolectric.buildActivity(PremiumScreenActivity.class, intent).setup().get();
    }

    /** Buy on the screen, then the store's answer through ProxyBillingActivity; returns what opened next. */
    private Intent buy(PremiumScreenActivity screen, boolean paid) throws InterruptedException {
        // Two seconds of looper time let the screen's startup work run before buy is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.binding.buyButton.performClick();
        // The billing flow starts its activity asynchronously, so the test polls until one is
        // queued.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        if (paid) {
            // Primes the client so the next purchase answer is paid; otherwise the answer is
            // unpaid.
            y2.b_2.answerNextPurchasePaid();
        }
        // Building the proxy activity delivers the store's answer back to the screen.
        Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // null when the screen started nothing after the answer.
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean inApp() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("inApp", false);
    }

    @Test
    public void screenShowsStorePrice() throws Exception {
        PremiumScreenActivity screen = open(true);
        // The price text is filled in asynchronously once product details arrive.
        waitFor(() -> screen.binding.priceView.getText().toString().endsWith("$4.99"));
        assertEquals("One time purchase for a lifetime product at: $4.99", screen.binding.priceView.getText().toString());

    }

    @Test
    public void buyEndsUnpaidAndScreenStays() throws Exception {
        PremiumScreenActivity screen = open(true);
        // An unpaid answer starts nothing and leaves the screen open.
        assertNull(buy(screen, false));
        assertFalse(screen.isFinishing());
        assertFalse(inApp());
        assertFalse(BaseActivity.isPremium);
        // A fresh BillingManager also reads the purchase as absent.
        assertFalse(new BillingManager(screen, null).isInAppPurchased(app));
    }

    @Test
    public void paidPurchaseStoresFlagAndGoesOn() throws Exception {
        PremiumScreenActivity first = open(true);
        // A first-time buyer goes on to the consent screen.
        assertEquals(StartActivity.class.getName(), buy(first, true).getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertTrue(inApp());
        assertTrue(BaseActivity.isPremium);

        PremiumScreenActivity later = open(false);
        // Opened from elsewhere, a paid purchase leads straight to the main screen.
        assertEquals(MainActivity.class.getName(), buy(later, true).getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void skipGoesToConsentOnceThenMain() {
        PremiumScreenActivity first = open(true);
        first.binding.skipButton.performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // With consent already stored, closing a first-time screen skips the consent step.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PRIVACY", true).apply();
        PremiumScreenActivity again = open(true);
        again.binding.closeButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        PremiumScreenActivity fromMenu = open(false);
        fromMenu.binding.closeButton.performClick();
        // Without firstTime, closing only finishes the screen and starts nothing.
        assertTrue(fromMenu.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Holds the last message given to onFailure.
     */
    private static String failure;

    /**
     * Builds an f_2 from product JSON of the given type, with an offer token only when withOffer
     * is set.
     */
    private static f_2 product(String type, boolean withOffer) throws Exception {
        return new f_2("{\"productId\":\"data_recovery_adsfree\",\"type\":\"" + type + "\",\"packageName\":\"p\""
                + (withOffer ? ",\"oneTimePurchaseOfferDetails\":{\"offerIdToken\":\"t\"}" : "") + "}");
    }

    @Test
    public void launcherRefusals() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = new BillingManager(activity, new BillingManager.PurchaseCallback() {
            public void onSuccess() {
                fail();
            }

            public void onFailure(String message) {
                failure = message;
            }
        });
        BillingFlowLauncher launcher = new BillingFlowLauncher(manager);

        // This refusal comes back through onFailure, not an exception, and leaves
        // purchaseInProgress false.
        launcher.launchBillingFlow(p_2.j, Collections.singletonList(product("inapp", true)));
        assertEquals(p_2.k.b, failure);
        assertFalse(manager.purchaseInProgress);

        y2.b_2 client = (y2.b_2) manager.billingClient;
        client.i(new y2.c_2() {
            public void a(y2.e result) {}

            public void b() {}
        });
        shadowOf(Looper.getMainLooper()).idle();
        // With h cleared, a subs product is refused with p_2.m's message.
        client.h = false;
        launcher.launchBillingFlow(p_2.j, Collections.singletonList(product("subs", true)));
        assertEquals(p_2.m.b, failure);
        assertFalse(manager.purchaseInProgress);

        try {
            // An inapp product with no offer details cannot build its parameters, so this path
            // throws and does not call onFailure.
            launcher.launchBillingFlow(p_2.j, Collections.singletonList(product("inapp", false)));
            fail();
        } catch (NullPointerException expected) {
            assertEquals("offerToken is required for constructing ProductDetailsParams.", expected.getMessage());
        }
    }
}

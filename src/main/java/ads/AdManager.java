/*
 * Holds the app's interstitial loader and hands out the shared native loader under several getter
 * names that all return the same objects. It also carries two static helpers, an int clamp and a
 * navigation destination match.
 */
package ads;

import android.content.Context;

import androidx.navigation.NavDestination;

import app.nativeads.InterstitialAdLoader;
import app.nativeads.NativeAdLoader;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The app's one ad manager: its interstitial and the native ad loader. admanager.AdManager and
 * monetization.AdManager are this class under other names; the instance is a
 * monetization.AdManager so that each name's getInstance can return it.
 */
public class AdManager {
    /** No listeners: the empty list RingBuffer resumes after an offer. */
    public static final Continuation<Unit>[] LISTENERS = new Continuation[0];

    /**
     * getInstance hands every caller the same manager, so every screen uses this one loader and
     * its cached interstitial.
     */
    public final InterstitialAdLoader interstitial = new InterstitialAdLoader();

    protected AdManager() {
    }

    public static AdManager getInstance(Context context) {
        return monetization.AdManager.getInstance(context);
    }

    public InterstitialAdLoader getInterstitialLoader() {
        return interstitial;
    }

    public InterstitialAdLoader getInterstitial() {
        return interstitial;
    }

    public InterstitialAdLoader getInterstitialManager() {
        return interstitial;
    }

    public NativeAdLoader getNativeLoader() {
        return NativeAdLoader.INSTANCE;
    }

    /** value limited to min..max. */
    public static int clamp(int value, int min, int max) {
        // Values below min give min, others are capped at max: clamp(12, 0, 10) is 10 and
        // clamp(-3, 0, 10) is 0.
        return value < min ? min : Math.min(value, max);
    }

    /** Whether destination or one of its parent graphs has the id. */
    public static boolean matchDestination(NavDestination destination, int destId) {
        // The walk climbs through getParent until the root graph, whose parent is null, so a
        // destination nested in a graph with destId also matches.
        for (NavDestination current = destination; current != null; current = current.getParent()) {
            if (current.getId() == destId) {
                return true;
            }
        }
        return false;
    }
}

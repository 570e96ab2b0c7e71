/*
 * Implementers supply the three renamed events and the ad events forward to them; onAdLoaded stays
 * the inherited no-op.
 */
package callbacks;

import ads.AdCallback;

/** ads.AdCallback with these callers' method names: begin (shown), end (dismissed), update (failed). */
public interface FileOperationObserver extends AdCallback {
    void onBegin();

    void onUpdate();

    void onEnd();

    @Override
    default void onAdShown() {
        onBegin();
    }

    @Override
    default void onAdDismissed() {
        onEnd();
    }

    @Override
    default void onAdFailed() {
        onUpdate();
    }
}

/*
 * Implementers need only onAdDismissed and onAdFailed; showing and loading default to no-ops.
 */
package ads;

/** AdCallback for callers that take the load result but not the showing. */
public interface AdCallbacks extends AdCallback {
    @Override
    default void onAdShown() {
    }
}

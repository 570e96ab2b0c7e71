/*
 * Callers here reach the single shared instance, which monetization.AdManager.getInstance returns.
 */
package admanager;

import android.content.Context;

/** ads.AdManager under the name this package's callers import. */
public class AdManager extends ads.AdManager {
    protected AdManager() {
    }

    public static AdManager getInstance(Context context) {
        return monetization.AdManager.getInstance(context);
    }
}

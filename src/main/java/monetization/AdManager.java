/*
 * Creates one AdManager on the first getInstance call and returns that same instance on later
 * calls. The method is synchronized, so concurrent first calls cannot create two.
 */
package monetization;

import android.content.Context;

/** ads.AdManager under the name this package's callers import; holds the one instance. */
public class AdManager extends admanager.AdManager {
    private static AdManager instance;

    protected AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}

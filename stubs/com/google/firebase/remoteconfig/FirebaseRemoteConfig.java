// Stands in for Firebase Remote Config (FirebaseRemoteConfig): this build has no config server, so
// a fetch fails and values come from the defaults set with setDefaultsAsync (false when none).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches from the server and activates; with no server the task fails. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new FirebaseRemoteConfigException("No Remote Config server in this build"));
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    public boolean getBoolean(String key) {
        Object value = defaults.get(key);
        // Only "true" in any case counts here; Firebase also reads 1, t, yes, y and on as true.
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }
}

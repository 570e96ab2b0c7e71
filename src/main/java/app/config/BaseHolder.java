/*
 * Passes its builder to the Google JSON API client base and ignores the Settings argument;
 * DEFAULT_MODE is always 0.
 */
package app.config;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

public class BaseHolder extends AbstractGoogleJsonClient {
    public static final int DEFAULT_MODE;

    public BaseHolder(Builder builder, Settings settings) {
        super( builder );
    }

    static {
        DEFAULT_MODE = 0;
    }
}

package app.config;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;

/**
 * set stores through the inherited set and returns this instance, so calls chain;
 * Snapshot repeats the pattern.
 */
public class Settings extends GenericJson {


    static {
        Data.nullOf( Snapshot.class );
    }

    public Settings() {
        super();
    }

    @Override
    public Settings set(String key, Object value) {
        super.set( key, value );
        return this;
    }

    @Override
    public Settings clone() {
        // The cast holds only if the inherited clone returns a Settings; any other type throws
        // ClassCastException here.
        return (Settings) super.clone();
    }

    public static class Snapshot extends GenericJson {
        public Snapshot() {
            super();
        }

        @Override
        public Snapshot set(String key, Object value) {
            super.set( key, value );
            return this;
        }

        @Override
        public Snapshot clone() {
            return (Snapshot) super.clone();
        }
    }

}

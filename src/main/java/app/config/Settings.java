package app.config;

import h6.a_2;
import j6.g_2;
import j6.k_2;

/**
 * c and e_4 both store through the inherited e_4 and return this instance, so calls chain;
 * Snapshot repeats the pattern.
 */
public class Settings extends a_2 {


    static {
        g_2.h( Snapshot.class );
    }

    public Settings() {
        super();
    }

    @Override
    public k_2 c(String key, Object value) {
        super.e_4( key, value );
        return this;
    }

    @Override
    public a_2 e_4(String key, Object value) {
        super.e_4( key, value );
        return this;
    }

    @Override
    public Object clone() {
        return a_6();
    }

    @Override
    public Settings a_6() {
        // The cast holds only if the inherited a_6 returns a Settings; any other type throws
        // ClassCastException here.
        return (Settings) super.a_6();
    }

    public static class Snapshot extends a_2 {
        public Snapshot() {
            super();
        }

        @Override
        public k_2 c(String key, Object value) {
            super.e_4( key, value );
            return this;
        }

        @Override
        public a_2 e_4(String key, Object value) {
            super.e_4( key, value );
            return this;
        }

        @Override
        public Object clone() {
            return a_6();
        }

        @Override
        public Snapshot a_6() {
            return (Snapshot) super.a_6();
        }
    }

}

package app.config;

import e6.r_2;

public class BaseHolder extends r_2 {
    public static final int DEFAULT_MODE;

    public BaseHolder(a_2 builder, Settings settings) {
        super( builder );
    }

    static {
        // Set once when the class loads; final, so it never changes afterwards.
        DEFAULT_MODE = 0;
    }
}

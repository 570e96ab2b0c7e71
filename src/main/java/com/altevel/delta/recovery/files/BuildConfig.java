package com.altevel.delta.recovery.files;

/** The build's constants (written by hand: the Maven build has no Android Gradle plugin to generate it). */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.altevel.delta.recovery.files";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = true;
}

package com.altevel.delta.recovery.files;

/** The build's constants (written by hand: the Maven build has no Android Gradle plugin to generate it). */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}

package com.altevel.recoveryfiles.activities;

/**
 * The lambda RecoveredFoldersKey wraps (R8 name), kept as one shared instance c.
 */
public final class RecoveredFoldersActivity$b implements t7.a_2<Object> {
    public static final RecoveredFoldersActivity$b c = new RecoveredFoldersActivity$b();
}

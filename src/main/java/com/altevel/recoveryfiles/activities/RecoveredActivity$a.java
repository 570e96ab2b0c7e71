package com.altevel.recoveryfiles.activities;

/**
 * The lambda RecoveredActivityKey wraps (R8 name), kept as one shared instance c.
 */
public final class RecoveredActivity$a implements t7.a_2<Object> {
    public static final RecoveredActivity$a c = new RecoveredActivity$a();
}

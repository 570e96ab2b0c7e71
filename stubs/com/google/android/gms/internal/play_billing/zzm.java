// Stand-in for Play Billing's internal precondition helper (zzm).
package com.google.android.gms.internal.play_billing;

public final class zzm {
    /** Throws NullPointerException with message when value is null. */
    public static Object zzc(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}

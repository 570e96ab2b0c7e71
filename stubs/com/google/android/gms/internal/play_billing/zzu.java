// Stand-in for Play Billing's internal immutable list (zzu).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzu {
    /** An unmodifiable copy of items. */
    public static List zzk(Collection items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}

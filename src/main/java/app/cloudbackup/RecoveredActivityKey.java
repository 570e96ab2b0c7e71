package app.cloudbackup;

import com.altevel.recoveryfiles.activities.RecoveredActivity$a;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor argument is ignored. Equality and hash depend only on RecoveredActivity$a.c, so
 * this equals any object implementing both interfaces whose a() returns an equal value.
 */
public final class RecoveredActivityKey implements i1.b_2.a_2, b8.d_2 {
    public RecoveredActivityKey(a8.a_2 function) {
    }

    @Override
    public final t7.a_2<?> a() {
        return RecoveredActivity$a.c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof i1.b_2.a_2) {
            return (obj instanceof b8.d_2) && Intrinsics.areEqual(RecoveredActivity$a.c, ((b8.d_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return RecoveredActivity$a.c.hashCode();
    }
}

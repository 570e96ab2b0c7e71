package app.cloudbackup;

import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity$b;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor argument is ignored. Equality and hash depend only on
 * RecoveredFoldersActivity$b.c, so this equals any object implementing both interfaces whose a()
 * returns an equal value.
 */
public final class RecoveredFoldersKey implements i1.b_2.a_2, b8.d_2 {
    public RecoveredFoldersKey(a8.a_2 function) {
    }

    @Override
    public final t7.a_2<?> a() {
        return RecoveredFoldersActivity$b.c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof i1.b_2.a_2) {
            return (obj instanceof b8.d_2) && Intrinsics.areEqual(RecoveredFoldersActivity$b.c, ((b8.d_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return RecoveredFoldersActivity$b.c.hashCode();
    }
}

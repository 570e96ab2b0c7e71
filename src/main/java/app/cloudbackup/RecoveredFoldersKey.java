package app.cloudbackup;

import com.altevel.recoveryfiles.activities.RecoveredFoldersActivity;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor argument is ignored. Equality and hash depend only on
 * RecoveredFoldersActivity.SelectionObserver.INSTANCE, so this equals any object implementing both
 * interfaces whose getFunctionDelegate() returns an equal value.
 */
public final class RecoveredFoldersKey implements i1.b_2.a_2, FunctionAdapter {
    public RecoveredFoldersKey(Function1<?, ?> function) {
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return RecoveredFoldersActivity.SelectionObserver.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof i1.b_2.a_2) {
            return (obj instanceof FunctionAdapter) && Intrinsics.areEqual(RecoveredFoldersActivity.SelectionObserver.INSTANCE, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return RecoveredFoldersActivity.SelectionObserver.INSTANCE.hashCode();
    }
}

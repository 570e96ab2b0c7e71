package app.cloudbackup;

import com.altevel.recoveryfiles.activities.RecoveredActivity;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor argument is ignored. Equality and hash depend only on
 * RecoveredActivity.SelectionObserver.INSTANCE, so this equals any object implementing both
 * interfaces whose getFunctionDelegate() returns an equal value.
 */
public final class RecoveredActivityKey implements i1.b_2.a_2, FunctionAdapter {
    public RecoveredActivityKey(Function1<?, ?> function) {
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return RecoveredActivity.SelectionObserver.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof i1.b_2.a_2) {
            return (obj instanceof FunctionAdapter) && Intrinsics.areEqual(RecoveredActivity.SelectionObserver.INSTANCE, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return RecoveredActivity.SelectionObserver.INSTANCE.hashCode();
    }
}

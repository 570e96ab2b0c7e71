/*
 * Maps the base events onto store-named no-ops (started to onStoreStart, failed to
 * onStoreFinished, completed to onStoreSuccess, cancelled to onStoreCancel), so implementers
 * override just what they need.
 */
package callbacks;

/** listener.FileOperationListener with these callers' method names. */
public interface FileOperationListener extends listener.FileOperationListener {
    default void onStoreStart() {
    }

    default void onStoreFinished() {
    }

    default void onStoreSuccess() {
    }

    default void onStoreCancel() {
    }

    @Override
    default void onStarted() {
        onStoreStart();
    }

    @Override
    default void onFailed() {
        onStoreFinished();
    }

    @Override
    default void onCompleted() {
        onStoreSuccess();
    }

    @Override
    default void onCancelled() {
        onStoreCancel();
    }
}

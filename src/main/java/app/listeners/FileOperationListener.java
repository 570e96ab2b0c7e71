/*
 * Each base event forwards to a renamed no-op (started to onStart, failed to onFinished, completed
 * to onSuccess, cancelled to onCancel), so implementers override only what they need.
 */
package app.listeners;

/** listener.FileOperationListener with these callers' method names. */
public interface FileOperationListener extends listener.FileOperationListener {
    default void onStart() {
    }

    default void onFinished() {
    }

    default void onSuccess() {
    }

    default void onCancel() {
    }

    @Override
    default void onStarted() {
        onStart();
    }

    @Override
    default void onFailed() {
        onFinished();
    }

    @Override
    default void onCompleted() {
        onSuccess();
    }

    @Override
    default void onCancelled() {
        onCancel();
    }
}

/*
 * Routes three of the parent's callbacks to renamed ones: onStarted calls onDismissed, onFailed
 * calls onFilesStored, and onCompleted calls onFilesStoredNotified, all empty by default.
 * onCancelled has no default, so implementers must still write it.
 */
package listeners;

/** listener.FileOperationListener with these callers' method names. */
public interface FileOperationListener extends listener.FileOperationListener {
    default void onDismissed() {
    }

    default void onFilesStored() {
    }

    default void onFilesStoredNotified() {
    }

    @Override
    default void onStarted() {
        onDismissed();
    }

    @Override
    default void onFailed() {
        onFilesStored();
    }

    @Override
    default void onCompleted() {
        onFilesStoredNotified();
    }
}

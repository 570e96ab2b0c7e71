/*
 * Re-exports the Drive upload result listeners as onSuccess and onFailure. The private constructor
 * means no instance of this holder can be made.
 */
package logging;

import utils.UploadListeners;

/** The Drive upload result listeners (utils.UploadListeners) under the names callers use. */
public final class UploadCallbacks {
    public static final UploadListeners onSuccess = UploadListeners.successListener;
    public static final UploadListeners onFailure = UploadListeners.failureListener;

    private UploadCallbacks() {
    }
}

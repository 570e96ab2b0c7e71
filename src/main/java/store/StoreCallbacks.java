/*
 * Holds the same two references as UploadCallbacks, named onSuccess and onFailure. Both resolve to
 * the one UploadListeners object.
 */
package store;

import utils.UploadListeners;

/** The Drive upload result listeners (utils.UploadListeners) under the names callers use. */
public final class StoreCallbacks {
    public static final UploadListeners onSuccess = UploadListeners.successListener;
    public static final UploadListeners onFailure = UploadListeners.failureListener;

    private StoreCallbacks() {
    }
}

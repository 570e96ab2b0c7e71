/*
 * Exposes the shared UploadListeners object under two names. Both fields refer to the same
 * instance, and no instance of this holder can be made.
 */
package signin;

import utils.UploadListeners;

/** The Drive upload result listeners (utils.UploadListeners) under the names callers use. */
public final class SignInListeners {
    public static final UploadListeners successListener = UploadListeners.successListener;
    public static final UploadListeners failureListener = UploadListeners.failureListener;

    private SignInListeners() {
    }
}

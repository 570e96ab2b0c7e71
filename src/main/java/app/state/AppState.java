/*
 * Static fields shared by every screen; both upload flags start false until the cloud backup
 * screen sets them.
 */
package app.state;

import markers.Sentinel;

/** Process-wide state: the upload source chosen on the cloud backup screen and shared markers. */
public class AppState {
    /** Stored in place of null by holders that keep null as a value. */
    public static final Sentinel NULL_MARKER = new Sentinel("NULL");

    public static boolean isUploadFromCloud;
    public static boolean isUploadFromDevice;

    public static void checkState(boolean condition) {
        // checkState(false) throws an IllegalStateException with no message, and checkState(true)
        // returns normally.
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}

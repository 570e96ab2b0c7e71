// Stand-in for the datatransport logging helper (obfuscated h4.a in the library).
package h4;

import android.util.Log;

public final class a_2 {
    /** Debug message formatted with one argument. */
    public static void a(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    /** Error message with its cause. */
    public static void c(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    /** Info message formatted with one argument. */
    public static void e(String tag, String format, Object arg) {
        Log.i(tag, String.format(format, arg));
    }
}

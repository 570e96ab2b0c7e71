// Stand-in for androidx.core ResourcesCompat's private font loading; hands on to ResourcesCompat's
// public font calls. It lives beside TextAppearance, not in a top-level "fonts" package: a fonts/
// folder on the class path hides Robolectric's native font folder (NATIVE graphics then fails).
package ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class FontResourceLoader {

    /**
     * With cachedOnly, answers only a font already in the cache (or null). Otherwise loads the
     * font resource, reporting to the callback when one is given.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontResultCallback callback,
            Handler handler, boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }

    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    /** Receives the loaded font or the failure reason. */
    public abstract static class FontResultCallback extends ResourcesCompat.FontCallback {
        /** Reports the failure on the handler's thread (the main thread when null). */
        public final void postFailure(int reason, Handler handler) {
            callbackFailAsync(reason, handler);
        }
    }
}

/*
 * Builds Handlers for a Looper, plain or asynchronous, and on first use of the object tries to
 * wrap an asynchronous main-thread handler in a MainLooperHandler.
 */
package app.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper, async: Boolean): Handler {
        // API 28 and up call Handler.createAsync through reflection. Older releases reach the
        // constructor whose boolean marks the handler async, and fall back to a plain Handler if
        // that constructor is absent.
        return if (!async) Handler(looper) else if (Build.VERSION.SDK_INT >= 28) Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        ).invoke(null, looper) as Handler else try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }

    init {
        try {
            val looper =  MainLooperHandler(createHandler(Looper.getMainLooper(), true), null, false);

        } catch (e: Throwable) {
            // no handler for the main looper could be created
        }
    }
}

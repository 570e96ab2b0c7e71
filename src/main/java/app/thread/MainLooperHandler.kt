/*
 * Coroutine dispatcher backed by an Android Handler; every dispatch posts the block to the end of
 * the handler's queue.
 */
package app.thread

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutines on the handler's looper. With invokeImmediately, work started on that looper
 * runs at once instead of being posted.
 */
class MainLooperHandler(private val handler: Handler, name: String?, private val invokeImmediately: Boolean) : CoroutineDispatcher() {
    /**
     * With invokeImmediately true and the caller already on handler.looper, this returns false and
     * the coroutine continues inline; in every other case the block is posted.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

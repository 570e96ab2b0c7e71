/*
 * Saves and restores thread-local state for the ThreadContextElements in a coroutine context.
 * prepareThreadContext returns a token: the sentinel, one element's old value, or a ThreadState.
 * That token must be passed back to restoreThreadContext together with the same context.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import symbols.Sentinel

@JvmField
val noThreadElements = Sentinel("NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    if (oldState is ThreadState) {
        // Restore the elements in reverse order
        var i = oldState.elements.size - 1
        // Walking backwards undoes the updates last-in, first-out, the reverse of the order in
        // which the fold applied them.
        while (i >= 0) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
            i--
        }
    } else {
        (context.fold(null, ThreadElementFinder.instance) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}


fun CoroutineContext.prepareThreadContext(oldState: Any?): Any? {
    var last = oldState
    // With no state passed in, the counting fold gives 0 for no elements, the element itself for
    // exactly one, or a count such as 3.
    if (last == null) last = fold(0, ContextCounter.instance)!!
    if (last == 0) return noThreadElements
    return if (last is Int) {
        fold(ThreadState(this, last), ThreadStateAccumulator.instance)
    } else {
        (last as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}

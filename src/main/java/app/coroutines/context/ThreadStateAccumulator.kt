/*
 * Fold operation that calls updateThreadContext on each ThreadContextElement. It stores the
 * element and its returned old value at the next index of a shared ThreadState, and passes other
 * elements through.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadStateAccumulator :
    (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val value = element.updateThreadContext(state.context)
            val index = state.index
            state.values[index] = value
            state.index = index + 1
            // Element and value share one index, so restore can pair them again in reverse.
            state.elements[index] = element as ThreadContextElement<Any?>
        }
        return state
    }

    companion object {
        @JvmField
        val instance = ThreadStateAccumulator()
    }
}

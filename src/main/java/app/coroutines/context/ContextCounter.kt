package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Yields the element itself if it is the only thread context element, otherwise their count
class ContextCounter : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) return countOrElement
        // A non-Int accumulator means one element was already seen; from 0 the results run
        // element, 2, 3.
        val count = countOrElement as? Int ?: 1
        return if (count == 0) element else count + 1
    }

    companion object {
        @JvmField
        val instance = ContextCounter()
    }
}

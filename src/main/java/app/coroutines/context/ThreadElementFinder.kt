/*
 * Fold operation that keeps the first ThreadContextElement met and ignores all later ones. It
 * finds the lone element whose old value prepare returned.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadElementFinder :
    (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override fun invoke(
        found: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? =
        found ?: (element as? ThreadContextElement<*>)

    companion object {
        @JvmField
        val instance = ThreadElementFinder()
    }
}

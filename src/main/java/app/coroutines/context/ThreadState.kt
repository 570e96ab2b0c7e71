/*
 * Save-and-restore record for thread context elements: values[i] pairs with elements[i], and both
 * arrays have room for exactly n entries.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The elements of a context with several thread context elements, each beside the value its
 * updateThreadContext returned; index is the next free slot.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any?>(n)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    @JvmField
    var index = 0
}

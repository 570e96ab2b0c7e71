/*
 * Tests prepareThreadContext and restoreThreadContext over contexts holding zero, one or two
 * ThreadContextElements. A CoroutineName is mixed in each time to show that other elements are
 * skipped. Element records every call in log, so the tests can check update order, reverse restore
 * order and the shape of the returned state.
 */
package app.coroutines.context

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DataThreadContextTest {
    private val log = mutableListOf<String>()

    /**
     * A data-class key per name, so elements named a and b have distinct keys and both stay in the
     * combined context.
     */
    private data class Name(val name: String) : CoroutineContext.Key<Element>

    /** Sets its value on update and returns the one it replaced; restore puts that back. */
    private inner class Element(val name: String) :
        AbstractCoroutineContextElement(Name(name)), ThreadContextElement<String> {
        var current = "old-$name"

        override fun updateThreadContext(context: CoroutineContext): String {
            log += "update $name"
            // Returns the value before this update, for example "old-a", while current becomes
            // "new-a".
            return current.also { current = "new-$name" }
        }

        override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
            log += "restore $name to $oldState"
            current = oldState
        }
    }

    @Test
    fun twoElementsAreUpdatedInOrderAndRestoredInReverse() {
        val a = Element("a")
        val b = Element("b")
        val context = a + CoroutineName("ignored") + b
        // With two elements, the returned state holds each element's old value, and restoring
        // walks the elements from last to first.
        val state = context.prepareThreadContext(null)
        assertEquals("new-a" to "new-b", a.current to b.current)
        restoreThreadContext(context, state)
        assertEquals(listOf("update a", "update b", "restore b to old-b", "restore a to old-a"), log)
        assertEquals("old-a" to "old-b", a.current to b.current)
    }

    @Test
    fun oneElementHandsItsOwnValueBack() {
        val a = Element("a")
        val context = CoroutineName("ignored") + a
        val state = context.prepareThreadContext(null)
        // With one element, the state is that element's own old value rather than a container.
        assertEquals("old-a", state)
        restoreThreadContext(context, state)
        assertEquals(listOf("update a", "restore a to old-a"), log)
    }

    @Test
    fun noElementsGiveTheMarkerAndRestoreNothing() {
        val context = EmptyCoroutineContext + CoroutineName("ignored")
        val state = context.prepareThreadContext(null)
        // With no thread elements, the state is the shared noThreadElements marker, and restoring
        // it calls no element.
        assertSame(noThreadElements, state)
        restoreThreadContext(context, state)
        assertEquals(emptyList<String>(), log)
    }
}

/*
 * Tests MutableValue's change counting and null handling, and RingBuffer's drop-oldest storage.
 * The contents helper reads a ring's live slots from lowerBound onward. It masks each index with
 * buffer.length - 1, which only works when the buffer length is a power of two.
 */
package app.observable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import state.AppState;

public class DataObservableTest {
    @Test
    public void mutableValueStoresNullAsMarkerAndIgnoresEqualValues() throws Exception {
        MutableValue<String> value = new MutableValue<>("a");
        // An equal but distinct string is not a change, so version stays at 0.
        value.setValue(new String("a"));
        assertEquals(0, value.version);

        value.setValue("b");
        assertEquals("b", value.getValue());
        // Each accepted change advances version by 2: "b" takes it from 0 to 2, and the null offer
        // takes it to 4.
        assertEquals(2, value.version);

        assertTrue(value.offer(null));
        assertNull(value.getValue());
        // Reflection shows that null is stored as AppState.NULL_MARKER, while getValue still
        // reports null.
        Field state = MutableValue.class.getDeclaredField("_state");
        state.setAccessible(true);
        assertSame(AppState.NULL_MARKER, state.get(value));
        assertEquals(4, value.version);
        value.setValue(null);
        // Setting null again matches the stored marker, so version stays at 4.
        assertEquals(4, value.version);

        // a raw null from the constructor differs from the marker
        MutableValue<String> empty = new MutableValue<>(null);
        empty.setValue(null);
        // A null from the constructor is stored raw, so the first null set counts as a change and
        // moves version from 0 to 2.
        assertEquals(2, empty.version);
    }

    @Test
    public void ringBufferKeepsNewest() {
        RingBuffer<String> ring = new RingBuffer<>(2, 0, null);
        for (String s : new String[]{"a", "b", "c"}) {
            assertTrue(ring.offer(s));
        }
        assertEquals(2, ring.size);
        assertArrayEquals(new Object[]{"b", "c"}, contents(ring));
        // With capacity 2, three offers drop "a", and headIndex ends two past lowerBound.
        assertEquals(ring.lowerBound() + 2, ring.headIndex);

        // the buffer grows to 8 slots and then wraps around
        RingBuffer<Integer> big = new RingBuffer<>(5, 0, null);
        for (int i = 1; i <= 10; i++) {
            big.offer(i);
        }
        assertEquals(8, big.buffer.length);
        // Ten offers into a five-item buffer keep only 6 to 10, the newest five, in order.
        assertArrayEquals(new Object[]{6, 7, 8, 9, 10}, contents(big));
    }

    @Test
    public void zeroCapacityStoresNothing() {
        RingBuffer<String> ring = new RingBuffer<>(0, 0, null);
        // With capacity 0, offer still reports success, but nothing is kept and no array is ever
        // allocated.
        assertTrue(ring.offer("a"));
        assertEquals(0, ring.size);
        assertNull(ring.buffer);
    }

    private static Object[] contents(RingBuffer<?> ring) {
        Object[] out = new Object[ring.size];
        for (int i = 0; i < ring.size; i++) {
            out[i] = ring.buffer[(int) (ring.lowerBound() + i) & (ring.buffer.length - 1)];
        }
        return out;
    }
}

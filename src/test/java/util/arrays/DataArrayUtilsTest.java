/*
 * Tests ArrayUtilsKt's array helpers as called from Java: copyInto, with and without a default
 * mask, fill, indices and single. In copyIntoWithDefaults the last argument is a bit mask. As the
 * expected arrays show, bit 2 replaces the destination offset with 0, bit 4 the start with 0 and
 * bit 8 the end with the source size. Other cases pin down the bounds failures, the exclusive end
 * of fill, the empty range from an empty array and the exceptions and messages of single.
 */
package util.arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.NoSuchElementException;

import org.junit.Test;

import kotlin.ranges.IntRange;

public class DataArrayUtilsTest {

    @Test
    public void copyIntoDefaultsFollowTheMask() {
        Object[] src = {"a", "b", "c"};
        // 12: whole source at the given offset
        assertArrayEquals(new Object[]{null, "a", "b", "c"},
                ArrayUtilsKt.copyIntoWithDefaults(src, new Object[4], 1, 9, 9, 12));
        // 2: offset 0, given range
        assertArrayEquals(new Object[]{"b", null, null, null},
                ArrayUtilsKt.copyIntoWithDefaults(src, new Object[4], 3, 1, 2, 2));
        // 0: everything as given
        assertArrayEquals(new Object[]{null, null, "a", "b"},
                ArrayUtilsKt.copyIntoWithDefaults(src, new Object[4], 2, 0, 2, 0));
    }

    @Test
    public void copyIntoOutOfBoundsFails() {
        try {
            // End 3 lies past the 2-element source.
            ArrayUtilsKt.copyInto(new Object[]{"a", "b"}, new Object[4], 0, 0, 3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // Two elements do not fit a 1-slot destination.
            ArrayUtilsKt.copyInto(new Object[]{"a", "b"}, new Object[1], 0, 0, 2);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void fillWritesTheGivenValueInRange() {
        Object[] a = {"a", "b", "c", "d"};
        // The end index is exclusive, so only indices 1 and 2 change.
        ArrayUtilsKt.fill(a, "x", 1, 3);
        assertArrayEquals(new Object[]{"a", "x", "x", "d"}, a);
        // A null fill value is written like any other.
        ArrayUtilsKt.fill(a, null, 0, 1);
        assertArrayEquals(new Object[]{null, "x", "x", "d"}, a);
    }

    @Test
    public void indicesAndSingle() {
        IntRange range = ArrayUtilsKt.indices(new Object[3]);
        assertEquals(0, range.getFirst());
        assertEquals(2, range.getLast());
        // An empty array gives 0..-1, a range with no elements.
        assertEquals(-1, ArrayUtilsKt.indices(new Object[0]).getLast());

        assertEquals('q', ArrayUtilsKt.single(new char[]{'q'}));
        try {
            // An empty array throws NoSuchElementException, while more than one element throws
            // IllegalArgumentException.
            ArrayUtilsKt.single(new char[0]);
            fail();
        } catch (NoSuchElementException e) {
            assertEquals("Array is empty.", e.getMessage());
        }
        try {
            ArrayUtilsKt.single(new char[]{'a', 'b'});
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Array has more than one element.", e.getMessage());
        }
    }
}

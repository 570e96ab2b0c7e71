/*
 * Static helpers for Object and char arrays. Most of them check the receiver for null and then
 * delegate to System.arraycopy or Arrays.fill, or derive index bounds from the array length.
 * copyIntoWithDefaults swaps in default arguments chosen by mask bits, then calls copyInto.
 */
package util.arrays;

import java.util.Arrays;
import java.util.NoSuchElementException;

import ads.AdManager;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

public class ArrayUtilsKt extends AdManager {
    public static final Object[] copyInto(Object[] objArr, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // endIndex is exclusive: start 2 and end 5 copy three elements to destination from
        // destinationOffset on. Out-of-range bounds make System.arraycopy throw.
        System.arraycopy(objArr, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    public static Object[] copyIntoWithDefaults(Object[] objArr, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        // Each set bit restores a default: 2 sets the destination offset to 0, 4 sets the start to
        // 0, and 8 sets the end to the source length. Mask 14 copies the whole source to the front
        // of destination.
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = objArr.length;
        }
        copyInto(objArr, destination, destinationOffset, startIndex, endIndex);
        return destination;
    }

    public static final void fill(Object[] objArr, Object obj, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        // fromIndex is inclusive and toIndex exclusive, as in Arrays.fill.
        Arrays.fill(objArr, fromIndex, toIndex, obj);
    }

    public static final IntRange indices(Object[] objArr) {
        // An empty array gives IntRange(0, -1).
        return new IntRange(0, lastIndex(objArr));
    }

    public static final int lastIndex(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        // An empty array gives -1.
        return objArr.length - 1;
    }

    /**
     * Returns the only element. An empty array throws NoSuchElementException, and two or more
     * elements throw IllegalArgumentException.
     */
    public static final char single(char[] cArr) {
        int length = cArr.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else if (length == 1) {
            return cArr[0];
        } else {
            throw new IllegalArgumentException("Array has more than one element.");
        }
    }
}

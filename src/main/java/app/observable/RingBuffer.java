/*
 * Keeps up to capacity recent elements in a circular array. The array length is a power of two
 * that starts at 2 and doubles when full. An offer that pushes size past capacity drops the oldest
 * element. Positions are absolute long indices, the slot for index n is n masked by length minus
 * one, and the lowest live index is the smaller of headIndex and tailIndex. After each offer,
 * every non-null continuation in AdManager.LISTENERS is resumed.
 */
package app.observable;

import ads.AdManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;

public final class RingBuffer<T> implements Sink<T> {
    public final int capacity;
    public final int threshold;
    public long headIndex;
    public long tailIndex;

    public Object[] buffer;
    public int size;
    public int pending;

    public RingBuffer(int capacity, int threshold, BufferOverflow onBufferOverflow) {
        this.capacity = capacity;
        this.threshold = threshold;
    }

    @Override
    public boolean offer(T element) {
        // The listeners are resumed after the lock is released, so their code never runs while
        // this buffer is locked.
        Continuation<Unit>[] listeners = AdManager.LISTENERS;
        synchronized (this) {
            // With capacity 0 nothing is stored, but listeners are still resumed and true is
            // returned.
            if (capacity != 0) {
                append(element);
                size++;
                if (size > capacity) {
                    dropOldest();
                }
                // headIndex points one past the newest element: lower bound 5 and size 3 give 8.
                headIndex = lowerBound() + size;
            }
        }
        for (Continuation<Unit> listener : listeners) {
            if (listener != null) {
                listener.resumeWith(Unit.INSTANCE);
            }
        }
        return true;
    }

    public final void dropOldest() {
        Object[] local = buffer;
        // Slots are addressed modulo the power-of-two buffer length
        local[(int) lowerBound() & (local.length - 1)] = null;
        size--;
        long newHead = lowerBound() + 1;
        if (tailIndex < newHead) {
            tailIndex = newHead;
        }
        if (headIndex < newHead) {
            headIndex = newHead;
        }
    }

    public final void append(Object element) {
        // pending slots sit after size, so the new element goes after both. With lower bound 4,
        // size 2 and pending 1 on length 8, it lands in slot 7.
        int actualSize = size + pending;
        Object[] local = buffer;
        if (local == null) {
            local = grow(null, 0, 2);
        } else if (actualSize >= local.length) {
            local = grow(local, actualSize, local.length * 2);
        }

        local[(int) (lowerBound() + actualSize) & (local.length - 1)] = element;
    }

    public final Object[] grow(Object[] oldBuffer, int size, int capacity) {
        // Doubling a length of 2^30 overflows to a negative number, which this rejects.
        if (capacity <= 0) {
            throw new IllegalStateException("Buffer size overflow");
        }
        Object[] newBuffer = new Object[capacity];
        buffer = newBuffer;
        if (oldBuffer == null) {
            return newBuffer;
        }
        long head = lowerBound();
        int mask = capacity - 1;
        // Each live element is copied to its masked slot in the new array, so absolute indices
        // stay valid. Index 9 moves from slot 1 of length 8 to slot 9 of length 16.
        for (int i = 0; i < size; i++) {
            long index = head + i;
            newBuffer[(int) index & mask] = oldBuffer[(int) index & (oldBuffer.length - 1)];
        }
        return newBuffer;
    }

    public final long lowerBound() {
        return Math.min(headIndex, tailIndex);
    }
}

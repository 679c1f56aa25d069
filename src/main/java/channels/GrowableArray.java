/*
 * Holds object slots that grow when written past the end. Reads beyond the current length return
 * null instead of throwing. Growth copies the old slots into a larger array, writes the new value,
 * and only then publishes the new array through the volatile field.
 */
package channels;

import kotlin.ranges.RangesKt;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int initialSize) {
        this.array = new AtomicReferenceArray<>(initialSize);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // Reads go through a local copy, so the length check and the read use the same array even
        // if it is swapped meanwhile; a negative index fails inside AtomicReferenceArray.
        if (index < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(index);
        }
        return null;
    }

    public final void set(int index, Object value) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (index < length) {
            atomicReferenceArray.set(index, value);
            return;
        }
        // Capacity comes from RangesKt.coerceAtLeast(index + 1, length * 2). Old entries are copied before the
        // new value is written.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(RangesKt.coerceAtLeast(index + 1, length * 2));
        // Example: length 4 and index 10 give max(11, 8) = 11 slots; index 5 gives max(6, 8) = 8.
        for (int i = 0; i < length; i++) {
            atomicReferenceArray2.set(i, atomicReferenceArray.get(i));
        }
        atomicReferenceArray2.set(index, value);
        // Readers of the field see either the old array or the new one already filled with the
        // copied slots and the new value.
        this.array = atomicReferenceArray2;
    }
}

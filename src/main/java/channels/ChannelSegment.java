/*
 * Keeps one packed atomic counter per segment of a linked list: the upper bits hold a pointer
 * count set at construction, the low 16 bits a second count that incrementPointers raises by one.
 * When the counter equals getSegmentSize() (no pointers left and the low count at size) and the
 * segment is not the tail, it counts as removed. The pointer methods change only the upper part;
 * tryIncrementPointers refuses once that removed state is reached.
 */
package channels;

import S6.L0_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class ChannelSegment extends ListNode implements L0_2 {
    /**
     * Reflective updater on the volatile int field, so each counter change is one atomic operation
     * on this segment.
     */
    private static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(ChannelSegment.class, "cleanedAndPointers$volatile");
    public final long segmentId;
    // Low 16 bits count cleaned slots, the upper bits count pointers.
    private volatile int cleanedAndPointers$volatile;

    public ChannelSegment(long segmentId, ChannelSegment previous, int pointers) {
        super(previous);
        this.segmentId = segmentId;
        // Example: pointers 2 gives 2 << 16 = 131072, with the low count at zero.
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    private static final AtomicIntegerFieldUpdater updater() {
        return cleanedAndPointersUpdater;
    }

    @Override
    public boolean isRemoved() {
        // Example: with size 32, a counter of exactly 32 means zero pointers and a low count of
        // 32.
        return updater().get(this) == getSegmentSize() && !isTail();
    }

    public abstract void cleanSlot(int index, Throwable cause, z6.i_2 context);

    public abstract int getSegmentSize();

    public final boolean tryDecrementPointers() {
        // Subtracting 65536 (1 << 16) drops one pointer; true means this drop left the segment in
        // the removed state.
        return updater().addAndGet(this, -65536) == getSegmentSize() && !isTail();
    }

    public final void incrementPointers() {
        // Adds one to the low 16-bit part only; when that brings the counter to the size, the
        // segment unlinks itself.
        if (updater().incrementAndGet(this) == getSegmentSize()) {
            remove();
        }
    }

    public final boolean tryIncrementPointers() {
        AtomicIntegerFieldUpdater updater = updater();
        int i;
        // Retries until the compare-and-set wins, rechecking the removed state each time so a
        // removed segment never gains a pointer.
        do {
            i = updater.get(this);
            if (i == getSegmentSize() && !isTail()) {
                return false;
            }
        } while (!updater.compareAndSet(this, i, i + 65536));
        return true;
    }
}

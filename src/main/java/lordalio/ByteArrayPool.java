/*
 * Pools byte arrays for reuse, keeping each pooled array in two lists at once: buffersBySize
 * sorted by ascending length for best-fit lookup, and lruList in release order for eviction.
 * release inserts an array into both lists and adds its length to currentSize, then trimToSize
 * evicts the oldest until the total fits sizeLimit. allocate removes the chosen array from both
 * lists again, so the two lists always hold the same arrays and currentSize is their summed
 * length.
 */
package lordalio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {

    /**
     * Orders arrays by ascending length; subtracting two non-negative lengths cannot overflow.
     */
    protected static final Comparator bySizeComparator = new Comparator() {
        public int compareArrays(byte[] bArr, byte[] bArr2) {
            return bArr.length - bArr2.length;
        }

        @Override
        public int compare(Object obj, Object obj2) {
            return compareArrays((byte[]) obj, (byte[]) obj2);
        }
    };
    private int currentSize;
    private List buffersBySize;
    private List lruList;
    /**
     * Caps the total bytes held, and also the largest single array release will accept.
     */
    private final int sizeLimit;

    public ByteArrayPool(int i) {
        this.lruList = new LinkedList();
        this.buffersBySize = new ArrayList(64);
        this.currentSize = 0;
        this.sizeLimit = i;
    }

    /**
     * Evicts from the head of lruList, the earliest released array, removing it from both lists;
     * e.g. limit 100 holding 60 then 50 drops the 60.
     */
    private synchronized void trimToSize() {
        while (this.currentSize > this.sizeLimit) {
            byte[] bArr = (byte[]) this.lruList.remove(0);
            this.buffersBySize.remove(bArr);
            this.currentSize -= bArr.length;
        }
    }

    public synchronized byte[] allocate(int i) {
        byte[] bArr = null;
        synchronized (this) {
            int i2 = 0;
            while (true) {
                if (i2 < this.buffersBySize.size()) {
                    byte[] bArr2 = (byte[]) this.buffersBySize.get(i2);
                    // The sorted order makes the first match the smallest fitting array, which may
                    // be longer than requested: asking for 10 with 16 and 32 pooled returns the
                    // 16.
                    if (bArr2.length >= i) {
                        this.currentSize -= bArr2.length;
                        this.buffersBySize.remove(i2);
                        this.lruList.remove(bArr2);
                        bArr = bArr2;
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
            // No pooled array is long enough, so a new one of exactly i bytes is made.
            if (bArr == null) {
                bArr = new byte[i];
            }
        }
        return bArr;
    }

    public synchronized void release(byte[] bArr) {
        if (bArr != null) {
            // An array longer than the whole limit is not pooled at all.
            if (bArr.length <= this.sizeLimit) {
                this.lruList.add(bArr);
                // Insert at the sorted position so buffersBySize stays ordered by length
                int binarySearch = Collections.binarySearch(this.buffersBySize, bArr, bySizeComparator);
                // A negative result encodes -(insertion point) - 1, e.g. -3 becomes index 2; an
                // equal-length hit inserts at that index, which also keeps the order.
                if (binarySearch < 0) {
                    binarySearch = (-binarySearch) - 1;
                }
                this.buffersBySize.add(binarySearch, bArr);
                this.currentSize += bArr.length;
                trimToSize();
            }
        }
    }
}

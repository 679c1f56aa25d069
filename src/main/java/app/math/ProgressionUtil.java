/*
 * Computes the final value reached when stepping from first toward last, using a floor modulo that
 * never returns a negative result.
 */
package app.math;

public abstract class ProgressionUtil {
    private static final int floorMod(int $this$floorMod,int other) {
        int result = $this$floorMod % other;

        return result < 0 ? result + other :result;
    }

    private static final int remainderDiff(int $this$mod, int other, int modulus) {
        return floorMod(floorMod($this$mod, modulus) - floorMod(other, modulus), modulus);
    }

    /**
     * For first=1, last=9, step=3, the remainder difference is floorMod(0-1,3)=2, so the result is
     * 7. Ranges that are empty in the step's direction return last.
     */
    public static final int lastElement(int first, int last, int step) {
        if (step > 0) {
            return first >= last ? last : last - remainderDiff(last, first, step);
        }
        else if (step < 0) {
            return first <= last ? last : last + remainderDiff(first, last, -step);
        }
        else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }
}

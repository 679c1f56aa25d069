/*
 * Helpers for fingerprint encoding. quantize maps each float to one character bin, with backslash
 * and dot swapped. clipPercentile zeroes every value whose magnitude falls below a chosen
 * percentile of all magnitudes. highestOneBit keeps only the top set bit of a long.
 */
package app.signal;

import java.util.Arrays;

public abstract class SignalEncoder {

    static String patternA;
    static String patternB;
    static String patternC;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean b) {
        if (b) initStrings(false);
        patternA = StringCodec.decode("");
        patternB = StringCodec.decode("");
        patternC = StringCodec.decode("");
    }

    private static char swapSeparator(char c) {
        if (c == '\\') return '.';
        if (c == '.') return '\\';
        return c;
    }

    public static long highestOneBit(long i) {
        // The OR shifts copy the top set bit into every lower bit, so subtracting half leaves only
        // the top bit. For 10 (1010), i becomes 1111 = 15 and the result is 15 - 7 = 8. A negative
        // input returns Long.MIN_VALUE.
        if (i == 0) return 0L;
        i |= i >>> 1;
        i |= i >>> 2;
        i |= i >>> 4;
        i |= i >>> 8;
        i |= i >>> 16;
        i |= i >>> 32;
        return i - (i >>> 1);
    }

    /**
     * Quantize floats to char codes using the given range.
     */
    public static String quantize(float[] data, float minVal, float maxVal, int buckets, int startCode) {
        int n = data.length;
        StringBuilder sb = new StringBuilder();
        float range = (maxVal - minVal) / buckets;
        for (int i = 0; i < n; i++) {
            // Example: min 0, max 6 and 60 buckets give a range of 0.1. The value 2.55 then maps
            // to floor(25.5) = 25, that is code 90.
            int idx = (int) Math.floor((data[i] - minVal) / range);
            char c = (char) (idx + startCode);
            // The maximum would otherwise land one bin past the end through floating-point error.
            // When max equals min, every value equals max and gets this top code.
            if (data[i] == maxVal) c = (char) (buckets + startCode);
            // With start code 65, bin 27 gives code 92, a backslash, and is written as a dot.
            sb.append(swapSeparator(c));
        }
        return sb.toString();
    }

    public static float clipPercentile(float[] data, float percentile) {
        int n = data.length;
        Float[] copy = new Float[n];
        for (int i = 0; i < n; i++) copy[i] = Math.abs(data[i]);
        Arrays.sort(copy);

        // Example: n = 8 and percentile 0.6 give index floor(4.2) = 4, the fifth smallest
        // magnitude. Values at or above it, including ties, are kept. An empty array throws here.
        float threshold = copy[(int) Math.floor((n - 1) * percentile)];

        for (int i = 0; i < n; i++) {
            if (Math.abs(data[i]) < threshold) {
                data[i] = 0f;
            }
        }
        return threshold;
    }
}

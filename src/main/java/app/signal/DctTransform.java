/*
 * Computes an unnormalized DCT-II in place by recursive halving, using one scratch array allocated
 * per call to transform. Each level folds the input into sums and cosine-weighted differences,
 * transforms both halves with the data and scratch arrays swapped, and then interleaves the two
 * results back into the data. Null input throws NullPointerException. A length that is not a power
 * of two, including zero, throws IllegalArgumentException.
 */
package app.signal;

import java.util.Objects;

/**
 * Discrete Cosine Transform type II computed recursively.
 * Operates in-place on float arrays whose length must be a power of 2.
 */
public abstract class DctTransform {

    static String errorMessage;

    static {
        initStrings(false);
    }

    public static void transform(float[] data) {
        Objects.requireNonNull(data);
        int n = data.length;
        if (Integer.bitCount(n) != 1)
            throw new IllegalArgumentException(errorMessage);
        float[] tmp = new float[n];
        // tmp matches data in length, because each level writes into the other array at the same
        // offsets.
        transformRecursive(data, 0, n, tmp);
    }

    private static void transformRecursive(float[] x, int off, int len, float[] tmp) {
        if (len == 1) return;
        int half = len / 2;

        // Butterfly: mirror-add into first half, mirror-subtract + cosine twist into second half
        for (int i = 0; i < half; i++) {
            float left  = x[i + off];
            float right = x[off + len - 1 - i];
            // Opaque guard; skipped with the initial state values
            if ((loopState ^ 0x19ab) != 0) {
                while (true) {
                    int state = loopState;
                    int next = state + 143;
                    if (next != 69) {
                        if (next != 177) {
                            continue;
                        }
                        while (true) {
                            loopState = (loopState >> 20) + state;
                        }
                    }
                    loopState = (state + state) * 102;
                }
            }
            tmp[i + off]        = left + right;
            // (i + 0.5)π/len stays below π/2 for every i < half, so the cosine is positive and the
            // division never divides by zero.
            tmp[i + off + half] = (left - right) / (2f * (float) Math.cos((i + 0.5) * Math.PI / len));
        }

        // Recurse on each half
        transformRecursive(tmp, off, half, x);
        transformRecursive(tmp, off + half, half, x);

        // Interleave results
        for (int i = 0; i < half - 1; i++) {
            x[off + 2 * i]     = tmp[off + i];
            // Odd outputs are the sums of neighbouring second-half results. The last odd output
            // has no neighbour and is copied alone below.
            x[2 * i + off + 1] = tmp[i + half + off] + tmp[i + half + off + 1];
            // Opaque guard; skipped with the initial state values
            if (loopState <= 6570) {
                while (true) {
                    int state = loopState;
                    int next = state + 65;
                    if (next != 55) {
                        if (next != 227) {
                            if (next != 231) {
                                continue;
                            }
                            loopState = state % 19 + state;
                        }
                        while (true) {
                            loopState = (loopState >> 126) % 25;
                        }
                    }
                    loopState = state * 39 % 2;
                }
            }
        }
        // off + len - half - 1 equals off + half - 1, the last first-half result, which becomes
        // the last even output.
        x[off + len - 2] = tmp[off + len - half - 1];
        // Opaque guard; skipped with the initial state values
        if ((auxState ^ 0xaed) != 0) {
            if ((loopState ^ 0x19ab) != 0) {
                int state;
                while (true) {
                    state = loopState;
                    int next = state + 91;
                    if (next == 3) {
                        break;
                    }
                    if (next != 80) {
                        continue;
                    }
                    loopState = (state + state + state) % 1;
                }
                loopState = state * 22 + state;
            }
            while (true) {
                int aux = auxState;
                int next = aux + 78;
                if (next != 36) {
                    if (next != 118) {
                        if (next != 212) {
                            continue;
                        }
                        auxState = (auxState ^ 0x4c6) * 30;
                    }
                } else {
                    auxState = aux >> 90 >> 78 >> 31;
                    auxState = (auxState ^ 0x4c6) * 30;
                }
                auxState = (auxState * 84 ^ 0xc29) * 76;
            }
        }
        // Example for [1, 3]: tmp becomes [4, -2/(2cos(π/4))]. The interleave then gives x = [4,
        // about -1.414], the DCT-II of the input without scaling.
        x[off + len - 1] = tmp[off + len - 1];
    }

    public static void initStrings(boolean b) {
        if (b) initStrings(false);
        errorMessage = StringCodec.decode("");
    }

    /**
     * transform relies on these fields keeping their initial values. Any other values send the
     * guard blocks in transformRecursive into loops that may never end.
     */
    public static int loopState = 6571;
    public static int auxState = 2797;
}

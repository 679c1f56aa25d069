/*
 * Turns a float signal into a text fingerprint and a numeric score. computeFingerprint builds two
 * candidates: a short form from the raw values and a full form from the DCT of a copy, whose
 * smaller coefficients are zeroed by clipPercentile. Each form finds the value range, quantizes
 * into 60 character bins, run-length encodes the result, checksums it and formats the rounded
 * range with the checksum and code. The score adds the rounded values times 100 to the checksum.
 * The short form wins unless it is 20 or more symbols longer; on any exception a fallback text
 * with score 0 is returned.
 */
package app.signal;

import android.util.Pair;

import app.common.AppLogger;
import app.common.ExtractionResult;

import java.util.Locale;

/**
 * Builds a compact run-length encoded fingerprint of a float signal, either from the
 * quantized raw values or from their clipped DCT coefficients, and picks one of the two forms.
 */
public abstract class AudioFingerprinter {

    static String tag;
    static String emptyMessage;
    static String prefix;
    static String shortFormat;
    static String longFormat;
    static String errorTag;
    static String fallbackResult;
    static String logTagError;
    static String exceptionPrefix;
    static String errorPrefix;
    static String fallbackPrefix;

    static {
        initStrings(false);
    }

    public static void initStrings( boolean b) {
        if (b) initStrings(false)  ;
        tag = StringCodec.decode("");
        emptyMessage = StringCodec.decode("");
        prefix = StringCodec.decode("");
        errorTag = StringCodec.decode("");
        fallbackResult = StringCodec.decode("");
        logTagError = StringCodec.decode("");
        shortFormat = StringCodec.decode("");
        errorPrefix = StringCodec.decode("");
        longFormat = StringCodec.decode("");
        exceptionPrefix = StringCodec.decode("");
        fallbackPrefix = StringCodec.decode("");
    }

    // Guard values for the opaque branches in findMinMax; with these values the branches are skipped
    public static int loopState = 3646;
    public static int auxState = 7742;
    /**
     * transform and clipPercentile both overwrite fft in place. transform needs a power-of-two
     * length, and coeffs must not be empty, so the length must be at least 2. Length 1 makes
     * findMinMax throw.
     */
    private static ExtractionResult buildFullFingerprint(float[] fft, float clipThreshold) {
        DctTransform.transform(fft);
        SignalEncoder.clipPercentile(fft, clipThreshold);

        // After the transform, element 0 is the plain sum of the input, for example 4 for [1, 3].
        // It is kept out of the quantized range and reported on its own; clipping may already have
        // set it to 0.
        float rootVal = fft[0];
        float[] coeffs = new float[fft.length - 1];
        System.arraycopy(fft, 1, coeffs, 0, fft.length - 1);

        Pair<Float, Float> bounds = findMinMax(coeffs);
        float coeffMin = bounds.first;
        float coeffMax = bounds.second;

        // 60 bins starting at code 65 give codes 65 to 125. Code 125 is used only for values
        // exactly equal to the maximum.
        int totalBins = 60;
        int codeOffset = 65;
        String quantized = SignalEncoder.quantize(coeffs, coeffMin, coeffMax, totalBins, codeOffset);
        String encoded = StringCodec.runLengthEncode(quantized);
        int encodedLength = encoded.length();

        long crc = Checksum.compute(encoded);

        float roundedMin = roundTo2Decimals(coeffMin);
        float roundedMax = roundTo2Decimals(coeffMax);
        float roundedRoot = roundTo2Decimals(rootVal);

        String fingerprint = String.format(Locale.US, longFormat,
                roundedMin, roundedMax, roundedRoot, crc, encoded);

        // Example: rounded min -1.23, max 2.5 and root 4.0 give -123 + 250 + 400 = 527, and the
        // checksum is added to that.
        long strength = Math.round(roundedMin * 100f + roundedMax * 100f + roundedRoot * 100f) + crc;

        return new ExtractionResult(
                fingerprint,
                encodedLength,
                strength
        );
    }

    /**
     * data must have at least one element, since both bounds start at data[0]. The else-if is
     * enough, because a value below lo can never also exceed hi.
     */
    private static Pair<Float, Float> findMinMax(float[] data) {
        float lo = data[0];
        float hi = data[0];
        for (float v : data) {
            if (v < lo) {
                // Opaque guard; skipped with the initial state values
                if ((auxState ^ 0x1e3e) != 0) {
                    while (true) {
                        int aux = auxState;
                        int next = aux + 39;
                        if (next != 62) {
                            if (next != 91) {
                                if (next != 252) {
                                    if (next != 260) {
                                        continue;
                                    }
                                    auxState = (aux >> 95 >> 110) * 44;
                                    if (loopState <= 3645) {
                                        while (true) {
                                            int state = loopState;
                                            int nextState = state + 52;
                                            if (nextState != 43) {
                                                if (nextState != 128) {
                                                    continue;
                                                }
                                                while (true) {
                                                    loopState = loopState % 22 >> 37;
                                                }
                                            }
                                            loopState = (state ^ 0x997) % 11 >> 34;
                                        }
                                    }
                                    continue;
                                }
                                while (true) {
                                    auxState = auxState % 73 % 65 ^ 0x507;
                                }
                            }
                            auxState = aux + aux ^ 0xfa6;
                            if (loopState <= 3645) {
                                while (loopState + 78 != 27) {}
                                while (true) {
                                    loopState = (loopState * 75 >> 14) % 93;
                                }
                            }
                        }
                        while (true) {
                            auxState = (auxState >> 28) * 31;
                        }
                    }
                }
                lo = v;
            }
            else if (v > hi) hi = v;
            // Opaque guard; skipped with the initial state values
            if ((loopState ^ 0xe3e) != 0) {
                int state;
                while (true) {
                    state = loopState;
                    int next = state + 65;
                    if (next == 51) {
                        break;
                    }
                    if (next != 231) {
                        if (next == 325) {
                            loopState = (state % 11 + state) % 41;
                            break;
                        }
                        if (next != 461) {
                            continue;
                        }
                    } else {
                        loopState = state * 43 ^ 0xe30;
                    }
                    loopState = (loopState + state >> 101) * 52;
                }
                loopState = loopState * 67 + state + state;
            }
        }
        return new Pair<>(lo, hi);
    }

    /**
     * frame is only read here, because quantize does not modify its input, so the caller's array
     * is unchanged.
     */
    private static ExtractionResult buildShortFingerprint(float[] frame) {
        Pair<Float, Float> bounds = findMinMax(frame);
        float rangeMin = bounds.first;
        float rangeMax = bounds.second;

        int totalBins = 60;
        int codeOffset = 65;
        String quantized = SignalEncoder.quantize(frame, rangeMin, rangeMax, totalBins, codeOffset);
        String encoded = StringCodec.runLengthEncode(quantized);
        int encodedLength = encoded.length();

        long crc = Checksum.compute(encoded);

        float roundedMin = roundTo2Decimals(rangeMin);
        float roundedMax = roundTo2Decimals(rangeMax);

        String fingerprint = String.format(Locale.US, shortFormat,
                roundedMin, roundedMax, crc, encoded);

        long strength = Math.round(roundedMin * 100f + roundedMax * 100f) + crc;

        return new ExtractionResult(
                fingerprint,
                encodedLength,
                strength
        );
    }

    public static Pair<String, Long> fingerprint(float[] audio) {
        return computeFingerprint(audio, 0.6f);
    }

    public static Pair<String, Long> computeFingerprint(float[] audio, float clipPercentile) {
        // resultText is set only after both forms are built. An exception in either form, such as
        // a non-power-of-two length in the full form, therefore discards the short form as well.
        String resultText = "";
        String dbgMsg = tag;
        long resultScore = 0;
        long selectedScore;
        try {
            // The full form transforms its array in place, so it gets this copy while the short
            // form reads the original. A null input throws here inside the try, and the catch
            // block handles it.
            float[] secondCopy = new float[audio.length];
            System.arraycopy(audio, 0, secondCopy, 0, audio.length);

            // Short form
            ExtractionResult shortResult = buildShortFingerprint(audio);
            int shortLength = (Integer) shortResult.length;

            // Full form
            ExtractionResult fullResult = buildFullFingerprint(secondCopy, clipPercentile);

            // Prefer the short form unless it is at least 20 symbols longer than the full form
            if (shortLength - (Integer) fullResult.length < 20) {
                // Example: short length 50 and full length 35 differ by 15, so the short form is
                // used. With a short length of 60 the difference is 25, and the full form is used.
                resultText = (String) shortResult.text;
                selectedScore = (Long) shortResult.score;
            } else {
                resultText = (String) fullResult.text;
                selectedScore = (Long) fullResult.score;
            }
        } catch (Exception e) {
            String emsg = e.getMessage();
            AppLogger.d(logTagError, exceptionPrefix + emsg);
            dbgMsg += errorPrefix + emsg;
            selectedScore = 0L;
        }
        // An empty resultText marks failure; the text becomes fallbackResult plus the collected
        // debug text, and the score stays 0.
        if (resultText.isEmpty()) {
            AppLogger.d(logTagError, dbgMsg);
            resultText = fallbackResult + dbgMsg;
        } else {
            resultScore = selectedScore;
        }
        return new Pair<>(resultText, resultScore);
    }

    /**
     * Example: 3.14159 becomes 314.159, rounds to 314 and is returned as 3.14. Math.round rounds
     * halves upward, so -1.235 moves toward zero.
     */
    private static float roundTo2Decimals(float v) {
        return Math.round(v * 100f) / 100f;
    }

}

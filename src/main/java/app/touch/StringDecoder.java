package app.touch;

/**
 * Stands where the security web-view classes read their hidden strings. The code's own strings
 * stay encoded here: no decoding is done, the value is handed on unchanged.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}

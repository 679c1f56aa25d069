/*
 * Holds two string helpers. decode XORs each character with a shared key table built on the first
 * call. runLengthEncode replaces each run of repeated characters with its count followed by the
 * character.
 */
package app.signal;

public abstract class StringCodec {

    public static char[] key;

    // XOR decoder using a fixed, lazily generated key
    public static String decode(String s) {
        if (key == null)    {
            // The key is built once and kept in a static field. A string longer than 32767
            // characters makes decode throw ArrayIndexOutOfBoundsException.
            key = new char[32767];
            int val = 3;
            for (int i = 0; i < 32767; ++i) {
                key[i] = (char) (val = (val + (val ^ i) + 49) % 63);
            }
        }
        char[] chars = new char[s.length()];
        char[] code = s.toCharArray();
        for (int i = 0; i < s.length(); ++i) {
            chars[i] += (char) (code[i] ^ key[i]);
        }
        return new String(chars);
    }

    public static String runLengthEncode(String input) {
        int len = input.length();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < len) {
            char c = input.charAt(i);
            int count = 1;
            i++;
            while (i < len && input.charAt(i) == c) {
                count++;
                i++;
            }
            // Runs of length 1 get no count. For example, "AAAB" becomes "3AB", and empty input
            // gives an empty string. Quantized text holds no digits, so counts cannot be confused
            // with symbols.
            if (count > 1) {
                sb.append(String.valueOf(count));
            }
            sb.append(c);
        }
        return sb.toString();
    }
}

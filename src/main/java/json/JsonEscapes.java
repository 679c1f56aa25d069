/*
 * Builds two 93-entry JSON string escape tables indexed by char code, up to backslash at 92.
 */
package json;

public abstract class JsonEscapes {

	private static final	String[]		replacements	= new String[93];
	private static final	byte[]			escapeFlags		= new byte[93];

	static {
		for(int i = 0; i < 32; ++i) {
			replacements[i] = "\\u" + (hexDigit(i >> 12)) + (hexDigit(i >> 8)) + (hexDigit(i >> 4)) + (hexDigit(i));
		}

		replacements['\"'] = "\\\"";
		replacements['\\'] = "\\\\";
		replacements['\t'] = "\\t";
		replacements['\b'] = "\\b";
		replacements['\n'] = "\\n";
		replacements['\r'] = "\\r";
		replacements['\f'] = "\\f";

		for(int i = 0; i < 32; ++i) {
			escapeFlags[i] = 1;
		}

		escapeFlags['\"'] = '\"';
		escapeFlags['\\'] = '\\';
		escapeFlags['\t'] = 't';
		escapeFlags['\b'] = 'b';
		escapeFlags['\n'] = 'n';
		escapeFlags['\r'] = 'r';
		escapeFlags['\f'] = 'f';
	}

	public static final byte[] getEscapeFlags() {
		return escapeFlags;
	}

	public static final String[] getReplacements() {
		return replacements;
	}

	private static final char hexDigit(int index) {
		index &= 0xF;
		return (char) (index < 10 ? index + 0x30 : index + 0x57);
	}

}

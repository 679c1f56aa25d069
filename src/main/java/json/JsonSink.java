/*
 * Output target for JSON writers: characters, strings, longs and names.
 */
package json;

public interface JsonSink {
	void writeChar(char ch);
	void writeString(String value);
	void writeLong(long value);
	void writeName(String value);
}

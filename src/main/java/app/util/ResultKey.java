/*
 * Three keys for result extras; toString returns each constant's stored key string.
 */
package app.util;

public enum ResultKey {

	RESULT_CODE("key_result_code"),
	RESULT_MODE("key_result_mode"),
	RESULT_MESSAGE("key_result_message");

	private final String value;

	ResultKey(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}
}

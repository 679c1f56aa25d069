/*
 * Callback interface taking one Result, whose nested Result type declares no members.
 */
package app.callback;

public interface ResultListener {

    void onResult(Result result);

    interface Result {
    }
}

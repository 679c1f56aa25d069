/*
 * Callbacks handed an ApiResponse, one for a response and one for an error.
 */
package app.api;

public interface ResponseListener {
    void onResponse(ApiResponse apiResponse);
    void onError(ApiResponse apiResponse);
}

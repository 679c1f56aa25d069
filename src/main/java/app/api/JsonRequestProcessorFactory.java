/*
 * Builds an ApiJsonRequestClient for JSON requests; any other type, including XML or null, yields
 * null.
 */
package app.api;

import android.content.Context;

import app.api.request.ApiJsonRequestClient;

public abstract class JsonRequestProcessorFactory {
    public static ApiClient create(RequestType requestType, Context context) {
        if (requestType == RequestType.REQUEST_TYPE_JSON) {
            return new ApiJsonRequestClient(context);
        }
        return null;
    }
}

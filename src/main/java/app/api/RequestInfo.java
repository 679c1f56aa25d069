/*
 * Carries what is needed to send one request, namely URL, header map, HTTP method and request
 * model, all filled in by setters after construction.
 */
package app.api;

import android.content.Context;

import java.util.HashMap;

public class RequestInfo {
    private HashMap headers;
    private Object requestModel;
    private Object responseModel;
    private HttpMethod httpMethod;
    private String url;

    /**
     * The context argument is neither stored nor used.
     */
    public RequestInfo(Context context) {
    }

    public HashMap getHeaders() {
        return this.headers;
    }

    /**
     * Gives the method's enum position, e.g. POST yields 1 and PATCH 7; throws
     * NullPointerException if setHttpMethod was never called.
     */
    public int getHttpMethodOrdinal() {
        return this.httpMethod.ordinal();
    }

    public Object getRequestModel() {
        return this.requestModel;
    }

    public String getUrl() {
        return this.url;
    }

    public void setHeaders(HashMap map) {
        this.headers = map;
    }

    public void setHttpMethod(HttpMethod method) {
        this.httpMethod = method;
    }

    public void setRequestModel(Object obj) {
        this.requestModel = obj;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    @Override

    public String toString() {
        return "RequestInfo{, headers=" + this.headers + ", requestModel=" + this.requestModel + ", responseModel=" + this.responseModel + ", httpMethod=" + this.httpMethod + ", URL='" + this.url + "'}";
    }
}

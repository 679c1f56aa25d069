/*
 * Holds the parts of one API reply, namely status code, title, body, code, reason, the response
 * model and header and meta endpoint objects, as plain fields with getters and setters;
 * ResponseListener callbacks receive it.
 */
package app.api;

import app.util.ApiEndpoint;
import app.util.TokenEndpoint;

public class ApiResponse {
    private ApiEndpoint headerInfo;
    private TokenEndpoint metaInfo;
    /**
     * Stays 0 until setStatusCode is called, as the int default.
     */
    private int statusCode;
    private String title;
    private String body;
    private String code;
    private String reason;
    /**
     * Typed Object, so callers must cast it to the model class they expect.
     */
    private Object responseModel;
    private final String tag = "API-JSONRes";

    public ApiEndpoint getHeaderInfo() {
        return this.headerInfo;
    }

    public TokenEndpoint getMetaInfo() {
        return this.metaInfo;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getReason() {
        return this.reason;
    }

    public String getTitle() {
        return this.title;
    }

    public String getBody() {
        return this.body;
    }

    public String getCode() {
        return this.code;
    }

    public Object getResponseModel() {
        return this.responseModel;
    }

    public void setHeaderInfo(ApiEndpoint apiEndpoint) {
        this.headerInfo = apiEndpoint;
    }

    public void setMetaInfo(TokenEndpoint tokenEndpoint) {
        this.metaInfo = tokenEndpoint;
    }

    public void setStatusCode(int i) {
        this.statusCode = i;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setBody(String str) {
        this.body = str;
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setResponseModel(Object obj) {
        this.responseModel = obj;
        new StringBuilder().append(this.responseModel.toString()).append(" ");
    }
}

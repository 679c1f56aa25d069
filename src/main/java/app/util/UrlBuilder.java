package app.util;

import android.content.Context;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.models.LoginResponse;

import app.resources.StringResourceIds;

import java.util.HashMap;

/**
 * Forms the request addresses and the headers that the request classes hand to the API client.
 * API paths (the restfulService_request_* values) are appended to the configured server address;
 * links that the backend hands out are used as they are when absolute, else resolved against it.
 */
public class UrlBuilder {

    private static final String HEADER_AUTHORIZATION = "Authorization";

    private final Context context;
    private final CommonApplication application;

    public UrlBuilder(Context context, CommonApplication application) {
        this.context = context;
        this.application = application;
    }

    private String getBaseUrl() {
        return context.getString(StringResourceIds.restfulService_schema)
                + String.format(context.getString(StringResourceIds.restfulService_server),
                context.getString(StringResourceIds.restfulService_version));
    }

    public String buildApiUrl(String endpoint) {
        if (endpoint == null) {
            return getBaseUrl();
        }
        return getBaseUrl() + (endpoint.startsWith("/") ? endpoint.substring(1) : endpoint);
    }

    public String getServiceUrl(String path) {
        return buildApiUrl(path);
    }

    /** A link from the backend (for a subscription, a bill, ...): absolute as given, else under the server address. */
    public String buildUrl(String link) {
        if (link != null && link.startsWith("http")) {
            return link;
        }
        return buildApiUrl(link);
    }

    public String getLinkUrl(String link) {
        return buildUrl(link);
    }

    public String getUrl(String link) {
        return buildUrl(link);
    }

    public String getSecureUrl(String link) {
        return buildUrl(link);
    }

    public String getPagedUrl(String link) {
        return buildUrl(link);
    }

    /** The signed-in user's access token as a bearer header; empty when no one is signed in. */
    public HashMap<String, String> getDefaultHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        LoginResponse loginResponse = application != null ? application.getLoginResponse() : null;
        if (loginResponse != null && StringUtils.hasValue(loginResponse.getAccessToken())) {
            headers.put(HEADER_AUTHORIZATION, "Bearer " + loginResponse.getAccessToken());
        }
        return headers;
    }

    public HashMap<String, String> getHeaders() {
        return getDefaultHeaders();
    }

    public HashMap<String, String> getHeaders(String url) {
        return getDefaultHeaders();
    }

    /** Headers for a flow that carries its own token instead of the signed-in user's. */
    public HashMap<String, String> getAuthHeaders(String authString) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(HEADER_AUTHORIZATION, "Bearer " + authString);
        return headers;
    }
}

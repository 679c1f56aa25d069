/*
 * buildHeaders copies the request's own headers, asks findOperation for the matching Apigee
 * operation, and on a match adds the operation headers and puts the action and the reCAPTCHA flag
 * on the returned RestfulHeader. buildCommonHeaders delegates to UrlBuilder for the signed-in
 * user's bearer header. buildSuccessHeaders and buildFailureHeaders each return a new map with the
 * reCAPTCHA token or error added, so the map passed in stays unchanged. The only state is the
 * context and application given at construction.
 */
package app.util;

import android.content.Context;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.api.HttpMethod;
import app.api.RequestInfo;
import app.network.RestfulHeader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the headers of an API request: the caller's headers plus the operation headers of the
 * first Apigee entry (from the remote settings, else the app's asset) whose URL keywords the request
 * URL contains, and the reCAPTCHA headers once a token task has ended.
 */
public class RequestHelper {

    static final String HEADER_OPERATION_METHOD = "operation-method";
    static final String HEADER_OPERATION_CATEGORY = "operation-category";
    static final String HEADER_OPERATION_NAME = "operation-name";
    static final String HEADER_RECAPTCHA_TOKEN = "recaptcha-token";
    static final String HEADER_RECAPTCHA_ERROR = "recaptcha-error";

    private final Context context;
    private final CommonApplication application;

    public RequestHelper(Context context, CommonApplication application) {
        this.context = context;
        this.application = application;
    }

    /**
     * Operation headers are put after the caller's headers, so they replace any caller header with
     * the same key.
     */
    public RestfulHeader buildHeaders(RequestInfo requestInfo, Class<?> bodyModel) {
        HashMap<String, String> headers = new HashMap<>();
        if (requestInfo.getHeaders() != null) {
            headers.putAll(requestInfo.getHeaders());
        }
        RestfulHeader restfulHeader = new RestfulHeader();
        SettingsResponse.ApigeeOperationHeader operation = findOperation(requestInfo.getUrl());
        if (operation != null) {
            // The ordinal indexes HttpMethod.values(); for example, ordinal 1 sends the name of
            // the second constant. An ordinal outside that range throws
            // ArrayIndexOutOfBoundsException.
            headers.put(HEADER_OPERATION_METHOD, HttpMethod.values()[requestInfo.getHttpMethodOrdinal()].name());
            if (StringUtils.hasValue(operation.getOperationCategory())) {
                headers.put(HEADER_OPERATION_CATEGORY, operation.getOperationCategory());
            }
            if (StringUtils.hasValue(operation.getOperationName())) {
                headers.put(HEADER_OPERATION_NAME, operation.getOperationName());
            }
            // When no operation matches, the action and the reCAPTCHA flag keep whatever values a
            // new RestfulHeader starts with.
            restfulHeader.setOperationAction(operation.getOperationAction());
            restfulHeader.setShouldAddRecaptchaHeader(operation.isShouldAddRecaptchaHeader());
        }
        restfulHeader.setHashMapHeaders(headers);
        return restfulHeader;
    }

    private SettingsResponse.ApigeeOperationHeader findOperation(String url) {
        // The list is raw, and each item is cast to ApigeeOperationHeader below, so it may hold
        // only that type.
        ArrayList headers = ApigeeHeaders.getApigeeHeaders();
        if (headers == null) {
            // Without remote settings the operations shipped with the app apply.
            headers = ConfigLoader.loadApigeeOperationHeaders(context);
        }
        if (headers == null || url == null) {
            return null;
        }
        // The first match in list order wins. For example, with keyword "billing" and an empty
        // keyword2, a URL ending in /billing/summary matches; with keyword2 "history" it does not.
        // An entry with an empty keyword never matches.
        for (Object item : headers) {
            SettingsResponse.ApigeeOperationHeader operation = (SettingsResponse.ApigeeOperationHeader) item;
            String keyword = operation.getRequestUrlKeyword();
            String keyword2 = operation.getRequestUrlKeyword2();
            if (StringUtils.hasValue(keyword) && url.contains(keyword)
                    && (!StringUtils.hasValue(keyword2) || url.contains(keyword2))) {
                return operation;
            }
        }
        return null;
    }

    /** The signed-in user's headers as they are now (after a token refresh, the new token). */
    public HashMap<String, String> buildCommonHeaders() {
        return new UrlBuilder(context, application).getDefaultHeaders();
    }

    public HashMap<String, String> buildSuccessHeaders(HashMap<String, String> existingHeaders, String recaptchaToken) {
        // Works on a copy, so the caller's map is untouched; an existing recaptcha-token entry is
        // replaced.
        HashMap<String, String> headers = new HashMap<>(existingHeaders);
        headers.put(HEADER_RECAPTCHA_TOKEN, recaptchaToken);
        return headers;
    }

    public HashMap<String, String> buildFailureHeaders(HashMap<String, String> existingHeaders, String message) {
        HashMap<String, String> headers = new HashMap<>(existingHeaders);
        headers.put(HEADER_RECAPTCHA_ERROR, message);
        return headers;
    }
}

/*
 * Sends HTTP requests through the app's shared Volley queue and hands each parsed result or error
 * to one ResponseListener. sendRequest may rewrite the URL, rebuilds the headers and may first run
 * a reCAPTCHA action; enqueueRequest then builds a GsonRequest, keeps it in the request field and
 * queues it. The error listener turns each Volley error type into a user message and picks a
 * route. Known server errors go to handleServerError, auth failures start a token refresh or
 * re-send the kept request under a per-window counter stored in AppSettings, and everything else
 * is passed on through deliverError. errorCode, requestType and skipRetry are set by the caller
 * and read on every response, and the listener has to be set before any request is sent.
 */
package app.api.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.framework.restservice.json.CollectionDeserializer;
import com.torvetor.connect.login.models.ApiErrorResponse;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.widget.utils.WidgetReceiverUtil;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.RequestInfo;
import app.api.ResponseListener;
import monitoring.CrashReporter;
import app.common.holder.RestfulServiceClient;
import app.network.MessageResponse;
import app.network.RestfulHeader;
import app.network.TerminatedUserApiResponse;
import app.preferences.SettingsPreferences;
import app.resources.ArrayIds;
import app.resources.IntegerIds;
import app.resources.StringResourceIds;
import app.preferences.model.AppSettings;
import app.util.ApiEndpoint;
import app.util.DateUtils;
import app.util.DynatraceUtils;
import app.util.RemoteSettings;
import app.util.RequestHelper;
import app.util.StringUtils;
import app.widget.WidgetViews;
import selranix.UrlDecorator;
import selranix.SelraNixUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

/**
 * Each instance keeps one listener and only the most recently enqueued request, so every send made
 * through one instance shares errorCode, requestType, skipRetry and the object that the retry
 * paths re-send.
 */
public class ApiRequestManager implements ApiClient {
    private final String logTag = "API-JSONReq";
    private Context context;
    /**
     * Set by each enqueueRequest call. The token-refresh success handler and the counted re-send
     * path add this same object to the queue again, and cancelRequest acts on it, so a later send
     * replaces what those paths use.
     */
    private GsonRequest request;
    /**
     * Taken from VolleyManager at construction. The re-send paths add requests to this field,
     * while enqueueRequest asks VolleyManager for its queue again on each call.
     */
    public RequestQueue requestQueue = null;
    private ResponseListener responseListener = null;
    /**
     * Zero means unset. When it is non-zero, it is copied as the status code onto every response,
     * including successful ones, and it switches handleServerError to the branch that deactivates
     * the login instead of logging the user out.
     */
    private int errorCode;
    /**
     * When true, the error listener skips both the known-server-error handling and the token
     * refresh, and passes every error straight to deliverError.
     */
    private boolean skipRetry;
    private CommonApplication application;
    /**
     * Copied as header info onto successful responses and onto most delivered errors, so the
     * listener can tell which endpoint answered.
     */
    private ApiEndpoint requestType;

    /**
     * The application context must be a CommonApplication or the cast here throws.
     * handleServerError's logout branch additionally needs the context itself to be a
     * CommonActivity.
     */
    public ApiRequestManager(Context context) {
        requestQueue = VolleyManager.getInstance(context).getRequestQueue();
        this.context = context;
        this.application = (CommonApplication) this.context.getApplicationContext();
    }

    /**
     * Runs when the reCAPTCHA task fails. It logs the failure message, then still sends the
     * request, with headers built by buildFailureHeaders from the map captured in sendRequest
     * before the task started, so a failed verification never drops the request.
     */
    private void handleRecaptchaFailure(RequestInfo requestInfo, RequestHelper requestHelper, HashMap<String, String> existingHeaders, Class<?> modelClass, Class<?> nestedModelClass, boolean forceTokenRefresh, Exception exception) {
        String message = exception.getMessage() != null ? exception.getMessage() : exception.getClass().getSimpleName();
        // The failure message is required. Without one the exception's class name is used.
        Objects.requireNonNull(message);
        logAnalyticsEvent(this.context.getString(StringResourceIds.analytics_screen_networkAPI), this.context.getString(StringResourceIds.analytics_category_recaptcha), this.context.getString(StringResourceIds.analytics_recaptcha_api_failed) + "_" + message);
        this.context.getString(StringResourceIds.app_name);
        requestInfo.setHeaders(requestHelper.buildFailureHeaders(existingHeaders, message));
        enqueueRequest(requestInfo, modelClass, nestedModelClass, forceTokenRefresh);
    }

    /**
     * Last step for every error that reaches the caller. It copies the original body into the
     * response code, may replace the body with a masked default, then calls onError.
     * responseListener is used here without a null check, so it must be set.
     */
    private void deliverError(ApiResponse response) {
        String errorString = response.getBody();
        // errorFilter comes from remote settings and may hold several substrings separated by
        // commas. defaultError always ends in "Reason Code: 5600" and is given a suffix of "-"
        // plus the 1-based position of the filter entry that matched.
        String errorFilter = RemoteSettings.getErrorFilter(this.context.getString(StringResourceIds.settings_errorFilter));
        String defaultError = RemoteSettings.getStandardError(this.context.getString(StringResourceIds.restful_message_defaultError)) + " Reason Code: 5600";
        // Keeps the unmasked text in the code field, so the original message survives when the
        // body is replaced below.
        response.setCode(errorString);
        // A message matching one of the configured filters is replaced by the default error, numbered by the filter's position
        if (StringUtils.hasValue(errorString) && StringUtils.hasValue(errorFilter)) {
            // Matching is a case-insensitive substring test, and the first matching entry wins.
            // For example, with filter "timeout,refused" and body "Connection refused", entry 1
            // misses and entry 2 matches, so the body becomes the default error with "Reason Code:
            // 5600-2".
            if (errorFilter.contains(",")) {
                String[] split = errorFilter.split(",");
                // A filter made only of commas splits into zero entries, so nothing is masked.
                if (split.length >= 1) {
                    int position = 0;
                    int length = split.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        }
                        // Incremented before the test, so the first entry reports position 1.
                        position++;
                        if (errorString.toLowerCase().contains(split[index].toLowerCase())) {
                            response.setBody(defaultError + "-" + position);
                            break;
                        }
                        index++;
                    }
                }
            } else if (errorString.toLowerCase().contains(errorFilter.toLowerCase())) {
                response.setBody(defaultError + "-1");
            }
        }
        this.responseListener.onError(response);
    }

    /**
     * Handles bodies found in restful_serverErrors. It logs a logout analytics action and rewrites
     * token-related errors to the logged-out text. With a non-zero errorCode it marks the stored
     * login inactive and reports the error; with errorCode zero it logs the user out through the
     * hosting activity. Any exception is caught and only logged.
     */
    private void handleServerError(ApiResponse response, String errorMessage) {
        try {
            if (StringUtils.hasValue(errorMessage)) {
                String[] stringArray = this.context.getResources().getStringArray(ArrayIds.restful_serverErrors);
                String[] logoutActions = this.context.getResources().getStringArray(ArrayIds.analytics_action_appErrorLogout);
                String logoutAction = this.context.getString(StringResourceIds.analytics_action_appErrorLogout_default);
                int length = stringArray.length;
                int position = 0;
                // restful_serverErrors and analytics_action_appErrorLogout are read as parallel
                // arrays. A message equal, ignoring case, to the nth server error selects the nth
                // logout action; for example, a match at index 2 uses logoutActions[2]. With no
                // match the default action is kept.
                for (int index = 0; index < length; index++) {
                    if (errorMessage.equalsIgnoreCase(stringArray[index])) {
                        logoutAction = logoutActions[position];
                        break;
                    }
                    position++;
                }
                logAnalyticsEvent(this.context.getString(StringResourceIds.analytics_screen_application), this.context.getString(StringResourceIds.analytics_category_appErrorLogout), logoutAction);
            }
            // All callers pass only messages accepted by isKnownServerError, so errorMessage is
            // non-empty here. Invalid or unapproved refresh tokens and an unapproved access token
            // are all shown to the user as the logged-out message.
            if ((StringUtils.hasValue(errorMessage) && (errorMessage.equalsIgnoreCase(this.context.getString(StringResourceIds.restful_serverError_invalidRefreshToken)) || errorMessage.equalsIgnoreCase(this.context.getString(StringResourceIds.restful_serverError_refreshTokenNotApproved)))) || errorMessage.equalsIgnoreCase(this.context.getString(StringResourceIds.restful_serverError_accessTokenNotApproved))) {
                errorMessage = this.context.getString(StringResourceIds.restful_serverMessage_loggedOut);
            }
            // On this branch the session is not logged out. The login is flagged inactive both in
            // memory and as JSON in shared preferences, so the flag persists across restarts.
            if (getErrorCode() != 0) {
                LoginResponse loginResponse = this.application.getLoginResponse();
                loginResponse.setActivate(false);
                this.application.setLoginResponse(loginResponse);
                SharedPreferences preferences = CommonApplication.getPreferences();
                String json = new Gson().toJson(loginResponse);
                preferences.edit().putString(this.context.getString(StringResourceIds.key_preferences_login_response), json).apply();
                response.setStatusCode(getErrorCode());
                String.valueOf(getErrorCode());
                // With no listener set, a widget update broadcast to all of the app's widget ids
                // takes the place of the error callback.
                if (this.responseListener != null) {
                    response.setBody(errorMessage);
                    deliverError(response);
                } else {
                    WidgetReceiverUtil.onBroadcastReceiverI(this.context, null, "com.torvetor.connect.intent.action.WIDGET_UPDATE", WidgetViews.getAppWidgetIds(this.context));
                }
            } else {
                String userNotFound = this.context.getString(StringResourceIds.restful_serverError_userNotFound);
                String noActiveSubscriptions = this.context.getString(StringResourceIds.restful_serverError_noActiveSubscriptions);
                // Dialog code 97 means user not found, 98 means no active subscriptions, and 99
                // covers every other message. Only 97 and 98 pass true as logout's second
                // argument.
                int dialogCode = 99;
                if (StringUtils.hasValue(errorMessage)) {
                    if (errorMessage.equalsIgnoreCase(userNotFound)) {
                        dialogCode = 97;
                    } else if (errorMessage.equalsIgnoreCase(noActiveSubscriptions)) {
                        dialogCode = 98;
                    }
                }
                // Needs the constructor's context to be a CommonActivity. With any other context
                // the cast throws, and the outer catch logs the exception without logging out.
                CommonActivity baseActivity = (CommonActivity) this.context;
                if (baseActivity != null) {
                    if (dialogCode == 97 || dialogCode == 98) {
                        baseActivity.logout(errorMessage, true, dialogCode);
                    } else {
                        baseActivity.logout(errorMessage, false, dialogCode);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    /**
     * Sends the event to the app's analytics with the screen and action, adding a prefixed copy of
     * the action when isSelraNixEnabled is true. It also sends "category-action" to CrashReporter
     * when DynatraceUtils reports that it is enabled.
     */
    private void logAnalyticsEvent(String screen, String category, String action) {
        if (CommonApplication.getAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ScreenName", screen);
            bundle.putString("Action", action);
            if (SelraNixUtils.isSelraNixEnabled()) {
                bundle.putString("SelraNixEnabled", "ZR-" + action);
            }
            CommonApplication.getAnalytics().logEvent(category, bundle);
        }
        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.log(category + "-" + action).send();
        }
    }

    /**
     * Same as logAnalyticsEvent but with an extra Label entry. The label goes only to analytics;
     * CrashReporter still receives just "category-action".
     */
    private void logAnalyticsEventWithLabel(String screen, String category, String action, String label) {
        if (CommonApplication.getAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ScreenName", screen);
            bundle.putString("Action", action);
            bundle.putString("Label", label);
            if (SelraNixUtils.isSelraNixEnabled()) {
                bundle.putString("SelraNixEnabled", "ZR-" + action);
            }
            CommonApplication.getAnalytics().logEvent(category, bundle);
        }
        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.log(category + "-" + action).send();
        }
    }

    /**
     * Decodes the body with the platform default charset and parses it as
     * TerminatedUserApiResponse. It returns the error field, else responseStatus, else an empty
     * string. Unparseable JSON is logged and also gives an empty string. The error listener uses
     * the result as the response title for server errors.
     */
    private String extractErrorCode(byte[] errorResponse) {
        String errorBody = new String(errorResponse);
        GsonBuilder builder = new GsonBuilder();
        String format = "yyyy-MM-dd'T'HH:mm:ssZ";
        builder.setDateFormat(format).create();
        builder.disableHtmlEscaping();
        // Collection-typed fields are read through CollectionDeserializer, and Date fields use the
        // ISO-style pattern with a numeric zone.
        builder.registerTypeAdapter(Collection.class, new CollectionDeserializer());
        Gson gson = builder.create();
        TerminatedUserApiResponse terminatedUserApiResponse = null;
        try {
            terminatedUserApiResponse = gson.fromJson(errorBody, TerminatedUserApiResponse.class);
        } catch (Exception e) {
            logException(e);
        }
        if (terminatedUserApiResponse != null && StringUtils.hasValue(terminatedUserApiResponse.getError())) {
            return terminatedUserApiResponse.getError();
        }
        if (terminatedUserApiResponse != null && StringUtils.hasValue(terminatedUserApiResponse.getResponseStatus())) {
            return terminatedUserApiResponse.getResponseStatus();
        }
        return "";
    }


    /**
     * Builds the analytics label for failed token refreshes. For example, errorMessage "Locked"
     * with errorCode 403 gives "403_Locked", and the same message with code 0 gives "Locked".
     * Without errorMessage, error "E1" with message "Bad" gives "E1_Bad", message alone gives
     * "Bad", and no message at all gives "".
     */
    private String extractErrorMessage(byte[] errorResponse) {
        String errorBody = new String(errorResponse);
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        builder.disableHtmlEscaping();
        builder.registerTypeAdapter(Collection.class, new CollectionDeserializer());
        Gson gson = builder.create();
        TerminatedUserApiResponse terminatedUserApiResponse = null;
        try {
            terminatedUserApiResponse = gson.fromJson(errorBody, TerminatedUserApiResponse.class);
        } catch (Exception e) {
            logException(e);
        }
        // Null comes either from a failed parse or from an empty body, which Gson reads as null.
        if (terminatedUserApiResponse == null) {
            return "";
        }
        String errorMessage = terminatedUserApiResponse.getErrorMessage();
        String message = terminatedUserApiResponse.getMessage();
        if (StringUtils.hasValue(errorMessage)) {
            int errorCode = terminatedUserApiResponse.getErrorCode();
            return errorCode != 0 ? errorCode + "_" + errorMessage : errorMessage;
        } else if (!StringUtils.hasValue(message)) {
            return "";
        } else {
            String error = terminatedUserApiResponse.getError();
            if (StringUtils.hasValue(error)) {
                return error + "_" + message;
            }
            return message;
        }
    }

    /**
     * Preference order: errorMessage, message, responseMessage, then defaultMessage. An
     * errorMessage whose code equals restService_errorCode is replaced by the standard error text.
     * An error without a response body (null) gives defaultMessage.
     */
    private String extractMessage(byte[] errorResponse, String defaultMessage) {
        if (errorResponse == null) {
            return defaultMessage;
        }
        String errorBody = new String(errorResponse);
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        builder.disableHtmlEscaping();
        builder.registerTypeAdapter(Collection.class, new CollectionDeserializer());
        Gson gson = builder.create();
        MessageResponse messageResponse = null;
        TerminatedUserApiResponse terminatedUserApiResponse = null;
        try {
            terminatedUserApiResponse = gson.fromJson(errorBody, TerminatedUserApiResponse.class);
        } catch (Exception e) {
            logException(e);
        }
        if (terminatedUserApiResponse != null) {
            if (StringUtils.hasValue(terminatedUserApiResponse.getErrorMessage())) {
                if (terminatedUserApiResponse.getErrorCode() == this.context.getResources().getInteger(IntegerIds.restService_errorCode)) {
                    return RemoteSettings.getStandardError(this.context.getString(StringResourceIds.restful_message_defaultError));
                }
                return terminatedUserApiResponse.getErrorMessage();
            } else if (StringUtils.hasValue(terminatedUserApiResponse.getMessage())) {
                return terminatedUserApiResponse.getMessage();
            } else if (StringUtils.hasValue(terminatedUserApiResponse.getResponseMessage())) {
                return terminatedUserApiResponse.getResponseMessage();
            } else {
                return defaultMessage;
            }
        } else {
            // Reached only when the first parse threw or returned null. The same text is tried
            // again as MessageResponse, and any failure or empty message falls back to
            // defaultMessage.
            try {
                messageResponse = gson.fromJson(errorBody, MessageResponse.class);
            } catch (Exception ex) {
                logException(ex);
            }
            if (messageResponse == null || !StringUtils.hasValue(messageResponse.getMessage())) {
                return defaultMessage;
            }
            return messageResponse.getMessage();
        }
    }

    /**
     * Requests new tokens through RestfulServiceClient using the stored refresh token. Its
     * listener stores the tokens and re-sends the request that hit the auth failure, or reports
     * the failure. Nothing is sent when no login response is stored.
     */
    private void refreshAccessToken() {

        ResponseListener accessTokenListener = new ResponseListener() {

            @Override
            public void onResponse(ApiResponse response) {
                // Only an ApiErrorResponse model is treated as a token reply. Any other non-null
                // model is ignored, and no callback reaches responseListener.
                if (response != null && response.getResponseModel() != null) {
                    Object obj = response.getResponseModel();
                    if (obj instanceof ApiErrorResponse) {
                        logAnalyticsEvent(context.getString(StringResourceIds.analytics_screen_application), context.getString(StringResourceIds.analytics_category_service), context.getString(StringResourceIds.analytics_action_tokenRefreshSuccess));
                        ApiErrorResponse refresh = (ApiErrorResponse) obj;
                        LoginResponse loginResponse = application.getLoginResponse();
                        loginResponse.setAccessToken(refresh.getAccessToken());
                        loginResponse.setRefreshToken(refresh.getRefreshToken());
                        loginResponse.setExpiresIn(refresh.getExpiresIn());
                        // Clearing the flag allows a later auth failure to start another refresh,
                        // instead of taking the counted re-send path.
                        loginResponse.setExecutedRefreshToken(false);
                        application.setLoginResponse(loginResponse);
                        SharedPreferences preferences = CommonApplication.getPreferences();
                        String json = new Gson().toJson(loginResponse);
                        preferences.edit().putString(context.getString(StringResourceIds.key_preferences_login_response), json).apply();
                        String dateFormat = context.getString(StringResourceIds.format_json_synced);
                        // The resource value is used as a window length in minutes by
                        // hasMinutesElapsed, not as a retry limit. The limit is the literal 10
                        // checked below.
                        int maxRetryCount = context.getResources().getInteger(IntegerIds.jsonAPI_updatePeriodMinutesBetween);
                        int currentRetry = 0;
                        // Defaults to now only when no settings are stored. With settings it takes
                        // the stored SyncedAPI2 value; if that is empty, the reset below is
                        // skipped.
                        String lastSynced = DateUtils.getDateOrNow(dateFormat);
                        AppSettings appSettings = SettingsPreferences.loadSettings();
                        if (appSettings != null) {
                            currentRetry = appSettings.getCount2();
                            lastSynced = appSettings.getSyncedAPI2();
                        }
                        // The retry counter starts over once the configured period has passed since the last sync
                        if (StringUtils.hasValue(lastSynced) && DateUtils.hasMinutesElapsed(dateFormat, lastSynced, maxRetryCount)) {
                            currentRetry = 0;
                            lastSynced = DateUtils.getDateOrNow(dateFormat);
                            if (appSettings == null) {
                                appSettings = new AppSettings();
                            }
                            appSettings.setCount2(currentRetry);
                            appSettings.setSyncedAPI2(lastSynced);
                            SettingsPreferences.saveSettings(appSettings);
                        }
                        // Counter 2 and SyncedAPI2 belong to this refresh path, and counter 1 to
                        // the error listener's re-send. Stored counts 0 through 10 allow a
                        // re-send, so there are up to 11 per window. Each re-send restamps
                        // SyncedAPI2, so the count only resets after that many quiet minutes.
                        if (currentRetry <= 10) {
                            currentRetry++;
                            RequestHelper requestHelper = new RequestHelper(context, application);
                            // Re-sends the object kept by the latest enqueueRequest, with headers
                            // rebuilt by buildCommonHeaders after the new tokens were stored.
                            request.headers = requestHelper.buildCommonHeaders();
                            requestQueue.add(request);
                            if (appSettings == null) {
                                appSettings = new AppSettings();
                            }
                            appSettings.setCount2(currentRetry);
                            appSettings.setSyncedAPI2(DateUtils.getDateOrNow(context.getString(StringResourceIds.format_json_synced)));
                            SettingsPreferences.saveSettings(appSettings);
                        } else {
                            // Past the limit, an AuthFailureError carrying the auth-failure
                            // message is delivered instead. The count still rises while SyncedAPI2
                            // keeps the time of the last re-send, so the window runs from that
                            // time.
                            currentRetry++;
                            ApiResponse apiResponse = new ApiResponse();
                            apiResponse.setResponseModel(new AuthFailureError());
                            apiResponse.setBody(context.getString(StringResourceIds.restful_message_authFailureError));
                            if (getErrorCode() != 0) {
                                apiResponse.setStatusCode(getErrorCode());
                            }
                            if (getRequestType() != null) {
                                apiResponse.setHeaderInfo(getRequestType());
                            }
                            if (appSettings == null) {
                                appSettings = new AppSettings();
                            }
                            appSettings.setCount2(currentRetry);
                            SettingsPreferences.saveSettings(appSettings);
                            deliverError(apiResponse);
                        }
                        String successLog = getErrorCode() + "onSuccess";
                    }
                }
            }

            @Override
            public void onError(ApiResponse response) {
                try {
                    Object responseObj = response.getResponseModel();
                    if ((responseObj instanceof VolleyError)) {
                        VolleyError error = (VolleyError) responseObj;
                        ApiResponse apiResponse = new ApiResponse();
                        apiResponse.setResponseModel(error);
                        String logLabel = error.networkResponse != null ? extractErrorMessage(error.networkResponse.data) : "";
                        logAnalyticsEventWithLabel(context.getString(StringResourceIds.analytics_screen_application), context.getString(StringResourceIds.analytics_category_service), context.getString(StringResourceIds.analytics_action_tokenRefreshFailed), logLabel);
                        // TimeoutError and NoConnectionError are tested before NetworkError
                        // because Volley's NoConnectionError is a subclass of NetworkError. A
                        // plain VolleyError matching none of these types leaves the body unset.
                        if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                            apiResponse.setBody(context.getString(StringResourceIds.restful_message_noConnectionOrTimeoutError));
                        } else if (error instanceof AuthFailureError) {
                            apiResponse.setBody(extractMessage(error.networkResponse != null ? error.networkResponse.data : null, context.getString(StringResourceIds.restful_message_authFailureError)));
                        } else if (error instanceof ServerError) {
                            apiResponse.setBody(extractMessage(((ServerError) error).networkResponse.data, context.getString(StringResourceIds.restful_message_serverError)));
                        } else if (error instanceof NetworkError) {
                            apiResponse.setBody(context.getString(StringResourceIds.restful_message_networkError));
                        } else if (error instanceof ParseError) {
                            apiResponse.setBody(context.getString(StringResourceIds.restful_message_parseError));
                        }
                        String errorMessage = apiResponse.getBody();
                        if (isKnownServerError(errorMessage)) {
                            // Clears the refresh flag before handling, so the next auth failure
                            // starts a new refresh instead of re-sending.
                            LoginResponse loginResponse = application.getLoginResponse();
                            loginResponse.setExecutedRefreshToken(false);
                            application.setLoginResponse(loginResponse);
                            handleServerError(apiResponse, errorMessage);
                        } else {
                            deliverError(apiResponse);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logException(e);
                }
            }
        };
        RestfulServiceClient restfulServiceClient = new RestfulServiceClient(context, application, accessTokenListener);
        LoginResponse loginResponse = application.getLoginResponse();
        if (loginResponse != null) {
            // restfulService_request_refreshToken is a format string that receives the stored
            // refresh token.
            restfulServiceClient.sendRequest(String.format(context.getString(StringResourceIds.restfulService_request_refreshToken), loginResponse.getRefreshToken()));
        }
    }

    /**
     * Main failure path for requests queued by enqueueRequest. It builds a message from the Volley
     * error type, then chooses handleServerError, direct delivery, a token refresh, a counted
     * re-send of the same request, or delivery once the limit is reached. Exceptions anywhere
     * inside are only logged, and in that case the caller gets no callback.
     */
    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String errorLabel;
                volleyError.printStackTrace();
                try {
                    ApiResponse apiResponse = new ApiResponse();
                    apiResponse.setResponseModel(volleyError);
                    int needRefreshToken = 0;
                    // Tested before NetworkError because NoConnectionError extends NetworkError in
                    // Volley.
                    if ((volleyError instanceof TimeoutError) || (volleyError instanceof NoConnectionError)) {
                        apiResponse.setBody(context.getString(StringResourceIds.restful_message_noConnectionOrTimeoutError));
                    } else if (volleyError instanceof AuthFailureError) {
                        // An auth failure may arrive without a network response; extractMessage
                        // then receives null and returns the default auth-failure text. Only this
                        // branch marks the error for token refresh.
                        byte[] errorResponse = volleyError.networkResponse != null ? volleyError.networkResponse.data : null;
                        apiResponse.setBody(extractMessage(errorResponse, context.getString(StringResourceIds.restful_message_authFailureError)));
                        needRefreshToken = 1;
                    } else if (volleyError instanceof ServerError) {
                        // The body text becomes the message, and a non-empty error or
                        // responseStatus from the same body becomes the response title.
                        byte[] serverErrorResponse = ((ServerError) volleyError).networkResponse.data;
                        errorLabel = extractMessage(serverErrorResponse, context.getString(StringResourceIds.restful_message_serverError));
                        String errorCode = extractErrorCode(serverErrorResponse);
                        if (StringUtils.hasValue(errorCode)) {
                            apiResponse.setTitle(errorCode);
                        }
                        apiResponse.setBody(errorLabel);
                    } else if (volleyError instanceof NetworkError) {
                        apiResponse.setBody(context.getString(StringResourceIds.restful_message_networkError));
                    } else if (volleyError instanceof ParseError) {
                        apiResponse.setBody(context.getString(StringResourceIds.restful_message_parseError));
                    }
                    String errorMessage = apiResponse.getBody();
                    // Tests run in this order. A known server error wins unless skipRetry is set.
                    // Otherwise any non-auth error, or any error while skipRetry is set, is
                    // delivered directly. Only auth failures reach the refresh logic, and an auth
                    // failure whose message is a known server error still goes to
                    // handleServerError.
                    if (isKnownServerError(errorMessage) && !isSkipRetry()) {
                        handleServerError(apiResponse, errorMessage);
                    } else if (needRefreshToken == 0 || isSkipRetry()) {
                        if (getErrorCode() != 0) {
                            apiResponse.setStatusCode(getErrorCode());
                            String.valueOf(getErrorCode());
                        }
                        if (getRequestType() != null) {
                            apiResponse.setHeaderInfo(getRequestType());
                            String requestLog = "ApiRequest - " + getRequestType().name();
                        }
                        deliverError(apiResponse);
                    } else {
                        // executedRefreshToken on the stored login makes sure only one refresh is
                        // in flight. The first auth failure sets it and refreshes, and the
                        // refresh's success handler clears it. While it is set, later auth
                        // failures take the counted re-send path below.
                        LoginResponse loginResponse = application.getLoginResponse();
                        boolean isExecuted = loginResponse.isExecutedRefreshToken();
                        String refreshLog = getErrorCode() + String.valueOf(isExecuted);
                        if (!isExecuted) {
                            loginResponse.setExecutedRefreshToken(true);
                            application.setLoginResponse(loginResponse);
                            refreshAccessToken();
                        } else if (!CommonActivity.skipNextRetry) {
                            try {
                                String dateFormat = context.getString(StringResourceIds.format_json_synced);
                                int maxRetryCount = context.getResources().getInteger(IntegerIds.jsonAPI_updatePeriodMinutesBetween);
                                int currentRetry = 0;
                                String lastSynced = DateUtils.getDateOrNow(dateFormat);
                                AppSettings appSettings = SettingsPreferences.loadSettings();
                                if (appSettings != null) {
                                    // Counter 1 and SyncedAPI1 belong to this direct re-send path,
                                    // in the same way counter 2 belongs to the refresh handler.
                                    currentRetry = appSettings.getCount1();
                                    lastSynced = appSettings.getSyncedAPI1();
                                }
                                // The retry counter starts over once the configured period has passed since the last sync
                                if (StringUtils.hasValue(lastSynced) && DateUtils.hasMinutesElapsed(dateFormat, lastSynced, maxRetryCount)) {
                                    currentRetry = 0;
                                    lastSynced = DateUtils.getDateOrNow(dateFormat);
                                    if (appSettings == null) {
                                        appSettings = new AppSettings();
                                    }
                                    appSettings.setCount1(currentRetry);
                                    appSettings.setSyncedAPI1(lastSynced);
                                    SettingsPreferences.saveSettings(appSettings);
                                }
                                // Same cap as the refresh path. For example, a stored count of 10
                                // re-sends and stores 11; the next failure sees 11, delivers the
                                // error and stores 12, until the minute window elapses and the
                                // count resets to 0.
                                if (currentRetry <= 10) {
                                    currentRetry++;
                                    RequestHelper requestHelper = new RequestHelper(context, application);
                                    request.headers = requestHelper.buildCommonHeaders();
                                    // Re-adds the same request object with rebuilt headers. Volley
                                    // applies no retries of its own, so this is the only retry for
                                    // a failed request.
                                    requestQueue.add(request);
                                    if (appSettings == null) {
                                        appSettings = new AppSettings();
                                    }
                                    appSettings.setCount1(currentRetry);
                                    appSettings.setSyncedAPI1(DateUtils.getDateOrNow(context.getString(StringResourceIds.format_json_synced)));
                                    SettingsPreferences.saveSettings(appSettings);
                                } else {
                                    currentRetry++;
                                    if (getErrorCode() != 0) {
                                        apiResponse.setStatusCode(getErrorCode());
                                        String.valueOf(getErrorCode());
                                    }
                                    if (getRequestType() != null) {
                                        apiResponse.setHeaderInfo(getRequestType());
                                        String requestLog = "ApiRequest - " + getRequestType().name();
                                    }
                                    if (appSettings == null) {
                                        appSettings = new AppSettings();
                                    }
                                    appSettings.setCount1(currentRetry);
                                    SettingsPreferences.saveSettings(appSettings);
                                    deliverError(apiResponse);
                                }
                            } catch (Exception e) {
                                // A failure in the retry bookkeeping is only logged, and this
                                // failure then produces no callback.
                                logException(e);
                            }
                        } else {
                            CommonActivity.skipNextRetry = false;
                            if (getErrorCode() != 0) {
                                apiResponse.setStatusCode(getErrorCode());
                                String.valueOf(getErrorCode());
                            }
                            if (getRequestType() != null) {
                                apiResponse.setHeaderInfo(getRequestType());
                                String requestLog = "ApiRequest - " + getRequestType().name();
                            }
                            deliverError(apiResponse);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    logException(ex);
                }
            }
        };
    }

    /**
     * Wraps the parsed model in an ApiResponse, stamps a non-zero errorCode as the status code and
     * requestType as header info, and passes the result to responseListener. The listener is
     * called without a null check, so it must be set before the request is sent.
     */
    private Response.Listener createResponseListener() {
        return new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.setResponseModel(obj);
                if (getErrorCode() != 0) {
                    int errorCode = getErrorCode();
                    apiResponse.setStatusCode(errorCode);
                    String.valueOf(errorCode);
                }
                if (getRequestType() != null) {
                    apiResponse.setHeaderInfo(getRequestType());
                    String requestLog = "ApiRequest - " + getRequestType().name();
                }
                responseListener.onResponse(apiResponse);
            }
        };
    }

    private ApiEndpoint getRequestType() {
        return this.requestType;
    }

    /**
     * Builds a GsonRequest from requestInfo's method, URL, headers and request model, with the two
     * model classes and new listeners, keeps it in request and queues it. The app_name tag lets
     * Volley's cancelAll by tag reach every request sent this way.
     */
    private void enqueueRequest(RequestInfo requestInfo, Class<?> modelClass, Class<?> nestedModelClass, boolean forceTokenRefresh) {
        GsonRequest<?> gsonRequest = new GsonRequest(
                requestInfo.getHttpMethodOrdinal(),
                requestInfo.getUrl(),
                modelClass,
                requestInfo.getHeaders(),
                null,
                requestInfo.getRequestModel(),
                nestedModelClass,
                createResponseListener(),
                createErrorListener()
        );
        this.request = gsonRequest;
        gsonRequest.setTag(context.getString(StringResourceIds.app_name));
        try {
            // 60-second timeout with zero Volley retries and a backoff multiplier of 1, so any
            // retry happens only through the error listener's logic.
            this.request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
        } catch (Exception e) {
            logException(e);
        }
        // With forceTokenRefresh set and a cache present, the cached entry for this URL is fully
        // expired, so it cannot be served and the response comes from the network.
        if (VolleyManager.getInstance(context).getRequestQueue().getCache() != null && forceTokenRefresh) {
            VolleyManager.getInstance(context).getRequestQueue().getCache().invalidate(requestInfo.getUrl(), true);
        }
        VolleyManager.getInstance(context).getRequestQueue().add(this.request);
        try {
            // Volley's getHeaders and getBody may throw AuthFailureError. Any exception here is
            // only logged, after the request has already been queued.
            String logMessage = this.request.getUrl() + " - " + this.request.getHeaders().toString() + " - ";
            if (this.request.getBody() != null) {
                logMessage = logMessage + new String(this.request.getBody());
            }

        } catch (AuthFailureError e) {
            e.printStackTrace();
            logException(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            logException(ex);
        }
    }


    /**
     * Exact, case-sensitive membership in restful_serverErrors, unlike the case-insensitive lookup
     * in handleServerError. A body that differs only in case is therefore not known and is
     * delivered normally.
     */
    private boolean isKnownServerError(String errorMessage) {
        String[] serverErrors = context.getResources().getStringArray(ArrayIds.restful_serverErrors);
        return StringUtils.hasValue(errorMessage) && Arrays.asList(serverErrors).contains(errorMessage);
    }

    private boolean isSkipRetry() {
        return this.skipRetry;
    }

    /**
     * Runs when the reCAPTCHA task succeeds. It logs the success, adds the token to the headers
     * captured before the task through buildSuccessHeaders, then sends the request.
     */
    private void onRecaptchaSuccess(RequestInfo requestInfo, RequestHelper requestHelper, HashMap<String, String> existingHeaders, Class<?> modelClass, Class<?> nestedModelClass, boolean forceTokenRefresh, String recaptchaToken) {
        logAnalyticsEvent(context.getString(StringResourceIds.analytics_screen_networkAPI), context.getString(StringResourceIds.analytics_category_recaptcha), context.getString(StringResourceIds.analytics_recaptcha_api_success));
        context.getString(StringResourceIds.app_name);
        String tokenLog = "RecaptchaToken - " + recaptchaToken;
        requestInfo.setHeaders(requestHelper.buildSuccessHeaders(existingHeaders, recaptchaToken));
        enqueueRequest(requestInfo, modelClass, nestedModelClass, forceTokenRefresh);

    }

    /**
     * Reports only exceptions that have a message, to analytics as an Exception_Cat event and to
     * CrashReporter. A null exception, or one without a message, is dropped.
     */
    public void logException(Exception e) {
        if (e != null) {
            if (e.getMessage() != null) {
                if (CommonApplication.getAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Exception", e.getMessage());
                    CommonApplication.getAnalytics().logEvent("Exception_Cat", bundle);
                }
                if (DynatraceUtils.isDynatraceEnabled()) {
                    CrashReporter.log("Exception-" + e.getMessage()).send();
                }
            }
        }
    }

    /**
     * When reCAPTCHA is used, the request is queued from a task callback, after this method has
     * returned. Otherwise it is queued before returning.
     */
    public void sendRequest(RequestInfo requestInfo, Class<?> modelClass, Class<?> nestedModelClass, boolean forceTokenRefresh) {
        if (SelraNixUtils.isSelraNixEnabled()) {
            if (requestInfo != null) {
                String url = "";
                // URL decoration runs only when isSelraNixEnabled is true and the URL is
                // non-empty.
                if (StringUtils.hasValue(requestInfo.getUrl())) {
                    url = requestInfo.getUrl();
                    requestInfo.setUrl(UrlDecorator.decorate(this.context, url));
                }
            }
        }
        RequestHelper requestHelper = new RequestHelper(this.context, this.application);
        RestfulHeader restfulHeader = new RestfulHeader();
        if (requestInfo != null) {
            // Gives buildHeaders a map to work on. Its result replaces the headers only when it
            // carries a map; otherwise the existing headers stay.
            if (requestInfo.getHeaders() == null) {
                requestInfo.setHeaders(new HashMap<>());
            }
            restfulHeader = requestHelper.buildHeaders(requestInfo, nestedModelClass);
            if (!(restfulHeader == null || restfulHeader.getHashMapHeaders() == null)) {
                requestInfo.setHeaders(restfulHeader.getHashMapHeaders());
            }
        }
        boolean recaptchaEnabled = false;
        if (restfulHeader != null) {
            // reCAPTCHA runs only when the built header asks for it, names a non-empty operation
            // action and the application holds a recaptcha client.
            if (restfulHeader.isShouldAddRecaptchaHeader() && StringUtils.hasValue(restfulHeader.getOperationAction()) && this.application != null && this.application.getRecaptchaClient() != null) {
                recaptchaEnabled = true;
            }
        }
        if (recaptchaEnabled) {
            try {
                String recaptchaEventName = restfulHeader.getOperationAction();
                HashMap<String, String> existingHeaders = requestInfo.getHeaders();
                logAnalyticsEvent(this.context.getString(StringResourceIds.analytics_screen_networkAPI), this.context.getString(StringResourceIds.analytics_category_recaptcha), this.context.getString(StringResourceIds.analytics_recaptcha_api_called) + "_" + recaptchaEventName);
                // Runs the action under that name with a 5000 ms timeout. Both the success and the
                // failure callback end in enqueueRequest, so a slow or failed verification still
                // sends the request.
                this.application.getRecaptchaClient().executeTask(RecaptchaAction.custom(recaptchaEventName), 5000L).addOnSuccessListener(token -> {
                    onRecaptchaSuccess(requestInfo, requestHelper, existingHeaders, modelClass, nestedModelClass, forceTokenRefresh, token);
                }).addOnFailureListener(exception -> {
                    handleRecaptchaFailure(requestInfo, requestHelper, existingHeaders, modelClass, nestedModelClass, forceTokenRefresh, exception);
                });
            } catch (Exception e) {
                // If starting the task throws, the exception is only printed and the request is
                // not sent.
                e.printStackTrace();
            }

        } else {
            enqueueRequest(requestInfo, modelClass, nestedModelClass, forceTokenRefresh);
        }
    }

    /**
     * Must be called before sendRequest, because the success path and deliverError call the
     * listener without a null check. Only handleServerError has a fallback when it is missing, a
     * widget broadcast.
     */
    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setRequestType(ApiEndpoint requestType) {
        this.requestType = requestType;
    }


    /**
     * Zero means unset. Non-zero values are copied as the status code onto responses and select
     * handleServerError's deactivate-login branch.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setSkipRetry(boolean skipRetry) {
        this.skipRetry = skipRetry;
    }

    /**
     * Acts only on the most recent request. Returns false when no request has been sent or its
     * response was already delivered; otherwise returns whether Volley now marks it canceled.
     */
    public boolean cancelRequest() {
        boolean isCanceled = false;
        if (this.request == null || this.request.hasHadResponseDelivered()) {
            return false;
        }
        String cancelLog = "cancelRequest - " + this.request.getUrl();
        this.request.cancel();
        if (this.request.isCanceled()) {
            isCanceled = true;
        }
        return isCanceled;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

}

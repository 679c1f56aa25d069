/*
 * Builds and sends the app's REST calls: each public method fills a RequestInfo with a request
 * model, URL, optional headers and HTTP method, then hands it to one shared ApiRequestManager. The
 * manager is created once in the constructor with a single ResponseListener, so every reply from
 * every method reaches that same listener, told apart by the response class passed to sendRequest.
 * URLs come from UrlBuilder, either from an msn through buildUrl or from an endpoint path held in
 * string resources through buildApiUrl, with query parameters appended afterwards. The skip-retry
 * flag is state on the shared manager, so each method sets it just before its own send.
 */
package app.common.holder;

import android.content.Context;
import android.net.Uri;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.ParentalControlResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileAddressResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileUpdateRequest;
import com.torvetor.connect.login.models.CanChangeRegisteredEmailRequest;
import com.torvetor.connect.login.models.CanChangeRegisteredEmailResponse;
import com.torvetor.connect.login.models.ChangeEmailRequest;
import com.torvetor.connect.login.models.ChangeEmailResponse;
import com.torvetor.connect.login.models.ForgotPasswordRequest;
import com.torvetor.connect.login.models.IdVerificationRequest;
import com.torvetor.connect.login.models.IdVerificationResponse;
import com.torvetor.connect.login.models.LoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.LogoutRequest;
import com.torvetor.connect.login.models.LogoutResponse;
import com.torvetor.connect.login.models.AppInfo;
import com.torvetor.connect.login.models.NotificationResponse;
import com.torvetor.connect.login.models.QuickActions2FARequest;
import com.torvetor.connect.login.models.QuickActions2FAResponse;
import com.torvetor.connect.login.models.QuickActionsResponse;
import com.torvetor.connect.login.models.QuickActionsUserValidateRequest;
import com.torvetor.connect.login.models.QuickActionsUserValidateResponse;
import com.torvetor.connect.login.models.ApiErrorResponse;
import com.torvetor.connect.login.models.TwoStepsVerificationRequest;
import com.torvetor.connect.login.models.TwoStepsVerificationResponse;
import com.torvetor.connect.servicelist.models.ActivationRequest;
import com.torvetor.connect.servicelist.models.ActivationResponse;
import com.torvetor.connect.servicelist.models.AssignRequest;
import com.torvetor.connect.servicelist.models.AssignResponse;
import com.torvetor.connect.servicelist.models.OrderTrackingRequest;
import com.torvetor.connect.servicelist.models.OrderTrackingResponse;
import com.torvetor.connect.servicelist.models.PortingUpdateRequest;
import com.torvetor.connect.servicelist.models.PortingUpdateResponse;
import com.torvetor.connect.servicelist.models.ReleaseSimCardRequest;
import com.torvetor.connect.servicelist.models.ReleaseSimCardResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.resources.StringResourceIds;

import app.util.UrlBuilder;
import app.util.DeviceDetector;
import app.util.DeviceUtils;
import app.util.StringUtils;

import app.api.HttpMethod;
import app.api.RequestInfo;
import app.api.RequestType;
import app.api.ResponseListener;
import app.api.JsonRequestHandlerFactory;

import app.api.request.ApiRequestManager;

import app.network.MessageResponse;
import app.network.RootDetector;

import feedback.FeedbackRequest;
import feedback.FeedbackResponse;

public class RestfulServiceClient {

    /**
     * Public and shared by every method; getProfileAddress also reaches its requestQueue directly.
     * A setting made on it, such as the skip-retry flag, stays until the next method overwrites
     * it.
     */
    public ApiRequestManager requester;
    /**
     * Used to read endpoint strings and device data, and passed into every RequestInfo.
     */
    private final Context context;
    private final UrlBuilder urlBuilder;
    /**
     * Read only by login, to decide whether to add the refresh-token parameter; login checks it
     * for null.
     */
    private final CommonApplication application;

    /**
     * The listener is installed here, before any send is possible, and receives the replies of all
     * later calls.
     */
    public RestfulServiceClient(Context context, CommonApplication application, ResponseListener listener) {
        this.context = context;
        this.application = application;

        // The factory's result is cast to ApiRequestManager, so if the JSON request type produced
        // another class the constructor would throw ClassCastException.
        requester = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        requester.setResponseListener(listener);
        urlBuilder = new UrlBuilder(context, application);
    }

    /**
     * Only the SIM serial goes in the body; msn is not sent as a field but selects the URL through
     * buildUrl.
     */
    public void registerSim(String msn, String simSerial) {
        ActivationRequest activationRequest = new ActivationRequest();
        activationRequest.setSimSerial(simSerial);

        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(activationRequest);
        requestInfo.setHeaders(urlBuilder.getDefaultHeaders());
        requestInfo.setUrl(urlBuilder.buildUrl(msn));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(false);
        requester.sendRequest(requestInfo, ActivationResponse.class,
                ActivationRequest.class, true);
    }

    /**
     * Auth headers are added only when authString is non-empty; with null or empty input the
     * request goes out with no headers at all, unlike the msn-based calls, which always carry the
     * default headers.
     */
    public void canChangeRegEmail(CanChangeRegisteredEmailRequest request, String authString) {

        // Request Info
        RequestInfo requestInfo = new RequestInfo(context);
        if (StringUtils.hasValue(authString)) {
            requestInfo.setHeaders(urlBuilder.getAuthHeaders(authString));
        }
        requestInfo.setRequestModel(request);
        requestInfo.setUrl(urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_canChangeRegEmail)));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, CanChangeRegisteredEmailResponse.class,
                CanChangeRegisteredEmailRequest.class, true);
    }

    /**
     * Same shape as canChangeRegEmail, but against the change-email endpoint and decoded as
     * ChangeEmailResponse.
     */
    public void changeRegEmail(ChangeEmailRequest request, String authString) {

        RequestInfo requestInfo = new RequestInfo(context);
        if (StringUtils.hasValue(authString)) {
            requestInfo.setHeaders(urlBuilder.getAuthHeaders(authString));
        }
        requestInfo.setRequestModel(request);
        requestInfo.setUrl(urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_changeRegEmail)));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, ChangeEmailResponse.class,
                ChangeEmailRequest.class, true);
    }

    /**
     * Like registerSim and the service methods, the endpoint is chosen by msn alone, so these
     * calls share one URL shape and differ only in body and expected response class.
     */
    public void submitPayment(String msn, FeedbackRequest request) {

        // Request Info
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(request);
        requestInfo.setHeaders(urlBuilder.getDefaultHeaders());
        requestInfo.setUrl(urlBuilder.buildUrl(msn));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(false);
        requester.sendRequest(requestInfo, FeedbackResponse.class,
                FeedbackRequest.class, true);
    }

    /**
     * Sent with no headers; the reply is decoded as the generic MessageResponse.
     */
    public void forgotPassword(ForgotPasswordRequest request) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(request);
        requestInfo.setUrl(urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_forgotPassword)));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, MessageResponse.class,
                ForgotPasswordRequest.class, true);
    }

    /**
     * No headers are set; the caller's request object is sent as given.
     */
    public void verifyIdentity(IdVerificationRequest request) {
        // Request Info
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(request);
        requestInfo.setUrl(urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_idVerification)));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, IdVerificationResponse.class,
                IdVerificationRequest.class, true);
    }

    /**
     * The body holds the credentials plus this device's Android ID, model name and the FCM token;
     * forceParentalControlMSN copies the username into the parental-control msn field.
     */
    public void login(final String username, final String password, final boolean forceLogin, final String fcmToken, boolean forceParentalControlMSN) {
        final LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUsername(username);
        loginRequest.setPassword(password);
        loginRequest.setDeviceID(DeviceUtils.getAndroidId(context));
        loginRequest.setDeviceModel(DeviceUtils.getDeviceName());
        loginRequest.setToken(fcmToken);

        if (forceParentalControlMSN) {
            loginRequest.setParentalControlMSN(username);
        }

        String loginUrl = urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_login));
        // The refresh-token path needs every condition: forceLogin true, a stored login response
        // that is not activated, and both a refresh token and a reference id present. Example:
        // forceLogin true, isActivate false, refresh token "r1", reference id "ref9" gives the
        // login URL plus the refresh-token parameter filled with "r1", and "ref9" in the body; if
        // either value is empty the plain login URL is used.
        if (forceLogin && application != null && application.getLoginResponse() != null && !application.getLoginResponse().isActivate() &&
                StringUtils.hasValue(application.getLoginResponse().getRefreshToken())
                && StringUtils.hasValue(application.getLoginResponse().getReferenceId())) {

            // The template is concatenated straight onto the URL with no separator added here, so
            // any '?' or '&' has to come from the template itself.
            loginUrl += String.format(context.getString(StringResourceIds.restfulService_apiParam_refreshToken), application.getLoginResponse().getRefreshToken());
            loginRequest.setReferenceId(application.getLoginResponse().getReferenceId());
        }

        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(loginRequest);
        requestInfo.setUrl(loginUrl);
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, LoginResponse.class,
                LoginRequest.class, true);
    }

    /**
     * Unlike login, this carries the default headers; the FCM token travels in the body.
     */
    public void logout(String fcmToken) {
        final LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setFcmToken(fcmToken);

        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getDefaultHeaders());
        requestInfo.setUrl(urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_logout)));
        requestInfo.setHttpMethod(HttpMethod.POST);
        requestInfo.setRequestModel(logoutRequest);

        requester.setSkipRetry(false);
        requester.sendRequest(requestInfo, LogoutResponse.class,
                LogoutRequest.class, true);
    }

    /**
     * The arguments fill version, platform and user type in AppInfo, with usertried stored as the
     * user type; no headers are set.
     */
    public void updateNotification(String appVersion, String appPlatform, String usertried) {
        final AppInfo appInfo = new AppInfo();
        appInfo.setAppVersion(appVersion);
        appInfo.setAppPlatform(appPlatform);
        appInfo.setUserType(usertried);

        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(appInfo);
        requestInfo.setUrl(urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_notification)));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, NotificationResponse.class,
                AppInfo.class, true);
    }

    /**
     * Default headers and the msn URL; the caller's request object is sent unchanged.
     */
    public void updateServices(String msn, OrderTrackingRequest contractDetailsUpdateRequest) {
        // Request Info
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getDefaultHeaders());
        requestInfo.setUrl(urlBuilder.buildUrl(msn));
        requestInfo.setRequestModel(contractDetailsUpdateRequest);
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(false);
        requester.sendRequest(requestInfo, OrderTrackingResponse.class,
                OrderTrackingRequest.class, true);
    }

    /**
     * The msn is formatted into the endpoint template before buildApiUrl, so it becomes part of
     * the path; GET carries no request model, hence Object.class as the request type.
     */
    public void getParentalControl(String msn) {
        String url = String.format(context.getString(StringResourceIds.restfulService_request_parentalControl),msn);
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setUrl(urlBuilder.buildApiUrl(url));
        requestInfo.setHttpMethod(HttpMethod.GET);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, ParentalControlResponse.class,
                Object.class, true);
    }

    /**
     * Same msn-URL pattern as updateServices; only the body and the expected PortingUpdateResponse
     * differ.
     */
    public void addService(String msn, PortingUpdateRequest request) {
        // Request Info
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getDefaultHeaders());
        requestInfo.setRequestModel(request);
        requestInfo.setUrl(urlBuilder.buildUrl(msn));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(false);
        requester.sendRequest(requestInfo, PortingUpdateResponse.class,
                PortingUpdateRequest.class, true);
    }

    /**
     * Same pattern again; the AssignResponse class is what lets the shared listener tell this
     * reply from the other msn-based ones.
     */
    public void removeService(String msn, AssignRequest request) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getDefaultHeaders());
        requestInfo.setRequestModel(request);
        requestInfo.setUrl(urlBuilder.buildUrl(msn));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(false);
        requester.sendRequest(requestInfo, AssignResponse.class,
                AssignRequest.class, true);
    }

    /**
     * Same msn-URL pattern, decoded as ReleaseSimCardResponse.
     */
    public void updateServiceSettings(String msn, ReleaseSimCardRequest request) {
        // Request Info
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getDefaultHeaders());
        requestInfo.setRequestModel(request);
        requestInfo.setUrl(urlBuilder.buildUrl(msn));
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(false);
        requester.sendRequest(requestInfo, ReleaseSimCardResponse.class,
                ReleaseSimCardRequest.class, true);
    }

    /**
     * Auth headers are built from msn, and only when msn is non-empty.
     */
    public void getProfileAddress(String msn, final String postalCode) {
        String profileAddressApi = context.getString(StringResourceIds.restfulService_request_profileAddress);
        RequestInfo requestInfo = new RequestInfo(context);
        if (StringUtils.hasValue(msn)) {
            requestInfo.setHeaders(urlBuilder.getAuthHeaders(msn));
        }
        // Uri.encode escapes the postal code except for '+', which is kept; for example "AB1 2CD"
        // becomes "AB1%202CD" while "A+B" stays "A+B". The encoded value fills the parameter
        // template appended after the API URL.
        requestInfo.setUrl(urlBuilder.buildApiUrl(profileAddressApi) + String.format(context.getString(StringResourceIds.restfulService_request_profileAddress_param), Uri.encode(postalCode, "+")));
        requestInfo.setHttpMethod(HttpMethod.GET);

        requester.setSkipRetry(false);
        // Cancels queued requests carrying the app-name tag; it runs before sendRequest so the
        // cancel reaches only requests queued earlier.
        requester.requestQueue.cancelAll(context.getString(StringResourceIds.app_name));
        requester.sendRequest(requestInfo, ProfileAddressResponse.class,
                ProfileUpdateRequest.class, true);
    }

    /**
     * The body carries username, customer email and the device's Android ID; the screen-id
     * parameter is fixed to "anonymousPayment" and joined with '&' after the built API URL. No
     * headers are set.
     */
    public void sendVerificationCode(String userName, String customerEmailAddress) {
        String screenIdParam = String.format(context.getString(StringResourceIds.restfulService_apiParam_screenId), "anonymousPayment");
        String api = urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_quickActions_2FA_sendCode)) + '&' + screenIdParam;
        QuickActions2FARequest quickActions2FARequest = new QuickActions2FARequest();
        quickActions2FARequest.setUsername(userName);
        quickActions2FARequest.setCustomerEmail(customerEmailAddress);
        quickActions2FARequest.setDeviceID(DeviceUtils.getAndroidId(context));

        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(quickActions2FARequest);
        requestInfo.setUrl(api);
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, QuickActions2FAResponse.class,
                QuickActions2FARequest.class, true);
    }

    /**
     * Sets the device model on the caller's own request object, so that field stays changed after
     * the call returns.
     */
    public void verifyTwoFactorAuth(String baseUrl, TwoStepsVerificationRequest request) {

        request.setDeviceModel(DeviceUtils.getDeviceName());
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(request);
        String screenIdParam = String.format(context.getString(StringResourceIds.restfulService_apiParam_screenId), "anonymousPayment");
        String api = urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_twoFacAuthV2)) + '&' + screenIdParam;
        // A non-empty baseUrl is formatted into the reference-id parameter; with "x" the URL
        // becomes API URL, '&', screen-id parameter, '&', reference-id parameter holding "x".
        if (StringUtils.hasValue(baseUrl)) {
            api += '&' + String.format(context.getString(StringResourceIds.restfulService_apiParam_referenceId), baseUrl);
        }
        requestInfo.setUrl(api);
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, QuickActionsResponse.class,
                TwoStepsVerificationRequest.class, true);
    }

    /**
     * Same body fields as sendVerificationCode, but sent to the user-validate endpoint and decoded
     * as QuickActionsUserValidateResponse.
     */
    public void validateUser(String userName, String customerEmailAddress) {
        String screenIdParam = String.format(context.getString(StringResourceIds.restfulService_apiParam_screenId), "anonymousPayment");
        String api = urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_quickActions_2FA_userValidate)) + '&' + screenIdParam;
        QuickActionsUserValidateRequest quickActionsUserValidateRequest = new QuickActionsUserValidateRequest();
        quickActionsUserValidateRequest.setUsername(userName);
        quickActionsUserValidateRequest.setCustomerEmail(customerEmailAddress);
        quickActionsUserValidateRequest.setDeviceID(DeviceUtils.getAndroidId(context));

        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(quickActionsUserValidateRequest);
        requestInfo.setUrl(api);
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, QuickActionsUserValidateResponse.class,
                QuickActionsUserValidateRequest.class, true);
    }

    /**
     * Generic POST to any API path: no headers, no body, and the reply decoded as ApiErrorResponse
     * whatever the endpoint.
     */
    public void sendRequest(String api) {
        String url = urlBuilder.buildApiUrl(api);
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setUrl(url);
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, ApiErrorResponse.class,
                Object.class, true);
    }

    /**
     * The root check only adds query parameters; any exception in it is printed and swallowed,
     * leaving the plain URL, so the service list is still requested.
     */
    public void getServiceList() {
        String baseUrl = urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_serviceList));
        try {

            RootDetector rootDetector = DeviceDetector.detectRoot(context);
            if (rootDetector.isRooted() && StringUtils.hasValue(rootDetector.getResult())) {
                // Only a rooted device with a non-empty result changes the URL; if getResult()
                // returns R, the URL gains "&revision=R&minor=1".
                baseUrl += "&revision=" + rootDetector.getResult() + "&minor=1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // RequestInfo
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getDefaultHeaders());
        requestInfo.setUrl(baseUrl);
        requestInfo.setHttpMethod(HttpMethod.GET);

        requester.setSkipRetry(false);
        requester.sendRequest(requestInfo, ServiceListResponse.class,
                Object.class, true);
    }

    /**
     * No headers are set; the reply is decoded as SettingsResponse.
     */
    public void getSettings() {
        // RequestInfo
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setUrl(urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_settings)));
        requestInfo.setHttpMethod(HttpMethod.GET);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, SettingsResponse.class,
                Object.class, true);
    }

    /**
     * A non-empty baseUrl replaces the default 2FA endpoint and goes through buildUrl, the same
     * call the msn-based methods use; otherwise the 2FA path from resources goes through
     * buildApiUrl. Unlike verifyTwoFactorAuth, no screen-id parameter is added and the reply is
     * decoded as TwoStepsVerificationResponse, not QuickActionsResponse.
     */
    public void verifyTwoFactorAuthWithReference(String baseUrl, String msnOrEmail, TwoStepsVerificationRequest request) {

        request.setDeviceModel(DeviceUtils.getDeviceName());
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(request);
        String api = StringUtils.hasValue(baseUrl) ? urlBuilder.buildUrl(baseUrl) : urlBuilder.buildApiUrl(context.getString(StringResourceIds.restfulService_request_twoFacAuthV2));
        // Example: msnOrEmail "123" appends '&' plus the reference-id template filled with "123";
        // String.format does no URL encoding.
        if (StringUtils.hasValue(msnOrEmail)) {
            api += '&' + String.format(context.getString(StringResourceIds.restfulService_apiParam_referenceId), msnOrEmail);
        }
        requestInfo.setUrl(api);
        requestInfo.setHttpMethod(HttpMethod.POST);

        requester.setSkipRetry(true);
        requester.sendRequest(requestInfo, TwoStepsVerificationResponse.class,
                TwoStepsVerificationRequest.class, true);
    }
}

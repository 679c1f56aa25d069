/*
 * Each method wraps one backend call. It builds a RequestInfo with headers from UrlBuilder, a URL
 * (either the per-number link URL or a service path read from string resources), an optional body
 * model and the HTTP method. It then passes this to an ApiRequestManager with the expected reply
 * class and the body class. Nothing is returned; replies reach the ResponseListener given to the
 * constructor. The client field is shared. Some methods replace it with a fresh client from
 * JsonRequestHandlerFactory and set the listener, and sometimes a request type. The rest reuse
 * whatever client the last call left, with any request type already set on it.
 */
package app.api2;

import android.content.Context;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreRequest;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.BlockDataForSubscriptionRequest;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.BlockDataResponse;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.BlockDataStatusResponse;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.ScheduleDataRequest;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.ScheduleDataResponse;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.ScheduleRemoveResponse;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionEligibleResponse;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionInvoiceRequest;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionInvoiceRequestBody;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileAddressResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileUpdateRequest;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileUpdateResponse;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models.DorlaLorCancelRequest;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models.DorlaLorCancelResponse;
import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models.DorlaLorResponse;
import com.torvetor.connect.product.tabs.mybills.models.PaymentHistoryV2Request;
import com.torvetor.connect.product.tabs.mybills.models.PaymentHistoryV2Response;

import models.CancelServiceRequest;
import models.CancelServiceResult;
import app.connect.esim.ApiMessage;
import app.connect.esim.ChangeESimRequest;
import esim.ChangeSimSerialRequest;
import app.gifting2.GiftDataRequest;
import app.gifting2.GiftDataResponse;
import app.network.MessageResponse;
import app.prepaid.migration.ChangePrepaidRequest;
import app.prepaid.migration.ChangePrepaidResponse;
import app.prepaid.migration.CheckActiveRequest;
import app.prepaid.migration.CheckActiveResponse;
import app.api.HttpMethod;
import app.api.JsonRequestHandlerFactory;
import app.api.RequestInfo;
import app.api.RequestType;
import app.api.ResponseListener;
import notifications.NotificationsResponse;
import app.market.offer.MarketDayOfferResponse;
import app.otp.SendOtpRequest;
import otp.SendOtpResponse;
import ownership.CanChangeOwnershipRequest;
import ownership.CanChangeOwnershipResponse;
import ownership.ChangeOwnershipResponse;
import ownership.Customer;
import password.ChangePasswordRequest;
import password.ChangePasswordResponse;
import app.plan.ChangePlanDetailsRequest;
import app.plan.ChangePlanDetailsResponse;
import app.plan.ChangePlanRequest;
import app.plan.ChangePlanResult;
import preferences.GetPreferenceResponse;
import preferences.PostPreferenceResponse;
import preferences.PreferenceRequest;
import referral.RedeemResult;
import responses.OrderSimResponse;
import referral.ReferralCodeRequest;
import referral.ReferralResult;
import app.api.request.ApiRequestManager;
import app.resources.StringResourceIds;
import app.zalteren.ZalteRenStatusGetRequest;
import app.zalteren.ZalteRenStatusGetResponse;
import app.zalteren.ZalteRenStatusSetRequest;
import app.zalteren.ZalteRenStatusSetResponse;
import app.util.ApiEndpoint;
import app.util.StringUtils;
import app.util.UrlBuilder;
import voicemail.EnableDisableResponse;
import voicemail.ResetResponse;
import voicemail.VoiceMailRequest;

public class ApiService {
    private ResponseListener listener;
    private Context context = null;
    /**
     * Replaced by several methods. A method that reuses it sends with the request type set by the
     * most recent call that set one.
     */
    private ApiRequestManager client = null;
    private UrlBuilder urlBuilder = null;

    /**
     * A null listener makes the constructor return at once, leaving context, client and urlBuilder
     * null. Otherwise the first client is created here with the listener and no setRequestType
     * call, so methods that reuse the client have one from the start.
     */
    public ApiService(Context context, CommonApplication commonApplication, ResponseListener listener) {
        if (listener == null) {
            return;
        }

        this.listener = listener;
        this.context = context;
        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        client.setResponseListener(listener);

        urlBuilder = new UrlBuilder(context, commonApplication);
    }

    /**
     * Creates a new client so the RECURRING_ADDONS type and the listener are set on a fresh
     * instance. Sends a GET to the number's link URL, with Object.class as the body class because
     * no model is set.
     */
    public void getDorlaLor(String msisdn) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        client.setRequestType(ApiEndpoint.RECURRING_ADDONS);
        client.setResponseListener(listener);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, DorlaLorResponse.class, Object.class, true);
    }

    /**
     * Reuses the current client, so right after getDorlaLor it still carries the RECURRING_ADDONS
     * type. The POST body holds only the unsubscribe id.
     */
    public void unsubscribeRecurringAddon(String msisdn, String unsubscribeId) {
        DorlaLorCancelRequest request = new DorlaLorCancelRequest();
        request.setUnsubscribeId(unsubscribeId);

        RequestInfo cancelDorlaLorRequest = new RequestInfo(context);
        cancelDorlaLorRequest.setHeaders(urlBuilder.getHeaders());
        cancelDorlaLorRequest.setRequestModel(request);
        cancelDorlaLorRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        cancelDorlaLorRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(cancelDorlaLorRequest, DorlaLorCancelResponse.class, DorlaLorCancelRequest.class, true);
    }

    /**
     * POSTs a ReferralCodeRequest carrying the code to the number's link URL on the reused client;
     * the reply is read as RedeemResult.
     */
    public void submitReferralCode(String msisdn, String referralCode) {
        ReferralCodeRequest redeemReferralRequest = new ReferralCodeRequest();
        redeemReferralRequest.setReferralCode(referralCode);

        RequestInfo referCodeRequest = new RequestInfo(context);
        referCodeRequest.setHeaders(urlBuilder.getHeaders());
        referCodeRequest.setRequestModel(redeemReferralRequest);
        referCodeRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        referCodeRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(referCodeRequest, RedeemResult.class, ReferralCodeRequest.class, true);
    }

    /**
     * GET on the link URL with no body, on the reused client; the reply type is ReferralResult.
     */
    public void getReferralInfo(String msisdn) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);

        client.setSkipRetry(false);
        client.sendRequest(requestInfo, ReferralResult.class, Object.class, true);
    }

    /**
     * Sends only if a client exists, then sets BLOCK_SCHEDULE_DATA and the listener again before
     * sending. With a null client, nothing is sent and no callback arrives.
     */
    public void updateBlockSchedule(String msisdn, ScheduleDataRequest request) {
        RequestInfo updateBlockScheduleRequest = new RequestInfo(context);
        updateBlockScheduleRequest.setHeaders(urlBuilder.getHeaders());
        updateBlockScheduleRequest.setRequestModel(request);
        updateBlockScheduleRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        updateBlockScheduleRequest.setHttpMethod(HttpMethod.POST);

        if (client != null) {
            client.setRequestType(ApiEndpoint.BLOCK_SCHEDULE_DATA);
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(updateBlockScheduleRequest, ScheduleDataResponse.class, ScheduleDataRequest.class, true);
        }
    }

    /**
     * Builds the same POST as updateBlockSchedule with the same request type; only the reply class
     * differs, ScheduleRemoveResponse.
     */
    public void saveBlockSchedule(String msisdn, ScheduleDataRequest request) {
        RequestInfo updateBlockScheduleRequest = new RequestInfo(context);
        updateBlockScheduleRequest.setHeaders(urlBuilder.getHeaders());
        updateBlockScheduleRequest.setRequestModel(request);
        updateBlockScheduleRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        updateBlockScheduleRequest.setHttpMethod(HttpMethod.POST);

        if (client != null) {
            client.setRequestType(ApiEndpoint.BLOCK_SCHEDULE_DATA);
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(updateBlockScheduleRequest,
                ScheduleRemoveResponse.class, ScheduleDataRequest.class, true);
        }
    }

    /**
     * Unlike the per-number calls, the URL comes from getServiceUrl with the twoFacAuth path
     * resource; the reply is a SendOtpResponse.
     */
    public void verifyTwoFactorAuth(SendOtpRequest twoFacRequest) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getServiceUrl(context.getString(StringResourceIds.restfulService_request_twoFacAuth)));
        requestInfo.setRequestModel(twoFacRequest);
        requestInfo.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(requestInfo, SendOtpResponse.class, SendOtpRequest.class, true);
    }

    /**
     * Same request as verifyTwoFactorAuth except that the path comes from the twoFacAuthV2
     * resource.
     */
    public void verifyTwoFactorAuthV2(SendOtpRequest twoFacRequest) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getServiceUrl(context.getString(StringResourceIds.restfulService_request_twoFacAuthV2)));
        requestInfo.setRequestModel(twoFacRequest);
        requestInfo.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(requestInfo, SendOtpResponse.class, SendOtpRequest.class, true);
    }

    /**
     * isVoiceMail is a String placed into VoiceMailRequest unchanged. POSTed to the link URL; the
     * reply is read as EnableDisableResponse.
     */
    public void updateVoiceMail(String msisdn, String isVoiceMail) {
        VoiceMailRequest voiceMailRequest = new VoiceMailRequest();
        voiceMailRequest.setVoiceMailEnable(isVoiceMail);

        RequestInfo enableVoiceMailRequest = new RequestInfo(context);
        enableVoiceMailRequest.setHeaders(urlBuilder.getHeaders());
        enableVoiceMailRequest.setRequestModel(voiceMailRequest);
        enableVoiceMailRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        enableVoiceMailRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(enableVoiceMailRequest, EnableDisableResponse.class, VoiceMailRequest.class, true);
    }

    /**
     * GET with no body on the link URL; the reply is read as ResetResponse.
     */
    public void getVoiceMail(String msisdn) {
        RequestInfo enableVoiceMailRequest = new RequestInfo(context);
        enableVoiceMailRequest.setHeaders(urlBuilder.getHeaders());
        enableVoiceMailRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        enableVoiceMailRequest.setHttpMethod(HttpMethod.GET);

        client.setSkipRetry(false);
        client.sendRequest(enableVoiceMailRequest, ResetResponse.class, Object.class, true);
    }

    /**
     * POST with no body model, so Object.class is given as the body class; the reply is read as
     * OrderSimResponse.
     */
    public void orderReplacementSim(String msisdn) {
        RequestInfo orderSimRequest = new RequestInfo(context);
        orderSimRequest.setHeaders(urlBuilder.getHeaders());
        orderSimRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        orderSimRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(orderSimRequest, OrderSimResponse.class, Object.class, true);
    }

    /**
     * POSTs the given ZalteRenStatusGetRequest to the link URL on the reused client and expects
     * ZalteRenStatusGetResponse.
     */
    public void updatePreferences(String msisdn, ZalteRenStatusGetRequest request) {
        RequestInfo getNotificationsRequest = new RequestInfo(context);
        getNotificationsRequest.setHeaders(urlBuilder.getHeaders());
        getNotificationsRequest.setRequestModel(request);
        getNotificationsRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        getNotificationsRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(getNotificationsRequest, ZalteRenStatusGetResponse.class, ZalteRenStatusGetRequest.class, true);
    }

    /**
     * Counterpart of updatePreferences using the Set request and response types; also a POST to
     * the link URL on the reused client.
     */
    public void submitPreferences(String msisdn, ZalteRenStatusSetRequest request) {
        RequestInfo getPreferencesRequest = new RequestInfo(context);
        getPreferencesRequest.setHeaders(urlBuilder.getHeaders());
        getPreferencesRequest.setRequestModel(request);
        getPreferencesRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        getPreferencesRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(getPreferencesRequest,
            ZalteRenStatusSetResponse.class, ZalteRenStatusSetRequest.class, true);
    }

    /**
     * Wraps the enableDataBlock string in a BlockDataForSubscriptionRequest. Like the schedule
     * calls, it sends nothing when client is null and otherwise sets BLOCK_DATA_FOR_SUBSCRIPTION
     * on the reused client.
     */
    public void blockDataForSubscription(String msisdn, String enableDataBlock) {
        BlockDataForSubscriptionRequest blockDataForSubscriptionRequest = new BlockDataForSubscriptionRequest();
        blockDataForSubscriptionRequest.setEnableData(enableDataBlock);

        RequestInfo updateBlockScheduleRequest = new RequestInfo(context);
        updateBlockScheduleRequest.setHeaders(urlBuilder.getHeaders());
        updateBlockScheduleRequest.setRequestModel(blockDataForSubscriptionRequest);
        updateBlockScheduleRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        updateBlockScheduleRequest.setHttpMethod(HttpMethod.POST);

        if (client != null) {
            client.setRequestType(ApiEndpoint.BLOCK_DATA_FOR_SUBSCRIPTION);
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(updateBlockScheduleRequest,
                BlockDataResponse.class, BlockDataForSubscriptionRequest.class, true);
        }
    }

    /**
     * Creates a new client first, so the null check that follows applies to the factory's result.
     * Sends a GET tagged BLOCK_DATA_STATUS and reads the reply as BlockDataStatusResponse.
     */
    public void getBlockDataStatus(String msisdn) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        if (client != null) {
            client.setRequestType(ApiEndpoint.BLOCK_DATA_STATUS);
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(requestInfo, BlockDataStatusResponse.class, Object.class, true);
        }
    }

    /**
     * GET on the canChangeOwnership service path, with Object.class passed for both the reply
     * class and the body class.
     */
    public void getCanChangeOwnership() {
        RequestInfo canChangeOwnershipRequest = new RequestInfo(context);
        canChangeOwnershipRequest.setHeaders(urlBuilder.getHeaders());
        canChangeOwnershipRequest.setUrl(urlBuilder.getServiceUrl(context.getString(StringResourceIds.restfulService_request_canChangeOwnership)));
        canChangeOwnershipRequest.setHttpMethod(HttpMethod.GET);

        client.setSkipRetry(false);
        client.sendRequest(canChangeOwnershipRequest, Object.class, Object.class, true);
    }

    /**
     * Same service path as getCanChangeOwnership, but POSTs the request model and expects
     * CanChangeOwnershipResponse.
     */
    public void requestOwnershipChange(CanChangeOwnershipRequest request) {
        RequestInfo canChangeOwnershipRequest = new RequestInfo(context);
        canChangeOwnershipRequest.setHeaders(urlBuilder.getHeaders());
        canChangeOwnershipRequest.setRequestModel(request);
        canChangeOwnershipRequest.setUrl(urlBuilder.getServiceUrl(context.getString(StringResourceIds.restfulService_request_canChangeOwnership)));
        canChangeOwnershipRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(canChangeOwnershipRequest, CanChangeOwnershipResponse.class, CanChangeOwnershipRequest.class, true);
    }

    /**
     * New client with the listener but no setRequestType call; POSTs the CancelServiceRequest to
     * the link URL and reads the reply as CancelServiceResult.
     */
    public void updateAccount(String msisdn, CancelServiceRequest request) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setRequestModel(request);
        requestInfo.setHttpMethod(HttpMethod.POST);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        if (client != null) {
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(requestInfo, CancelServiceResult.class, CancelServiceRequest.class, true);
        }
    }

    /**
     * Always sets the eSIM flag to true and sends the name and OTP in a ChangeESimRequest; the
     * reply is read as ApiMessage on the reused client.
     */
    public void registerEsim(String msisdn, String newName, String otp) {
        ChangeESimRequest changeESimRequest = new ChangeESimRequest();
        changeESimRequest.setEsim(true);
        changeESimRequest.setFirstName(newName);
        changeESimRequest.setOtp(otp);

        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setRequestModel(changeESimRequest);
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(requestInfo, ApiMessage.class, ChangeESimRequest.class, true);
    }

    /**
     * POSTs the Customer model to the changeOwnership service path, a different resource from the
     * one used by the two calls above.
     */
    public void confirmOwnershipChange(Customer request) {
        RequestInfo canChangeOwnershipRequest = new RequestInfo(context);
        canChangeOwnershipRequest.setHeaders(urlBuilder.getHeaders());
        canChangeOwnershipRequest.setRequestModel(request);
        canChangeOwnershipRequest.setUrl(urlBuilder.getServiceUrl(context.getString(StringResourceIds.restfulService_request_changeOwnership)));
        canChangeOwnershipRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(canChangeOwnershipRequest, ChangeOwnershipResponse.class, Customer.class, true);
    }

    /**
     * Both passwords go into the request body; the URL is the changePassword service path rather
     * than a per-number link.
     */
    public void changePassword(String oldPassword, String newPassword) {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setOldPassword(oldPassword);
        changePasswordRequest.setNewPassword(newPassword);

        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setRequestModel(changePasswordRequest);
        requestInfo.setUrl(urlBuilder.getServiceUrl(context.getString(StringResourceIds.restfulService_request_changePassword)));
        requestInfo.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(requestInfo, ChangePasswordResponse.class, ChangePasswordRequest.class, true);
    }

    /**
     * Fresh client tagged AVAILABLE_PLANS; POSTs the ChangePlanDetailsRequest to the link URL.
     */
    public void getAvailablePlans(String msisdn, ChangePlanDetailsRequest request) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setRequestModel(request);
        requestInfo.setHttpMethod(HttpMethod.POST);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        if (client != null) {
            client.setRequestType(ApiEndpoint.AVAILABLE_PLANS);
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(requestInfo, ChangePlanDetailsResponse.class, ChangePlanDetailsRequest.class, true);
        }
    }

    /**
     * Same shape as getAvailablePlans, with the CHANGE_PLAN type and a ChangePlanResult reply;
     * each call replaces the shared client.
     */
    public void changePlan(String msisdn, ChangePlanRequest request) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setRequestModel(request);
        requestInfo.setHttpMethod(HttpMethod.POST);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        if (client != null) {
            client.setRequestType(ApiEndpoint.CHANGE_PLAN);
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(requestInfo, ChangePlanResult.class, ChangePlanRequest.class, true);
        }
    }

    /**
     * Fresh client without a setRequestType call; POSTs the ChangePrepaidRequest and expects
     * ChangePrepaidResponse.
     */
    public void updateContactDetails(String msisdn, ChangePrepaidRequest request) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setRequestModel(request);
        requestInfo.setHttpMethod(HttpMethod.POST);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        if (client != null) {
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(requestInfo, ChangePrepaidResponse.class, ChangePrepaidRequest.class, true);
        }
    }

    /**
     * Wraps the serial number in a ChangeSimSerialRequest and sends it on the reused client; like
     * registerEsim, the reply is read as ApiMessage.
     */
    public void updateSimSerial(String msisdn, String simSerialNumber) {
        ChangeSimSerialRequest changeSimSerialRequest = new ChangeSimSerialRequest();
        changeSimSerialRequest.setSimSerialNumber(simSerialNumber);

        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setRequestModel(changeSimSerialRequest);
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(requestInfo, ApiMessage.class, ChangeSimSerialRequest.class, true);
    }

    /**
     * Fresh client without a setRequestType call; POSTs the CheckActiveRequest and reads the reply
     * as CheckActiveResponse.
     */
    public void updateDetails(String msisdn, CheckActiveRequest checkActiveRequest) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setRequestModel(checkActiveRequest);
        requestInfo.setHttpMethod(HttpMethod.POST);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        if (client != null) {
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(requestInfo, CheckActiveResponse.class, CheckActiveRequest.class, true);
        }
    }

    /**
     * POST with no body model to the eReceipts service path, so Object.class is the body class;
     * the reply class given is MarketDayOfferResponse.
     */
    public void getEReceipts() {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getServiceUrl(context.getString(StringResourceIds.restfulService_request_eReceipts)));
        requestInfo.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(requestInfo, MarketDayOfferResponse.class, Object.class, true);
    }

    /**
     * Fresh client; the GiftDataRequest is POSTed to the link URL and the reply is read as
     * GiftDataResponse.
     */
    public void submitSupportRequest(String msisdn, GiftDataRequest request) {
        RequestInfo supportRequest = new RequestInfo(context);
        supportRequest.setHeaders(urlBuilder.getHeaders());
        supportRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        supportRequest.setRequestModel(request);
        supportRequest.setHttpMethod(HttpMethod.POST);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        if (client != null) {
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(supportRequest, GiftDataResponse.class, GiftDataRequest.class, true);
        }
    }

    public void getAccountInfo(String msisdn) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);

        client.setSkipRetry(false);
        // A GET to the number's link URL, with the reply read as a MessageResponse.
        client.sendRequest(requestInfo, MessageResponse.class, Object.class, true);
    }

    /**
     * GET on the link URL on the reused client; the reply is read as GetPreferenceResponse.
     */
    public void getTransactions(String msisdn) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getHeaders());
        requestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);

        client.setSkipRetry(false);
        client.sendRequest(requestInfo, GetPreferenceResponse.class, Object.class, true);
    }

    /**
     * POSTs the PreferenceRequest to the link URL on the reused client; the reply is read as
     * PostPreferenceResponse.
     */
    public void submitFeedback(String msisdn, PreferenceRequest request) {
        RequestInfo feedbackRequest = new RequestInfo(context);
        feedbackRequest.setHeaders(urlBuilder.getHeaders());
        feedbackRequest.setRequestModel(request);
        feedbackRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        feedbackRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(feedbackRequest, PostPreferenceResponse.class, PreferenceRequest.class, true);
    }

    /**
     * Fresh client with the listener and no setRequestType call; POSTs the
     * NotificationCentreRequest to the link URL.
     */
    public void updateNotificationSettings(String msisdn, NotificationCentreRequest request) {
        RequestInfo updatePreferencesRequest = new RequestInfo(context);
        updatePreferencesRequest.setHeaders(urlBuilder.getHeaders());
        updatePreferencesRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        updatePreferencesRequest.setRequestModel(request);
        updatePreferencesRequest.setHttpMethod(HttpMethod.POST);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        if (client != null) {
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(updatePreferencesRequest,
                NotificationCentreResponse.class, NotificationCentreRequest.class, true);
        }
    }

    /**
     * GET with no body on the reused client; the reply is read as NotificationsResponse.
     */
    public void getNotifications(String msisdn) {
        RequestInfo getNotificationsRequest = new RequestInfo(context);
        getNotificationsRequest.setHeaders(urlBuilder.getHeaders());
        getNotificationsRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        getNotificationsRequest.setHttpMethod(HttpMethod.GET);

        client.setSkipRetry(false);
        client.sendRequest(getNotificationsRequest, NotificationsResponse.class, Object.class, true);
    }

    /**
     * POSTs the invoice request body to the link URL and expects PaymentExtensionResponse.
     */
    public void submitPaymentExtension(String msisdn, PaymentExtensionInvoiceRequestBody requestBody) {
        RequestInfo invoiceDenyRequest = new RequestInfo(context);
        invoiceDenyRequest.setHeaders(urlBuilder.getHeaders());
        invoiceDenyRequest.setRequestModel(requestBody);
        invoiceDenyRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        invoiceDenyRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(invoiceDenyRequest, PaymentExtensionResponse.class,
            PaymentExtensionInvoiceRequestBody.class, true);
    }

    /**
     * Same URL and method as submitPaymentExtension, but the body is a
     * PaymentExtensionInvoiceRequest and the reply a PaymentExtensionEligibleResponse.
     */
    public void submitPaymentExtensionRequest(String msisdn, PaymentExtensionInvoiceRequest paymentExtensionBillRequest) {
        RequestInfo invoiceDenyRequest = new RequestInfo(context);
        invoiceDenyRequest.setHeaders(urlBuilder.getHeaders());
        invoiceDenyRequest.setRequestModel(paymentExtensionBillRequest);
        invoiceDenyRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        invoiceDenyRequest.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(invoiceDenyRequest, PaymentExtensionEligibleResponse.class,
            PaymentExtensionInvoiceRequest.class, true);
    }

    /**
     * Fresh client; POSTs the PaymentHistoryV2Request and reads the reply as
     * PaymentHistoryV2Response.
     */
    public void submitBillDispute(String msisdn, PaymentHistoryV2Request billDisputeRequest) {
        RequestInfo invoiceDenyRequest = new RequestInfo(context);
        invoiceDenyRequest.setHeaders(urlBuilder.getHeaders());
        invoiceDenyRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        invoiceDenyRequest.setRequestModel(billDisputeRequest);
        invoiceDenyRequest.setHttpMethod(HttpMethod.POST);

        client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        if (client != null) {
            client.setResponseListener(listener);
            client.setSkipRetry(false);
            client.sendRequest(invoiceDenyRequest, PaymentHistoryV2Response.class,
                PaymentHistoryV2Request.class, true);
        }
    }

    public void getProfile(String msisdn, String profileId) {
        // The profile path is formatted with profileId here but is used only when
        // StringUtils.hasValue(msisdn) is false. Otherwise the link URL is used and profileId has
        // no effect on the request.
        String ProfilePath = String.format(
            context.getString(StringResourceIds.restfulService_request_profile), profileId);
        RequestInfo profileRequest = new RequestInfo(context);
        profileRequest.setHeaders(urlBuilder.getHeaders());
        if (StringUtils.hasValue(msisdn)) {
            profileRequest.setUrl(urlBuilder.getLinkUrl(msisdn));
        } else {
            profileRequest.setUrl(urlBuilder.getServiceUrl(ProfilePath));
        }
        profileRequest.setHttpMethod(HttpMethod.GET);

        client.setSkipRetry(false);
        client.sendRequest(profileRequest, ProfileResponse.class, Object.class, true);
    }

    public void getProfileAddress(String msisdn, String profileId) {
        String PROFILE_ADDRESS_PATH = context.getString(StringResourceIds.restfulService_request_profileAddress);

        RequestInfo profileAddressRequest = new RequestInfo(context);
        profileAddressRequest.setHeaders(urlBuilder.getHeaders());
        // The profile id parameter is appended to whichever base URL is used.
        String profileAddressParam = String.format(
            context.getString(StringResourceIds.restfulService_request_profileAddress_param), profileId);
        // With a number, the parameter follows the link URL; without one, it follows the
        // profileAddress service path. Unlike getProfile, profileId reaches the URL in both
        // branches.
        if (StringUtils.hasValue(msisdn)) {
            profileAddressRequest.setUrl(urlBuilder.getLinkUrl(msisdn) + profileAddressParam);
        } else {
            profileAddressRequest.setUrl(urlBuilder.getServiceUrl(PROFILE_ADDRESS_PATH) + profileAddressParam);
        }
        profileAddressRequest.setHttpMethod(HttpMethod.GET);

        client.setSkipRetry(false);
        // cancelAll runs on the client's request queue with the app-name string as its tag before
        // this request is sent, so this request is not among those cancelled.
        client.requestQueue.cancelAll(context.getString(StringResourceIds.app_name));
        client.sendRequest(profileAddressRequest, ProfileAddressResponse.class, ProfileUpdateRequest.class, true);
    }

    public void updateProfile(String msisdn, ProfileUpdateRequest profileUpdateRequest) {
        // The path string is read even when msisdn has a value and the link URL is used instead.
        String PROFILE_UPDATE_PATH = context.getString(StringResourceIds.restfulService_request_profileUpdate);

        RequestInfo profileUpdateRequestInfo = new RequestInfo(context);
        profileUpdateRequestInfo.setHeaders(urlBuilder.getHeaders());
        profileUpdateRequestInfo.setRequestModel(profileUpdateRequest);
        if (StringUtils.hasValue(msisdn)) {
            profileUpdateRequestInfo.setUrl(urlBuilder.getLinkUrl(msisdn));
        } else {
            profileUpdateRequestInfo.setUrl(urlBuilder.getServiceUrl(PROFILE_UPDATE_PATH));
        }
        profileUpdateRequestInfo.setHttpMethod(HttpMethod.POST);

        client.setSkipRetry(false);
        client.sendRequest(profileUpdateRequestInfo, ProfileUpdateResponse.class, ProfileUpdateRequest.class, true);
    }
}

/*
 * Builds and sends the app's REST calls. Each public method fills a RequestInfo with headers and a
 * URL from the UrlBuilder, an HTTP method and, for some calls, a body model, then gives it to an
 * ApiRequestManager with the class the reply is parsed into and the body's class. Nothing is
 * returned; results reach the ResponseListener given to the constructor, which every client here
 * reports to. Most calls share the client made in the constructor, so its skip-retry flag is set
 * again before each send. Calls needing a request type or an error code build a one-off client
 * instead.
 */
package service.requests;

import android.content.Context;

import com.torvetor.connect.cloudmessage.models.CloudMessageRequest;
import com.torvetor.connect.cloudmessage.models.CloudMessageResponse;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeRemoveResponse;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;
import com.torvetor.connect.product.tabs.addons.models.PromoCodeRequest;
import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;
import com.torvetor.connect.product.tabs.addons.models.RechargeSavedCardRequest;
import com.torvetor.connect.product.tabs.addons.models.RechargeWebPayStatusResponse;
import com.torvetor.connect.product.tabs.addons.models.VoucherResponse;
import com.torvetor.connect.product.tabs.myaccount.models.CancelServiceResponse;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.UsageSummary;
import com.torvetor.connect.product.tabs.myaccount.models.UsageDetailsResponse;
import com.torvetor.connect.product.tabs.mybills.models.MyBillsResponse;
import com.torvetor.connect.product.tabs.mybills.models.PayBillCyberSourceRequest;
import com.torvetor.connect.product.tabs.mybills.models.PayBillRequest;
import com.torvetor.connect.product.tabs.mybills.models.PayBillResponse;
import com.torvetor.connect.product.tabs.mybills.models.PayBillSavedCardRequest;
import com.torvetor.connect.product.tabs.mybills.models.PayBillWebPayResponse;
import com.torvetor.connect.product.tabs.mybills.models.PaymentOptionsResponse;
import com.torvetor.connect.product.tabs.mybills.models.PaymentOptionsWebPayStatusResponse;
import com.torvetor.connect.product.tabs.mybills.models.RechargeHistoryResponse;
import com.torvetor.connect.product.tabs.offers.models.OffersV2Response;
import com.torvetor.connect.product.tabs.options.models.v2.KeywordPreferences;

import app.chat.ChatSessionRequest;
import app.chat.UnreadMessageCountResponse;

import app.prepaid.PrepaidPoWebPayResponse;
import app.payment.response.PrepaidPoWebPayStatusResponse;

import app.resources.StringResourceIds;

import app.network.MessageResponse;

import app.util.UrlBuilder;

import app.api.ResponseListener;
import app.api.RequestInfo;
import app.api.RequestType;
import app.api.HttpMethod;
import app.api.JsonRequestHandlerFactory;
import app.util.ApiEndpoint;

import app.api.request.ApiRequestManager;

public class RequestService
{
    /**
     * Used both to build each RequestInfo and to load the format strings for date-range
     * parameters.
     */
    private Context context = null;
    /**
     * Shared by most methods; setRequestType and setErrorCode are only called on one-off local
     * clients, never on this one.
     */
    private ApiRequestManager client = null;
    private UrlBuilder urls = null;
    /**
     * Kept so the one-off clients made later report to the same listener as the shared client.
     */
    private ResponseListener listener;

    public RequestService(Context context, CommonApplication application, ResponseListener listener)
    {
        // Setup runs only when a listener is given; with null, context, client and urls all stay
        // null.
        if (listener != null)
        {
            this.listener = listener;
            this.context = context;
            this.client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
            this.client.setResponseListener(listener);
            this.urls = new UrlBuilder(context, application);
        }
    }

    public void requestChatSession(String msisdn, String response)
    {
        final ChatSessionRequest request = new ChatSessionRequest();
        // The response argument becomes the body's chat session id, and the reply is parsed as
        // UnreadMessageCountResponse.
        request.setChatSessionId(response);

        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setRequestModel(request);
        requestInfo.setHttpMethod(HttpMethod.POST);
        // The flag persists on the shared client, so it is reset before every send; without this,
        // a prior payBill(amount, msisdn, true) would leave retries skipped for this call too.
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, UnreadMessageCountResponse.class, ChatSessionRequest.class, true);
    }

    public void requestUsageSummary(String msisdn, String from, String to)
    {
        String url = urls.getSecureUrl(msisdn);
        // String.format fills the resource's placeholders with from and then to, and the result is
        // appended to the secure URL rather than the plain one that requestUsage uses.
        String path = String.format(context.getString(StringResourceIds.restfulService_request_usage_summary_params), from, to);
        url += path;

        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(url);
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, UsageDetailsResponse.class, Object.class, true);
    }

    public void requestUsage(String msisdn, String from, String to)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        // The same range format string is used by requestDownloadUsage, requestBillUsage and
        // requestBillSummary; only the reply class or the suffix differs among them.
        requestInfo.setUrl(urls.getUrl(msisdn) + String.format(context.getString(StringResourceIds.restfulService_request_usage), from, to));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, UsageSummary.class, Object.class, true);
    }

    public void requestDownloadUsage(String msisdn, String from, String to)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        // Same as requestUsage plus a level parameter. The leading & joins correctly only if the
        // formatted range already opened the query string.
        requestInfo.setUrl(urls.getUrl(msisdn) + String.format(context.getString(StringResourceIds.restfulService_request_usage), from, to) + "&level=DOWNLOAD");
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, UsageSummary.class, Object.class, true);
    }

    public void requestAddons(String msisdn, boolean skipRetry)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);

        // A fresh client is used for this call only, so the ADDONS request type stays off the
        // shared one.
        final ApiRequestManager client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        client.setRequestType(ApiEndpoint.ADDONS);
        client.setResponseListener(listener);
        // Unlike most shared-client calls, the caller decides skipRetry here.
        client.setSkipRetry(skipRetry);
        client.sendRequest(requestInfo, AddonsResponse.class, Object.class, true);
    }

    public void requestPlanChange(String msisdn)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        // POST with no body model set; the reply is parsed as MessageResponse.
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, MessageResponse.class, Object.class, true);
    }

    public void requestAutoRecharge(String msisdn)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);

        // Uses its own client as requestAddons does, so AUTO_RECHARGE stays off the shared one.
        final ApiRequestManager client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        client.setRequestType(ApiEndpoint.AUTO_RECHARGE);
        client.setResponseListener(listener);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, AutoRechargeResponse.class, Object.class, true);
    }

    /**
     * POSTs to the service's remove-auto-payment link: the auto recharge removal. The reply is read
     * as AutoRechargeRemoveResponse.
     */
    public void requestAutoRechargeDetails(String msisdn)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, AutoRechargeRemoveResponse.class, Object.class, true);
    }

    public void registerCloudToken(String token, String msisdn)
    {
        final CloudMessageRequest cloudMessageRequest = new CloudMessageRequest();
        // The token travels as the POST body. The third sendRequest argument matches the model's
        // class in every call that sets a model, and is Object.class otherwise.
        cloudMessageRequest.setToken(token);
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(cloudMessageRequest);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, CloudMessageResponse.class, CloudMessageRequest.class, true);
    }

    public void requestAccountDetails(String msisdn)
    {

        // Same reply class as requestAccountPage, but sent on the shared client with no error code
        // and built from getUrl instead of getPagedUrl.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, MyAccountResponse.class, Object.class, true);
    }

    public void requestAccountPage(String msisdn, int errorCode)
    {

        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getPagedUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);
        // This error code is set on a client used only for this request.
        final ApiRequestManager client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        client.setResponseListener(listener);
        client.setErrorCode(errorCode);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, MyAccountResponse.class, Object.class, true);
    }

    public void requestAccountSummary(String msisdn)
    {
        // GET on the plain URL whose reply is parsed as CancelServiceResponse.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, CancelServiceResponse.class, Object.class, true);
    }

    public void requestBillUsage(String msisdn, String from, String to)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        // Same range suffix as requestUsage; only the reply class, MyBillsResponse, differs.
        requestInfo.setUrl(urls.getUrl(msisdn) + String.format(context.getString(StringResourceIds.restfulService_request_usage), from, to));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, MyBillsResponse.class, Object.class, true);
    }

    public void requestOffers(String msisdn)
    {

        // GET on the shared client; the reply is parsed as OffersV2Response.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, OffersV2Response.class, Object.class, true);
    }

    public void payBill(String amount, String msisdn, boolean skipRetry)
    {
        final PayBillRequest authorization = new PayBillRequest();
        // The amount is passed through as the caller's string with no parsing.
        authorization.setAmount(amount);

        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(authorization);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        // A true skipRetry stays on the shared client until the next shared-client call resets it.
        client.setSkipRetry(skipRetry);
        client.sendRequest(requestInfo, PayBillResponse.class, PayBillRequest.class, true);
    }

    public void payBillWithCard(String msisdn, String amount, boolean skipRetry)
    {
        final PayBillCyberSourceRequest request = new PayBillCyberSourceRequest();
        request.setAmount(amount);
        request.setCybersource("0");
        // The secure URL is built once and used both as the target and to derive headers through
        // getHeaders(url), whereas most calls use the default headers.
        final String url = urls.getSecureUrl(msisdn);

        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(request);
        requestInfo.setHeaders(urls.getHeaders(url));
        requestInfo.setUrl(url);
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(skipRetry);
        client.sendRequest(requestInfo, PayBillResponse.class, PayBillCyberSourceRequest.class, true);
    }

    public void payWithCvv(String cvv, String msisdn)
    {
        final PayBillSavedCardRequest payBillSavedCardRequest = new PayBillSavedCardRequest();
        // The CVV is sent as the POST body to the plain URL, and the reply is read as
        // MessageResponse.
        payBillSavedCardRequest.setCv2(cvv);

        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(payBillSavedCardRequest);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, MessageResponse.class, PayBillSavedCardRequest.class, true);
    }

    public void requestBills(String msisdn, boolean skipRetry)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        // skipRetry picks the headers as well: true uses getHeaders(msisdn), false uses the
        // defaults, and the same flag then goes to the shared client.
        requestInfo.setHeaders(skipRetry ? urls.getHeaders(msisdn) : urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(skipRetry);
        client.sendRequest(requestInfo, PayBillWebPayResponse.class, Object.class, true);
    }

    public void requestBillDetails(String msisdn)
    {
        // POST with no body model; the reply is parsed as PaymentOptionsResponse.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, PaymentOptionsResponse.class, Object.class, true);
    }

    public void requestPaymentHistory(String msisdn)
    {
        // POST with no body model; the reply is parsed as PrepaidPoWebPayResponse.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, PrepaidPoWebPayResponse.class, Object.class, true);
    }

    public void requestBillItems(String msisdn)
    {
        // GET on the plain URL; the reply is parsed as PaymentOptionsWebPayStatusResponse.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, PaymentOptionsWebPayStatusResponse.class, Object.class, true);
    }

    public void requestNotifications(String msisdn)
    {
        // GET on the plain URL; the reply is parsed as PrepaidPoWebPayStatusResponse.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, PrepaidPoWebPayStatusResponse.class, Object.class, true);
    }

    public void removeCard(String msisdn)
    {
        // POST with no body model; the reply class is referenced by its qualified name in package
        // payment.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, payment.PrepaidPoRemoveCardResponse.class, Object.class, true);
    }

    public void requestBillSummary(String msisdn, String start, String end)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        // The range format is filled with start and then end; the reply is parsed as
        // RechargeHistoryResponse.
        requestInfo.setUrl(urls.getUrl(msisdn) + String.format(context.getString(StringResourceIds.restfulService_request_usage), start, end));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, RechargeHistoryResponse.class, Object.class, true);
    }

    public void applyPromoCode(String code, String msisdn, boolean skipRetry)
    {
        final PromoCodeRequest promoCodeRequest = new PromoCodeRequest();
        // The promo code is sent as the POST body, and the caller's skipRetry goes to the shared
        // client.
        promoCodeRequest.setPromoCode(code);

        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(promoCodeRequest);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(skipRetry);
        client.sendRequest(requestInfo, RechargePaymentResponse.class, PromoCodeRequest.class, true);
    }

    public void rechargePayment(String msisdn, boolean skipRetry)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);

        // Uses its own client as well, so RECHARGE_PAYMENT stays off the shared one.
        final ApiRequestManager client = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        client.setRequestType(ApiEndpoint.RECHARGE_PAYMENT);
        client.setResponseListener(listener);
        // The caller's skipRetry applies only to this one-off client and leaves the shared
        // client's flag untouched.
        client.setSkipRetry(skipRetry);
        client.sendRequest(requestInfo, RechargePaymentResponse.class, Object.class, true);
    }

    public void requestStatus(String msisdn)
    {

        // GET on the plain URL; the reply is parsed as MessageResponse.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, MessageResponse.class, Object.class, true);
    }

    public void payRechargeWithCvv(String cvv, String msisdn)
    {
        final RechargeSavedCardRequest rechargeSavedCardRequest = new RechargeSavedCardRequest();
        // Same shape as payWithCvv, but the CVV goes into a RechargeSavedCardRequest body.
        rechargeSavedCardRequest.setCv2(cvv);

        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setRequestModel(rechargeSavedCardRequest);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, MessageResponse.class, RechargeSavedCardRequest.class, true);
    }

    public void requestAddonsDetails(String msisdn, boolean skipRetry)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        // The only call that pairs getHeaders(msisdn) with the secure URL. It is a POST whose
        // reply is read as VoucherResponse.
        requestInfo.setHeaders(urls.getHeaders(msisdn));
        requestInfo.setUrl(urls.getSecureUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(skipRetry);
        client.sendRequest(requestInfo, VoucherResponse.class, Object.class, true);
    }

    public void requestAddonDetails(String msisdn)
    {
        // GET on the plain URL; the reply is parsed as RechargeWebPayStatusResponse.
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        requestInfo.setUrl(urls.getUrl(msisdn));
        requestInfo.setHttpMethod(HttpMethod.GET);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, RechargeWebPayStatusResponse.class, Object.class, true);
    }

    public void trackSearch(KeywordPreferences keywordPreferences)
    {
        final RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urls.getDefaultHeaders());
        // Here getSecureUrl receives a resource string instead of an msisdn, and the reply is
        // parsed only as Object.
        requestInfo.setUrl(urls.getSecureUrl(context.getString(StringResourceIds.restfulService_request_trackSearchKeywords)));
        requestInfo.setRequestModel(keywordPreferences);
        requestInfo.setHttpMethod(HttpMethod.POST);
        client.setSkipRetry(false);
        client.sendRequest(requestInfo, Object.class, KeywordPreferences.class, true);
    }
}

/*
 * Sends account history notes as JSON POST requests through one request manager built in the
 * constructor. The listener passed there gets the reply of every addHistory call made on this
 * controller.
 */
package controller;

import android.content.Context;

import com.torvetor.connect.common.views.CommonApplication;

import app.api.HttpMethod;
import app.api.JsonRequestHandlerFactory;
import app.api.RequestInfo;
import app.api.RequestType;
import app.api.ResponseListener;
import app.api.request.ApiRequestManager;
import app.util.UrlBuilder;

import billing.model.AddHistoryRequest;
import billing.model.AddHistoryResponse;

/**
 * Posts account history notes to an account's add history link; replies reach the listener given to
 * the constructor.
 */
public class AddHistoryController {

    private final Context context;
    private final ApiRequestManager requester;
    private final UrlBuilder urlBuilder;

    public AddHistoryController(Context context, CommonApplication application, ResponseListener listener) {
        this.context = context;
        // The factory result is cast to ApiRequestManager. The listener set next stays attached
        // for as long as this controller lives.
        requester = (ApiRequestManager) JsonRequestHandlerFactory.create(RequestType.REQUEST_TYPE_JSON, context);
        requester.setResponseListener(listener);
        urlBuilder = new UrlBuilder(context, application);
    }

    public void addHistory(String url, AddHistoryRequest request) {
        RequestInfo requestInfo = new RequestInfo(context);
        requestInfo.setHeaders(urlBuilder.getDefaultHeaders());
        requestInfo.setRequestModel(request);
        requestInfo.setUrl(urlBuilder.buildUrl(url));
        requestInfo.setHttpMethod(HttpMethod.POST);

        // The retry flag lives on the requester, which is kept across calls, so it is set before
        // each send instead of being left from an earlier call.
        requester.setSkipRetry(false);
        requester.sendRequest(requestInfo, AddHistoryResponse.class, AddHistoryRequest.class, true);
    }
}

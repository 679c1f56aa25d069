/*
 * Sends three JSON requests to rewards endpoints and hands every result to the single
 * ResponseListener given at construction. Each public method builds a RequestInfo from headers
 * made by the shared RequestParamBuilder, a URL built from a string resource, and an HTTP method,
 * then gets a JSON request client from JsonRequestProcessorFactory, tags it with a TokenEndpoint
 * value and executes it. requestStateToken posts a device ID and expects a
 * RewardsStateTokenResponse, while checkStateToken and fetchRewardsDetails are GET calls that each
 * take a state token string.
 */
package app.rewards.auth;

import android.content.Context;

import com.torvetor.connect.hamburgermenu.menuitems.profile.models.DeviceIdRequest;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.RewardsCheckStateTokenResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.RewardsDetailsResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.RewardsStateTokenResponse;

import app.resources.StringResourceIds;

import app.util.RequestParamBuilder;
import app.util.TokenEndpoint;

import app.api.HttpMethod;
import app.api.JsonRequestProcessorFactory;
import app.api.RequestInfo;
import app.api.RequestType;
import app.api.ResponseListener;
import app.api.request.ApiJsonRequestClient;

/**
 * API client for rewards authentication endpoints.
 */
public class RewardsAuthClient {

    private ResponseListener config;
    private Context context;
    private RequestParamBuilder requestBuilder;

    public RewardsAuthClient(Context context, ResponseListener config) {
        // Callers must pass a non-null config: only then are context, config and requestBuilder
        // assigned, and all three request methods rely on them.
        if (config != null) {
            this.config = config;
            this.context = context;
            this.requestBuilder = new RequestParamBuilder(context);
        }
    }

    /**
     * Send device ID to receive a state token.
     */
    public void requestStateToken(String deviceId) {
        DeviceIdRequest deviceIdRequest = new DeviceIdRequest();
        deviceIdRequest.setDeviceID(deviceId);

        RequestInfo requestInfo = new RequestInfo(this.context);
        requestInfo.setHeaders(requestBuilder.createHeaders());
        requestInfo.setRequestModel(deviceIdRequest);
        // The endpoint path is read from a string resource through context and turned into the
        // request URL by requestBuilder.buildUrl.
        requestInfo.setUrl(requestBuilder.buildUrl(context.getString(StringResourceIds.restfulService_request_rewardsAuth_stateToken)));
        requestInfo.setHttpMethod(HttpMethod.POST);

        RequestType requestType = RequestType.REQUEST_TYPE_JSON;
        // The factory's result is cast to ApiJsonRequestClient, so a processor of any other type
        // would throw ClassCastException here.
        ApiJsonRequestClient jsonRequestClient = (ApiJsonRequestClient) JsonRequestProcessorFactory.create(requestType, context);
        // When the factory returns null the request is skipped and no callback reaches the
        // listener.
        if (jsonRequestClient != null) {
            // Each method tags its client with a different TokenEndpoint value, while all three
            // register the same listener.
            jsonRequestClient.setTokenEndpoint(TokenEndpoint.STATE_TOKEN);
            jsonRequestClient.setResponseListener(this.config);
            // DeviceIdRequest.class is passed with the response type since this request carries a
            // DeviceIdRequest body; the final argument is true in all three methods.
            jsonRequestClient.executeRequest(requestInfo, RewardsStateTokenResponse.class, DeviceIdRequest.class, true);
        }
    }

    /**
     * Validate a state token.
     */
    public void checkStateToken(String stateToken) {
        RequestInfo requestInfo = new RequestInfo(this.context);
        // The state token goes in the first argument of createTokenHeaders with an empty second,
        // the opposite of fetchRewardsDetails.
        requestInfo.setHeaders(requestBuilder.createTokenHeaders(stateToken, ""));
        requestInfo.setUrl(requestBuilder.buildUrl(context.getString(StringResourceIds.restfulService_request_rewardsAuth_checkStateToken)));
        requestInfo.setHttpMethod(HttpMethod.GET);

        RequestType requestType = RequestType.REQUEST_TYPE_JSON;
        ApiJsonRequestClient jsonRequestClient = (ApiJsonRequestClient) JsonRequestProcessorFactory.create(requestType, context);
        if (jsonRequestClient != null) {
            jsonRequestClient.setTokenEndpoint(TokenEndpoint.CHECK_STATE_TOKEN);
            jsonRequestClient.setResponseListener(this.config);
            // No request model is set for this GET, and Object.class is passed as the request
            // type.
            jsonRequestClient.executeRequest(requestInfo, RewardsCheckStateTokenResponse.class, Object.class, true);
        }
    }

    /**
     * Fetch rewards details using a state token.
     */
    public void fetchRewardsDetails(String stateToken) {
        RequestInfo requestInfo = new RequestInfo(this.context);
        // Here the token is the second argument and the first is empty, the reverse of
        // checkStateToken.
        requestInfo.setHeaders(requestBuilder.createTokenHeaders("", stateToken));
        requestInfo.setUrl(requestBuilder.buildUrl(context.getString(StringResourceIds.restfulService_request_rewardsAuth_rewardsDetails)));
        requestInfo.setHttpMethod(HttpMethod.GET);

        RequestType requestType = RequestType.REQUEST_TYPE_JSON;
        ApiJsonRequestClient jsonRequestClient = (ApiJsonRequestClient) JsonRequestProcessorFactory.create(requestType, context);
        if (jsonRequestClient != null) {
            jsonRequestClient.setTokenEndpoint(TokenEndpoint.REWARDS_DETAILS);
            jsonRequestClient.setResponseListener(this.config);
            jsonRequestClient.executeRequest(requestInfo, RewardsDetailsResponse.class, Object.class, true);
        }
    }
}

/*
 * A bound service that asks the backend whether a subscription is active and passes the reply to
 * one registered listener. A client binds, gets this instance through
 * CheckActiveBinder.getService, sets a ResultListener and then calls checkActive with the endpoint
 * and the subscription id. checkActive builds the request and sends it through a new ApiService,
 * which calls back onResponse or onError on this object. Both callbacks stop the service. The
 * listener gets the CheckActiveResponse on success or null on error.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeprepaid.services;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.api2.ApiService;
import app.prepaid.migration.CheckActiveRequest;
import app.prepaid.migration.CheckActiveResponse;
import app.resources.StringResourceIds;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvetor.connect.common.services.BaseService;

public class CheckActiveService extends BaseService implements ResponseListener {
    /**
     * Created once per service instance, so every bind returns the same binder and therefore the
     * same service object.
     */
    private final IBinder binder = new CheckActiveBinder();
    /**
     * Holds a single listener; setListener replaces any earlier one, and while it is null both
     * callbacks drop the result without telling anyone.
     */
    private ResultListener listener;


    public interface ResultListener {
        void onResult(CheckActiveResponse result);
    }

    /**
     * Stops the service first, then forwards the model only if it is a CheckActiveResponse. A
     * missing or different model gets no listener call and no analytics event, so a waiting client
     * hears nothing.
     */
    @Override
    public void onResponse(ApiResponse response) {
        stopSelf();
        if (response != null && response.getResponseModel() != null
                && response.getResponseModel() instanceof CheckActiveResponse) {
            trackEvent(getString(StringResourceIds.analytics_category_changePrepaid),
                    getString(StringResourceIds.analytics_api_changePrepaid_checkActive_success));
            CheckActiveResponse responseModel = (CheckActiveResponse) response.getResponseModel();
            if (listener != null) {
                listener.onResult(responseModel);
            }
        }
    }

    /**
     * Failure reaches the listener as a null result, so listeners must treat null as the error
     * case.
     */
    @Override
    public void onError(ApiResponse response) {
        stopSelf();
        trackEvent(getString(StringResourceIds.analytics_category_changePrepaid),
                getString(StringResourceIds.analytics_api_changePrepaid_checkActive_failed));
        if (listener != null) {
            listener.onResult(null);
        }
    }

    public ResultListener getListener() {
        return listener;
    }

    /**
     * Any exception while building or sending the request is printed and swallowed, so the
     * listener may never be told.
     */
    public void checkActive(String url, String subscriptionID) {
        try {
            CheckActiveRequest.CheckActiveBusinessProcess businessProcess = new CheckActiveRequest.CheckActiveBusinessProcess();
            businessProcess.setSubscriptionId(subscriptionID);

            CheckActiveRequest checkActive = new CheckActiveRequest();
            checkActive.setServiceName(getString(StringResourceIds.addHistory_serviceName_checkActive));
            checkActive.setCheckActiveBusinessProcess(businessProcess);

            // A new ApiService is created per call with this service as the response listener, so
            // replies arrive in onResponse or onError.
            ApiService apiService = new ApiService(context, application, this);
            apiService.updateDetails(url, checkActive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public class CheckActiveBinder extends Binder {
        public CheckActiveService getService() {
            // Return this instance so clients can call public methods
            return CheckActiveService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

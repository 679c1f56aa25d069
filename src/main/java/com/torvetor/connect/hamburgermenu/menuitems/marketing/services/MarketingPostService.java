/*
 * Runs one marketing-preference save in a bound service. A caller binds, takes the instance from
 * LocalBinder.getService, sets a ResultListener and calls post with the request to send.
 * submitFeedback sends it with the selected subscription's advertise URL. The reply arrives in
 * onResponse or onError, which stop the service, log analytics and pass the listener a
 * PostPreferenceResponse or null.
 */
package com.torvetor.connect.hamburgermenu.menuitems.marketing.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.common.views.CommonActivity;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.api2.ApiService;
import preferences.PostPreferenceResponse;
import preferences.PreferenceRequest;
import app.network.SessionState;
import app.resources.StringResourceIds;

public class MarketingPostService extends BaseService implements ResponseListener {

    private final IBinder binder = new LocalBinder();
    private ResultListener listener;

    public class LocalBinder extends Binder {

        public MarketingPostService getService() {
            return MarketingPostService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // A reply with no model, or one that is not a PostPreferenceResponse, stops the service
        // without analytics or a listener call.
        stopSelf();
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object model = apiResponse.getResponseModel();
            if (model instanceof PostPreferenceResponse) {
                trackEvent(
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_marketingPreferencePost_success));
                PostPreferenceResponse result = (PostPreferenceResponse) model;
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        stopSelf();
        trackEvent(
                getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_marketingPreferencePost_failed));
        if (listener != null) {
            // Failure is a null result, and unlike the read service no request id is passed, so
            // the listener gets only the outcome.
            listener.onResult(null);
        }
    }

    public ResultListener getListener() {
        return listener;
    }

    public void post(PreferenceRequest preference) {
        ApiService presenter = new ApiService(context, application, this);
        // Without a selected subscription or network, nothing is sent and the listener is never
        // called. The request object goes to submitFeedback as given.
        if (CommonActivity.selectedSubscription != null && SessionState.isNetworkAvailable()) {
            presenter.submitFeedback(CommonActivity.selectedSubscription.getAdvertiseURL(),preference);
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {

        void onResult(PostPreferenceResponse result);
    }
}

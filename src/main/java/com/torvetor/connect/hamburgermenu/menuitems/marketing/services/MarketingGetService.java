/*
 * Runs one marketing-preference read in a bound service. A caller binds, takes the instance from
 * LocalBinder.getService, sets a ResultListener, then calls fetch with an id of its choosing. The
 * ApiService replies through onResponse or onError on this object. Each reply stops the service,
 * logs an analytics event and gives the listener the GetPreferenceResponse or null, along with the
 * stored id.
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
import preferences.GetPreferenceResponse;
import app.network.SessionState;
import app.resources.StringResourceIds;

public class MarketingGetService extends BaseService implements ResponseListener {

    private final IBinder binder = new LocalBinder();
    private ResultListener listener;
    /**
     * Id from the latest fetch; every listener call echoes it back.
     */
    private int requestId;

    public class LocalBinder extends Binder {

        public MarketingGetService getService() {
            return MarketingGetService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // The stop request comes first on each reply. A reply with no model, or a model of another
        // type, then ends here with no analytics and no listener call.
        stopSelf();
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object model = apiResponse.getResponseModel();
            if (model instanceof GetPreferenceResponse) {
                trackEvent(
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_marketingPreferenceGet_success));
                GetPreferenceResponse result = (GetPreferenceResponse) model;
                if (listener != null) {
                    listener.onResult(result, requestId);
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        stopSelf();
        trackEvent(
                getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_marketingPreferenceGet_failed));
        if (listener != null) {
            // Failure reaches the listener as a null result, so listeners must null-check before
            // reading it.
            listener.onResult(null, requestId);
        }
    }

    public ResultListener getListener() {
        return listener;
    }

    public void fetch(int requestId) {
        this.requestId = requestId;
        ApiService presenter = new ApiService(context, application, this);
        // With no selected subscription or no network, no request is sent and neither callback
        // runs, so the listener never hears about this id.
        if (CommonActivity.selectedSubscription != null && SessionState.isNetworkAvailable()) {
            presenter.getTransactions(CommonActivity.selectedSubscription.getAdvertiseURL());
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {

        void onResult(GetPreferenceResponse result, int requestId);
    }
}

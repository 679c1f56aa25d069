/*
 * Runs one auto recharge request for the selected subscription as a bound service and reports the
 * result to a single callback. A client binds, gets the service from LocalBinder, sets the
 * listener and then calls requestAutoRecharge. RequestService later calls onResponse or onError,
 * with this service as its listener. Each outcome stops the service, and on a failure, or when no
 * request can be sent, the listener receives null. A successful response is also stored on the
 * application object, and an error clears it.
 */
package com.torvetor.connect.product.modules.autorecharge.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import app.resources.StringResourceIds;
import service.requests.RequestService;

public class AutoRechargeService extends BaseService implements ResponseListener {
    private final IBinder binder = new LocalBinder();
    /**
     * Only one listener is held, and setting a new one replaces the old. With no listener set,
     * results are dropped, though a success is still stored on the application.
     */
    private AutoRechargeCallback listener;

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // Stopped first, so the service ends whatever the response holds. A response whose model
        // is missing or of another type gets no analytics event, no stored result and no listener
        // call.
        stopSelf();
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            if (apiResponse.getResponseModel() instanceof AutoRechargeResponse) {
                trackEvent(getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_autoRechargeService_success));
                AutoRechargeResponse response = (AutoRechargeResponse) apiResponse.getResponseModel();
                application.setAutoRechargeResponse(response);
                if (listener != null) {
                    listener.onResult(response);
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        stopSelf();
        trackEvent(getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_autoRechargeService_failed));
        // Clearing the stored response stops an earlier result from outliving this failure.
        application.setAutoRechargeResponse(null);
        if (listener != null) {
            listener.onResult(null);
        }
    }

    public AutoRechargeCallback getListener() {
        return listener;
    }

    public void setListener(AutoRechargeCallback listener) {
        this.listener = listener;
    }

    /**
     * No request is sent when service URLs are not loaded or there is no network. In that case
     * the listener gets null, as on a failure.
     */
    public void requestAutoRecharge() {
        RequestService requestService = new RequestService(context, application, this);
        // The request goes out only when a subscription is selected and the network is available.
        // Its URL comes from that subscription's auto payment URL.
        if (CommonActivity.selectedSubscription != null && SessionState.isNetworkAvailable()) {
            requestService.requestAutoRecharge(CommonActivity.selectedSubscription.getAutoPaymentURL());
        } else {
            stopSelf();
            if (listener != null) {
                listener.onResult(null);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Binder for clients in the same process. getService returns this service instance, so the
     * client can call setListener and requestAutoRecharge directly.
     */
    public class LocalBinder extends Binder {
        public AutoRechargeService getService() {
            return AutoRechargeService.this;
        }
    }

    public interface AutoRechargeCallback {
        void onResult(AutoRechargeResponse autoRechargeResponse);
    }
}

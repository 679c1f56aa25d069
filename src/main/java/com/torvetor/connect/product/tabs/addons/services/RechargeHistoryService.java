/*
 * A bound Android service that requests the selected subscription's recharge history and passes
 * the parsed result to one registered listener. A client binds, gets the instance from
 * LocalBinder.getService, sets a HistoryListener and then calls loadRechargeHistory. The request
 * reports back to this object through onResponse or onError. Each of these calls stopSelf, records
 * an analytics event and then gives the listener the result, or null on failure.
 */
package com.torvetor.connect.product.tabs.addons.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import app.resources.IntegerIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.mybills.models.RechargeHistoryResponse;

import service.requests.RequestService;

public class RechargeHistoryService extends BaseService implements ResponseListener {

    /**
     * The same LocalBinder is returned for every bind, and its getService returns this instance.
     */
    private final IBinder binder = new LocalBinder();
    private HistoryListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * A null response, a null model or a model of any other type produces no listener callback at
     * all, unlike onError.
     */
    @Override
    public void onResponse(ApiResponse response) {
        // Stopping comes first, so the service is already asked to stop even when the model turns
        // out to be unusable.
        stopSelf();

        if (response != null && response.getResponseModel() != null) {
            Object responseModel = response.getResponseModel();

            if (responseModel instanceof RechargeHistoryResponse) {
                String category = getString(StringResourceIds.analytics_category_service);
                String action = getString(StringResourceIds.analytics_action_service_rechargeHistoryService_success);
                trackEvent(category, action);

                RechargeHistoryResponse historyResponse = (RechargeHistoryResponse) response.getResponseModel();

                if (listener != null) {
                    listener.onHistoryLoaded(historyResponse);
                }
            }
        }
    }

    /**
     * The listener receives null here, so it must handle a null RechargeHistoryResponse.
     */
    @Override
    public void onError(ApiResponse response) {
        stopSelf();

        String category = getString(StringResourceIds.analytics_category_service);
        String action = getString(StringResourceIds.analytics_action_service_rechargeHistoryService_failed);
        trackEvent(category, action);

        if (listener != null) {
            // Send a null response on failure.
            listener.onHistoryLoaded(null);
        }
    }

    /**
     * Get the service thru {@link Binder}.
     */
    public class LocalBinder extends Binder {
        public RechargeHistoryService getService() {
            return RechargeHistoryService.this;
        }
    }

    public interface HistoryListener {

        void onHistoryLoaded(RechargeHistoryResponse response);
    }

    public HistoryListener getListener() {
        return listener;
    }

    public void setListener(HistoryListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is sent and no callback follows when no subscription is selected or the network is
     * down. The date range runs from a resource-configured number of days before now up to now,
     * with both ends in the same REST date format.
     */
    public void loadRechargeHistory() {
        // This service is the response listener, so the result comes back through onResponse or
        // onError above.
        RequestService requestService = new RequestService(
                context, application, this);
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                // Query the data from the configured number of days back until now.
                requestService.requestBillSummary(
                        CommonActivity.selectedSubscription.getRechargeHistoryURL(),
                        DateUtils.formatDaysAgo(getString(StringResourceIds.format_rest_api),
                                getResources().getInteger(IntegerIds.recharge_daysBetween)),
                        DateUtils.getDateOrNow(getString(StringResourceIds.format_rest_api)));
            }
        }
    }
}

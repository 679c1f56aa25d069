/*
 * Fetches the selected subscription's bills in the background for one registered BillsCallback. A
 * client binds through LocalBinder, sets a listener and calls loadBills, which sends the request
 * with this service as the ResponseListener. onResponse or onError then ends the service with
 * stopSelf and notifies the listener. The listener gets null on error, with no subscription or
 * with no network, and is not called when a reply has no MyBillsResponse model.
 */
package com.torvetor.connect.product.tabs.mybills.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.mybills.models.MyBillsResponse;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import service.requests.RequestService;
import app.resources.IntegerIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;

public class MyBillsService extends BaseService implements ResponseListener {

    /**
     * One binder per service; getService returns the outer instance so a bound client in the same
     * process can call setListener and loadBills directly.
     */
    private final IBinder binder = new LocalBinder();

    private BillsCallback listener;

    public interface BillsCallback {

        void onBillsLoaded(MyBillsResponse billsResponse);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {

        public MyBillsService getService () {
            return MyBillsService.this;
        }
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {

        // stopSelf runs first, so the service ends even when the model is missing or of another
        // type; in those cases the listener is not notified.
        stopSelf();

        if (apiResponse != null && apiResponse.getResponseModel() != null) {

            if (apiResponse.getResponseModel() instanceof MyBillsResponse) {
                trackEvent(getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_myBillsService_success));
                MyBillsResponse response = (MyBillsResponse) apiResponse.getResponseModel();
                if (listener != null) {
                    listener.onBillsLoaded(response);
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {

        stopSelf();

        trackEvent(getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_myBillsService_failed));

        if (listener != null) {
            listener.onBillsLoaded(null);
        }
    }

    public BillsCallback getListener() {
        return listener;
    }

    public void setListener(BillsCallback listener) {
        this.listener = listener;
    }

    // Loads the bills of the selected subscription
    public void loadBills() {

        // Built on each call with this service as listener, so the reply comes back to onResponse
        // or onError.
        RequestService presenter = new RequestService(context, application, this);

        // API call for fetching bills
        if (CommonActivity.selectedSubscription != null && SessionState.isNetworkAvailable()) {

            String invoiceDetailsURL = CommonActivity.selectedSubscription.getInvoiceDetailsURL();
            // The window runs from myBills_daysBetween days before today to today, both in
            // format_rest_api, matching the bills tab's own request.
            String invoiceStartDate = DateUtils.formatDaysAgo(getString(StringResourceIds.format_rest_api), getResources().getInteger(IntegerIds.myBills_daysBetween));
            String invoiceEndDate = DateUtils.getDateOrNow(getString(StringResourceIds.format_rest_api));

            presenter.requestBillUsage(invoiceDetailsURL, invoiceStartDate, invoiceEndDate);
        } else {
            // No request is sent here, so this branch must end the service and report null itself.
            stopSelf();
            if (listener != null) {
                listener.onBillsLoaded(null);
            }
        }
    }
}

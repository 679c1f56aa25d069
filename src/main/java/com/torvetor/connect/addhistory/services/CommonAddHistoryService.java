/*
 * Base service that owns the history controller and receives its replies. onCreate builds the
 * controller with this service as its listener, so every reply lands in onResponse or onError, and
 * both stop the service. A subscription fees reply takes its first non-zero fee, formats it, and
 * writes it into the cached account object kept in preferences.
 */
package com.torvetor.connect.addhistory.services;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;

import app.api.ApiResponse;
import app.api.ResponseListener;

import app.resources.StringResourceIds;

import controller.AddHistoryController;

import billing.model.AddHistoryResponse;
import billing.model.SubscriptionFeesResponse;

import app.util.MoneyUtils;
import app.util.StringUtils;

public class CommonAddHistoryService extends BaseService implements ResponseListener {
    /**
     * Stays null until onCreate runs, so subclasses must not use it before then.
     */
    public AddHistoryController historyController;

    @Override
    public void onResponse(ApiResponse apiResponse) {
        try {

            // Stopping happens first, so the service ends on every reply, even when reading the
            // model below throws.
            stopSelf();

            if (apiResponse != null && apiResponse.getResponseModel() != null) {
                Object object = apiResponse.getResponseModel();

                if (object instanceof AddHistoryResponse) {
                    AddHistoryResponse addHistoryResponse = (AddHistoryResponse) object;
                    if (addHistoryResponse.getHistory() != null) {
                        int status = addHistoryResponse.getHistory().getResponseStatus();
                        String statusMessage = addHistoryResponse.getHistory().getResponseErrorMessage();
                        String result = addHistoryResponse.getHistory().getUpdateResult();
                        if(StringUtils.hasValue(result)){
                        }
                    }
                } else if (object instanceof SubscriptionFeesResponse) {
                    SubscriptionFeesResponse subscriptionFeesResponse = (SubscriptionFeesResponse) object;
                    // At least one fee entry is required, and only the first entry is used.
                    if (subscriptionFeesResponse.getSubscriptionFees() != null && subscriptionFeesResponse.getSubscriptionFees().getFees() != null &&
                            subscriptionFeesResponse.getSubscriptionFees().getFees().size() >= 1) {
                        String fees  = subscriptionFeesResponse.getSubscriptionFees().getFees().get(0).getFees();
                        // Empty or zero amounts leave the cached account untouched.
                        if(StringUtils.hasValue(fees) && !StringUtils.isZeroAmount(fees)){

                            String handSetPayment = MoneyUtils.formatAmount(fees, true);
                            //update handset fee
                            String key_myAccountResponse = getString(StringResourceIds.key_preferences_myAccountResponse);
                            // The cached account is read and written back under the same
                            // preferences key.
                            MyAccountResponse myAccountResponse =  (MyAccountResponse) getObject(key_myAccountResponse, MyAccountResponse.class);
                            // The handset fee is only set when the cached account has a name.
                            if(myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getName())){
                                myAccountResponse.setHandsetFee(handSetPayment);
                            }
                            // The object is saved back whether or not the fee was set on it.
                            saveObject(key_myAccountResponse, myAccountResponse);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        // Errors only end the service; nothing is saved.
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing this as the listener routes the controller's replies to onResponse and onError.
        historyController = new AddHistoryController(context, application, this);
    }


}

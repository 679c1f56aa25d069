/*
 * Requests referral details for the currently selected subscription and hands the outcome to a
 * registered listener. Callers bind, take the instance from LocalBinder.getService, call
 * setListener and then fetchReferral. ApiService then calls onResponse or onError on this object.
 * The offer passed to fetchReferral is kept in a field so it can be returned alongside the result.
 */
package com.torvetor.connect.hamburgermenu.menuitems.referral.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.offers.models.OffersV2Response;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.api2.ApiService;
import app.network.SessionState;
import app.resources.StringResourceIds;

import referral.ReferralResult;

public class ReferralService extends BaseService implements ResponseListener {

    private final IBinder binder = new LocalBinder();

    private ReferralService.ReferralListener listener;
    /**
     * Holds the offer from the latest fetchReferral call so onResponse can hand it back with the
     * result. It stays null until the first fetch.
     */
    private OffersV2Response.Data.Offer offer = null;

    /*
     *
     * API Response
     */
    @Override
    public void onResponse(ApiResponse apiResponse) {
        // stopSelf is requested before the response is inspected, so it happens for every
        // response. Only a ReferralResult model reaches the listener; a null response or any other
        // model type ends here without notifying anyone.
        stopSelf();
        if (apiResponse != null && apiResponse.getResponseModel() != null) {

            if (apiResponse.getResponseModel() instanceof ReferralResult) {
                trackEvent(getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_api_referral_success));
                ReferralResult result = (ReferralResult) apiResponse.getResponseModel();
                if (listener != null) {
                    listener.onReferralResult(result, offer);
                }
            }
        }
    }

    /**
     * @param apiResponse is the response to be processed
     * @return void
     */
    @Override
    public void onError(ApiResponse apiResponse) {
        stopSelf();
        trackEvent(getString(StringResourceIds.analytics_category_offers), getString(StringResourceIds.analytics_api_referral_failed));
        if (listener != null) {
            // On failure the listener receives null for both the result and the offer, so
            // implementations must check for null.
            listener.onReferralResult(null, null);
        }
    }


    /**
     * @return the listener associated with this referral service
     */
    public ReferralService.ReferralListener getListener() {
        return listener;
    }

    /**
     * @param offer is the User selected Offer
     */
    public void fetchReferral(OffersV2Response.Data.Offer offer, final MyAccountResponse.DashboardOffers referralOffers) {
        this.offer = offer;
        ApiService apiService = new ApiService(context, application, this);
        // With no selected subscription or no network, no request is sent and neither callback
        // runs, so the listener is never notified for this call.
        if (CommonActivity.selectedSubscription != null && SessionState.isNetworkAvailable()) {
            apiService.getReferralInfo(CommonActivity.selectedSubscription.getReferralURL());
        }
    }

    /**
     * @param referralListener reference to the referralListener
     * @return void
     */
    public void setListener(final ReferralService.ReferralListener referralListener) {
        this.listener = referralListener;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    /**
     * Hands out the running service instance itself, which only works when the client is in the
     * same process.
     */
    public class LocalBinder extends Binder {
        public ReferralService getService() {
            return ReferralService.this;
        }
    }

    public interface ReferralListener {
        void onReferralResult(final ReferralResult referralResult, final OffersV2Response.Data.Offer offer);
    }



}

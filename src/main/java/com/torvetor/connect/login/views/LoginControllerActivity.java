package com.torvetor.connect.login.views;

import android.content.Intent;
import android.os.Bundle;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.servicelist.views.ServiceListActivity;

import java.util.ArrayList;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.common.holder.RestfulServiceClient;
import app.network.SessionState;
import app.resources.StringResourceIds;

/**
 * Base of the screens before the products screen (splash, deep link, login and its steps, the
 * service list): it holds the REST client whose results come back to onResponse/onError2, and
 * takes the user on from a loaded service list.
 */
public class LoginControllerActivity extends CommonActivity implements ResponseListener {

    /**
     * A service list request is in flight; a failure then clears the stored list.
     */
    protected boolean servicesRequested;
    /**
     * The service list was asked for again (retry or a refresh).
     */
    protected boolean refreshRequired;
    /**
     * An app notification request is in flight.
     */
    protected boolean notificationRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restfulServiceClient = new RestfulServiceClient(context, application, this);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
    }

    @Override
    public void onError2(ApiResponse apiResponse) {
    }

    /**
     * Signs in with the stored session: asks for the service list, which comes back to onResponse.
     */
    protected void startAutoLogin(boolean refresh) {
        refreshRequired = refresh;
        servicesRequested = true;
        showLoadingDialog();
        restfulServiceClient.getServiceList();
    }

    /**
     * The stored tokens were already marked invalid in this session, so that the next request
     * refreshes them.
     */
    protected boolean isSessionInvalidated() {
        return application.getLoginResponse() != null && application.getLoginResponse().getAccessToken() != null
                && application.getLoginResponse().getAccessToken().endsWith("invalid");
    }

    /**
     * Goes on from the loaded service list: without pending activations, a single service opens
     * its products screen, several open the service list (unless it is already shown).
     */
    protected void onServiceListLoaded() {
        filterAndSaveServices();
        ServiceListResponse serviceList = application.getServiceList();
        if (serviceList == null || serviceList.getSubscriptions() == null || serviceList.getSubscriptions().isEmpty()) {
            return;
        }
        if (serviceList.getSubscriptions().size() == 1) {
            selectedSubscription = serviceList.getSubscriptions().get(0);
            navigateToAccountSelection();
        } else if (!(this instanceof ServiceListActivity) && SessionState.isNetworkAvailable()) {
            startActivity(new Intent(context, ServiceListActivity.class));
            finish();
        }
    }

    /**
     * Reports how many services of each type the account holds.
     */
    protected void trackSubscriptions(ArrayList<ServiceListResponse.Subscriptions> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        int postpaid = 0;
        for (ServiceListResponse.Subscriptions subscription : subscriptions) {
            String type = subscription.getServiceTypeNew() != null ? subscription.getServiceTypeNew() : subscription.getServiceType();
            if (type != null && type.toUpperCase().startsWith(getString(StringResourceIds.subscription_type_postpaid))) {
                postpaid++;
            }
        }
        logAnalyticsEvent(screenName, getString(StringResourceIds.subscription_type_postpaid), String.valueOf(postpaid));
        logAnalyticsEvent(screenName, getString(StringResourceIds.subscription_type_prepaid), String.valueOf(subscriptions.size() - postpaid));
    }

    /**
     * Writes a launch step into the login session note.
     */
    protected void logStep(String screen, String step) {
        logLoginSession(screen + "-" + step);
    }

    protected void logLaunch(String screen, String step) {
        logScreenLaunch(screen);
    }

    /**
     * Extra services to show with the account's own; there are none in this build.
     */
    protected boolean isDummyDataEnabled() {
        return false;
    }

    protected ArrayList<ServiceListResponse.Subscriptions> getDummyServices() {
        return new ArrayList<>();
    }

    protected ServiceListResponse addDummyServices(ServiceListResponse serviceList, ArrayList<ServiceListResponse.Subscriptions> services) {
        if (serviceList != null && serviceList.getSubscriptions() != null && services != null) {
            serviceList.getSubscriptions().addAll(services);
        }
        return serviceList;
    }
}

/*
 * Runs the logout call as an Android service. Each start logs an analytics event, reads an
 * optional registration token from the intent and calls RestfulServiceClient.logout with this
 * service as the listener. When a LogoutResponse arrives, an empty LoginResponse replaces the
 * saved one in preferences and on the application object. The Volley cache is then cleared
 * whenever it exists. A failed call only logs an analytics event and stops the service.
 */
package com.torvetor.connect.login.services;

import android.content.Intent;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.common.holder.RestfulServiceClient;
import app.api.request.VolleyManager;
import app.resources.StringResourceIds;
import app.util.StringUtils;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.LogoutResponse;

public class LogoutService extends BaseService implements ResponseListener {
    @Override
    public void onResponse(ApiResponse response) {
        try {
            // Asks for the stop first. The rest of this method still runs in the current call.
            stopSelf();
            if (response != null && response.getResponseModel() != null) {
                Object responseModel = response.getResponseModel();
                if (responseModel instanceof LogoutResponse) {
                    trackEvent(getString(StringResourceIds.analytics_category_logout),
                            getString(StringResourceIds.analytics_logout_api_success));
                    String message = ((LogoutResponse) responseModel).getMessage();
                    StringUtils.hasValue(message);
                    // A fresh, empty LoginResponse is what marks the user as logged out, both in
                    // preferences and in memory.
                    LoginResponse loginResponse = new LoginResponse();
                    saveObject(getString(StringResourceIds.key_preferences_login_response), loginResponse);
                    application.setLoginResponse(loginResponse);
                }
            }
            // Runs for every response, including a null one or one with another model type, so
            // cached responses are dropped after any reply that isn't an error.
            if (VolleyManager.getInstance(context).getRequestQueue().getCache() != null) {
                trackEvent(getString(StringResourceIds.analytics_category_logout),
                        getString(StringResourceIds.analytics_logout_api_clearedCache));
                VolleyManager.getInstance(context).getRequestQueue().getCache().clear();
            }

        } catch (Exception e) {
            // Any failure while clearing state is logged and swallowed, and the stop has already
            // been requested.
            BaseService.logException(e);
        }
    }

    @Override
    public void onError(ApiResponse response) {
        trackEvent(getString(StringResourceIds.analytics_category_logout),
                getString(StringResourceIds.analytics_logout_api_failed));
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            trackEvent(getString(StringResourceIds.analytics_category_logout),
                    getString(StringResourceIds.analytics_logout_api_called));
            // A null intent, which START_STICKY restarts can deliver, leaves the token empty. A
            // missing extra makes getStringExtra return null instead.
            String registrationToken = "";
            if (intent != null) {
                registrationToken = intent.getStringExtra("KEY_REGISTRATION_TOKEN");
            }
            new RestfulServiceClient(context, application, this).logout(registrationToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service if it is killed, and the new start
        // calls logout again.
        return START_STICKY;
    }
}

/*
 * Each start reads a URL and a session id from the intent extras. When both have values, it logs a
 * "called" event and sends the request through RequestService, with this service as the listener.
 * Otherwise it stops at once. Either reply stops the service and logs success or failure.
 * START_NOT_STICKY keeps the system from restarting it after it is killed.
 */
package com.torvetor.connect.hamburgermenu.menuitems.supports.services;

import android.content.Intent;

import com.torvetor.connect.common.services.BaseService;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.resources.StringResourceIds;
import app.util.StringUtils;
import service.requests.RequestService;

/**
 * Started service that asks the account's unread message count URL for the count of the support chat
 * session in the start intent, and stops on the reply.
 */
public class UnreadMessageCountService extends BaseService implements ResponseListener {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent != null ? intent.getStringExtra("KEY_UNREADMESSAGECOUNT_URL") : null;
        String sessionId = intent != null ? intent.getStringExtra("KEY_UNREADMESSAGECOUNT_SESSIONID") : null;
        // A missing extra, an empty extra or a null intent all lead to no request.
        if (StringUtils.hasValue(url) && StringUtils.hasValue(sessionId)) {
            trackEvent(getString(StringResourceIds.analytics_category_messageUs), getString(StringResourceIds.analytics_messageUs_api_unreadMessageCount_called));
            new RequestService(context, application, this).requestChatSession(url, sessionId);
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // stopSelf() is called without a start id, so the first reply ends the service even when
        // several starts were made.
        stopSelf();
        trackEvent(getString(StringResourceIds.analytics_category_messageUs), getString(StringResourceIds.analytics_messageUs_api_unreadMessageCount_success));
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        stopSelf();
        trackEvent(getString(StringResourceIds.analytics_category_messageUs), getString(StringResourceIds.analytics_messageUs_api_unreadMessageCount_failed));
    }
}

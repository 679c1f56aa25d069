/*
 * Background work that refreshes app settings. enqueueWork queues an intent under one fixed job
 * ID. onHandleWork reads a delay in seconds from the KEY_OUTAGE_ALERT extra, which defaults to 3,
 * and posts the settings fetch to the main looper after that delay. The response stores the first
 * settings item in the application and in preferences. When that item has outage alert text, the
 * response broadcasts the outage alert action that SettingsReceiver listens for.
 */
package com.torvetor.connect.settings.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.common.holder.RestfulServiceClient;
import app.resources.StringResourceIds;
import app.util.StringUtils;

import com.torvetor.connect.common.services.BaseJobService;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.List;

public class SettingsJobService extends BaseJobService implements ResponseListener {

    public static void enqueueWork(Context context, Intent work) {
        // JobIntentService requires the same job ID, here 2001, for all work enqueued for this
        // class.
        JobIntentService.enqueueWork(context, SettingsJobService.class, 2001, work);
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            stopSelf();
            if (response != null && response.getResponseModel() != null) {
                Object model = response.getResponseModel();
                if (model instanceof SettingsResponse) {
                    SettingsResponse responseModel = (SettingsResponse) model;
                    List<SettingsResponse.AppSettings> settings = responseModel.getData();
                    // Only the first item is used; a null or empty list leaves the settings
                    // untouched.
                    if (settings != null && settings.size() >= 1 && settings.get(0) != null) {
                        SettingsResponse.AppSettings item = settings.get(0);
                        application.setSettings(item);
                        saveToPreferences(getString(StringResourceIds.key_preferences_settings_data), item);
                        if (StringUtils.hasValue(item.getOutageAlert())) {
                            // The intent carries only an action, with no extras and no target
                            // component.
                            Intent intent = new Intent();
                            intent.setAction("com.torvetor.connect.intent.action.OUTAGE_ALERT");
                            sendBroadcast(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiResponse error) {
        stopSelf();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            int timeOut = 3;
            // The extra is read in seconds; a value of 5 becomes a 5000 ms delay.
            if(intent.hasExtra("KEY_OUTAGE_ALERT")) {
                timeOut = intent.getIntExtra("KEY_OUTAGE_ALERT", 3);
            }
            final RestfulServiceClient client = new RestfulServiceClient(context, application, this);
            // onHandleWork runs on a worker thread, so the main looper is named explicitly. The
            // method returns right after posting, and the fetch runs later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    client.getSettings();
                }
            }, timeOut * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

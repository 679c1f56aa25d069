/*
 * A started-service version of the settings refresh. onStartCommand reads a delay from the
 * KEY_OUTAGE_ALERT extra and schedules the settings fetch. onResponse stores the first settings
 * item and broadcasts the outage alert action when the alert text is present.
 */
package com.torvetor.connect.settings.services;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.common.holder.RestfulServiceClient;
import app.resources.StringResourceIds;
import app.util.StringUtils;

import android.content.Intent;
import android.os.Handler;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.List;

public class SettingsService extends BaseService implements ResponseListener {

  @Override
  public void onResponse(ApiResponse response) {
    try {
      // Stops first; the response is still handled in this call.
      stopSelf();
      if (response != null && response.getResponseModel() != null) {
        Object model = response.getResponseModel();
        if (model instanceof SettingsResponse) {
          SettingsResponse responseModel = (SettingsResponse) model;
          List<SettingsResponse.AppSettings> settings = responseModel.getData();
          if (settings != null && settings.size() >= 1 && settings.get(0) != null) {
            SettingsResponse.AppSettings item = settings.get(0);
            application.setSettings(item);
            saveObject(getString(StringResourceIds.key_preferences_settings_data), item);
            // An empty or null alert text means no broadcast is sent.
            if (StringUtils.hasValue(item.getOutageAlert())) {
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
  public int onStartCommand(Intent intent, int flags, int startId) {
    try {
      int timeOut = 3;
      // START_STICKY can restart the service with a null intent, and then the default of 3 is
      // kept.
      if(intent != null) {
        if(intent.hasExtra("KEY_OUTAGE_ALERT")) {
          timeOut = intent.getIntExtra("KEY_OUTAGE_ALERT", 3);
        }
      }
      final RestfulServiceClient client = new RestfulServiceClient(context, application, this);
      // onStartCommand runs on the main thread, so the no-argument Handler posts there.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          client.getSettings();
        }
      }, timeOut * 2000);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Asks the system to recreate the service after it is killed, passing a null intent.
    return START_STICKY;
  }
}

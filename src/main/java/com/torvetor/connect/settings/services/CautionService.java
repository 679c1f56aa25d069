/*
 * A bound service for loading settings. A client binds, gets this instance through LocalBinder,
 * sets a CautionListener and calls requestCautionData. That method fetches settings at once and
 * posts a notification update three seconds later. onResponse stores the first settings item in
 * the application and in saved storage. It then tells the listener when an outage alert text is
 * present. A NotificationResponse model goes to the listener's onError instead.
 */
package com.torvetor.connect.settings.services;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.common.holder.RestfulServiceClient;
import app.network.SessionState;
import app.resources.StringResourceIds;
import app.util.StringUtils;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.login.models.NotificationResponse;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.List;

public class CautionService extends BaseService implements ResponseListener {

  /**
   * A single binder per service instance; getService hands back this service.
   */
  private final IBinder binder = new LocalBinder();
  private CautionListener listener;

  public class LocalBinder extends Binder {
    public CautionService getService() {
      return CautionService.this;
    }
  }

  /**
   * Interface provider for service callback
   */
  public interface CautionListener {
    void onOutageAlertLoaded();

    void onError(NotificationResponse err);
  }

  @Override
  public void onResponse(ApiResponse response) {
    try {
      // Stops the service before handling the model, and the response is still processed in this
      // same call.
      stopSelf();
      if (response != null && response.getResponseModel() != null) {
        Object model = response.getResponseModel();
        if (model instanceof SettingsResponse) {

          SettingsResponse responseModel = (SettingsResponse) model;
          List<SettingsResponse.AppSettings> settings = responseModel.getData();
          // Only the first entry is used. A null or empty list, or a null first entry, leaves the
          // stored settings unchanged.
          if (settings != null && !settings.isEmpty() && settings.get(0) != null) {
            SettingsResponse.AppSettings item = settings.get(0);
            application.setSettings(item);
            saveObject(getString(StringResourceIds.key_preferences_settings_data), item);
            String warning = item.getOutageAlert();

            // The listener only learns that an alert exists; it must read the text from the
            // application's settings.
            if (listener != null && StringUtils.hasValue(warning)) {

              listener.onOutageAlertLoaded();
            }
          }
        } else if (model instanceof NotificationResponse) {
          if (listener != null) {
            listener.onError((NotificationResponse) model);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onError(ApiResponse error) {
    // An API error stops the service without telling the listener.
    stopSelf();
  }

  public CautionListener getListener() {
    return listener;
  }

    public void requestCautionData() {
        try {
            // With no network, nothing is requested and the service is not stopped here.
            if (SessionState.isNetworkAvailable()) {
                final RestfulServiceClient client = new RestfulServiceClient(context, application, this);
                client.getSettings();

                // The no-argument Handler posts to the calling thread's looper. The update runs
                // 3000 ms after the settings request, with an empty third argument.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        client.updateNotification(getString(StringResourceIds.app_version), getString(StringResourceIds.app_platform), "");
                    }
                }, 3000);
            }
        } catch (Exception e) {
            // A failure while starting the requests stops the service.
            e.printStackTrace();
            stopSelf();
        }
    }

  public void setListener(CautionListener listener) {
    this.listener = listener;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }
}

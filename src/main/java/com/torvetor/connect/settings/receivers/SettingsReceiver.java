/*
 * Turns the outage alert broadcast into a call on an OutageAlertListener. Every other action is
 * ignored.
 */
package com.torvetor.connect.settings.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.StringUtils;

public class SettingsReceiver extends BroadcastReceiver {

  /**
   * Interface provider for outage alert
   */
  public interface OutageAlertListener {
    void onOutageAlert();
  }

  /**
   * Stays null with the no-argument constructor, and then onReceive never calls anything.
   */
  private OutageAlertListener listener;

  public SettingsReceiver() {
  }

  public SettingsReceiver(OutageAlertListener listener) {
    this.listener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // The hasValue check runs before equals, so a null action cannot throw.
    if (StringUtils.hasValue(action) && action.equals("com.torvetor.connect.intent.action.OUTAGE_ALERT") && listener != null) {
      listener.onOutageAlert();
    }
  }

}

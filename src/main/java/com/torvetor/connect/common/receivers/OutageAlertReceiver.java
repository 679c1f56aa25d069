/*
 * Forwards the outage alert text broadcast by OutageAlertService to a callback. Only the
 * OUTAGE_ALERT_V2 action with a non-empty KEY_OUTAGE_ALERT_V2 extra reaches onOutageAlert. A
 * missing callback, any other action or empty text is ignored, and exceptions are printed rather
 * than thrown.
 */
package com.torvetor.connect.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.StringUtils;

public class OutageAlertReceiver extends BroadcastReceiver {

    private OutageAlertCallback listener;

    public OutageAlertReceiver() {

    }

    public OutageAlertReceiver(OutageAlertCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            String action = intent.getAction();
            // Reading the extra before the action is checked has no effect on other actions, since
            // an absent extra is returned as null and then filtered.
            String outageAlert = intent.getStringExtra("KEY_OUTAGE_ALERT_V2");

            if (listener != null && StringUtils.hasValue(action)){
                if(action.equals("com.torvetor.connect.intent.action.OUTAGE_ALERT_V2")){
                    if(StringUtils.hasValue(outageAlert)){
                        listener.onOutageAlert(outageAlert);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface OutageAlertCallback{
        void onOutageAlert(String outageAlert);
    }

}

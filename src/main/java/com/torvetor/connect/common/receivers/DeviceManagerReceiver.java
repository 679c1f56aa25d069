/*
 * Reports screen state to a callback. ACTION_USER_PRESENT counts as screen on and
 * ACTION_SCREEN_OFF counts as screen off. Other actions, or a receiver built without a callback,
 * produce no call.
 */
package com.torvetor.connect.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.StringUtils;

public class DeviceManagerReceiver extends BroadcastReceiver {

    private DeviceStateCallback listener;

    public DeviceManagerReceiver(){

    }

    public DeviceManagerReceiver(DeviceStateCallback callback){
        this.listener = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent){

        String action = intent.getAction();

        // USER_PRESENT is sent once the keyguard is dismissed, not when the display lights, so
        // "on" means the user has unlocked the device.
        if(StringUtils.hasValue(action) && action.equals(Intent.ACTION_USER_PRESENT)){

            if(listener != null){
                listener.onScreenStateChanged(true);
            }

        }else
        if(StringUtils.hasValue(action) && action.equals(Intent.ACTION_SCREEN_OFF)){

            if(listener != null){
                listener.onScreenStateChanged(false);
            }

        }

    }

    public interface DeviceStateCallback{
        void onScreenStateChanged(Boolean isScreenOn);
    }

}

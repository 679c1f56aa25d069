/*
 * Turns three app-private broadcast actions into calls on one callback: a new registration token,
 * the server's reply to registration, or a push payload. Each action reads one string extra. It
 * forwards that extra only when the constructor was given a callback and the extra has a value;
 * unknown actions and empty extras are dropped.
 */
package com.torvetor.connect.cloudmessage.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.StringUtils;

public class CloudMessageReceiver extends BroadcastReceiver {

    private CloudMessageCallback listener;

    /**
     * With this constructor the listener stays null, so every broadcast is read but nothing is
     * forwarded.
     */
    public CloudMessageReceiver(){

    }

    public CloudMessageReceiver(CloudMessageCallback callback){
        this.listener = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent){

        String action = intent.getAction();

        // A null or empty action is filtered here, so the equals calls below cannot be reached
        // with null.
        if(StringUtils.hasValue(action)){

            if(action.equals("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER")){
                String token = intent.getStringExtra("KEY_REGISTRATION_TOKEN");
                if(listener != null && StringUtils.hasValue(token)){
                    listener.onRegistrationToken(token);
                }
            }else
            if(action.equals("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER_SERVER_RESPONSE")){
                String message = intent.getStringExtra("KEY_REGISTRATION_RESPONSE_MESSAGE");
                if(listener != null && StringUtils.hasValue(message)){
                    listener.onRegistrationResponse(message);
                }
            }else
            if(action.equals("com.torvetor.connect.intent.action.CLOUD_MESSAGE_PUSH_DATA")){
                String pushData = intent.getStringExtra("KEY_PUSH_DATA");
                if(listener != null && StringUtils.hasValue(pushData)){
                    listener.onPushData(pushData);
                }
            }

        }

    }

    /**
     * Each method receives the non-empty extra for its own action.
     */
    public interface CloudMessageCallback{
        void onPushData(String pushDataText);
        void onRegistrationToken(String registrationToken);
        void onRegistrationResponse(String serverResponse);
    }

}

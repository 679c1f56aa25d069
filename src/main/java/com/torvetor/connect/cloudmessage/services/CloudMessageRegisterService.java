/*
 * Sends a cloud messaging token to a registration endpoint and broadcasts the outcome.
 * onStartCommand takes the token and the service address from the start intent and hands both to
 * RequestService, with this service as the listener. onResponse or onError then stops the service
 * and broadcasts the server's message under the REGISTER_SERVER_RESPONSE action, which
 * CloudMessageReceiver turns into onRegistrationResponse. On success it also marks the stored
 * token record as registered before broadcasting.
 */
package com.torvetor.connect.cloudmessage.services;

import android.content.Intent;

import com.torvetor.connect.cloudmessage.models.CloudMessageToken;
import com.torvetor.connect.cloudmessage.models.CloudMessageResponse;
import com.torvetor.connect.common.services.BaseService;

import app.util.StringUtils;

import app.api.ResponseListener;
import app.api.ApiResponse;

import service.requests.RequestService;

public class CloudMessageRegisterService extends BaseService implements ResponseListener {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){

        try{

            // A null intent, as after a sticky restart, or a missing extra means no request is
            // sent.
            if(intent != null){
                String syncToken = intent.getStringExtra("KEY_REGISTRATION_TOKEN");
                String service_url = intent.getStringExtra("KEY_REGISTRATION_SERVICE");

                if(StringUtils.hasValue(syncToken) && StringUtils.hasValue(service_url)){
                    new RequestService(context, application, this).registerCloudToken(syncToken, service_url);
                }

            }

        }catch(Exception e){
            stopSelf();
        }

        return START_STICKY;
    }

    @Override
    public void onResponse(ApiResponse response){

        // The stop is requested before the response is examined, so it happens whatever the
        // outcome.
        stopSelf();

        // Only a CloudMessageResponse with a non-empty message is acted on; any other model is
        // ignored.
        if(response != null && response.getResponseModel() != null){

            Object responseModel = response.getResponseModel();

            if(responseModel instanceof CloudMessageResponse){

                CloudMessageResponse cloudMessageResponse =  (CloudMessageResponse) responseModel;
                String message = cloudMessageResponse.getMessage();

                if(StringUtils.hasValue(message)){

                    // The registered flag is set only when a token record already exists under
                    // this key; without one, nothing is saved and no broadcast goes out.
                    CloudMessageToken cloudMessageNotification = (CloudMessageToken) getObject("KEY_PREF_CLOUD_MESSAGE", CloudMessageToken.class);

                    if(cloudMessageNotification != null){

                        cloudMessageNotification.setRegisteredV7(true);
                        saveObject("KEY_PREF_CLOUD_MESSAGE", cloudMessageNotification);

                        Intent intent = new Intent();
                        intent.setAction("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER_SERVER_RESPONSE");
                        intent.putExtra("KEY_REGISTRATION_RESPONSE_MESSAGE", message);
                        // Limiting the broadcast to this app's package keeps other apps from
                        // receiving it; if this throws, the exception is logged and the broadcast
                        // is still sent.
                        try{ intent.setPackage(getApplicationContext().getPackageName()); }catch(Exception e){ e.printStackTrace(); BaseService.logException(e);}
                        sendBroadcast(intent);

                    }

                }

            }

        }

    }

    @Override
    public void onError(ApiResponse response){

        stopSelf();

        // On error the raw response body becomes the message, reported through the same action and
        // extra as a success.
        String message = response.getBody();

        if(StringUtils.hasValue(message)){
            Intent intent = new Intent();
            intent.setAction("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER_SERVER_RESPONSE");
            intent.putExtra("KEY_REGISTRATION_RESPONSE_MESSAGE", message);
            try{ intent.setPackage(getApplicationContext().getPackageName()); }catch(Exception e){ e.printStackTrace(); BaseService.logException(e);}
            sendBroadcast(intent);
        }

    }

}

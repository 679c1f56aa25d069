/*
 * Runs on the IntentService worker thread. It discards the current Firebase instance ID, fetches a
 * fresh registration token, and broadcasts that token to receivers inside this app's package only.
 */
package com.torvetor.connect.cloudmessage.services;

import android.app.IntentService;
import android.content.Intent;

import app.util.StringUtils;

import com.google.firebase.iid.FirebaseInstanceId;

public class CloudMessageResetTokenService extends IntentService {
    private static final String TAG = CloudMessageResetTokenService.class.getSimpleName();

    public CloudMessageResetTokenService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
            String token = FirebaseInstanceId.getInstance().getToken();
            // If the token fails StringUtils.hasValue, or any Firebase call throws, the work ends
            // without a broadcast and without logging.
            if (StringUtils.hasValue(token)) {
                Intent tokenIntent = new Intent("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER");
                tokenIntent.setPackage(getPackageName());
                tokenIntent.putExtra("KEY_REGISTRATION_TOKEN", token);
                sendBroadcast(tokenIntent);
            }
        } catch (Exception e2) {
        }
    }
}

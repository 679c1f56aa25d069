/*
 * Firebase calls this when the registration token changes. It rebroadcasts the current token under
 * the same action and extra key that CloudMessageResetTokenService uses, limited to this app's
 * package, so a receiver of that action gets tokens from both paths.
 */
package com.torvetor.connect.cloudmessage.services;

import android.content.Intent;

import app.util.StringUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class CloudMessageTokenService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            // A token that fails StringUtils.hasValue, or an exception, ends the work silently.
            if (StringUtils.hasValue(token)) {
                Intent intent = new Intent();
                intent.setAction("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER");
                intent.setPackage(getPackageName());
                intent.putExtra("KEY_REGISTRATION_TOKEN", token);
                sendBroadcast(intent);
            }
        } catch (Exception e2) {
        }
    }
}

package com.torvetor.connect.cloudmessage.services;

import android.content.Intent;

import lib.core.app.utils.text.StringChecks;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class CloudMessageTokenService extends FirebaseInstanceIdService {
    @Override
    public void a() {
        // The superclass call runs first; the broadcast then mirrors
        // CloudMessageResetTokenService, with exceptions ignored and invalid tokens not sent.
        super.a();
        try {
            String str = FirebaseInstanceId.k().b();
            if (StringChecks.isValid(str)) {
                Intent intent = new Intent();
                intent.setAction("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER");
                intent.putExtra("KEY_REGISTRATION_TOKEN", str);
                sendBroadcast(intent);
            }
        } catch (Exception e2) {
        }
    }
}

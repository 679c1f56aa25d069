/*
 * Stand-in for Firebase Cloud Messaging's service base class (the library is not served here).
 * There is no messaging connection: a message or a new token reaches a subclass only through
 * onMessageReceived / onNewToken being called on it (as the library would call them).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    }

    public void onNewToken(@NonNull String token) {
    }
}

/*
 * Stand-in for Firebase Cloud Messaging's entry point (the library is not served here). There is
 * no messaging service to hold a token, so deleting it always succeeds.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }
}

/*
 * Stand-in for the reCAPTCHA entry point (the library is not served here). It hands out a client
 * at once, so the app starts as it does with the real service.
 */
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> fetchTaskClient(Application application, String siteKey) {
        return Tasks.forResult(new RecaptchaTasksClient() {
        });
    }
}

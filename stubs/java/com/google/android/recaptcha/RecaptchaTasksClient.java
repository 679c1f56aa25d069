/*
 * Stand-in for the reCAPTCHA client (the library is not served here); the app only holds it.
 * No token can be had without the service, so a token task fails and the app sends the request
 * with its failure headers, as it does when the service is unreachable.
 */
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface RecaptchaTasksClient {

    default Task<String> executeTask(RecaptchaAction action, long timeout) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA service not available: " + action));
    }
}

/*
 * Client contract with init and execute calls, each taking its request object and returning a Play
 * services Task.
 */
package recaptcha2;

import com.google.android.gms.recaptchabase.ExecuteRequest;
import com.google.android.gms.recaptchabase.InitRequest;
import com.google.android.gms.tasks.Task;

public interface RecaptchaClient {

    Task init(InitRequest request);

    Task execute(ExecuteRequest request);

}

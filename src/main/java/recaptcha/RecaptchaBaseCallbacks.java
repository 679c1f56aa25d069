/*
 * Callback interface with two entries, each receiving a Status plus the result of an init or
 * execute call.
 */
package recaptcha;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.recaptchabase.ExecuteResult;
import com.google.android.gms.recaptchabase.InitResult;

public interface RecaptchaBaseCallbacks extends IInterface {
    void onExecuted(Status status, ExecuteResult executeResult);

    void onInitialized(Status status, InitResult initResult);
}

/*
 * Turns incoming binder transactions into callback calls. Code 1 reads a Status and an InitResult
 * and calls onInitialized; code 2 reads a Status and an ExecuteResult and calls onExecuted; any
 * other code returns false. Subclasses supply only the two callbacks.
 */
package recaptcha;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.recaptchabase.ExecuteResult;
import com.google.android.gms.recaptchabase.InitResult;

public abstract class RecaptchaBaseCallbacksAdapter extends RecaptchaBaseCallbacksStub implements RecaptchaBaseCallbacks {
    public RecaptchaBaseCallbacksAdapter() {
        // The parent registers its own fixed callbacks descriptor whatever string is passed here.
        super("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseCallbacks");
    }

    @Override // recaptcha.RecaptchaBaseCallbacksStub
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            // Reads must follow the sender's write order, Status first and the result second.
            Status status = (Status) ParcelHelper.readTypedObject(data, Status.CREATOR);
            InitResult initResult = (InitResult) ParcelHelper.readTypedObject(data, InitResult.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onInitialized(status, initResult);
            return true;
        }
        if (code != 2) {
            // False tells the caller this code was not handled here.
            return false;
        }
        Status status2 = (Status) ParcelHelper.readTypedObject(data, Status.CREATOR);
        ExecuteResult executeResult = (ExecuteResult) ParcelHelper.readTypedObject(data, ExecuteResult.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onExecuted(status2, executeResult);
        return true;
    }
}

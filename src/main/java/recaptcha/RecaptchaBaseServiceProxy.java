/*
 * Client calls to the reCAPTCHA base service. init sends transaction code 1 and execute sends code
 * 2, each writing the callbacks binder first and the request object second. Results come back
 * later through the callbacks object.
 */
package recaptcha;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.recaptchabase.ExecuteRequest;
import com.google.android.gms.recaptchabase.InitRequest;

public final class RecaptchaBaseServiceProxy extends RecaptchaBaseProxy implements IInterface {
    /**
     * Package-private, so instances are created only within this package.
     */
    RecaptchaBaseServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService");
    }

    public final void execute(RecaptchaBaseCallbacks recaptchaBaseCallbacks, ExecuteRequest executeRequest) {
        Parcel createRequestParcel = createRequestParcel();
        // The callbacks binder precedes the request, and the service must read them in that same
        // order.
        ParcelHelper.writeStrongInterface(createRequestParcel, recaptchaBaseCallbacks);
        ParcelHelper.writeTypedObject(createRequestParcel, executeRequest);
        transactAndRecycle(2, createRequestParcel);
    }

    public final void init(RecaptchaBaseCallbacks recaptchaBaseCallbacks, InitRequest initRequest) {
        Parcel createRequestParcel = createRequestParcel();
        ParcelHelper.writeStrongInterface(createRequestParcel, recaptchaBaseCallbacks);
        ParcelHelper.writeTypedObject(createRequestParcel, initRequest);
        transactAndRecycle(1, createRequestParcel);
    }
}

/*
 * Binder base for the callbacks side. It registers itself under a fixed descriptor, lets Binder
 * handle system-range transaction codes first, checks the interface token for ordinary codes, and
 * then hands the transaction to handleTransaction.
 */
package recaptcha;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RecaptchaBaseCallbacksStub extends Binder implements IInterface {
    protected RecaptchaBaseCallbacksStub(String str) {
        // The constructor argument is not used; attachInterface ties this object to the fixed
        // descriptor.
        attachInterface(this, "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseCallbacks");
    }

    public final IBinder asBinder() {
        return this;
    }

    protected abstract boolean handleTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is Binder.LAST_CALL_TRANSACTION; higher codes are system transactions, and only
        // those Binder does not handle fall through, with no token check.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the parcel's interface token does not match the
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }
}

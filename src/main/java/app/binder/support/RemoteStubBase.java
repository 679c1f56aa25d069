/*
 * Server side of a Binder interface. The constructor registers this object under its descriptor,
 * and onTransact routes each incoming call to the subclass's dispatchTransaction.
 */
package app.binder.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStubBase extends Binder implements IInterface {
    protected RemoteStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction are offered to the framework first
        if (code > 16777215) {
            // The framework's own handling comes first. Only codes it rejects fall through to the
            // subclass.
            boolean superResult = super.onTransact(code, data, reply, flags);
            if (superResult) {
                return true;
            } else {
                return dispatchTransaction(code, data, reply, flags);
            }
        } else {
            // User-range requests must begin with this stub's interface token, which
            // RemoteProxyBase.createRequestParcel writes. enforceInterface throws when the token
            // differs, so dispatch never sees a mismatched request.
            data.enforceInterface(getInterfaceDescriptor());
            return dispatchTransaction(code, data, reply, flags);
        }
    }

    /**
     * Its boolean becomes onTransact's result. It reads arguments from data and writes any results
     * to reply.
     */
    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}

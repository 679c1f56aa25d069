/*
 * Base class for binder proxies that keeps the remote IBinder and the descriptor written as each
 * request's token. Subclasses write arguments after newParcelWithToken, hand the parcel to
 * transactAndRead, read the reply, and then recycle it.
 */
package advertising.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class  BaseRemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    // The descriptor argument is not used; the advertising id service descriptor is always applied.
    protected BaseRemoteProxy(IBinder delegate, String name) {
        binder = delegate;
        descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    protected final Parcel newParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Always recycles data. On success the caller owns the reply and must recycle it. If a
     * RuntimeException is thrown, for example by readException, the reply is recycled here before
     * the exception is rethrown. Flags 0 makes the call wait for the reply.
     */
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel parcelData = Parcel.obtain();
        try {
            binder.transact(code, data, parcelData, 0);
            parcelData.readException();
        } catch (RuntimeException e) {
            parcelData.recycle();

            throw e;
        } finally {
            data.recycle();
        }
        return parcelData;
    }


    @Override
    public final IBinder asBinder() {
        return binder;
    }
}

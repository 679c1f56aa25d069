/*
 * Client side of a Binder interface. A subclass builds a request with createRequestParcel, which
 * writes the interface token first, then sends it through the stored IBinder with
 * transactForReply, transact or transactOneway. Each send method recycles the request Parcel, so a
 * request can be sent only once.
 */
package app.binder.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxyBase implements IInterface {
    private final IBinder binder;

    private final String descriptor;

    protected RemoteProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The returned reply has passed readException, so a remote failure has already been thrown.
     * The caller reads the reply and must recycle it. If a RuntimeException occurs, the reply is
     * recycled before the exception is rethrown.
     */
    protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException re) {
            reply.recycle();
            throw re;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * For calls that need no reply values but still surface remote exceptions. Both parcels are
     * recycled on every path.
     */
    protected final void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    protected final void transactOneway(int code, Parcel data) {
        try {
            try {
                // Passes a null reply and flag 1, so nothing is read back. The finally block
                // recycles the request even when transact throws.
                this.binder.transact(code, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable t) {
            // Rethrows any Throwable, including RemoteException, unchecked. That is why this
            // method declares no exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}

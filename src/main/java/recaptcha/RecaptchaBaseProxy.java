/*
 * Client-side base for calls to a remote binder. createRequestParcel starts each request with the
 * service interface token; a subclass then writes its arguments and passes the parcel to
 * transactAndRecycle. That method sends it synchronously, rethrows any exception the remote side
 * reported, and recycles both parcels, throwing failures without declaring them.
 */
package recaptcha;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RecaptchaBaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RecaptchaBaseProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        // The descriptor argument is ignored; the service descriptor is fixed.
        this.descriptor = "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService";
    }

    protected final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The token goes first so the receiving side's interface check can match it.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Takes ownership of the request parcel and recycles it in every case, so callers must not
     * touch it afterwards.
     */
    protected final void transactAndRecycle(int code, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                // Flag 0 makes this a blocking call that waits for the reply.
                this.binder.transact(code, parcel, obtain, 0);
                // Rethrows an exception the remote side wrote into the reply.
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw here only satisfies the compiler.
            throw sneakyThrow(th);
        }
    }

    public final IBinder asBinder() {
        return this.binder;
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

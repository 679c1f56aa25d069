/*
 * Client-side proxy for the advertising id binder service. Each call starts a parcel with the
 * interface token, adds any arguments, runs a numbered transaction, and reads the reply: code 1
 * returns the id string and code 2 returns a flag.
 */
package advertising.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BaseRemoteProxy implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    // The argument is ignored; true is always sent to the service.
    @Override
    public final boolean setAdOptOut(boolean value) throws RemoteException {
        Parcel dataParcel = newParcelWithToken();
        dataParcel.writeInt(1);
        Parcel parcelData = transactAndRead(2, dataParcel);
        // Any non-zero reply int counts as true, for example 1 or -1.
        boolean result = parcelData.readInt() != 0;
        parcelData.recycle();
        return result;
    }


    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel parcelData = transactAndRead(1, newParcelWithToken());
        String id = parcelData.readString();
        parcelData.recycle();
        return id;
    }



}

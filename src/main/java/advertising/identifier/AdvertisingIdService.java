/*
 * Binder interface with two remote calls: setting the ad opt-out flag and fetching the advertising
 * id.
 */
package advertising.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    boolean setAdOptOut(boolean value) throws RemoteException;

    String getAdvertisingId() throws RemoteException;
}

/*
 * Turns a raw IBinder into an AdvertisingIdService. A null binder gives null, and a binder whose
 * local interface already implements the service is returned unchanged. Any other binder is
 * wrapped in an AdvertisingIdProxy.
 */
package advertising.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService {
    public static AdvertisingIdService asInterface(IBinder candidate) {
        if (candidate == null) {
            return null;
        }
        IInterface queryLocalInterface = candidate.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) queryLocalInterface;
        }
        return new AdvertisingIdProxy(candidate);
    }
}

package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzz;

public final class BooleanExtensionParcelCreator implements Parcelable.Creator {
    /**
     * Builds a zzz from the header for which w gives 1. Every other header goes to L.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Stays false if no header gives 1. If several do, the last one wins.
        boolean z = false;
        int end = SafeParcelReader.M(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            if(SafeParcelReader.w(header) != 1) {
                SafeParcelReader.L(parcel, header);
            }
            else {
                z = SafeParcelReader.x(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new zzz(z);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new zzz[size];
    }
}

package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringExtensionParcelCreator implements Parcelable.Creator {
    /**
     * Builds a zzag from the header for which w gives 1. Every other header goes to L.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Stays null if no header gives 1, and that null goes to zzag as is.
        String s = null;
        int end = SafeParcelReader.M(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            if(SafeParcelReader.w(header) != 1) {
                SafeParcelReader.L(parcel, header);
            }
            else {
                s = SafeParcelReader.q(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new zzag(s);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new zzag[size];
    }
}

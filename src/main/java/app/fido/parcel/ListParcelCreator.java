package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;

import java.util.ArrayList;

public final class ListParcelCreator implements Parcelable.Creator {
    /**
     * Builds a zzs from the header for which w gives 1, reading its elements with zzq.CREATOR.
     * Every other header goes to L.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Stays null, not empty, if no header gives 1, and zzs receives that null.
        ArrayList list = null;
        int end = SafeParcelReader.M(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            if(SafeParcelReader.w(header) != 1) {
                SafeParcelReader.L(parcel, header);
            }
            else {
                list = SafeParcelReader.u(parcel, header, zzq.CREATOR);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new zzs(list);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new zzs[size];
    }
}

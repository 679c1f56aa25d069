/*
 * Rebuilds a zzs from a safe-parcel Parcel, taking its list of zzq items from field id 1, and
 * makes zzs arrays.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;

import java.util.ArrayList;

public final class ListParcelCreator implements Parcelable.Creator {
    /**
     * Builds a zzs from the header for which getFieldId gives 1, reading its elements with zzq.CREATOR.
     * Every other header goes to skipUnknownField.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // This is null, not an empty list, when field id 1 never appears.
        ArrayList list = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                // A second id 1 field replaces the whole list instead of adding to it.
                list = SafeParcelReader.createTypedList(parcel, header, zzq.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzs(list);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        // Slots of the returned array are null until they are filled.
        return new zzs[size];
    }
}

/*
 * Rebuilds a zzag that holds one string from a safe-parcel Parcel, and makes zzag arrays.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringExtensionParcelCreator implements Parcelable.Creator {
    /**
     * Builds a zzag from the header for which getFieldId gives 1. Every other header goes to skipUnknownField.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // zzag receives null when field id 1 never appears.
        String s = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Because other ids are skipped, other fields can sit before or after the string.
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                // A repeated id 1 keeps the later string.
                s = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzag(s);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new zzag[size];
    }
}

/*
 * Reads a zzai back from a safe-parcel Parcel, taking its array of byte arrays from field id 1,
 * and creates zzai arrays on request.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzai;

public final class ByteArrayMatrixParcelCreator implements Parcelable.Creator {
    /**
     * Builds a zzai from the header for which getFieldId gives 1. Every other header goes to skipUnknownField.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Passed to the zzai constructor as null when field id 1 is missing.
        byte[][] byteArrays = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Any id other than 1 is stepped over rather than rejected, so extra fields do not
            // stop the read.
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                byteArrays = SafeParcelReader.createByteArrayArray(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzai(byteArrays);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        // Elements of the new array start as null.
        return new zzai[size];
    }
}

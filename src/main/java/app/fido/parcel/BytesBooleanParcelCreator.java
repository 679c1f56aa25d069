/*
 * Reads a zzh built from a boolean and a byte array out of a safe-parcel Parcel, and supplies zzh
 * arrays.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzh;

public final class BytesBooleanParcelCreator implements Parcelable.Creator {
    /**
     * Headers are dispatched on getFieldId. A value of 1 sets the flag and 2 sets the byte array. The
     * constructor takes the flag first.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Both locals keep their defaults, null and false, for any field the parcel leaves out.
        byte[] bytes = null;
        boolean z = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1: {
                    z = SafeParcelReader.readBoolean(parcel, header);
                    // Without this break, the header of the boolean would fall through to case 2
                    // and be read as a byte array.
                    break;
                }
                case 2: {
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                }
                default: {
                    // This is the last branch, so it needs no break.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel with only field 2 yields zzh(false, bytes).
        return new zzh(z, bytes);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new zzh[size];
    }
}

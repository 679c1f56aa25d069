/*
 * Rebuilds a zzu from a safe-parcel Parcel whose only read field is a boolean in field 1.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzu;

public final class BooleanExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean value = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // A missing field 1 leaves the value false, and a repeated one keeps the last
                // value read.
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // ensureAtEnd checks that reading stopped exactly at the object's end before the result is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzu(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzu[i];
    }
}

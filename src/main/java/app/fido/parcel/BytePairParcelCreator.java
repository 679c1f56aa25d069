/*
 * Reads a zzf made of two byte arrays from a safe-parcel Parcel and provides zzf arrays for the
 * Creator contract.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzf;

public final class BytePairParcelCreator implements Parcelable.Creator {
    /**
     * Field id 1 fills bytes and id 2 fills secondBytes, and any other id is skipped. Each array
     * stays null when its field is absent, and a repeated id keeps the last value read.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        byte[] bytes = null;
        byte[] secondBytes = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Id 1 is tested first, so the switch only sees other ids, and its case 2 and default
            // cover the rest.
            if(fieldId != 1) {
                switch(fieldId) {
                    case 2: {
                        secondBytes = SafeParcelReader.createByteArray(parcel, header);
                        break;
                    }
                    default: {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
            }
            else {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order follows field order, with the id 1 data first and the id 2 data
        // second.
        return new zzf(bytes, secondBytes);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new zzf[size];
    }
}

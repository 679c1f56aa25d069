/*
 * Recreates a PublicKeyCredentialParameters from a safe-parcel Parcel using a string and a boxed
 * integer, and makes arrays of that type.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class CredentialParametersParcelCreator implements Parcelable.Creator {
    /**
     * Headers are dispatched on getFieldId. A value of 2 sets s and 3 sets integer through readIntegerObject. Any other
     * value goes to skipUnknownField.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // It is boxed, so an absent field id 3 reaches the constructor as null rather than 0.
        Integer integer = null;
        String s = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field id 1 has no case, so it goes to the default branch along with every other
            // unknown id.
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    s = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    integer = SafeParcelReader.readIntegerObject(parcel, header);
                    // This break keeps the integer's header from falling into the skip branch
                    // after the integer is read.
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel that holds only id 2 yields PublicKeyCredentialParameters(s, null).
        return new PublicKeyCredentialParameters(s, integer);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialParameters[size];
    }
}

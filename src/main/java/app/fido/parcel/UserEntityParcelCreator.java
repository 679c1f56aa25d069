/*
 * Rebuilds a PublicKeyCredentialUserEntity from a safe-parcel Parcel that holds a byte array and
 * three strings, and makes arrays of that type.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

public final class UserEntityParcelCreator implements Parcelable.Creator {
    /**
     * Headers are dispatched on getFieldId. A value of 2 sets the byte array, and 3, 4 and 5 set s, s2 and
     * s1. Any other value goes to skipUnknownField.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Every field left out of the parcel reaches the constructor as null.
        byte[] bytes = null;
        String s1 = null;
        String s2 = null;
        String s = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Id 1 and ids above 5 go to the default branch and are skipped.
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                }
                case 3: {
                    s = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    s2 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    // s1 takes the last field, id 5, though it is declared first among the
                    // strings.
                    s1 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field order 2, 3, 4, 5. With only ids 2 and 3 present, the call is
        // (bytes, s, null, null).
        return new PublicKeyCredentialUserEntity(bytes, s, s2, s1);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        // Slots of the new array start as null.
        return new PublicKeyCredentialUserEntity[size];
    }
}

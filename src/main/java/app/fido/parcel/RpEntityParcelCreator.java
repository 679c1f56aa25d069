/*
 * Rebuilds a PublicKeyCredentialRpEntity from a safe-parcel Parcel that holds three strings, and
 * makes arrays of that type.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

public final class RpEntityParcelCreator implements Parcelable.Creator {
    /**
     * Headers are dispatched on getFieldId. Values 2, 3 and 4 set s, s2 and s1 in that order. Any other
     * value goes to skipUnknownField.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each string stays null when its field is absent.
        String s1 = null;
        String s2 = null;
        String s = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Id 1 has no case here, so it is skipped along with every other unknown id.
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    s = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    s2 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    // Despite its name, s1 holds the last field, id 4.
                    s1 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments go in field order: s from id 2, s2 from id 3 and s1 from id 4. A parcel
        // with only ids 2 and 4 gives (s, null, s1).
        return new PublicKeyCredentialRpEntity(s, s2, s1);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialRpEntity[size];
    }
}

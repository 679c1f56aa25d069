/*
 * Recreates a PublicKeyCredentialDescriptor from a safe-parcel Parcel by reading a string, a byte
 * array and a list of Transport values, and makes descriptor arrays on request.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

public final class CredentialDescriptorParcelCreator implements Parcelable.Creator {
    /**
     * Headers are dispatched on getFieldId. A value of 2 sets s, 3 sets the byte array, and 4 sets the
     * transport list, read with Transport.CREATOR. Any other value goes to skipUnknownField.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // All three start null and reach the constructor as null when their field never appears.
        byte[] bytes = null;
        ArrayList transports = null;
        String s = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids start at 2 here, so a header with id 1 falls to the default branch and is
            // skipped.
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    s = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                }
                case 4: {
                    // Each list element is rebuilt by Transport.CREATOR, so the list holds
                    // Transport objects even though it is declared as a raw ArrayList.
                    transports = SafeParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        // ensureAtEnd is given the same end that bounded the loop.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field order: id 2, then id 3, then id 4.
        return new PublicKeyCredentialDescriptor(s, bytes, transports);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialDescriptor[size];
    }
}

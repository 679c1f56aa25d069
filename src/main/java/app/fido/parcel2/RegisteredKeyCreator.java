/*
 * Rebuilds a RegisteredKey from a SafeParcel-encoded parcel and creates typed arrays of it.
 * validateObjectHeader gives the end position. Each field header is then read and routed by id: 2
 * goes to a KeyHandle via its CREATOR, 3 and 4 to strings, and any other id is skipped. Fields
 * never seen stay null. ensureAtEnd checks that reading stopped at the end position before the
 * constructor receives the key handle, then field 3, then field 4.
 */
package app.fido.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;

public final class RegisteredKeyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        KeyHandle keyHandle = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    keyHandle = (KeyHandle) SafeParcelReader.createParcelable(parcel, header, KeyHandle.CREATOR);
                    break;
                case 3:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RegisteredKey(keyHandle, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RegisteredKey[size];
    }
}

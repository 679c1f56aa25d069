/*
 * Recreates an AuthenticationExtensionsCredPropsOutputs from a safe-parcel Parcel, where its
 * single boolean sits under field id 1, and makes arrays of that type.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

public final class CredPropsOutputsParcelCreator implements Parcelable.Creator {
    /**
     * Builds an AuthenticationExtensionsCredPropsOutputs from the header for which getFieldId gives 1.
     * Every other header goes to skipUnknownField.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // The object gets false when field id 1 is absent.
        boolean z = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Unknown ids are skipped, so the loop can keep going past them to reach end.
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                // The last value wins if id 1 is repeated.
                z = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthenticationExtensionsCredPropsOutputs(z);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        // New array slots are null.
        return new AuthenticationExtensionsCredPropsOutputs[size];
    }
}

package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class CredentialParametersParcelCreator implements Parcelable.Creator {
    /**
     * Headers are dispatched on w. A value of 2 sets s and 3 sets integer through G. Any other
     * value goes to L.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // This is a boxed Integer that stays null if no header gives 3, so the constructor may
        // receive null.
        Integer integer = null;
        String s = null;
        int end = SafeParcelReader.M(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            switch(SafeParcelReader.w(header)) {
                case 2: {
                    s = SafeParcelReader.q(parcel, header);
                    break;
                }
                case 3: {
                    integer = SafeParcelReader.G(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.L(parcel, header);
                }
            }
        }
        SafeParcelReader.v(parcel, end);
        return new PublicKeyCredentialParameters(s, integer);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialParameters[size];
    }
}

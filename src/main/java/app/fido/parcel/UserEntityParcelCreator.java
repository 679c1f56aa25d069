package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

public final class UserEntityParcelCreator implements Parcelable.Creator {
    /**
     * Headers are dispatched on w. A value of 2 sets the byte array, and 3, 4 and 5 set s, s2 and
     * s1. Any other value goes to L.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        byte[] bytes = null;
        String s1 = null;
        String s2 = null;
        String s = null;
        int end = SafeParcelReader.M(parcel);
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            switch(SafeParcelReader.w(header)) {
                case 2: {
                    bytes = SafeParcelReader.g(parcel, header);
                    break;
                }
                case 3: {
                    s = SafeParcelReader.q(parcel, header);
                    break;
                }
                case 4: {
                    s2 = SafeParcelReader.q(parcel, header);
                    break;
                }
                case 5: {
                    s1 = SafeParcelReader.q(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.L(parcel, header);
                }
            }
        }
        SafeParcelReader.v(parcel, end);
        // The arguments follow header order 2 through 5. Any header that never appeared leaves its
        // argument null.
        return new PublicKeyCredentialUserEntity(bytes, s, s2, s1);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialUserEntity[size];
    }
}

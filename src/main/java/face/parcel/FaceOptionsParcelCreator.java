/*
 * Rebuilds a zzf object from a safe-parcel stream by reading fields 2 to 7 in whatever order they
 * arrive, skipping other ids, then passing the values to the constructor. Missing fields keep
 * their start values: 0 for the ints, false for the booleans and -1.0 for the float.
 */
package face.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.zzf;

public final class FaceOptionsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        boolean z = false;
        boolean z2 = false;
        // Starts at -1.0 rather than 0, so a parcel without field 7 passes -1.0 to the
        // constructor.
        float f = -1.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    i3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    z2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    f = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails the whole read when the position after the loop is not exactly end, instead of
        // returning a partly read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzf(i, i2, i3, z, z2, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzf[i];
    }
}

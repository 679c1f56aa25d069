/*
 * Rebuilds a FaceParcel from a safe-parcel stream. After the object header gives the end position,
 * each field header selects one of fifteen ids, read as an int, a float or a typed array, and any
 * other id is skipped. Once the loop reaches the end, ensureAtEnd checks the position before the
 * values go to the constructor. Missing fields keep their start values, which differ by id.
 */
package face.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.FaceParcel;
import com.google.android.gms.vision.face.internal.client.LandmarkParcel;
import com.google.android.gms.vision.face.internal.client.zza;

public final class FaceParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        LandmarkParcel[] landmarkParcelArr = null;
        zza[] zzaArr = null;
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        float f4 = 0.0f;
        float f5 = 0.0f;
        float f6 = 0.0f;
        float f11 = 0.0f;
        // Ids 7, 8 and 14 default to Float.MAX_VALUE and id 15 to -1.0, while the other floats
        // default to 0; a parcel lacking those ids passes these values on.
        float f7 = Float.MAX_VALUE;
        float f8 = Float.MAX_VALUE;
        float f9 = Float.MAX_VALUE;
        float f10 = -1.0f;
        // Fields may come in any order; a repeated id overwrites the earlier value and unlisted
        // ids go to skipUnknownField.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    f = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    f2 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    f3 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 6:
                    f4 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    f7 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    f8 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 9:
                    // Stays null if id 9 is absent; the elements are built through
                    // LandmarkParcel.CREATOR.
                    landmarkParcelArr = (LandmarkParcel[]) SafeParcelReader.createTypedArray(parcel, header, LandmarkParcel.CREATOR);
                    break;
                case 10:
                    f5 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 11:
                    f6 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 12:
                    f11 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 13:
                    zzaArr = (zza[]) SafeParcelReader.createTypedArray(parcel, header, zza.CREATOR);
                    break;
                case 14:
                    f9 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 15:
                    f10 = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from id order: ids 7, 8 and 14 follow ids 3 to 6, then
        // come the id 9 array, ids 10 to 12, the id 13 array and id 15. For example, f9 from id 14
        // is the ninth argument.
        return new FaceParcel(i, i2, f, f2, f3, f4, f7, f8, f9, landmarkParcelArr, f5, f6, f11, zzaArr, f10);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a FaceParcel array of length i with every slot null.
        return new FaceParcel[i];
    }
}

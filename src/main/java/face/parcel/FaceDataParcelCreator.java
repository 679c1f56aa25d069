/*
 * Rebuilds a zza object from a safe-parcel stream. The object header gives the end position, field
 * headers are read until that position, field 2 is kept as a PointF array and field 3 as an int,
 * and the stream must then stop exactly at the end. Fields absent from the parcel keep their start
 * values, null and 0.
 */
package face.parcel;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.zza;

public final class FaceDataParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PointF[] pointFArr = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                pointFArr = (PointF[]) SafeParcelReader.createTypedArray(parcel, header, PointF.CREATOR);
            } else if (fieldId != 3) {
                // Every id other than 2 and 3 goes to skipUnknownField rather than being stored.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(pointFArr, i);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a zza array of length i with every slot null.
        return new zza[i];
    }
}

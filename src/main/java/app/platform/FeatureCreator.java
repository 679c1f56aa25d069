/*
 * Reads a Play services Feature from a parcel written in the safe-parcel field format, and creates
 * typed arrays of it.
 */
package app.platform;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data; fields are read until the parcel reaches
        // it.
        int beginObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        boolean flag = false;
        long dataStart = -1;
        // Absent fields keep these defaults: null name, false flag, -1 for the long and 0 for the
        // int.
        int intValue = 0;

        while (parcel.dataPosition() < beginObjectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            switch (id) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    dataStart = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Field ids other than 1 to 4 are skipped by their header, so they do not stop the
                // read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, beginObjectHeader);
        return new Feature(name, intValue, dataStart, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}

/*
 * Rebuilds a ModuleInstallStatusUpdate from a safe-parcel Parcel. It reads each field header up to
 * the end offset from the object header, routes it by id and skips unknown ids. Fields 1, 2 and 5
 * are ints that default to 0, while 3 and 4 are boxed longs. A field id seen twice keeps its last
 * value.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator<ModuleInstallStatusUpdate> {
    @Override // android.os.Parcelable.Creator
    public final ModuleInstallStatusUpdate createFromParcel(Parcel parcel) {
        int field1 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field2 = 0;
        int field5 = 0;
        // Fields 3 and 4 stay null when absent, so the constructor can tell a missing value from
        // an explicit 0. The int fields cannot make that distinction.
        Long field3 = null;
        Long field4 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 5 in order, whatever order the fields arrived in.
        return new ModuleInstallStatusUpdate(field1, field2, field3, field4, field5);
    }

    @Override // android.os.Parcelable.Creator
    public final ModuleInstallStatusUpdate[] newArray(int size) {
        return new ModuleInstallStatusUpdate[size];
    }
}

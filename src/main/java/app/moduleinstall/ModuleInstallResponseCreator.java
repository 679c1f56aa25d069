/*
 * Rebuilds a ModuleInstallResponse from a safe-parcel Parcel. Field 1 is read as an int and field
 * 2 as a boolean, other ids are skipped, and absent fields keep 0 and false.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator<ModuleInstallResponse> {
    @Override // android.os.Parcelable.Creator
    public final ModuleInstallResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean field2 = false;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                field1 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                field2 = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in field-id order, field1 then field2, not in the order the locals are
        // declared. A parcel whose contents end off the header's end offset fails in ensureAtEnd
        // before this line.
        return new ModuleInstallResponse(field1, field2);
    }

    @Override // android.os.Parcelable.Creator
    public final ModuleInstallResponse[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }
}

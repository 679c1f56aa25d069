/*
 * Rebuilds a ModuleInstallIntentResponse from a safe-parcel Parcel, reading fields up to the end
 * offset taken from the object header. Only field 1 is used, and other ids are skipped.
 */
package app.moduleinstall;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator implements Parcelable.Creator<ModuleInstallIntentResponse> {
    @Override // android.os.Parcelable.Creator
    public final ModuleInstallIntentResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // Field 1 is decoded with PendingIntent.CREATOR. If it never appears, the response
                // is built with a null PendingIntent, and if it appears twice the last one wins.
                pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ModuleInstallIntentResponse(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final ModuleInstallIntentResponse[] newArray(int size) {
        return new ModuleInstallIntentResponse[size];
    }
}

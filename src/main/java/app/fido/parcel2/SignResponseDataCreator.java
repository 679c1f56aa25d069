/*
 * Rebuilds a SignResponseData from a SafeParcel-encoded parcel and creates typed arrays of it.
 * After validateObjectHeader returns the end position, each field header is read and dispatched by
 * id: 2, 4 and 5 become byte arrays and 3 a string. Missing fields stay null, and ensureAtEnd
 * checks the read finished at the end position. The constructor then receives fields 2, 3, 4 and 5
 * in that order.
 */
package app.fido.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;

public final class SignResponseDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] firstBytes = null;
        String text = null;
        byte[] secondBytes = null;
        byte[] thirdBytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                firstBytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId == 3) {
                text = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                secondBytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                thirdBytes = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignResponseData(firstBytes, text, secondBytes, thirdBytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignResponseData[size];
    }
}

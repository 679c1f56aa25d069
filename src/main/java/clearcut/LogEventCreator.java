/*
 * A Parcelable.Creator that rebuilds a zzc from a safe parcel by reading field headers up to the
 * recorded end, keeping three known fields and skipping any others.
 */
package clearcut;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.clearcut.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LogEventCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    long oldMemThreshold = 0;
    long memLevel = 0;
    boolean lowMemory = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);

      int fieldId = SafeParcelReader.getFieldId(header);
      // Field 1 is read as a boolean, fields 2 and 3 as longs; absent fields stay false or 0. The
      // constructor takes field 3 before field 2, so ids 1=true, 2=5, 3=7 give zzc(true, 7, 5).
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            SafeParcelReader.skipUnknownField(parcel, header);
          } else {
            oldMemThreshold = SafeParcelReader.readLong(parcel, header);
          }
        } else {
          memLevel = SafeParcelReader.readLong(parcel, header);
        }
      } else {
        lowMemory = SafeParcelReader.readBoolean(parcel, header);
      }
    }

    // Throws if reading did not stop exactly at the end given by the object header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzc(lowMemory, oldMemThreshold, memLevel);
  }

  public final Object[] newArray(int size) {
    return new zzc[size];
  }
}

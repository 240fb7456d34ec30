package app.identity;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a parcelable behind a marker that tells it is present (0 when null). */
public final class ParcelCodec {
    public static final int marker = 1;

    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(marker);
        value.writeToParcel(parcel, 0);
    }
}

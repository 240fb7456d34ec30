/*
 * Makes the metadata parcelable without carrying data: writeToParcel writes nothing and
 * createFromParcel reads nothing and builds a new instance, so both sides stay matched.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

/** Describes the calling API to the service. */
public final class ApiMetadata implements Parcelable {
    public static final Creator<ApiMetadata> CREATOR = new Creator<>() {
        @Override
        public ApiMetadata createFromParcel(Parcel in) {
            return new ApiMetadata();
        }

        @Override
        public ApiMetadata[] newArray(int size) {
            return new ApiMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

/*
 * A parcelable request that holds one token string and is written and read as a single string, so
 * the sending and receiving sides must agree on that layout.
 */
package app.requests;

import android.os.Parcel;
import android.os.Parcelable;

/** Asks the service to forget one access token. */
public final class ClearTokenRequest implements Parcelable {
    public final String token;

    public ClearTokenRequest(String token) {
        this.token = token;
    }

    public static final Creator<ClearTokenRequest> CREATOR = new Creator<>() {
        @Override
        public ClearTokenRequest createFromParcel(Parcel in) {
            // Reads back exactly the one string that writeToParcel wrote; a null token comes back
            // as null.
            return new ClearTokenRequest(in.readString());
        }

        @Override
        public ClearTokenRequest[] newArray(int size) {
            return new ClearTokenRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
    }
}

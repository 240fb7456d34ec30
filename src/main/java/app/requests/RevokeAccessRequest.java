/*
 * A parcelable revoke request that holds an account and its scope names. writeToParcel writes the
 * account first as a typed object and then the scopes as a string list, and CREATOR reads them
 * back in the same order. A change to one side's order must be made on the other side too.
 */
package app.requests;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Asks the service to revoke the access that an account granted for the scopes. */
public final class RevokeAccessRequest implements Parcelable {
    public final Account account;
    public final List<String> scopes;

    public RevokeAccessRequest(Account account, List<String> scopes) {
        this.account = account;
        this.scopes = scopes;
    }

    public static final Creator<RevokeAccessRequest> CREATOR = new Creator<>() {
        @Override
        public RevokeAccessRequest createFromParcel(Parcel in) {
            // readTypedObject reads the presence marker that writeTypedObject wrote before the
            // account, so a null account comes back as null.
            Account account = in.readTypedObject(Account.CREATOR);
            // Scopes are read into a new list, so the rebuilt request always holds its own
            // ArrayList rather than the writer's list object.
            ArrayList<String> scopes = new ArrayList<>();
            in.readStringList(scopes);
            return new RevokeAccessRequest(account, scopes);
        }

        @Override
        public RevokeAccessRequest[] newArray(int size) {
            return new RevokeAccessRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(account, flags);
        out.writeStringList(scopes);
    }
}

// Stand-in for Play services' authorization request: its fields, written to and read from a parcel.
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public final class AuthorizationRequest implements Parcelable {
    public final List c;
    public final String d;
    public final boolean e;
    public final boolean f;
    public final Account g;
    public final String h;
    public final String i;
    public final boolean j;
    public final Bundle k;
    public final boolean l;
    public final int m;

    public AuthorizationRequest(List scopes, String serverClientId, boolean offlineAccess, boolean requestIdToken, Account account,
            String hostedDomain, String sessionId, boolean forceCodeForRefreshToken, Bundle options, boolean l, int m) {
        this.c = scopes;
        this.d = serverClientId;
        this.e = offlineAccess;
        this.f = requestIdToken;
        this.g = account;
        this.h = hostedDomain;
        this.i = sessionId;
        this.j = forceCodeForRefreshToken;
        this.k = options;
        this.l = l;
        this.m = m;
    }

    public static final Creator<AuthorizationRequest> CREATOR = new Creator<>() {
        @Override
        public AuthorizationRequest createFromParcel(Parcel in) {
            ArrayList<Scope> scopes = new ArrayList<>();
            for (int n = in.readInt(); n > 0; n--) {
                scopes.add(new Scope(in.readString(), in.readInt()));
            }
            return new AuthorizationRequest(scopes, in.readString(), in.readBoolean(), in.readBoolean(), in.readTypedObject(Account.CREATOR),
                    in.readString(), in.readString(), in.readBoolean(), in.readBundle(), in.readBoolean(), in.readInt());
        }

        @Override
        public AuthorizationRequest[] newArray(int size) {
            return new AuthorizationRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in a fixed order with no field headers, unlike Play services, whose
        // AuthorizationRequest is a SafeParcelable that tags each field with an id and length.
        out.writeInt(c.size());
        for (Object scope : c) {
            out.writeString(((Scope) scope).uri);
            out.writeInt(((Scope) scope).version);
        }
        out.writeString(d);
        out.writeBoolean(e);
        out.writeBoolean(f);
        out.writeTypedObject(g, flags);
        out.writeString(h);
        out.writeString(i);
        out.writeBoolean(j);
        out.writeBundle(k);
        out.writeBoolean(l);
        out.writeInt(m);
    }
}

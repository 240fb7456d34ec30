// Stand-in for the Play services identity service: answers authorize (1), revoke (2) and clear token (3)
// from this device's Google account and its tokens in AccountManager, through the caller's callback binder.
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.identity.AuthorizationService;
import app.identity.ClearTokenService;
import app.identity.RevokeService;
import app.requests.ClearTokenRequest;
import app.requests.RevokeAccessRequest;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class IdentityService extends Binder {
    private static final String[] DESCRIPTORS = {AuthorizationService.DESCRIPTOR, RevokeService.DESCRIPTOR, ClearTokenService.DESCRIPTOR};
    private final Context context;

    public IdentityService(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 3) {
            return false;
        }
        data.enforceInterface(DESCRIPTORS[code - 1]);
        IBinder callback = data.readStrongBinder();
        data.readInt();
        AccountManager accounts = AccountManager.get(context);
        Account[] google = accounts.getAccountsByType("com.google");
        Parcel answer = Parcel.obtain();
        if (code == 1) {
            AuthorizationRequest request = AuthorizationRequest.CREATOR.createFromParcel(data);
            if (google.length == 0) {
                answer.writeInt(4);
                answer.writeString("No Google account on this device");
            } else {
                ArrayList<String> scopes = new ArrayList<>();
                for (Object scope : request.c) {
                    scopes.add(((Scope) scope).uri);
                }
                // Only a token already cached in AccountManager counts here, since peekAuthToken
                // never fetches one, whereas Play services obtains access tokens from Google's
                // servers; an empty cache therefore yields a consent intent.
                String token = accounts.peekAuthToken(google[0], "oauth2:" + String.join(" ", scopes));
                answer.writeInt(0);
                answer.writeString(null);
                answer.writeString(token);
                answer.writeString(token != null && request.e ? accounts.peekAuthToken(google[0], "server_auth_code:" + request.d) : null);
                PendingIntent consent = token != null ? null : PendingIntent.getActivity(context, 0,
                        new Intent("com.google.android.gms.auth.CONSENT").putStringArrayListExtra("scopes", scopes), PendingIntent.FLAG_IMMUTABLE);
                PendingIntent.writePendingIntentOrNullToParcel(consent, answer);
            }
        } else {
            String token;
            if (code == 2) {
                RevokeAccessRequest request = RevokeAccessRequest.CREATOR.createFromParcel(data);
                token = accounts.peekAuthToken(request.account, "oauth2:" + String.join(" ", request.scopes));
            } else {
                token = ClearTokenRequest.CREATOR.createFromParcel(data).token;
            }
            if (token != null) {
                // Revoking here only invalidates the cached token, without the server-side
                // revocation that Play services performs.
                accounts.invalidateAuthToken("com.google", token);
            }
            answer.writeInt(0);
            answer.writeString(null);
        }
        try {
            callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        reply.writeNoException();
        return true;
    }
}

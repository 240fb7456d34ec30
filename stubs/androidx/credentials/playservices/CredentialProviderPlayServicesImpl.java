// Stand-in for the Play services credential provider: answers as the account chooser would, from the
// device's Google accounts in AccountManager, whose user data holds the ID token and profile.
package androidx.credentials.playservices;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.webkit.TaggedCallback;

import app.credentials.CredentialCallback;
import app.credentials.CredentialResponse;
import app.credentials.CustomTypedCredential;
import app.googlesignin.GetCredentialException;

import credentials.ClearCredentialRequest;
import credentials.CredentialHandler;
import credentials.CredentialProvider;
import credentials.GetCredentialRequest;
import credentials.ResultHandler;

import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {
    private static final String KEY = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_";
    private final Context context;

    public CredentialProviderPlayServicesImpl(Context context) {
        this.context = context;
    }

    public static void onClearCredentialResult(CredentialHandler handler, Object result) {
        handler.executor.execute(() -> handler.callback.onResult(null));
    }

    @Override
    public void onGetCredential(Activity activity, GetCredentialRequest request, CancellationSignal cancellation, Executor executor, CredentialCallback callback) {
        AccountManager accounts = AccountManager.get(context);
        // Unlike the Play services provider, which shows an account chooser and honours the
        // cancellation signal, this stub ignores the request and cancellation and answers with the
        // first Google account in AccountManager.
        Account[] google = accounts.getAccountsByType("com.google");
        if (google.length == 0) {
            executor.execute(() -> callback.onError(new GetCredentialException("No Google account on this device")));
            return;
        }
        Bundle data = new Bundle();
        data.putString(KEY + "ID", google[0].name);
        for (String key : new String[]{"ID_TOKEN", "DISPLAY_NAME", "GIVEN_NAME", "FAMILY_NAME", "PHONE_NUMBER"}) {
            data.putString(KEY + key, accounts.getUserData(google[0], KEY + key));
        }
        String picture = accounts.getUserData(google[0], KEY + "PROFILE_PICTURE_URI");
        data.putParcelable(KEY + "PROFILE_PICTURE_URI", picture == null ? null : Uri.parse(picture));
        ResultHandler handler = response -> executor.execute(() -> callback.onResult(response));
        new TaggedCallback(11, handler).onSuccess(new CredentialResponse(new CustomTypedCredential(
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", data)));
    }

    @Override
    public void onClearCredential(ClearCredentialRequest request, CancellationSignal cancellation, Executor executor, CredentialCallback callback) {
        new TaggedCallback(10, new CredentialHandler(executor, callback)).onSuccess((Object) null);
    }
}

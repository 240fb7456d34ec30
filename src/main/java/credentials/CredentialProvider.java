package credentials;

import android.app.Activity;
import android.os.CancellationSignal;

import app.credentials.CredentialCallback;

import java.util.concurrent.Executor;

/** A credential service: answers each request on the executor through the callback. */
public interface CredentialProvider {
    void onGetCredential(Activity activity, GetCredentialRequest request, CancellationSignal cancellation, Executor executor, CredentialCallback callback);

    void onClearCredential(ClearCredentialRequest request, CancellationSignal cancellation, Executor executor, CredentialCallback callback);
}

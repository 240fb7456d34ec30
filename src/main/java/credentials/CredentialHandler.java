package credentials;

import app.credentials.CredentialCallback;

import java.util.concurrent.Executor;

/** A callback with the executor it is to run on. */
public final class CredentialHandler {
    public final Executor executor;
    public final CredentialCallback callback;

    public CredentialHandler(Executor executor, CredentialCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}

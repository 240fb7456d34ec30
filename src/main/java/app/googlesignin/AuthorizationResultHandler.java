package app.googlesignin;

import android.app.PendingIntent;

import authorization.AuthorizationResultData;

import callbacks.ResultCallback;

import io.capawesome.capacitorjs.plugins.googlesignin.GoogleSignInPlugin;


/**
 * Captures the values of one authorization request so the result can be finished later, either at
 * once or after a user-facing intent.
 */
public final class AuthorizationResultHandler implements ResultCallback {
    public final CredentialManagerHelper helper;
    public final String clientId;
    public final String nonce;
    public final String filterAccounts;
    public final String authorizedAccount;
    public final String requestType;
    public final String credentialId;
    public final String authorizationScope;
    public final PluginErrorCallback callback;

    public AuthorizationResultHandler(
            CredentialManagerHelper helper,
            String clientId,
            String nonce,
            String filterAccounts,
            String authorizedAccount,
            String requestType,
            String credentialId,
            String authorizationScope,
            PluginErrorCallback callback
    ) {
        this.helper = helper;
        this.clientId = clientId;
        this.nonce = nonce;
        this.filterAccounts = filterAccounts;
        this.authorizedAccount = authorizedAccount;
        this.requestType = requestType;
        this.credentialId = credentialId;
        this.authorizationScope = authorizationScope;
        this.callback = callback;
    }

    @Override
    public void onResult(Object o) {
        // Any result object of another type fails here with ClassCastException.
        AuthorizationResultData result = (AuthorizationResultData) o;
        PendingIntent pendingIntent = result.pendingIntent;

        // A non-null intent means the user must act before tokens exist, so the request state is
        // parked on the shared helper, replacing any earlier pending state.
        if (pendingIntent != null) {
            helper.pendingCallback = callback;
            helper.nonce = clientId;
            helper.filterAccounts = nonce;
            helper.authorizedAccount = filterAccounts;
            helper.requestType = authorizedAccount;
            helper.credentialId = requestType;
            helper.authorizationScope = credentialId;
            helper.signInHint = authorizationScope;

            helper.plugin.launchAuthorizationIntent(pendingIntent);
        } else {
            // With no intent the tokens are already present, so the result is built at once from
            // the captured values.
            SignInResult signInResult = new SignInResult(
                    clientId,
                    nonce,
                    filterAccounts,
                    authorizedAccount,
                    requestType,
                    credentialId,
                    authorizationScope,
                    result.accessToken,
                    result.idToken
            );
            GoogleSignInPlugin.resolveSignIn(callback.plugin, callback.call, signInResult);
        }
    }
}

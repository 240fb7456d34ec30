/*
 * Finishes a sign-in once the authorization step returns. When the result carries a PendingIntent,
 * the profile fields and callback held here are copied onto the shared CredentialManagerHelper,
 * and the plugin launches the intent, so the sign-in can be completed later from that helper
 * state. Otherwise a SignInResult is built from the profile fields plus the result's access token
 * and server auth code, and the call is resolved at once.
 */
package app.googlesignin;

import android.app.PendingIntent;

import authorization.AuthorizationResultData;

import callbacks.ResultCallback;

import io.capawesome.capacitorjs.plugins.googlesignin.GoogleSignInPlugin;


/**
 * Immutable bundle of one signed-in user's profile fields, created with the callback of the call
 * that started the sign-in.
 */
public final class AuthorizationResultHandler implements ResultCallback {
    public final CredentialManagerHelper helper;
    public final String idToken;
    public final String userId;
    public final String email;
    public final String displayName;
    public final String givenName;
    public final String familyName;
    public final String imageUrl;
    public final PluginErrorCallback callback;

    public AuthorizationResultHandler(
            CredentialManagerHelper helper,
            String idToken,
            String userId,
            String email,
            String displayName,
            String givenName,
            String familyName,
            String imageUrl,
            PluginErrorCallback callback
    ) {
        this.helper = helper;
        this.idToken = idToken;
        this.userId = userId;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void onResult(Object o) {
        // The cast fails with ClassCastException for any object that is not
        // AuthorizationResultData.
        AuthorizationResultData result = (AuthorizationResultData) o;
        PendingIntent pendingIntent = result.pendingIntent;

        if (pendingIntent != null) {
            // Overwrites whatever a previous pending authorization left on the helper, so the
            // helper holds the state of only one outstanding intent at a time.
            helper.pendingCallback = callback;
            helper.idToken = idToken;
            helper.userId = userId;
            helper.email = email;
            helper.displayName = displayName;
            helper.givenName = givenName;
            helper.familyName = familyName;
            helper.imageUrl = imageUrl;

            helper.plugin.launchAuthorizationIntent(pendingIntent);
        } else {
            // Both tokens come from the authorization result; everything else is the profile
            // captured when this handler was built.
            SignInResult signInResult = new SignInResult(
                    idToken,
                    userId,
                    email,
                    displayName,
                    givenName,
                    familyName,
                    imageUrl,
                    result.accessToken,
                    result.serverAuthCode
            );
            GoogleSignInPlugin.resolveSignIn(callback.plugin, callback.call, signInResult);
        }
    }
}

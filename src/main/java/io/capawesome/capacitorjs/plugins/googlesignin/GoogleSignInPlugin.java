/*
 * Capacitor plugin for Google sign-in. initialize stores the client id and scopes on its
 * CredentialManagerHelper, and signIn and signOut hand the work to that helper with a callback
 * bound to the call. An authorization consent intent is launched under the request code registered
 * in load. onAuthorizationResult settles the pending call from the helper's parked identity fields
 * plus the returned tokens, then resets the helper.
 */
package io.capawesome.capacitorjs.plugins.googlesignin;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.content.pm.PackageManager;

import androidx.emoji2.text.SignInOptions;
import androidx.webkit.TaggedCallback;

import app.errors.CodedException;
import app.errors.SignInErrors;
import app.googlesignin.CredentialManagerHelper;
import app.googlesignin.PluginErrorCallback;
import app.googlesignin.SignInResult;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;

import launcher.LaunchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Google sign-in for the page through the device's credential provider. */
public class GoogleSignInPlugin extends Plugin {
    public final CredentialManagerHelper helper = new CredentialManagerHelper(this);
    /**
     * Set by load and used when launching the consent intent, so that its result comes back under
     * this code.
     */
    private int authorizationRequestCode;

    @Override
    public void load() {
        authorizationRequestCode = bridge.registerForResult(new TaggedCallback(7, this));
    }

    /** Options: {clientId, scopes?: [scope]}. */
    public void initialize(PluginCall call) throws JSONException {
        helper.serverClientId = call.getString("clientId");
        JSONArray scopes = call.getArray("scopes");
        // Missing scopes give an empty array; for example, ["email", "profile"] gives two entries.
        helper.scopes = new String[scopes == null ? 0 : scopes.length()];
        for (int i = 0; i < helper.scopes.length; i++) {
            helper.scopes[i] = scopes.getString(i);
        }
        call.resolve();
    }

    /** Options: {nonce?}. */
    public void signIn(PluginCall call) throws PackageManager.NameNotFoundException {
        // A missing nonce reaches SignInOptions as null; the callback is bound to this call.
        helper.getCredential(new SignInOptions(call.getString("nonce")), new PluginErrorCallback(this, call));
    }

    public void signOut(PluginCall call) throws PackageManager.NameNotFoundException {
        helper.clearCredentialState(new PluginErrorCallback(this, call));
    }

    public void launchAuthorizationIntent(PendingIntent intent) {
        try {
            getActivity().startIntentSenderForResult(intent.getIntentSender(), authorizationRequestCode, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // The launch failed, so no result will arrive; the waiting call is rejected and the
            // helper is reset here instead.
            helper.pendingCallback.reject(e);
            helper.reset();
        }
    }

    /** Finishes an authorization that the user answered, with the values the helper parked. */
    public static void onAuthorizationResult(GoogleSignInPlugin plugin, LaunchResult result) {
        CredentialManagerHelper helper = plugin.helper;
        PluginErrorCallback callback = helper.pendingCallback;
        // Any code other than RESULT_OK, including RESULT_CANCELED, rejects with the cancelled
        // error.
        if (result.resultCode == Activity.RESULT_OK) {
            resolveSignIn(plugin, callback.call, new SignInResult(helper.idToken, helper.userId, helper.email, helper.displayName,
                    helper.givenName, helper.familyName, helper.imageUrl,
                    result.data.getStringExtra("accessToken"), result.data.getStringExtra("serverAuthCode")));
        } else {
            callback.reject(SignInErrors.cancelled);
        }
        helper.reset();
    }

    public static void rejectCall(GoogleSignInPlugin plugin, PluginCall call, Exception exception) {
        // A code is passed only for a CodedException; other exceptions reject with a null code.
        call.reject(exception.getMessage(), exception instanceof CodedException ? ((CodedException) exception).code : null, exception);
    }

    public static void resolveCall(GoogleSignInPlugin plugin, PluginCall call) {
        call.resolve();
    }

    public static void resolveSignIn(GoogleSignInPlugin plugin, PluginCall call, SignInResult result) {
        try {
            // JSONObject.put with a null value removes the key, so absent fields are left out of
            // the result rather than sent as null.
            call.resolve(new JSONObject().put("idToken", result.idToken).put("userId", result.userId).put("email", result.email)
                    .put("displayName", result.displayName).put("givenName", result.givenName).put("familyName", result.familyName)
                    .put("imageUrl", result.imageUrl).put("accessToken", result.accessToken).put("serverAuthCode", result.serverAuthCode));
        } catch (JSONException impossible) {
            // String values never make put throw, so this path is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(impossible);
        }
    }
}

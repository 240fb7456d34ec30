/*
 * Holds the shared state for signing in through credential providers. It keeps the server client
 * id, which must be set before a credential can be requested, and it keeps the profile fields and
 * callback that wait while an authorization intent is outstanding. getCredential builds a request
 * with one option made from serverClientId and the caller's nonce. It then looks up a provider and
 * hands it the activity, an executor and a TaggedDispatcher wrapping the callback.
 * clearCredentialState follows the same path to clear stored credentials. In both methods, a
 * missing provider is reported through the wrapper's onError instead of being thrown.
 */
package app.googlesignin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.emoji2.text.SignInOptions;
import androidx.webkit.TaggedExecutor;

import app.signin.TaggedDispatcher;

import app.checks.NullChecks;

import collections.CollectionUtils;

import com.getcapacitor.Plugin;

import credentials.ClearCredentialRequest;
import credentials.CredentialProvider;
import credentials.GetCredentialRequest;

import app.errors.SignInErrors;


import io.capawesome.capacitorjs.plugins.googlesignin.GoogleSignInPlugin;

import java.util.ArrayList;

import options.CredentialOption;

import providers.CredentialProviderFactory;

public final class CredentialManagerHelper {

    public final GoogleSignInPlugin plugin;
    /**
     * Set by AuthorizationResultHandler just before an authorization intent is launched, together
     * with the profile fields below; reset sets them all back to null.
     */
    public PluginErrorCallback pendingCallback;
    public String idToken;
    public String userId;
    public String email;
    public String displayName;
    public String givenName;
    public String familyName;
    public String imageUrl;

    /**
     * Stays null until configured; while null, getCredential rejects every request with
     * NOT_INITIALIZED.
     */
    public String serverClientId;

    public String[] scopes;

    public CredentialManagerHelper(GoogleSignInPlugin plugin) {
        this.plugin = plugin;
    }

    // Appends the detail to the message when a detail is given.
    public static Exception createException(CredentialManagerHelper helper, String message, CharSequence detail, Exception cause) {
        // For example, message "Sign-in failed" with detail "canceled" gives "Sign-in failed:
        // canceled"; a null or empty detail leaves the message unchanged.
        if (detail != null && detail.length() != 0) {
            return new Exception(message + ": " + detail, cause);
        }
        return new Exception(message, cause);
    }

    /**
     * Leaves serverClientId and scopes untouched, so configuration survives between sign-ins.
     */
    public void reset() {
        pendingCallback = null;
        idToken = null;
        userId = null;
        email = null;
        displayName = null;
        givenName = null;
        familyName = null;
        imageUrl = null;
    }

    public void getCredential(SignInOptions signInRequest, PluginErrorCallback callback) throws PackageManager.NameNotFoundException {
        // Checked first, so an uninitialized helper rejects before any provider lookup or context
        // check.
        if (serverClientId == null) {
            callback.reject(SignInErrors.NOT_INITIALIZED);
            return;
        }

        String nonce = signInRequest.nonce;

        CredentialOption option = new CredentialOption(serverClientId, nonce);
        ArrayList<CredentialOption> options = new ArrayList<>();
        options.add(option);
        // The request always holds exactly one option.
        GetCredentialRequest request = new GetCredentialRequest(CollectionUtils.toList(options));

        Plugin capacitor = plugin;
        NullChecks.checkNotNull("context", capacitor.getContext());
        Activity activity = capacitor.getActivity();

        TaggedExecutor executor = new TaggedExecutor(2);

        // The dispatcher receives this helper as well as the caller's callback, so provider
        // results are routed back through it.
        TaggedDispatcher callback_wrapper = new TaggedDispatcher(this, callback, 12, false);
        NullChecks.checkNotNull("context", activity);

        CredentialProvider provider = CredentialProviderFactory.findProviderForRequest(
                new CredentialProviderFactory(activity, 2), request);
        // When no provider is found, the failure goes through the same wrapper a provider would
        // use, and the method returns without calling any provider.
        if (provider == null) {
            callback_wrapper.onError(new GetCredentialException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
            return;
        }

        provider.onGetCredential(
                activity,
                request,
                null,
                executor,
                callback_wrapper
        );
    }

    public void clearCredentialState(PluginErrorCallback callback) throws PackageManager.NameNotFoundException {
        Context ctx = plugin.getContext();
        NullChecks.checkNotNull("context", ctx);
        ClearCredentialRequest request = new ClearCredentialRequest();
        new Bundle();
        TaggedExecutor executor = new TaggedExecutor(2);
        TaggedDispatcher callback_wrapper = new TaggedDispatcher(this, callback, 13, false);
        // Unlike getCredential, the provider is looked up by the clear-credential type string
        // rather than by the request.
        CredentialProvider provider = CredentialProviderFactory.findProviderForType(
                new CredentialProviderFactory(ctx, 2), "androidx.credentials.TYPE_CLEAR_CREDENTIAL_STATE");
        if (provider == null) {
            callback_wrapper.onError(new ClearCredentialException(
                    "androidx.credentials.TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
                    "clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
            return;
        }
        provider.onClearCredential(request, null, executor, callback_wrapper);
    }
}

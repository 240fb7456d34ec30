/*
 * Drives the app's GoogleSignIn web plugin under Robolectric. JSON messages go through the main
 * activity's web message listener, the main looper is idled, and the JSON replies sent back
 * through the reply proxy are checked. Accounts, user data and auth tokens are seeded in the
 * shadow AccountManager. The credential provider named in package metadata can be switched to
 * Capture, which holds the callback so a test completes or fails a request itself. The last test
 * calls TaggedDispatcher roles directly to revoke and clear tokens.
 */
package com.fameye.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.util.Base64;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

import app.credentials.CredentialCallback;
import app.credentials.CredentialResponse;
import app.credentials.CustomTypedCredential;
import app.googlesignin.CancelledCredentialException;
import app.googlesignin.CredentialRequestException;
import app.googlesignin.InterruptedCredentialException;
import app.identity.AuthorizationClient;
import app.identity.ClearTokenClientImpl;
import app.identity.RevokeClientImpl;
import app.parsing.CredentialParseException;
import app.requests.ClearTokenRequest;
import app.requests.RevokeAccessRequest;
import app.signin.TaggedDispatcher;
import app.tasks.TaskSource;
import app.ui.TypedData;

import credentials.ClearCredentialRequest;
import credentials.CredentialProvider;
import credentials.GetCredentialRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    /**
     * Shared prefix for account user-data keys and credential bundle keys, with the field name
     * appended.
     */
    static final String KEY = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_";
    /**
     * Three dot-separated parts whose middle part is the encoded JSON {"sub":"4711"}. The plugin
     * reports that sub as userId.
     */
    static final String TOKEN = "e30." + Base64.encodeToString("{\"sub\":\"4711\"}".getBytes(), 11) + ".sig";
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final AccountManager accounts = AccountManager.get(activity);
    final Account ann = new Account("ann@example.com", "com.google");
    /**
     * Replies arrive in order and are removed oldest first, either by send or directly by the
     * tests.
     */
    final List<String> replies = new ArrayList<>();

    /**
     * Provider selected through provider(Capture.class.getName()). It never answers on its own and
     * only stores the callback, so the test decides how each request ends.
     */
    public static class Capture implements CredentialProvider {
        /**
         * Static so tests can reach it. Each onGetCredential overwrites it with the latest
         * request's callback.
         */
        static CredentialCallback callback;

        public Capture(Context context) {
        }

        public void onGetCredential(Activity a, GetCredentialRequest r, CancellationSignal s, Executor e, CredentialCallback c) {
            callback = c;
        }

        public void onClearCredential(ClearCredentialRequest r, CancellationSignal s, Executor e, CredentialCallback c) {
        }
    }

    String send(String method, String options) {
        activity.messageListener.onPostMessage(activity.webView, new WebMessageCompat("{\"pluginId\":\"GoogleSignIn\",\"methodName\":\"" + method
                + "\",\"callbackId\":\"1\",\"options\":" + options + "}"), Uri.parse("https://localhost"), true, new JavaScriptReplyProxy() {
            public void postMessage(String message) {
                replies.add(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return replies.isEmpty() ? null : replies.remove(0);
    }

    void addAnn(String idToken) {
        // Adds the test account and stores an ID token plus display, given and family names and a
        // picture URI as user data. The sign-in replies return all of these.
        shadowOf(accounts).addAccount(ann);
        accounts.setUserData(ann, KEY + "ID_TOKEN", idToken);
        accounts.setUserData(ann, KEY + "DISPLAY_NAME", "Ann Lee");
        accounts.setUserData(ann, KEY + "GIVEN_NAME", "Ann");
        accounts.setUserData(ann, KEY + "FAMILY_NAME", "Lee");
        accounts.setUserData(ann, KEY + "PROFILE_PICTURE_URI", "https://example.com/ann.png");
    }

    void provider(String name) {
        // Puts a provider class name under the credentials provider metadata key. With null,
        // signOut rejects with the no-provider error.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", name);
    }

    @Test
    public void signInResolvesWithTheAccountsIdToken() {
        // Sign-in resolves with the stored token, sub 4711 as userId, the account's email and the
        // profile fields. The slashes in imageUrl come back escaped.
        addAnn(TOKEN);
        send("initialize", "{\"clientId\":\"web-client\"}");
        assertEquals("{\"callbackId\":\"1\",\"success\":true,\"data\":{\"idToken\":\"" + TOKEN + "\",\"userId\":\"4711\",\"email\":\"ann@example.com\","
                + "\"displayName\":\"Ann Lee\",\"givenName\":\"Ann\",\"familyName\":\"Lee\",\"imageUrl\":\"https:\\/\\/example.com\\/ann.png\"}}",
                send("signIn", "{\"nonce\":\"n1\"}"));
    }

    @Test
    public void signInErrorsRejectAsTheDispatcherSays() {
        // Before initialize, signIn rejects with NOT_INITIALIZED. After it, with no account, it
        // rejects with NO_CREDENTIAL, and a malformed token fails to parse.
        assertTrue(send("signIn", "{}").contains("\"code\":\"NOT_INITIALIZED\""));
        send("initialize", "{\"clientId\":\"web-client\"}");
        assertTrue(send("signIn", "{}").contains("\"code\":\"NO_CREDENTIAL\""));
        addAnn("not-a-jwt");
        assertTrue(send("signIn", "{}").contains("Failed to parse user ID from ID token."));
        provider(Capture.class.getName());
        // A cancellation keeps its message when it is non-empty and otherwise gets the default
        // text, and an interruption gets its default text. Any other error type is reported as
        // type: message with no code.
        String[] expected = {"{\"message\":\"Picked none\",\"code\":\"SIGN_IN_CANCELED\"}", "{\"message\":\"The sign-in was cancelled.\",\"code\":\"SIGN_IN_CANCELED\"}",
                "{\"message\":\"The sign-in was interrupted.\",\"code\":\"SIGN_IN_INTERRUPTED\"}", "{\"message\":\"TYPE_UNKNOWN: broken\"}"};
        CredentialRequestException[] errors = {new CancelledCredentialException("Picked none"), new CancelledCredentialException(""),
                new InterruptedCredentialException(null), new CredentialRequestException("TYPE_UNKNOWN", "broken")};
        for (int i = 0; i < errors.length; i++) {
            send("signIn", "{}");
            Capture.callback.onError(errors[i]);
            assertEquals("{\"callbackId\":\"1\",\"success\":false,\"error\":" + expected[i] + "}", replies.remove(0));
        }
        send("signIn", "{}");
        // A password credential is rejected as an unexpected credential type.
        Capture.callback.onResult(new CredentialResponse(new TypedData("password", new Bundle())));
        assertTrue(replies.remove(0).contains("Unexpected credential type."));
        Bundle noId = new Bundle();
        noId.putString(KEY + "ID_TOKEN", TOKEN);
        // This bundle lacks the ID entry. The parse failure is thrown out of onResult itself
        // rather than sent as a reply.
        assertThrows(CredentialParseException.class, () -> Capture.callback.onResult(new CredentialResponse(
                new CustomTypedCredential("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", noId))));
    }

    @Test
    public void scopesResolveWithTheGrantedAccessToken() {
        addAnn(TOKEN);
        // The tokens stored for scope string "oauth2:email profile" and for server_auth_code with
        // the client id appear in the reply as accessToken and serverAuthCode.
        accounts.setAuthToken(ann, "oauth2:email profile", "access-1");
        accounts.setAuthToken(ann, "server_auth_code:web-client", "code-1");
        send("initialize", "{\"clientId\":\"web-client\",\"scopes\":[\"email\",\"profile\"]}");
        String reply = send("signIn", "{}");
        assertTrue(reply, reply.endsWith("\"imageUrl\":\"https:\\/\\/example.com\\/ann.png\",\"accessToken\":\"access-1\",\"serverAuthCode\":\"code-1\"}}"));
    }

    @Test
    public void scopesWithoutTokenAskForConsent() {
        addAnn(TOKEN);
        send("initialize", "{\"clientId\":\"web-client\",\"scopes\":[\"email\"]}");
        // With no stored token for the scope, signIn launches an intent-sender request for consent
        // and sends no reply yet.
        assertNull(send("signIn", "{}"));
        int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        // RESULT_OK with an accessToken extra resolves the waiting sign-in with that token. A
        // later RESULT_CANCELED rejects with SIGN_IN_CANCELED.
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("accessToken", "access-2"));
        assertTrue(replies.remove(0).contains("\"userId\":\"4711\",\"email\":\"ann@example.com\",\"displayName\":\"Ann Lee\",\"givenName\":\"Ann\","
                + "\"familyName\":\"Lee\",\"imageUrl\":\"https:\\/\\/example.com\\/ann.png\",\"accessToken\":\"access-2\"}"));
        send("signIn", "{}");
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(replies.remove(0).contains("SIGN_IN_CANCELED"));
    }

    @Test
    public void failedAuthorizationRejects() {
        send("initialize", "{\"clientId\":\"web-client\",\"scopes\":[\"email\"]}");
        provider(Capture.class.getName());
        send("signIn", "{}");
        Bundle data = new Bundle();
        data.putString(KEY + "ID", "ann@example.com");
        data.putString(KEY + "ID_TOKEN", TOKEN);
        // The credential names an account that is not on the device, so authorization fails. The
        // reply carries the failure status text.
        Capture.callback.onResult(new CredentialResponse(new CustomTypedCredential("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", data)));
        assertEquals("{\"callbackId\":\"1\",\"success\":false,\"error\":{\"message\":\"4: No Google account on this device\"}}", replies.remove(0));
    }

    @Test
    public void signOutResolvesOrRejectsWithoutProvider() {
        // Before provider is changed, signOut resolves with empty data. With the key set to null,
        // it rejects with the credentials library's no-provider message.
        assertEquals("{\"callbackId\":\"1\",\"success\":true,\"data\":{}}", send("signOut", "{}"));
        provider(null);
        assertEquals("{\"callbackId\":\"1\",\"success\":false,\"error\":{\"message\":\"androidx.credentials.TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION: "
                + "clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added\"}}", send("signOut", "{}"));
    }

    @Test
    public void revokeAndClearTokenInvalidateTokens() {
        addAnn(TOKEN);
        accounts.setAuthToken(ann, "oauth2:email", "access-1");
        AuthorizationClient client = new AuthorizationClient(activity, null);
        List<Object> done = new ArrayList<>();
        TaskSource revoke = new TaskSource();
        // Tag 27 revokes the requested scopes, invalidating the cached oauth2:email token and
        // completing the task.
        new TaggedDispatcher(27, client, new RevokeAccessRequest(ann, List.of("email"))).accept(new RevokeClientImpl(activity), revoke);
        revoke.task.addSuccessListener(done::add);
        assertNull(accounts.peekAuthToken(ann, "oauth2:email"));
        accounts.setAuthToken(ann, "oauth2:email", "access-2");
        TaskSource clear = new TaskSource();
        // Tag 28 clears a single token by its value, removing access-2 from the cache.
        new TaggedDispatcher(28, client, new ClearTokenRequest("access-2")).accept(new ClearTokenClientImpl(activity), clear);
        clear.task.addSuccessListener(done::add);
        assertNull(accounts.peekAuthToken(ann, "oauth2:email"));
        // Both success listeners were added after their tasks completed, and each still recorded a
        // result.
        assertEquals(2, done.size());
    }
}

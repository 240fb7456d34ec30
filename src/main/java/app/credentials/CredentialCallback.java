/*
 * Two-method callback that receives either a result or an error, each typed as Object.
 */
package app.credentials;

public interface CredentialCallback {
    void onResult(Object result);

    void onError(Object error);
}

/*
 * Carries one typed credential in a final field that is set once at construction.
 */
package app.credentials;

import app.ui.TypedData;

public final class CredentialResponse {
    public final TypedData credential;

    public CredentialResponse(TypedData credential) {
        this.credential = credential;
    }
}

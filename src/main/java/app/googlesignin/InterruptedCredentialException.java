/*
 * A credential request failure tagged with the platform's interrupted type string.
 */
package app.googlesignin;

public final class InterruptedCredentialException extends CredentialRequestException {
    public InterruptedCredentialException(CharSequence errorMessage) {
        super("android.credentials.GetCredentialException.TYPE_INTERRUPTED", errorMessage);
    }
}

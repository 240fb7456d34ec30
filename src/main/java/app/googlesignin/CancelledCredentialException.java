/*
 * A credential request failure tagged with the platform's user-cancelled type string.
 */
package app.googlesignin;

public final class CancelledCredentialException extends CredentialRequestException {
    public CancelledCredentialException(CharSequence errorMessage) {
        super("android.credentials.GetCredentialException.TYPE_USER_CANCELED", errorMessage);
    }
}

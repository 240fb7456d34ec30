package app.googlesignin;

/** No credential could be had for the request. */
public final class GetCredentialException extends CredentialRequestException {
    public GetCredentialException(String message) {
        super("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", message);
    }
}

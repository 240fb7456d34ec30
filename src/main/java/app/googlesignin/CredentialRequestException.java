package app.googlesignin;

/** A credential request that failed, with its type and the provider's message. */
public class CredentialRequestException extends Exception {
    private final String type;
    public final CharSequence errorMessage;

    public CredentialRequestException(String type, CharSequence errorMessage) {
        super(errorMessage == null ? null : errorMessage.toString());
        this.type = type;
        this.errorMessage = errorMessage;
    }

    public String getType() {
        return type;
    }
}

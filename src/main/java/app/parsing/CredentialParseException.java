package app.parsing;

/** The credential's data could not be read. */
public final class CredentialParseException extends RuntimeException {
    public CredentialParseException(Exception cause) {
        super(cause);
    }
}

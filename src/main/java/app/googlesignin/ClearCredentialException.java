/*
 * Carries a type string and the original error message; the exception's own message is the string
 * form of that message, or null when it is absent.
 */
package app.googlesignin;

public final class ClearCredentialException extends Exception {
    public final String type;
    public final CharSequence errorMessage;

    public ClearCredentialException(String type, CharSequence errorMessage) {
        super(errorMessage == null ? null : errorMessage.toString());
        this.type = type;
        this.errorMessage = errorMessage;
    }
}

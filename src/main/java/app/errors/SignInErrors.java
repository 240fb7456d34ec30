/*
 * Holds four prebuilt coded exceptions, each pairing a code string with a user-facing message;
 * each is a single shared instance, so its stack trace is the one captured when the class loaded.
 */
package app.errors;

public final class SignInErrors {
    public static final CodedException NOT_INITIALIZED = new CodedException("NOT_INITIALIZED", "Call initialize() before signing in.");
    public static final CodedException cancelled = new CodedException("SIGN_IN_CANCELED", "The sign-in was cancelled.");
    public static final CodedException interrupted = new CodedException("SIGN_IN_INTERRUPTED", "The sign-in was interrupted.");
    public static final CodedException noCredential = new CodedException("NO_CREDENTIAL", "No Google account is available for sign-in.");
}

/*
 * An immutable holder for the nine values that a completed sign-in yields: the ID token, the user
 * id and email, the name and image fields, an access token and a server auth code. The constructor
 * sets each field from its parameter in that order without checking any of them, so any field may
 * be null, and callers must pass the arguments in exactly this order.
 */
package app.googlesignin;

public final class SignInResult {
    public final String idToken;
    public final String userId;
    public final String email;
    public final String displayName;
    public final String givenName;
    public final String familyName;
    public final String imageUrl;
    public final String accessToken;
    public final String serverAuthCode;

    public SignInResult(String idToken, String userId, String email, String displayName, String givenName,
            String familyName, String imageUrl, String accessToken, String serverAuthCode) {
        this.idToken = idToken;
        this.userId = userId;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.imageUrl = imageUrl;
        this.accessToken = accessToken;
        this.serverAuthCode = serverAuthCode;
    }
}

package authorization;

import android.app.PendingIntent;

/** What an authorization answered: a consent intent when the user must act, otherwise the tokens. */
public final class AuthorizationResultData {
    public PendingIntent pendingIntent;
    public String accessToken;
    public String serverAuthCode;
}

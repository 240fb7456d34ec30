/*
 * Turns one incoming binder transaction into a completed task. Every parcel starts with an int
 * status and a string message, and a nonzero status fails the task with a StatusException built
 * from both. For variant 1, a successful parcel then holds the access token, the server auth code
 * and a pending intent, which must be read in exactly the order the sender wrote them. The
 * two-argument constructor defaults to variant 1.
 */
package app.identity;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Parcel;

import app.api.StatusException;
import app.tasks.TaskSource;

import authorization.AuthorizationResultData;

import com.google.android.gms.common.api.Status;

/**
 * Receives the service's answer and completes the task: a failed status fails it; an authorization
 * (variant 1) gives the consent intent or the tokens; revoke (0) and clear token (2) give null.
 */
public final class CallbackBinder extends Binder {
    public final AuthorizationClient client;
    public final TaskSource source;
    public final int variant;

    public CallbackBinder(AuthorizationClient client, TaskSource source) {
        this(client, source, 1);
    }

    public CallbackBinder(AuthorizationClient client, TaskSource source, int variant) {
        this.client = client;
        this.source = source;
        this.variant = variant;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        String message = data.readString();
        if (status != 0) {
            // The task can complete only once, so a second transaction on the same binder makes
            // PendingTask throw IllegalStateException.
            source.setException(new StatusException(new Status(status, message)));
        } else if (variant == 1) {
            AuthorizationResultData result = new AuthorizationResultData();
            result.accessToken = data.readString();
            result.serverAuthCode = data.readString();
            result.pendingIntent = PendingIntent.readPendingIntentOrNullFromParcel(data);
            source.setResult(result);
        } else {
            source.setResult(null);
        }
        // Returning true reports the transaction as handled.
        return true;
    }
}

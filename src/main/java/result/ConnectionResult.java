/*
 * Result of a connection attempt: a status code, a PendingIntent that may resolve it, and a
 * message.
 */
package result;

import android.app.PendingIntent;

public final class ConnectionResult {
    public final int code;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int code, PendingIntent resolution, String message) {
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }
}

/*
 * Wraps a Status in a checked exception whose message reads the code, a colon, then the message
 * text.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.code + ": " + status.message);
        this.status = status;
    }
}

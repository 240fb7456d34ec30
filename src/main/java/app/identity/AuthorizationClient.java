/*
 * Binds an activity and client options to a fresh random session id. execute creates a task
 * source, hands the call's RemoteCall a new authorization client on the activity together with
 * that source, and returns the source's task for the caller to listen on. The method number is not
 * read, and call.call must be non-null, which CallBuilder.build checks.
 */
package app.identity;

import app.calls.CallBuilder;
import app.requests.ClientOptions;
import app.tasks.PendingTask;
import app.tasks.TaskSource;
import app.ui.HostActivity;

import java.util.UUID;

/** Runs authorization calls against the identity service for one activity. */
public final class AuthorizationClient {
    public final HostActivity activity;
    public final ClientOptions options;
    public final String sessionId = UUID.randomUUID().toString();

    public AuthorizationClient(HostActivity activity, ClientOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public PendingTask execute(int method, CallBuilder call) {
        TaskSource source = new TaskSource();
        call.call.accept(new AuthorizationClientImpl(activity), source);
        return source.task;
    }
}

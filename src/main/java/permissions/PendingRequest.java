package permissions;

import com.fameye.app.StartupPermissionsPlugin;
import com.getcapacitor.e0_2;

/** A permission request waiting for the user's answer. */
public final class PendingRequest {
    public final StartupPermissionsPlugin owner;
    public final e0_2 request;

    public PendingRequest(StartupPermissionsPlugin owner, e0_2 request) {
        this.owner = owner;
        this.request = request;
    }
}

package permissions;

import com.fameye.app.StartupPermissionsPlugin;
import com.getcapacitor.PluginCall;

/** A permission request waiting for the user's answer. */
public final class PendingRequest {
    public final StartupPermissionsPlugin owner;
    public final PluginCall request;

    public PendingRequest(StartupPermissionsPlugin owner, PluginCall request) {
        this.owner = owner;
        this.request = request;
    }
}

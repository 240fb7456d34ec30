/*
 * A binder proxy that marks each of its calls with the revoke service's interface descriptor.
 */
package app.identity;

import android.os.IBinder;

import app.services.BinderProxy;

public final class RevokeService extends BinderProxy {
    public static final String DESCRIPTOR = "app.identity.RevokeService";

    public RevokeService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}

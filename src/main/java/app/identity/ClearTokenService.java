/*
 * A binder proxy that marks each of its calls with the clear-token service's interface descriptor.
 */
package app.identity;

import android.os.IBinder;

import app.services.BinderProxy;

public final class ClearTokenService extends BinderProxy {
    public static final String DESCRIPTOR = "app.identity.ClearTokenService";

    public ClearTokenService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}

/*
 * A binder proxy that marks each of its calls with the authorization service's interface
 * descriptor.
 */
package app.identity;

import android.os.IBinder;

import app.services.BinderProxy;

public final class AuthorizationService extends BinderProxy {
    public static final String DESCRIPTOR = "app.identity.AuthorizationService";

    public AuthorizationService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}

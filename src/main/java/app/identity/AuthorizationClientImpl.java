/*
 * A GmsClient whose service interface is an AuthorizationService wrapping the superclass's service
 * binder.
 */
package app.identity;

import android.content.Context;

import com.google.android.gms.common.internal.GmsClient;

public final class AuthorizationClientImpl extends GmsClient {
    public AuthorizationClientImpl(Context context) {
        super(context);
    }

    @Override
    public Object getService() {
        return new AuthorizationService(service);
    }
}

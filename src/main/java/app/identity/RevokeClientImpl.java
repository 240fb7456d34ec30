/*
 * A GmsClient whose service interface is a RevokeService wrapping the superclass's service binder.
 */
package app.identity;

import android.content.Context;

import com.google.android.gms.common.internal.GmsClient;

public final class RevokeClientImpl extends GmsClient {
    public RevokeClientImpl(Context context) {
        super(context);
    }

    @Override
    public Object getService() {
        return new RevokeService(service);
    }
}

/*
 * A GmsClient whose service interface is a ClearTokenService wrapping the superclass's service
 * binder.
 */
package app.identity;

import android.content.Context;

import com.google.android.gms.common.internal.GmsClient;

public final class ClearTokenClientImpl extends GmsClient {
    public ClearTokenClientImpl(Context context) {
        super(context);
    }

    @Override
    public Object getService() {
        return new ClearTokenService(service);
    }
}

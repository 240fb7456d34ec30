package app.identity;

import android.content.Context;

public final class ClearTokenClientImpl extends com.google.android.gms.common.internal.GmsClient {
    public ClearTokenClientImpl(Context context) {
        super(context);
    }

    @Override
    public Object getService() {
        return new ClearTokenService(service);
    }
}

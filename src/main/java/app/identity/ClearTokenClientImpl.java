package app.identity;

import android.content.Context;

public final class ClearTokenClientImpl extends com.google.android.gms.common.internal.a_2 {
    public ClearTokenClientImpl(Context context) {
        super(context);
    }

    @Override
    public Object q() {
        return new ClearTokenService(service);
    }
}

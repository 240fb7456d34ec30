package app.identity;

import android.content.Context;

public final class RevokeClientImpl extends com.google.android.gms.common.internal.a_2 {
    public RevokeClientImpl(Context context) {
        super(context);
    }

    @Override
    public Object q() {
        return new RevokeService(service);
    }
}

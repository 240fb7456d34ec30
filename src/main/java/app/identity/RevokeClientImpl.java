package app.identity;

import android.content.Context;

public final class RevokeClientImpl extends com.google.android.gms.common.internal.GmsClient {
    public RevokeClientImpl(Context context) {
        super(context);
    }

    @Override
    public Object getService() {
        return new RevokeService(service);
    }
}

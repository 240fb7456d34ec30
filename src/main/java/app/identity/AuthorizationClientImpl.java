package app.identity;

import android.content.Context;

public final class AuthorizationClientImpl extends com.google.android.gms.common.internal.GmsClient {
    public AuthorizationClientImpl(Context context) {
        super(context);
    }

    @Override
    public Object getService() {
        return new AuthorizationService(service);
    }
}

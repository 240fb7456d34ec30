package app.identity;

import android.content.Context;

public final class AuthorizationClientImpl extends com.google.android.gms.common.internal.a_2 {
    public AuthorizationClientImpl(Context context) {
        super(context);
    }

    @Override
    public Object q() {
        return new AuthorizationService(service);
    }
}

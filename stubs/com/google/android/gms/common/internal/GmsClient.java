// Stand-in for Play services' connected client: connected to the Play services stand-in of this device.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.auth.api.identity.IdentityService;

public abstract class GmsClient {
    public final IBinder service;

    protected GmsClient(Context context) {
        service = new IdentityService(context);
    }

    /** The proxy that calls go to the service through. */
    public abstract Object getService();
}

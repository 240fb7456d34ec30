// Stand-in for Capacitor's plugin base: the bridge activity it runs in.
package com.getcapacitor;

import android.content.Context;

import app.ui.HostActivity;

public class Plugin {
    public BridgeActivity bridge;

    public Context getContext() {
        return bridge;
    }

    public HostActivity getActivity() {
        return bridge;
    }

    /** Called once the bridge has made all plugins. */
    public void load() {
    }
}

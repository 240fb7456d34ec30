// Stand-in for Capacitor's geolocation plugin: asks the user to turn location on.
package com.capacitorjs.plugins.geolocation;

import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.webkit.TaggedCallback;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;

import launcher.LaunchResult;

public class GeolocationPlugin extends Plugin {
    private int requestCode;
    private PluginCall pendingCall;

    @Override
    public void load() {
        requestCode = bridge.registerForResult(new TaggedCallback(1, this));
    }

    /** Resolves when location is on; otherwise opens the location settings and settles on their result. */
    public void enableLocation(PluginCall call) {
        if (locationEnabled()) {
            call.resolve();
            return;
        }
        pendingCall = call;
        bridge.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    public static void onLocationSettingsResult(GeolocationPlugin plugin, LaunchResult result) {
        PluginCall call = plugin.pendingCall;
        plugin.pendingCall = null;
        if (plugin.locationEnabled()) {
            call.resolve();
        } else {
            call.reject("Location services are disabled", "LOCATION_DISABLED", null);
        }
    }

    private boolean locationEnabled() {
        return getContext().getSystemService(LocationManager.class).isLocationEnabled();
    }
}

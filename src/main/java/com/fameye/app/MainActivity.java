/*
 * Hosts the Capacitor bridge and runs the start-up permission prompt: the plugin's call is parked
 * in permissionCallback, the platform asks the user, and the answers return as a map from
 * permission name to granted, handed on to a tagged callback.
 */
package com.fameye.app;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.webkit.TaggedCallback;

import com.getcapacitor.BridgeActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import permissions.PendingRequest;

public class MainActivity extends BridgeActivity {
    public PendingRequest permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Plugins must be registered before super.onCreate builds the bridge, or Capacitor does
        // not load them.
        registerPlugin(StartupPermissionsPlugin.class);
        super.onCreate(savedInstanceState);
    }

    /** Asks the user for the permissions; the answer goes to the pending request. */
    public void requestStartupPermissions(PendingRequest request, String[] permissions) {
        permissionCallback = request;
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Insertion order keeps the answers in the order the permissions were asked.
        Map<String, Boolean> answer = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            answer.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        new TaggedCallback(0, this).onActivityResult(answer);
    }
}

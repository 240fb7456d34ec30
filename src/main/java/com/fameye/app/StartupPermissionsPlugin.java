package com.fameye.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.PendingRequest;

/** Asks for the Android permissions that the page needs at start-up. */
public class StartupPermissionsPlugin extends Plugin {
    /** Options: {permissions: [Android permission names]}. */
    public void requestPermissions(PluginCall call) throws JSONException {
        JSONArray names = call.getArray("permissions");
        String[] permissions = new String[names.length()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = names.getString(i);
        }
        ((MainActivity) getActivity()).requestStartupPermissions(new PendingRequest(this, call), permissions);
    }

    /** Resolves the call with "granted" or "denied" for each permission. */
    public static void forwardRequestResult(StartupPermissionsPlugin owner, PluginCall call, Map<String, Boolean> result) {
        JSONObject states = new JSONObject();
        try {
            for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                states.put(entry.getKey(), entry.getValue() ? "granted" : "denied");
            }
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
        call.resolve(states);
    }
}

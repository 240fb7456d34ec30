// Stand-in for Capacitor's message handler: runs the plugin method a page message names and replies
// through the web view's reply proxy.
package com.getcapacitor;

import android.os.Handler;
import android.os.Looper;

import androidx.webkit.JavaScriptReplyProxy;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageHandler {
    public final BridgeActivity bridge;
    public JavaScriptReplyProxy replyProxy;

    public MessageHandler(BridgeActivity bridge) {
        this.bridge = bridge;
    }

    /** {pluginId, methodName, callbackId, options}: the method runs on the main thread. */
    public void postMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            JSONObject options = message.optJSONObject("options");
            PluginCall call = new PluginCall(this, message.getString("callbackId"), options == null ? new JSONObject() : options);
            Plugin plugin = bridge.plugins.get(message.getString("pluginId"));
            String method = message.getString("methodName");
            // Methods run on the main thread here, whereas Capacitor's bridge runs plugin methods
            // on its own background handler thread.
            new Handler(Looper.getMainLooper()).post(() -> run(plugin, method, call));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad plugin message: " + json, e);
        }
    }

    private static void run(Plugin plugin, String method, PluginCall call) {
        try {
            if (plugin == null) {
                throw new NoSuchMethodException("No such plugin");
            }
            plugin.getClass().getMethod(method, PluginCall.class).invoke(plugin, call);
        } catch (InvocationTargetException e) {
            call.reject(e.getCause().getMessage(), null, (Exception) e.getCause());
        } catch (ReflectiveOperationException e) {
            call.reject("Method not implemented: " + method, "UNIMPLEMENTED", e);
        }
    }

    void reply(String callbackId, boolean success, JSONObject result) {
        try {
            replyProxy.postMessage(new JSONObject().put("callbackId", callbackId).put("success", success)
                    .put(success ? "data" : "error", result).toString());
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
    }
}

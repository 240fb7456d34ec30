// Stand-in for Capacitor's plugin call: the page's options, answered once through the message handler.
package com.getcapacitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PluginCall {
    public final MessageHandler handler;
    public final String callbackId;
    public final JSONObject data;

    public PluginCall(MessageHandler handler, String callbackId, JSONObject data) {
        this.handler = handler;
        this.callbackId = callbackId;
        this.data = data;
    }

    public String getString(String key) {
        return data.isNull(key) ? null : data.optString(key);
    }

    public JSONArray getArray(String key) {
        return data.optJSONArray(key);
    }

    public void resolve() {
        resolve(new JSONObject());
    }

    public void resolve(JSONObject result) {
        handler.reply(callbackId, true, result);
    }

    /**
     * This stub ignores the exception, while Capacitor's PluginCall logs it with the rejection.
     */
    public void reject(String message, String code, Exception e) {
        try {
            handler.reply(callbackId, false, new JSONObject().put("message", message).putOpt("code", code));
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
    }
}

/*
 * Pairs the plugin with one PluginCall, so that code running later can reject that call with an
 * exception or reach both objects to resolve it.
 */
package app.googlesignin;

import com.getcapacitor.PluginCall;

import io.capawesome.capacitorjs.plugins.googlesignin.GoogleSignInPlugin;

public final class PluginErrorCallback {

    public final GoogleSignInPlugin plugin;
    public final PluginCall call;

    public PluginErrorCallback(GoogleSignInPlugin plugin, PluginCall call) {
        this.plugin = plugin;
        this.call = call;
    }

    public void reject(Exception exception) {
        GoogleSignInPlugin.rejectCall(plugin, call, exception);
    }
}

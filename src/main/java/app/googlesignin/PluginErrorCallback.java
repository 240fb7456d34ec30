package app.googlesignin;

import com.getcapacitor.e0_2;

import io.capawesome.capacitorjs.plugins.googlesignin.GoogleSignInPlugin;

/**
 * Pairs the plugin with one call object so async credential code can answer that call.
 */
public final class PluginErrorCallback {

    public final GoogleSignInPlugin plugin;
    public final e0_2 callback;

    public PluginErrorCallback(GoogleSignInPlugin plugin, e0_2 callback) {
        this.plugin = plugin;
        this.callback = callback;
    }

    public void reject(Exception exception) {
        GoogleSignInPlugin.d(plugin, callback, exception);
    }
}

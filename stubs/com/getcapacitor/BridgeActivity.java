// Stand-in for Capacitor's bridge activity: a web view as content, the message handler, the plugins,
// and activity results routed to the plugin that asked for them.
package com.getcapacitor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.webkit.TaggedCallback;
import androidx.webkit.WebViewCompat;

import app.ui.HostActivity;

import com.capacitorjs.plugins.geolocation.GeolocationPlugin;
import com.getcapacitor.plugin.SystemBars;

import io.capawesome.capacitorjs.plugins.googlesignin.GoogleSignInPlugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import launcher.LaunchCallback;
import launcher.LaunchResult;

public class BridgeActivity extends HostActivity {
    private final List<Class<? extends Plugin>> pluginClasses = new ArrayList<>();
    private final SparseArray<LaunchCallback> launchCallbacks = new SparseArray<>();
    /** Plugins by id: the class name without "Plugin". */
    public final LinkedHashMap<String, Plugin> plugins = new LinkedHashMap<>();
    public WebView webView;
    public MessageHandler messageHandler;
    /** Where the web view host delivers the page's messages. */
    public WebViewCompat.WebMessageListener messageListener;

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        pluginClasses.add(pluginClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        messageHandler = new MessageHandler(this);
        messageListener = new TaggedCallback(2, messageHandler);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Here a page's camera or microphone request is denied at once when the app lacks
                // the permission, whereas Capacitor's web chrome client first asks the user for
                // the missing runtime permissions.
                new TaggedCallback(5, request).onPermissionSelect(holdsPermissionsFor(request.getResources()));
            }
        });
        pluginClasses.addAll(List.of(GoogleSignInPlugin.class, GeolocationPlugin.class, SystemBars.class));
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            try {
                Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugin.bridge = this;
                // Ids here come from the class name with a trailing "Plugin" removed, so
                // GeolocationPlugin becomes Geolocation; Capacitor instead takes the id from the
                // name in the plugin's @CapacitorPlugin annotation.
                plugins.put(pluginClass.getSimpleName().replaceFirst("Plugin$", ""), plugin);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create " + pluginClass, e);
            }
        }
        for (Plugin plugin : plugins.values()) {
            plugin.load();
        }
    }

    private boolean holdsPermissionsFor(String[] resources) {
        for (String resource : resources) {
            String permission = PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) ? Manifest.permission.CAMERA
                    : PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) ? Manifest.permission.RECORD_AUDIO : null;
            if (permission != null && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The request code under which the activity result goes to the callback. */
    public int registerForResult(LaunchCallback callback) {
        int requestCode = 1000 + launchCallbacks.size();
        launchCallbacks.put(requestCode, callback);
        return requestCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LaunchCallback callback = launchCallbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(new LaunchResult(resultCode, data));
        }
    }
}

// Stand-in for Capacitor's system bars plugin: keeps the web view clear of the system bars.
package com.getcapacitor.plugin;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.webkit.TaggedCallback;

import com.getcapacitor.Plugin;

import viewcompat.WindowInsetsWrapper;

public class SystemBars extends Plugin {
    @Override
    public void load() {
        TaggedCallback listener = new TaggedCallback(3, this);
        bridge.webView.setOnApplyWindowInsetsListener((view, insets) -> listener.onApplyWindowInsets(view, new WindowInsetsWrapper(insets)).insets);
    }

    /** Pads the view by the system bars' insets and passes the insets on. */
    public static WindowInsetsWrapper applyInsets(SystemBars plugin, View view, WindowInsetsWrapper insets) {
        Insets bars = insets.insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}

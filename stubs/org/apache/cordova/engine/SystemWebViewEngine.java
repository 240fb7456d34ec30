// Stand-in for Cordova's web view engine: the WebView it runs.
package org.apache.cordova.engine;

import android.webkit.WebView;

public class SystemWebViewEngine {
    public WebView webView;
}

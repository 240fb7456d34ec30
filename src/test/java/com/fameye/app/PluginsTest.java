/*
 * Robolectric tests for two plugin behaviours, seen through the activity. The first is the
 * Geolocation enableLocation call, which opens the location settings screen when location is off
 * and answers only once that screen returns. The second is system bars handling, which turns the
 * web view's window insets into padding. Messages go straight to the activity's message listener,
 * and answers are collected through a reply proxy.
 */
package com.fameye.app;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowInsets;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void locationSettingsResultSettlesCall() {
        List<String> replies = new ArrayList<>();
        JavaScriptReplyProxy proxy = new JavaScriptReplyProxy() {
            public void postMessage(String m) { replies.add(m); }
        };
        ShadowLocationManager lm = shadowOf(a.getSystemService(LocationManager.class));
        // Runs the flow twice: once where location is turned on in settings (on = true, expecting
        // success true) and once where it stays off (expecting success false).
        for (boolean on : new boolean[]{true, false}) {
            // Location starts off in each round, so enableLocation cannot resolve at once and has
            // to open settings.
            lm.setLocationEnabled(false);
            a.messageListener.onPostMessage(a.webView, new WebMessageCompat("{\"pluginId\":\"Geolocation\",\"methodName\":\"enableLocation\",\"callbackId\":\"1\",\"options\":{}}"),
                    Uri.parse("https://localhost"), true, proxy);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
            // No answer may arrive before the settings screen returns.
            assertTrue(replies.isEmpty());
            lm.setLocationEnabled(on);
            // Delivers the settings screen's result to the activity; the expected reply matches
            // the location state set on the line above.
            shadowOf(a).receiveResult(started, on ? RESULT_OK : RESULT_CANCELED, null);
            // remove(0) also empties the list again, which the next round's isEmpty check relies
            // on.
            assertTrue(replies.remove(0).startsWith("{\"callbackId\":\"1\",\"success\":" + on));
        }
    }

    @Test
    public void systemBarsPadWebView() {
        // System bar insets of left 1, top 2, right 3 and bottom 4; distinct values reveal any
        // mixed-up side.
        WindowInsets in = new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build();
        // Dispatch must hand back the very same insets object.
        assertSame(in, a.webView.dispatchApplyWindowInsets(in));
        assertEquals(List.of(1, 2, 3, 4), List.of(a.webView.getPaddingLeft(), a.webView.getPaddingTop(), a.webView.getPaddingRight(), a.webView.getPaddingBottom()));
    }
}

/*
 * Robolectric tests that build a MainActivity and drive it the way the page would. send() wraps a
 * plugin call in the JSON message the web view posts and hands it to the activity's message
 * listener, along with a reply proxy that records every answer in replies. It then runs the main
 * looper, so work posted there finishes before the assertions. The tests cover the web view being
 * the content view with its plugin set, startup permissions answering exactly once, plugin calls
 * being refused from subframes, and web permission prompts that depend on the app's own camera
 * permission.
 */
package com.fameye.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume. JUnit makes a new instance of
     * this class for each test, so every test gets a fresh activity and an empty replies list.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final List<String> replies = new ArrayList<>();
    /**
     * Collects every answer the activity posts back to the page, in arrival order, so tests can
     * compare the exact JSON strings.
     */
    final JavaScriptReplyProxy proxy = new JavaScriptReplyProxy() {
        @Override
        public void postMessage(String message) {
            replies.add(message);
        }
    };

    /**
     * Builds a message such as
     * {"pluginId":"GoogleSignIn","methodName":"initialize","callbackId":"7","options":{...}};
     * options is pasted in raw, so it must already be valid JSON, and mainFrame tells the listener
     * whether the top frame sent it. Idling the main looper afterwards runs any work the call
     * posted to the main thread before the caller asserts.
     */
    void send(String plugin, String method, String options, boolean mainFrame) {
        activity.messageListener.onPostMessage(activity.webView, new WebMessageCompat("{\"pluginId\":\"" + plugin + "\",\"methodName\":\""
                + method + "\",\"callbackId\":\"7\",\"options\":" + options + "}"), Uri.parse("https://localhost"), mainFrame, proxy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithWebViewAndPlugins() {
        // Only prints the web view class and plugin ids to the test output; it asserts nothing.
        System.out.println("MainActivity shows " + activity.webView.getClass().getSimpleName() + " with plugins " + activity.plugins.keySet());
        // The web view must be the first child of the content frame, which is where setContentView
        // places its view.
        assertSame(activity.webView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // The key set's string form is compared, so both the ids and their order must match.
        assertEquals("[StartupPermissions, GoogleSignIn, Geolocation, SystemBars]", activity.plugins.keySet().toString());
    }

    @Test
    public void startupPermissionsResolveWithEachAnswerOnce() {
        // Asks for camera and microphone in one call; the second entry of the system request must
        // be the microphone.
        send("StartupPermissions", "requestPermissions", "{\"permissions\":[\"" + Manifest.permission.CAMERA + "\",\"" + Manifest.permission.RECORD_AUDIO + "\"]}", true);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // First answer: camera granted (0 is PERMISSION_GRANTED) and microphone denied (-1 is
        // PERMISSION_DENIED).
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[]{0, -1});
        // A second result under the same request code must not produce another reply; the single
        // expected reply below checks this.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        // Each permission maps to "granted" or "denied", under callbackId 7, which send() always
        // uses.
        assertEquals(List.of("{\"callbackId\":\"7\",\"success\":true,\"data\":{\"android.permission.CAMERA\":\"granted\",\"android.permission.RECORD_AUDIO\":\"denied\"}}"), replies);
        // The pending callback must be cleared once the first answer is delivered.
        assertNull(activity.permissionCallback);
    }

    @Test
    public void webMessagesRunOnlyFromTheMainFrame() {
        // An unknown plugin id still gets an answer, a failed one, so replies holds exactly one
        // entry.
        send("Nowhere", "run", "{}", true);
        assertTrue(replies.get(0).contains("\"success\":false"));
        // The same call from a subframe must get no reply; instead an error is logged under the
        // Capacitor tag.
        send("GoogleSignIn", "initialize", "{\"clientId\":\"web-client\"}", false);
        assertEquals(1, replies.size());
        assertEquals("Plugin execution is allowed in Main Frame only", ShadowLog.getLogsForTag("Capacitor").get(0).msg);
        // From the main frame the call resolves with empty data, which becomes the second reply.
        send("GoogleSignIn", "initialize", "{\"clientId\":\"web-client\"}", true);
        assertEquals("{\"callbackId\":\"7\",\"success\":true,\"data\":{}}", replies.get(1));
    }

    @Test
    public void webPermissionPromptIsGrantedOnlyWithTheAppsPermissions() {
        List<String[]> granted = new ArrayList<>();
        // grant() records the granted resources and deny() records null, so granted keeps each
        // outcome in order.
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted.add(resources); }
            public void deny() { granted.add(null); }
        };
        // This first prompt comes before the app holds CAMERA, so it must be denied.
        shadowOf(activity.webView).getWebChromeClient().onPermissionRequest(request);
        // Granting CAMERA through Robolectric's application shadow makes the permission check pass
        // for the second prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity.webView).getWebChromeClient().onPermissionRequest(request);
        assertNull(granted.get(0));
        // The second prompt must be granted with video capture as its first resource.
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, granted.get(1)[0]);
    }
}

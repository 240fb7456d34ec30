package com.fameye.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithWebViewAndPlugins() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity shows " + activity.webView.getClass().getSimpleName() + " with plugins " + activity.plugins.keySet());
        assertSame(activity.webView, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("[StartupPermissions, GoogleSignIn, Geolocation, SystemBars]", activity.plugins.keySet().toString());
    }
}

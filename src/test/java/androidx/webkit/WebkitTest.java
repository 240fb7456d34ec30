/*
 * Covers three bridging roles under Robolectric. Keyboard content committed through an InputView's
 * input connection must reach its receive-content listener with the original InputContentInfo
 * attached. TaggedCallback forwards either a WebView start-up result or keyboard content,
 * depending on its tag. TaggedExecutor runs a task inline, on the main looper or on another
 * thread, also chosen by its tag.
 */
package androidx.webkit;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import ime.ContentInfoWrapper;
import imeimpl.ContentInfoImpl;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import widget.InputView;

@RunWith(RobolectricTestRunner.class)
public class WebkitTest {
    @Test
    public void keyboardContentHandedToView() {
        // This is the extras key under which the listener's payload is expected to carry the
        // original InputContentInfo.
        String key = "androidx.core.view.extra.INPUT_CONTENT_INFO";
        InputView v = new InputView(RuntimeEnvironment.getApplication());
        ContentInfo[] got = new ContentInfo[1];
        // An array cell lets the lambda switch mid-test between consuming the payload (returning
        // null) and refusing it (returning it unchanged).
        boolean[] consume = {true};
        v.setOnReceiveContentListener(new String[]{"image/*"}, (view, p) -> { got[0] = p; return consume[0] ? null : p; });
        InputConnection ic = v.onCreateInputConnection(new EditorInfo());
        Uri uri = Uri.parse("content://c/1"), link = Uri.parse("https://l/1");
        InputContentInfo info = new InputContentInfo(uri, new ClipDescription("img", new String[]{"image/png"}), link);
        Bundle opts = new Bundle();
        opts.putString("k", "v");
        // With flags 1 and a consuming listener, commitContent returns true. The caller's opts
        // bundle must still hold only its own single entry afterwards.
        assertTrue(ic.commitContent(info, 1, opts));
        assertEquals(1, opts.size());
        Bundle extras = got[0].getExtras();
        assertEquals("v", extras.getString("k"));
        assertSame(info, extras.getParcelable(key, InputContentInfo.class));
        assertEquals(uri, got[0].getClip().getItemAt(0).getUri());
        assertEquals(link, got[0].getLinkUri());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, got[0].getSource());
        // With the listener now returning the payload, commitContent reports false. With flags 0,
        // the extras no longer contain the InputContentInfo key.
        consume[0] = false;
        assertFalse(ic.commitContent(info, 0, opts));
        assertFalse(got[0].getExtras().containsKey(key));
        got[0] = null;
        // requestPermission throws SecurityException. With flags 1, the tag-4 callback must return
        // false without ever calling the listener, so got[0] stays null.
        ContentInfoImpl denied = new ContentInfoImpl(info) {
            public void requestPermission() { throw new SecurityException(); }
        };
        assertFalse(new TaggedCallback(4, v).onCommitContent(new ContentInfoWrapper(denied), 1, opts));
        assertNull(got[0]);
    }

    @Test
    public void startUpResultReachesCallback() {
        WebViewStartUpResult r = new WebViewStartUpResult();
        Object[] got = new Object[1];
        // The cast selects the start-up callback role for tag 0, and onSuccess must pass on the
        // very same result object.
        new TaggedCallback(0, (WebViewCompat.WebViewStartUpCallback) x -> got[0] = x).onSuccess(r);
        assertSame(r, got[0]);
    }

    @Test
    public void executorKinds() throws Exception {
        LinkedBlockingQueue<Thread> q = new LinkedBlockingQueue<>();
        Runnable t = () -> q.add(Thread.currentThread());
        Thread main = getMainLooper().getThread();
        // Tag 2 runs the task on the calling thread, so the queue already holds it when execute
        // returns.
        new TaggedExecutor(2).execute(t);
        assertSame(Thread.currentThread(), q.poll());
        // Tag 0 posts to the main looper. Nothing runs until the looper is idled, and then the
        // task runs on the main thread.
        new TaggedExecutor(0).execute(t);
        assertNull(q.poll());
        shadowOf(getMainLooper()).idle();
        assertSame(main, q.poll());
        // Tag 1 hands the task to another thread, so poll waits up to five seconds for it.
        new TaggedExecutor(1).execute(t);
        Thread bg = q.poll(5, SECONDS);
        assertNotNull(bg);
        assertNotSame(main, bg);
    }
}

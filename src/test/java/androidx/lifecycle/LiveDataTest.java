/*
 * Tests a LiveData subclass that counts its onActive and onInactive calls. Values posted from the
 * test thread reach observers only when the main looper idles, and observers are added and removed
 * while the counts are checked.
 */
package androidx.lifecycle;

import static java.util.List.of;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveDataTest {
    int on, off;

    @Test
    public void activeCountAndPostedValues() {
        LiveData d = new LiveData() {
            public void onActive() { on++; }
            // Only the first onInactive call registers a new forever observer. That makes the data
            // active again, so the final counts are on=2, off=1 and activeCount=1.
            public void onInactive() { if (off++ == 0) observeForever(v -> {}); }
        };
        List<Object> got = new ArrayList<>(), late = new ArrayList<>();
        Observer o = got::add, p = late::add;
        d.observeForever(o);
        d.postValue(1);
        d.postValue(2);
        // Both posts wait for the looper, and only the latest value is delivered. o therefore sees
        // 2 and never 1, and pendingData returns to NOT_SET.
        assertEquals(of(), got);
        idleMainLooper();
        assertSame(LiveData.NOT_SET, d.pendingData);
        d.observeForever(p);
        d.postValue(3);
        idleMainLooper();
        d.removeObserver(o);
        d.postValue(4);
        idleMainLooper();
        assertEquals(of(2, 3), got);
        assertEquals(of(2, 3, 4), late);
        d.removeObserver(p);
        assertEquals(1, off);
        assertEquals(2, on);
        assertEquals(1, d.activeCount);
    }
}

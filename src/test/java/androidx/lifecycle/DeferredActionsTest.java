/*
 * Robolectric tests for DeferredAction. Each test builds a target, runs the action for one numeric
 * kind directly, and checks the effect, advancing the main looper's clock by hand to time frames
 * and animations. M is an activity whose menu callbacks decline or throw on cue, and n counts
 * calls made by overriding stubs and lambdas.
 */
package androidx.lifecycle;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowChoreographer.setPaused;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.util.ReflectionHelpers.getField;

import actionbar.MenuActionBar;
import android.animation.*;
import android.app.Activity;
import android.view.*;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import androidx.appcompat.widget.*;
import androidx.recyclerview.widget.*;
import autoscroll.AutoScroller;
import client.ApiClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import connection.*;
import drag.DragHelper;
import holder.ObjectHolder;
import java.util.*;
import menu.MenuBuilder;
import org.apache.cordova.NativeToJsMessageQueue$OnlineEventsBridgeMode;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import recycler.*;
import result.ConnectionResult;
import sheet.SettleTask;
import widget.DropDownList;

@RunWith(RobolectricTestRunner.class)
public class DeferredActionsTest {
    /**
     * The value of no picks the behaviour: 0 accepts both callbacks, 1 declines create, 2 declines
     * prepare, and above 2 throws. held records whether item-change dispatch was suspended inside
     * create.
     */
    public static class M extends Activity {
        int no;
        boolean held;
        public boolean onCreateOptionsMenu(Menu m) {
            held = getField(m, "mPreventDispatchingItemsChanged");
            if (no > 2) throw new IllegalStateException();
            m.add("x");
            return no != 1;
        }

        public boolean onPrepareOptionsMenu(Menu m) {
            return no != 2;
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity and n
     * starts at 0.
     */
    M a = Robolectric.buildActivity(M.class).setup().get();
    /**
     * The instance block after this pauses Robolectric's Choreographer, leaving frame callbacks to
     * the idleMainLooper calls.
     */
    int n;
    { setPaused(true); }

    @Test
    public void plainTargets() {
        DragHelper h = new DragHelper(a);
        h.setDragState(2);
        // An OverScroller starts finished, so a settle step from state 2 ends in idle state 0.
        new DeferredAction(1, h).run();
        assertEquals(0, h.dragState);
        ApiClient c = new ApiClient();
        new DeferredAction(3, new ConnectionManager(c)).run();
        assertTrue(c.connected);
        // Action 4 on a holder of the manager must disconnect the same client with this reason.
        new DeferredAction(4, new ObjectHolder(new ConnectionManager(c))).run();
        assertFalse(c.connected);
        assertEquals("client.ApiClient disconnecting because it was signed out.", c.disconnectReason);
        new DeferredAction(5, new ConnectionBridge(r -> n = ((ConnectionResult) r).code)).run();
        assertEquals(4, n);
        StaggeredGridLayoutManager g = new StaggeredGridLayoutManager();
        // The two spans end at different positions, 1 and 2, and the run must request a layout.
        g.spanEnds = new int[] {1, 2};
        new DeferredAction(13, g).run();
        assertTrue(g.layoutRequested);
        DropDownList l = new DropDownList(a) {
            public void drawableStateChanged() { n++; }
        };
        l.pendingAction = () -> {};
        // Reset, because the bridge check left n at 4; the run must then clear pendingAction and
        // refresh exactly once.
        n = 0;
        new DeferredAction(6, l).run();
        assertNull(l.pendingAction);
        assertEquals(1, n);
    }

    @Test
    public void menuRebuiltOrClearedWhenDeclined() {
        MenuBuilder m = new MenuBuilder(a);
        DeferredAction x = new DeferredAction(2, new MenuActionBar(a, m));
        // Round 0 keeps the added item; rounds 1 and 2 decline create or prepare, and the menu
        // must be left empty.
        for (int i = 0; i < 3; i++) {
            a.no = i;
            x.run();
            assertEquals(i == 0 ? 1 : 0, m.size());
        }
        assertTrue(a.held);
        a.no = 3;
        assertThrows(IllegalStateException.class, x::run);
        // Dispatch must be resumed even though onCreateOptionsMenu threw.
        assertFalse(getField(m, "mPreventDispatchingItemsChanged"));
    }

    @Test
    public void keyboardShownOnceAndForView() {
        InputMethodManager im = a.getSystemService(InputMethodManager.class);
        SearchView$SearchAutoComplete s = new SearchView$SearchAutoComplete(a);
        new DeferredAction(7, s).run();
        assertFalse(shadowOf(im).isSoftInputVisible());
        s.hasPendingShowSoftInputRequest = true;
        // With the flag set, the run shows the keyboard and clears the flag; without it, the
        // keyboard stayed hidden.
        new DeferredAction(7, s).run();
        assertTrue(shadowOf(im).isSoftInputVisible());
        assertFalse(s.hasPendingShowSoftInputRequest);
        im.hideSoftInputFromWindow(null, 0);
        // Action 15 shows the keyboard for a plain view, with no flag involved.
        new DeferredAction(15, new View(a)).run();
        assertTrue(shadowOf(im).isSoftInputVisible());
    }

    @Test
    public void toolbarOverflowShown() {
        Toolbar t = new Toolbar(a);
        a.setContentView(t);
        t.getMenu().add("o");
        idleMainLooper(20, MILLISECONDS);
        new DeferredAction(8, t).run();
        idleMainLooper();
        assertTrue(t.isOverflowMenuShowing());
    }

    @Test
    public void sheetSettlesOrAppliesState() {
        BottomSheetBehavior b = new BottomSheetBehavior();
        View v = new View(a);
        a.setContentView(v);
        SettleTask s = new SettleTask(b, v);
        b.viewDragHelper = new DragHelper(a);
        // A 99-pixel scroll in progress keeps continueSettling true, so the first run leaves state
        // 2.
        b.viewDragHelper.scroller.startScroll(0, 0, 0, 99);
        b.viewDragHelper.setDragState(2);
        b.state = 2;
        s.targetState = 3;
        new DeferredAction(9, s).run();
        assertEquals(2, b.state);
        // Once the drag helper is idle, 20 ms of frames apply target 3 and clear posted.
        b.viewDragHelper.setDragState(0);
        idleMainLooper(20, MILLISECONDS);
        assertEquals(3, b.state);
        assertFalse(s.posted);
        b.state = 1;
        b.viewDragHelper = null;
        // Without a drag helper, the run leaves state at 1 rather than applying target 3.
        new DeferredAction(9, s).run();
        assertEquals(1, b.state);
    }

    @Test
    public void onlineEventSetsFlagsAndNetwork() {
        NativeToJsMessageQueue$OnlineEventsBridgeMode m = new NativeToJsMessageQueue$OnlineEventsBridgeMode();
        SystemWebViewEngine e = new SystemWebViewEngine();
        m.delegate = new ObjectHolder(e);
        m.online = true;
        // With no web view on the engine, the run still turns online off and sets ignoreNextFlush.
        new DeferredAction(10, m).run();
        assertTrue(!m.online && m.ignoreNextFlush);
        e.webView = new WebView(a) {
            public void setNetworkAvailable(boolean up) { n += up ? 1 : 2; }
        };
        // setNetworkAvailable adds 1 for true and 2 for false, so n of 1 means exactly one call,
        // with true.
        new DeferredAction(10, m).run();
        assertEquals(1, n);
    }

    @Test
    public void fastScrollerFades() {
        FastScroller f = new FastScroller();
        ValueAnimator v = f.animator;
        v.addListener(new AnimatorListenerAdapter() {
            public void onAnimationCancel(Animator x) { n++; }
        });
        new DeferredAction(11, f).run();
        assertFalse(v.isStarted());
        v.start();
        // 400 ms passes ValueAnimator's 300 ms default duration, so the show ends at 1.
        idleMainLooper(400, MILLISECONDS);
        // At s=2 the show has ended, so nothing is cancelled and a 500 ms hide starts from 1. At
        // s=1 that hide is 100 ms in, so it is cancelled (n=1) and restarted where it stands.
        for (int s = 2; s > 0; s--) {
            Object at = v.getAnimatedValue();
            f.animationState = s;
            new DeferredAction(11, f).run();
            assertEquals(2 - s, n);
            assertEquals(3, f.animationState);
            assertEquals(500, v.getDuration());
            assertEquals(at, v.getAnimatedValue());
            idleMainLooper(100, MILLISECONDS);
        }
        // 700 ms after the last restart is past the 500 ms duration, so the thumb ends at 0.
        idleMainLooper(600, MILLISECONDS);
        assertEquals(0f, v.getAnimatedValue());
    }

    @Test
    public void itemAnimationsRunInOrder() {
        FrameLayout g = new FrameLayout(a);
        a.setContentView(g);
        ViewHolder[] h = new ViewHolder[4];
        for (int i = 0; i < 4; i++) g.addView((h[i] = new ViewHolder(new View(a))).itemView);
        ItemAnimatorImpl m = new ItemAnimatorImpl();
        // Changes now outlast moves, so additions wait for the 120 ms removal plus 400 ms of
        // changes: 520 ms.
        m.changeDuration = 400;
        m.pendingRemovals.add(h[0]);
        m.pendingMoves.add(new MoveInfo(h[1]));
        m.pendingChanges.add(new ChangeInfo(h[2]));
        m.pendingAdditions.add(h[3]);
        RecyclerView r = new RecyclerView();
        r.itemAnimator = m;
        r.postedAnimatorRunner = true;
        DeferredAction x = new DeferredAction(12, r);
        x.run();
        assertFalse(r.postedAnimatorRunner);
        assertEquals(List.of(h[0]), m.removeAnimations);
        // Moves and changes wait for the 120 ms removal: they are still queued at 100 ms and
        // started by 160 ms.
        idleMainLooper(100, MILLISECONDS);
        assertEquals(2, m.movesList.size() + m.changesList.size());
        idleMainLooper(60, MILLISECONDS);
        assertEquals(0, m.movesList.size() + m.changesList.size());
        // At 500 ms the removal fade has ended and restored alpha 1, while additions, due at 520
        // ms, are started by the 540 ms check.
        idleMainLooper(340, MILLISECONDS);
        assertEquals(List.of(), m.removeAnimations);
        assertEquals(1f, h[0].itemView.getAlpha(), 0);
        assertEquals(1, m.additionsList.size());
        idleMainLooper(40, MILLISECONDS);
        assertEquals(0, m.additionsList.size());
        m.pendingMoves.add(new MoveInfo(h[1]));
        m.pendingAdditions.add(h[3]);
        // With no removals, moves start at once and additions wait only moveDuration, 250 ms,
        // which falls between the 220 and 280 ms checks.
        x.run();
        assertEquals(0, m.movesList.size());
        idleMainLooper(220, MILLISECONDS);
        assertEquals(1, m.additionsList.size());
        idleMainLooper(60, MILLISECONDS);
        assertEquals(0, m.additionsList.size());
        r.itemAnimator = null;
        r.postedAnimatorRunner = true;
        x.run();
        assertFalse(r.postedAnimatorRunner);
    }

    @Test
    public void autoScrollStepsAndStops() {
        DropDownList l = new DropDownList(a);
        l.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, Collections.nCopies(99, "x")));
        a.setContentView(l);
        idleMainLooper(20, MILLISECONDS);
        AutoScroller s = new AutoScroller(l);
        DeferredAction x = new DeferredAction(14, s);
        s.animating = s.needsReset = s.needsCancel = true;
        s.scroller.targetVelocity = 1;
        x.run();
        assertFalse(s.needsReset || s.needsCancel);
        idleMainLooper(1000, MILLISECONDS);
        assertTrue(l.getFirstVisiblePosition() > 5);
        // 400 ms after the stop lies within the 500 ms rampDownDuration, so the run keeps
        // animating.
        s.scroller.stopTime = AnimationUtils.currentAnimationTimeMillis() - 400;
        x.run();
        assertTrue(s.animating);
        // A stop long past ends the ramp-down, and the next frame stops animating.
        s.scroller.stopTime = 1;
        idleMainLooper(20, MILLISECONDS);
        assertFalse(s.animating);
        s.animating = true;
        // With no stop and zero velocity, shouldAnimate is false and the run stops animating.
        s.scroller.stopTime = -1;
        s.scroller.targetVelocity = 0;
        x.run();
        assertFalse(s.animating);
        s.animating = true;
        s.scroller.targetVelocity = 1;
        // With deltaTime 0 the run must throw a RuntimeException.
        s.scroller.deltaTime = 0;
        assertThrows(RuntimeException.class, x::run);
    }
}

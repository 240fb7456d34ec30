/*
 * Exercises TaggedDispatcher, a single class whose integer tag or constructor argument shape
 * decides which library role it plays. The roles covered include Play Services results and tasks,
 * location updates, action-mode callbacks, emoji spans, bottom-sheet insets, holder info records,
 * span position lookup, focus search by bounds, font results, ConstraintSet XML parsing, debug
 * strings and stop arrays. Each test wires collaborators into the dispatcher, often through its
 * primary and secondary fields, drives it, and checks the resulting state. The activity supplies a
 * context, and seen records callback arguments in order.
 */
package app.signin;

import static android.view.WindowInsets.Type.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.graphics.*;
import android.text.SpannableString;
import android.util.*;
import android.view.*;
import android.widget.*;
import androidx.emoji2.text.*;
import app.actionmode.*;
import app.collection.*;
import app.loading.*;
import app.recycler.*;
import app.services.*;
import app.solver.*;
import app.tasks.TaskSource;
import app.ui.*;
import app.view.*;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import java.lang.reflect.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryRolesTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity and an empty
     * seen list.
     */
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    List<Object> seen = new ArrayList<>();

    <T> T proxy(Class<T> c, InvocationHandler h) {
        // Builds a dynamic proxy implementing interface c that sends every call to h. Tests use it
        // to log callback names or arguments into seen.
        return (T) Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, h);
    }

    @Test
    public void playServices() {
        // Tag 0 with no other arguments gives an owner whose primary and secondary behave as maps
        // from pending results and task sources to a boolean flag.
        var owner = new TaggedDispatcher(0);
        BasePendingResult r1 = new BasePendingResult(), r2 = new BasePendingResult();
        TaskSource s1 = new TaskSource(), s = new TaskSource();
        ((Map) owner.primary).putAll(Map.of(r1, true, r2, false));
        ((Map) owner.secondary).putAll(Map.of(s1, true, s, false));
        tasks.FailureListener f = e -> seen.add(((app.api.StatusException) e).status);
        s1.task.addFailureListener(f);
        s.task.addFailureListener(f);
        var st = new Status(8, "x");
        // With false, failAll fails only the entries flagged true. So r1 gets st, r2 stays null,
        // and only s1's failure listener fires, adding one st to seen.
        owner.failAll(false, st);
        assertTrue(r1.status == st && r2.status == null && seen.size() == 1);
        new TaggedDispatcher(0, s1, owner).onComplete(s1.task);
        // With true, failAll also reaches the entries flagged false. So r2 gets st and s's
        // listener adds the second st.
        owner.failAll(true, st);
        assertSame(st, r2.status);
        (s = new TaskSource()).task.addSuccessListener(seen::add);
        new TaggedDispatcher(0, null, s).complete();
        var c = new LocationClient(a);
        var h = new ListenerHolder(x -> {});
        // Tag 1 with a listener holder and a location request registers h.listener with the
        // client's manager for the gps provider. It also resolves the new source with null, which
        // the success listener added afterwards still receives.
        new TaggedDispatcher(1, h, new com.google.android.gms.location.LocationRequest()).accept(c, s = new TaskSource());
        s.task.addSuccessListener(seen::add);
        assertEquals(Arrays.asList(st, st, null, null), seen);
        assertEquals(List.of(h.listener), shadowOf(c.manager).getLocationUpdateListeners("gps"));
    }

    @Test
    public void actionMode() {
        var d = new AppDelegate();
        // Tag 6 wraps a proxied ActionModeCallback around delegate d. The proxy logs the third
        // character of each called method name, so create, prepare, item-click and destroy log C,
        // P, A and D.
        var td = new TaggedDispatcher(6, proxy(ActionModeCallback.class, (o, m, x) -> seen.add(m.getName().charAt(2))), d);
        var mode = d.actionMode = new ActionModeSession();
        d.window = a.getWindow();
        d.actionModePopup = new PopupWindow(a);
        // This popup runnable is posted with a 9 ms delay. The final seen list has no "popup" even
        // after the looper advances a full second.
        d.window.getDecorView().postDelayed(d.showActionModePopup = () -> seen.add("popup"), 9);
        a.setContentView(d.actionModeView = new View(a));
        d.subDecor = new FrameLayout(a);
        d.backCallbackEnabled = true;
        d.host = new HostActivity() {
            public void onSupportActionModeFinished(ActionModeSession m) { seen.add(m); }
        };
        // Each call returns true because the proxy returns the result of List.add.
        assertTrue(td.onCreateActionMode(mode, null) && td.onPrepareActionMode(mode, null) && td.onActionItemClicked(mode, null));
        // Besides forwarding, destroy must clear actionMode, disable the back callback, leave
        // actionModeView at alpha 0 and GONE with no fadeAnimation, and report the mode to
        // host.onSupportActionModeFinished.
        td.onDestroyActionMode(mode);
        shadowOf(a.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(List.of('C', 'P', 'A', 'D', mode), seen);
        assertTrue(d.actionMode == null && !d.backCallbackEnabled && d.fadeAnimation == null
                && d.actionModeView.getAlpha() == 0 && d.actionModeView.getVisibility() == View.GONE);
    }

    @Test
    public void emoji() {
        // Tag 7 with a SpanFactory handles emoji matches. A rasterizer with flags 4 is passed
        // over, so handling skip first leaves the result null.
        var td = new TaggedDispatcher(7, null, new app.emoji.SpanFactory());
        TypefaceEmojiRasterizer m = new TypefaceEmojiRasterizer(), skip = new TypefaceEmojiRasterizer();
        skip.flags = 4;
        td.handleEmoji("abc", 0, 1, skip);
        assertNull(td.getResult());
        // Handling m over 1 to 3 returns true and creates the result, and a following skip call
        // still returns true. The plain String input is copied into a SpannableString with a
        // single TypefaceEmojiSpan starting at 1.
        assertTrue(td.handleEmoji("abc", 1, 3, m) && td.handleEmoji("abc", 0, 1, skip));
        var copy = (SpannableString) ((UnprecomputeTextOnModificationSpannable) td.getResult()).text;
        var spans = copy.getSpans(0, 3, TypefaceEmojiSpan.class);
        assertEquals("abc 1 1", copy + " " + spans.length + " " + copy.getSpanStart(spans[0]));
        var own = new SpannableString("xy");
        (td = new TaggedDispatcher(7, null, td.secondary)).handleEmoji(own, 0, 2, m);
        assertSame(own, ((UnprecomputeTextOnModificationSpannable) td.getResult()).text);
        EditText e1 = new EditText(a), e2 = new EditText(a);
        // The EditText-only form installs the shared WatcherEditableFactory and adds its secondary
        // as e1's sole listener. e2 receives the same factory instance.
        var w1 = new TaggedDispatcher(e1);
        new TaggedDispatcher(e2);
        var f = app.emojiedit.WatcherEditableFactory.instance;
        assertEquals(List.of(f, f, List.of(w1.secondary)), List.of(getField(e1, "mEditableFactory"), getField(e2, "mEditableFactory"), getField(e1, "mListeners")));
        var repo = new MetadataRepo();
        // After this construction getLoaded already returns repo. Calling onLoaded again on the
        // same state throws IllegalStateException.
        var loader = new TaggedDispatcher(new LoaderState(), repo, 0);
        assertSame(repo, loader.getLoaded());
        assertThrows(IllegalStateException.class, () -> loader.onLoaded(repo));
    }

    @Test
    public void sheetInsets() {
        a.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL;
        var b = new com.google.android.material.bottomsheet.BottomSheetBehavior();
        // All six inset flags are on. Left, right and bottom padding and the left, right and top
        // margins all follow the navigation-bar insets.
        b.paddingBottomSystemWindowInsets = b.paddingLeftSystemWindowInsets = b.paddingRightSystemWindowInsets = true;
        b.marginLeftSystemWindowInsets = b.marginRightSystemWindowInsets = b.marginTopSystemWindowInsets = true;
        b.peekHeight = 100;
        var v = new View(a);
        var lp = new ViewGroup.MarginLayoutParams(5, 5);
        v.setLayoutParams(lp);
        // Navigation bars are inset 10 left, 30 top, 20 right and 40 bottom. Mandatory system
        // gestures add 50 at the bottom.
        var in = new WindowInsetsSnapshot(new InsetsImpl(new WindowInsets.Builder()
                .setInsets(navigationBars(), Insets.of(10, 30, 20, 40)).setInsets(mandatorySystemGestures(), Insets.of(0, 0, 0, 50)).build()));
        // The view's starting start, end and bottom padding is 16, 8 and 5, and the insets are
        // added on top of it.
        var td = new TaggedDispatcher(8, new SheetInsetsListener(b, true), new app.material.InitialPadding(16, 8, 5));
        td.onApplyWindowInsets(v, in);
        // Expected padding is 16+10=26, 8+20=28 and 5+40=45. The margins equal the insets (10, 20,
        // 30), with insetTop 30, insetBottom 40 and gesture 50. calculatedPeekHeight is
        // 100+40=140.
        assertArrayEquals(new int[] {26, 28, 45, 10, 20, 30, 30, 40, 50, 140}, new int[] {v.getPaddingLeft(), v.getPaddingRight(),
                v.getPaddingBottom(), lp.leftMargin, lp.rightMargin, lp.topMargin, b.insetTop, b.insetBottom, b.gestureInsetBottom, b.calculatedPeekHeight});
        // Laying out clears the pending layout request, so the next assertion shows whether
        // applying insets asked for another one.
        v.layout(0, 0, 1, 1);
        b.peekHeight = 0;
        (td = new TaggedDispatcher(8, new SheetInsetsListener(b, false), td.secondary)).onApplyWindowInsets(v, in);
        assertTrue(!v.isLayoutRequested() && b.calculatedPeekHeight == 50);
        b.paddingBottomSystemWindowInsets = b.marginLeftSystemWindowInsets = false;
        b.marginRightSystemWindowInsets = b.marginTopSystemWindowInsets = false;
        b.peekHeight = 100;
        // In RTL the start and end padding swap sides: left becomes 8+10=18 and right 16+20=36.
        // With the bottom-padding flag off, the bottom padding stays 45.
        v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        td.onApplyWindowInsets(v, in);
        assertArrayEquals(new int[] {18, 36, 45, 50}, new int[] {v.getPaddingLeft(), v.getPaddingRight(), v.getPaddingBottom(), b.calculatedPeekHeight});
    }

    @Test
    public void infoStore() {
        // Tag 22 keeps a KeyedMap from holders to InfoRecord in primary and a SparseValues store
        // in secondary.
        var td = new TaggedDispatcher(22);
        var map = (KeyedMap) td.primary;
        var h = new ItemHolder();
        HolderInfo pre = new HolderInfo(), post = new HolderInfo();
        // putPostAction creates the holder's record in map and stores post as its post-layout
        // info.
        td.putPostAction(h, post);
        var r = (InfoRecord) map.get(h);
        r.flags |= 5;
        r.preInfo = pre;
        // putPostAction sets bit 8, and OR-ing in 5 makes the flags 13. clearPending clears bit 1,
        // leaving 12.
        td.clearPending(h);
        assertEquals(12, r.flags);
        // Popping with 4 returns preInfo and clears bit 4, so a second pop with 4 returns null.
        assertSame(pre, td.popInfo(h, 4));
        assertNull(td.popInfo(h, 4));
        r.flags |= 2;
        // Bit 2 is set, but popInfo still rejects 2 with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> td.popInfo(h, 2));
        // Once post is popped, the record is removed from map and recycled, so InfoRecord.obtain
        // hands back r.
        assertSame(post, td.popInfo(h, 8));
        assertTrue(map.get(h) == null && InfoRecord.obtain() == r);
        td.putPostAction(h, post);
        r = (InfoRecord) map.get(h);
        var values = (SparseValues) td.secondary;
        values.values = new Object[] {h, pre, h};
        values.count = 3;
        // removeKey replaces only the last slot holding h with Markers.deleted and keeps the first
        // one. It sets garbage, and drops and recycles the holder's map record.
        td.removeKey(h);
        assertArrayEquals(new Object[] {h, pre, Markers.deleted}, values.values);
        assertTrue(values.garbage && map.get(h) == null && InfoRecord.obtain() == r);
    }

    @Test
    public void bounds() {
        var views = new View[4];
        // Four 30-wide views start at left -10, 20, 50 and 80. views[0] and views[3] stick out of
        // the parent range 0 to 100, while views[1] and views[2] lie fully inside it.
        for (int i = 0; i < 4; i++) {
            (views[i] = new View(a)).layout(i * 30 - 10, 0, i * 30 + 20, 1);
        }
        var td = new TaggedDispatcher(new BoundsCallback() {
            public int parentStart() { return 0; }
            public int parentEnd() { return 100; }
            public int childStart(View v) { return v.getLeft(); }
            public int childEnd(View v) { return v.getRight(); }
            public View childAt(int i) { return views[i]; }
        });
        // The fully inside views[1] passes, and views[0], which starts before the parent, fails.
        assertTrue(td.checkViewFocus(views[1]) && !td.checkViewFocus(views[0]));
        // Expected picks: views[1] with both flag sets scanning 0 to 4, and views[3] with only the
        // second set. Scanning from 3 down to -1 gives views[0], and the empty range 1 to 1 gives
        // null.
        assertArrayEquals(new View[] {views[1], views[3], views[0], null}, new View[] {td.findFocusableView(0, 4, 0x6003, 0x140),
                td.findFocusableView(0, 4, 0, 0x140), td.findFocusableView(3, -1, 0, 0x140), td.findFocusableView(1, 1, 0x6003, 0x140)});
    }

    @Test
    public void spanLookup() {
        SpanItem a = new SpanItem(3), b = new SpanItem(5);
        var td = new TaggedDispatcher(11, null, new ArrayList<>(List.of(a, b)));
        // With no table allocated yet, insertGap changes nothing, not even item positions. The
        // later sum 3+7=10 shows this.
        td.insertGap(0, 1);
        // The first ensureCapacity allocates the table, which here has length 11, with unset slots
        // reading -1.
        td.ensureCapacity(3);
        var t = (int[]) td.primary;
        t[2] = 7;
        t[5] = 9;
        // A larger request replaces the array, and the old reference keeps length 11. So t is
        // re-read, and the new array still holds 7 at index 2 and 9 at index 5.
        td.ensureCapacity(30);
        assertEquals(11, t.length);
        t = (int[]) td.primary;
        // insertGap(5, 2) moves 9 from index 5 to index 7 and fills indexes 5 and 6 with -1. Item
        // b moves from 5 to 7, while a at 3 stays.
        td.insertGap(5, 2);
        assertArrayEquals(new int[] {7, -1, -1, -1, -1, 9, -1}, Arrays.copyOfRange(t, 2, 9));
        assertEquals(10, a.position + b.position);
        // removeGap(3, 2) shifts entries from index 5 back by two, so 9 returns to index 5, and
        // fills the tail through index 43 with -1. It drops a, whose position 3 lies in the
        // removed range, and moves b from 7 to 5.
        td.removeGap(3, 2);
        assertEquals("44 [7, -1, -1, 9] -1 [" + b + "] 5", t.length + " " + Arrays.toString(Arrays.copyOfRange(t, 2, 6)) + " " + t[43] + " " + td.secondary + " " + b.position);
        assertEquals(2, TaggedDispatcher.countRows(5, 2) + TaggedDispatcher.countRows(2, 3));
        // Tag 19 holds a SparseIntArray, which clearMapping empties.
        var map = new TaggedDispatcher(19);
        ((SparseIntArray) map.primary).put(1, 2);
        map.clearMapping();
        assertEquals(0, ((SparseIntArray) map.primary).size());
    }

    @Test
    public void fontResult() {
        var queued = new ArrayList<Runnable>();
        // Tag 12 pairs a proxied FontCallback, which logs each call's first argument, with an
        // executor that only queues runnables.
        var td = new TaggedDispatcher(12, proxy(FontCallback.class, (o, m, x) -> seen.add(x[0])), (CallbackExecutor) queued::add);
        td.onTypefaceResult(new app.fonts.TypefaceResult(0, Typeface.SERIF));
        td.onTypefaceResult(new app.fonts.TypefaceResult(-3, null));
        // Nothing reaches the callback until the queue runs. Result code 0 delivers the typeface,
        // and the nonzero code -3 is delivered as itself.
        assertTrue(seen.isEmpty());
        queued.forEach(Runnable::run);
        assertEquals(List.of(Typeface.SERIF, -3), seen);
    }

    @Test
    public void constraintSet() throws Exception {
        var sets = new SparseArray<app.constraints.ConstraintTable>();
        var td = new TaggedDispatcher(13, null, sets);
        // Parses set 9 into sets, keying entries by element id. Each child element's attributes go
        // into the matching block of the enclosing Constraint.
        td.parseConstraintSet(a, parser("<ConstraintSet id='@9'><Constraint id='@1' alpha='0.5'><Layout w='1'/><PropertySet a='2'/><Motion m='3'/>"
                + "<Transform r='4'/><CustomAttribute attributeName='c' customColorValue='5'/></Constraint><Guideline id='@2'/><Barrier id='@3'/>"
                + "<ConstraintOverride id='@4'><Layout h='6'/></ConstraintOverride></ConstraintSet>"));
        var entries = sets.get(9).entries;
        var e = entries.get(1);
        // The Constraint's own alpha is stored in its layout values next to Layout's w. Guideline,
        // Barrier and ConstraintOverride each add an entry: the guideline is marked isGuideline,
        // the barrier gets helperType 1, and the override's Layout h is 6.
        assertEquals("[1, 2, 3, 4]0.5 1{a=2}{m=3}{r=4}{c=5}6true1", "" + entries.keySet() + e.layout.values.get("alpha") + " " + e.layout.values.get("w")
                + e.propertySet.values + e.motion.values + e.transform.values + e.customAttributes + entries.get(4).layout.values.get("h")
                + entries.get(2).layout.isGuideline + entries.get(3).layout.helperType);
        // A Motion element outside any Constraint makes parsing throw.
        assertThrows(RuntimeException.class, () -> td.parseConstraintSet(a, parser("<ConstraintSet id='@7'><Constraint id='@1'/><Motion/></ConstraintSet>")));
    }

    XmlResourceParser parser(String xml) throws Exception {
        // Builds a pull parser positioned on the root tag. The proxy forwards each
        // XmlResourceParser call to the parser method with the same name and parameter types.
        var p = Xml.newPullParser();
        p.setInput(new java.io.StringReader(xml));
        p.nextTag();
        return proxy(XmlResourceParser.class, (o, m, x) -> p.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(p, x));
    }

    @Test
    public void debugStringsAndStops() {
        class Owner {}
        // The single-Object form formats itself with the owner's simple class name, followed by
        // the pairs appended in order, with null printed as null.
        var td = new TaggedDispatcher(new Owner());
        td.appendPair("a", 1);
        td.appendPair("b", null);
        var v = new Variable("x");
        v.strengths[2] = 1.5f;
        // Tag 18 renders its two EdgeInsets as lower and upper bounds. Tag 23 renders the
        // variable's nine strengths, with the one at index 2 set to 1.5.
        assertEquals("Owner{a=1, b=null} Bounds{lower=EdgeInsets{left=1, top=2, right=3, bottom=4} upper=EdgeInsets{left=5, top=6, right=7, "
                + "bottom=8}} [ 0.0 0.0 1.5 0.0 0.0 0.0 0.0 0.0 0.0 ] x [ ] null", td + " " + new TaggedDispatcher(18, new app.graphics.EdgeInsets(1, 2, 3, 4),
                new app.graphics.EdgeInsets(5, 6, 7, 8)) + " " + new TaggedDispatcher(23, v, null) + " " + new TaggedDispatcher(new LinearRow()));
        String stops = "";
        // The two- and three-int forms get evenly spaced positions from 0 to 1 (0, 0.5, 1 for
        // three). The two-list form becomes int and float arrays holding the same values.
        for (var g : List.of(new TaggedDispatcher(1, 2), new TaggedDispatcher(1, 2, 3),
                new TaggedDispatcher(new ArrayList<>(List.of(4, 5)), new ArrayList<>(List.of(.25f, .75f))))) {
            stops += Arrays.toString((int[]) g.primary) + Arrays.toString((float[]) g.secondary);
        }
        assertEquals("[1, 2][0.0, 1.0][1, 2, 3][0.0, 0.5, 1.0][4, 5][0.25, 0.75]", stops);
    }
}

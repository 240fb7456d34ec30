package autoscroll;

import android.widget.ListView;

import widget.DropDownList;

/** Scrolls a drop-down list while a touch rests near its edge. */
public final class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final DropDownList hostView;
    public final ListView listView;
    public final ScrollAnimator scroller = new ScrollAnimator();

    public AutoScroller(DropDownList hostView) {
        this.hostView = hostView;
        this.listView = hostView;
    }

    /** True while the list can still scroll the way the target velocity points. */
    public boolean shouldAnimate() {
        int direction = (int) Math.signum(scroller.targetVelocity);
        return direction != 0 && listView.canScrollList(direction);
    }
}

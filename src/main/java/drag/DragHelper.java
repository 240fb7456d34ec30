package drag;

import android.content.Context;
import android.widget.OverScroller;

/** Tracks a drag; state 2 means the captured view is settling under the scroller. */
public final class DragHelper {
    public int dragState;
    public final OverScroller scroller;

    public DragHelper(Context context) {
        scroller = new OverScroller(context);
    }

    public void setDragState(int state) {
        dragState = state;
    }

    /** Steps the settling scroll; returns false once it has ended, going idle. */
    public boolean continueSettling() {
        if (dragState == 2 && !scroller.computeScrollOffset()) {
            setDragState(0);
        }
        return dragState == 2;
    }
}
